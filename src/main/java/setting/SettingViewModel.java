package setting;

import android.content.Context;

import app.adapter2.CapabilityAdapter;
import app.chat.ActionPresenter;
import app.chat3.BindingViewModel;
import app.databinding.BarBinding;

import callbar.CallBarViewModel;

import java.util.ArrayList;

/**
 * Presenter of the settings screen: gives the bar model its list adapter and binds the model to
 * the screen.
 */
public class SettingViewModel extends BindingViewModel<BarBinding, CallBarViewModel> {
    public Context context;

    public SettingViewModel(Context context, BarBinding binding, CallBarViewModel model, ActionPresenter.ActionListener listener) {
        super(listener, binding, model);
        this.context = context;
        model.setCapabilityAdapter(new CapabilityAdapter(new ArrayList<>()));
        binding.setItem(model);
    }
}
