/*
 * Binds one contact list item by passing its listener, base item binding and contact item binding
 * unchanged to BindingViewModel, adding no behaviour of its own.
 */
package app.chat3;

import app.chat.ActionPresenter;
import app.databinding.BaseItemBinding;
import bindings.ContactItemBinding;

public class ContactItemPresenter extends BindingViewModel<BaseItemBinding, ContactItemBinding> {
    public ContactItemPresenter(ActionPresenter.ActionListener actionListener, BaseItemBinding baseItemBinding, ContactItemBinding contactItemBinding) {
        super(actionListener, baseItemBinding, contactItemBinding);
    }
}
