/*
 * Runs one of two actions for the contact info screen, chosen by the type code given at
 * construction. Code 0 closes the activity, and any other code queues a background task for the
 * contact the activity's presenter shows.
 */
package app.contact.info;

import android.app.Activity;

import app.chat3.BindingViewModel;
import app.task.RealmTaskFunction;

import com.bumptech.glide.manager.RealmExecutor;
import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.encchat.ui.contact.personinfo.ContactInfoActivity;

import viewmodel.ChatItemViewModel;

public final class ContactInfoAction implements ActionItem.ActionCallback {
    public final int type;
    public final ContactInfoActivity activity;

    public ContactInfoAction(ContactInfoActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                Activity activity = this.activity;
                String[] strArr = ContactInfoActivity.PERMISSIONS_ALL;
                activity.finish();
                break;
            default:
                ContactInfoActivity contactInfoActivity = this.activity;
                BindingViewModel bindingViewModel = contactInfoActivity.presenter;
                // The contact id comes from the presenter's model, which must be a
                // ChatItemViewModel or the cast throws.
                String account = ((ChatItemViewModel) bindingViewModel.model).contactId;
                RealmExecutor.getInstance().execute(new RealmTaskFunction(bindingViewModel, account, 6), false);
                break;
        }
        return null;
    }
}
