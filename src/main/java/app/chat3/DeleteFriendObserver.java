/*
 * Handles one delete-friend response for a ContactInfoPresenter. It first dismisses loading. On
 * failure it logs the response code and message and shows the message; on success it shows a
 * friend-deleted dialog.
 */
package app.chat3;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import logging.Logger;

public class DeleteFriendObserver extends OnNextDisposableObserver {
    public final ContactInfoPresenter view;

    public DeleteFriendObserver(ContactInfoPresenter contactInfoPresenter) {
        this.view = contactInfoPresenter;
    }

    @Override
    public void onNext(Object obj) {
        CommonResponse commonResponse = (CommonResponse) obj;
        this.view.dismissLoading();
        if (!commonResponse.isSuccess()) {
            Logger.error("delete friend request error:%d，%s", commonResponse.getRespCode(), commonResponse.getErrmsg());
            this.view.showDialog(null, commonResponse.getErrmsg(), null, null);
        } else {
            ContactInfoPresenter contactInfoPresenter = this.view;
            String string = contactInfoPresenter.context.getString(R.string.friend_deleted);
            // A two-slot action array with only the first filled, so the dialog offers just the
            // confirm item, whose action is null.
            ActionItem[] actionItemArr = new ActionItem[2];
            actionItemArr[0] = new ActionItem(this.view.context.getString(R.string.confirm), null);
            actionItemArr[1] = null;
            contactInfoPresenter.showDialog(null, string, actionItemArr, new Boolean[]{true, true});
        }
        // Disposes after this one response, whether the delete succeeded or failed.
        dispose();
    }
}
