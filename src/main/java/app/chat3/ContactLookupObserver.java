/*
 * Handles the response of a user lookup started from a contact list. On success it opens the
 * contact's detail screen for the stored user id; otherwise it shows an error dialog on the
 * presenter.
 */
package app.chat3;

import android.content.Context;
import android.content.Intent;

import app.ui.action.SmsChatAction;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.encchat.ui.contact.personinfo.ContactInfoActivity;
import com.torrirex.ims.observer.OnNextDisposableObserver;

public class ContactLookupObserver extends OnNextDisposableObserver {
    public final Context context;
    public final ContactListPresenter presenter;
    public final String userId;

    public ContactLookupObserver(ContactListPresenter contactListPresenter, Context context, String str) {
        this.presenter = contactListPresenter;
        this.context = context;
        this.userId = str;
    }

    @Override
    public void onNext(Object o) {
        CommonResponse commonResponse = (CommonResponse) o;
        // A response code of 4614 is handled the same as success.
        if (commonResponse.isSuccess() || commonResponse.getRespCode() == 4614) {
            Intent intent = new Intent(this.context, ContactInfoActivity.class);
            intent.putExtra("tid", this.userId).putExtra("from", 0);
            // With no listener attached, a successful lookup opens nothing.
            if (this.presenter.listener != null) {
                this.presenter.listener.startActivity(intent);
            }
        } else {
            // The message joins the localized failure text and the server's errmsg with a comma.
            // The dialog has one confirm action, an empty second slot and a single false flag.
            this.presenter.showDialog(null, this.presenter.context
                    .getString(R.string.search_user_info_failed) + "," + commonResponse.getErrmsg(),
                    new ActionItem[]{new ActionItem(
                            this.presenter.context.getString(R.string.confirm),
                            SmsChatAction.ONE)
                            , null},
                    new Boolean[]{false});
        }
    }
}
