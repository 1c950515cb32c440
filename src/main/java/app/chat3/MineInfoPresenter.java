/*
 * Wires a MineInfoModel into an AbstractCardBinding through the base binding presenter and keeps a
 * Context for later use.
 */
package app.chat3;

import android.content.Context;

import app.chat.ActionPresenter;

import app.databinding.AbstractCardBinding;

import app.settings.controller.MineInfoModel;

public class MineInfoPresenter extends BindingViewModel<AbstractCardBinding, MineInfoModel> {

  public Context context;

  public MineInfoPresenter(ActionPresenter.ActionListener actionListener, AbstractCardBinding binding, MineInfoModel view, Context context) {
    super(actionListener, binding, view);
    this.context = context;
    // The binding's presenter variable receives the model, not this presenter.
    binding.setPresenter(view);
  }
}
