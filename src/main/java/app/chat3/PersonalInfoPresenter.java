/*
 * Binds a CapabilityModel to an input form and keeps the Context that ReloginObserver reads for
 * its dialog strings.
 */
package app.chat3;

import android.content.Context;

import app.chat.ActionPresenter;
import app.databinding.InputFormBinding;
import app.settings.controller.CapabilityModel;

public class PersonalInfoPresenter extends BindingViewModel<InputFormBinding, CapabilityModel> {
    public Context context;
    public PersonalInfoPresenter(ActionPresenter.ActionListener listener, InputFormBinding binding, CapabilityModel model, Context context) {
        super(listener, binding, model);
        this.context = context;
        binding.setViewModel(model);
    }
}
