/*
 * Presenter whose only work is binding its AdapterHolderModel to the view pager layout; all other
 * behaviour comes from BindingViewModel.
 */
package app.chat3;

import android.content.Context;

import app.chat.ActionPresenter;
import app.databinding.ViewPagerLayoutBinding;
import app.settings.controller.AdapterHolderModel;

public class SimpleListPresenter extends BindingViewModel<ViewPagerLayoutBinding, AdapterHolderModel> {
	
	public SimpleListPresenter(final ActionPresenter.ActionListener listener, final ViewPagerLayoutBinding binding, final AdapterHolderModel model, final Context context) {
		super(listener, binding, model);
		binding.setViewModel(model);//绑定数据模型
	}

}
