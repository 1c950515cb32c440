/*
 * Callback that does one of three unrelated things chosen by type, with target and payload cast to
 * match. Type 0 opens the account screen as AccountLoginNavigation does; type 1 requests a list of
 * permissions for the new-friend screen and then empties that list; any other type deletes the SMS
 * conversation named by an event.
 */
package app.ui.action;

import android.content.Intent;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.event.SmsConversationEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.account.AccountActivity;
import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.encchat.ui.common.BaseActivity;
import com.torrirex.encchat.ui.contact.newfriend.NewfriendActivity;

import java.util.List;
import java.util.Objects;

import account.ui.LoginFragment;
import app.sms.ui.SmsConversationFragment;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

public final class MultiAction implements ActionItem.ActionCallback {
    public final int type;
    public final Object target;
    public final Object payload;

    public MultiAction(Object target, Object payload, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override // com.torrirex.encchat.ui.common.ActionItem.ActionCallback
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                BaseActivity baseActivity = (BaseActivity)this.target;
                CommonResponse commonResponse = (CommonResponse)this.payload;
                Intent intent = new Intent(baseActivity, AccountActivity.class);
                int defaultFlag = LoginFragment.DEFAULT_FLAG;
                intent.putExtra("target", "account_login");
                intent.putExtra("data", (String) commonResponse.getData());
                baseActivity.startActivity(intent);
                return null;
            }
            case 1: {
                NewfriendActivity newfriendActivity = (NewfriendActivity)this.target;
                // Raw list of permission names; an element that is not a String makes toArray
                // below throw ArrayStoreException.
                List list = (List)this.payload;
                String[] permissions = NewfriendActivity.REQUIRED_PERMISSIONS;
                Objects.requireNonNull(newfriendActivity);
                String[] requested = (String[]) list.toArray(new String[list.size()]);
                String[] required = NewfriendActivity.REQUIRED_PERMISSIONS;
                PermissionHelper helper = PermissionHelper.newInstance(newfriendActivity);
                String rationaleText = newfriendActivity.getString(R.string.need_permission_localcontacts);
                // Falls back to the generic rationale text when the contact-permission string
                // comes back null.
                String rationale = rationaleText == null ? helper.getContext().getString(R.string.rationale_ask) : rationaleText;
                String positiveButton = helper.getContext().getString(android.R.string.ok);
                String negativeButton = helper.getContext().getString(android.R.string.cancel);
                // A clone is passed so that callees cannot alter the requested permissions
                // array.
                String[] perms = requested.clone();
                // All three branches use request code 255, so every outcome reaches the same
                // permission-result handling on the host. The granted path needs no dialog: a
                // fresh int array is all zeros, and 0 equals PackageManager.PERMISSION_GRANTED.
                if (EasyPermissions.hasPermissions(helper.getContext(), perms.clone())) {
                    // Already granted: report every permission as granted
                    EasyPermissions.onRequestPermissionsResult(255, perms, new int[perms.length], helper.getHost());
                } else if (helper.somePermissionDenied(perms)) {
                    // Taken when some permission needs a rationale first; the dialog shows the
                    // chosen text with OK and Cancel labels in the app's alert theme.
                    helper.showRequestPermissionRationale(rationale, positiveButton, negativeButton, R.style.Theme_FeAlertDialog, 255, perms);
                } else {
                    helper.directRequestPermissions(255, perms);
                }
                // The request works on its own array copy, so emptying the caller's list here does
                // not change what was requested.
                list.clear();
                return null;
            }
            default: {
                SmsConversationFragment smsConversationFragment = (SmsConversationFragment)this.target;
                SmsConversationEvent smsConversationEvent = (SmsConversationEvent)this.payload;
                // Deletes the conversation of the event's tid.
                smsConversationFragment.presenter.deleteSelected(null, smsConversationEvent.getTid());
                return null;
            }
        }
    }
}
