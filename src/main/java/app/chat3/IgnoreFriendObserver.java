/*
 * Handles one ignore-friend response for a ContactInfoPresenter: it dismisses loading and, only on
 * failure, logs the code and message and shows the message in a dialog.
 */
package app.chat3;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import logging.Logger;

public class IgnoreFriendObserver extends OnNextDisposableObserver {
    public final ContactInfoPresenter view;

    public IgnoreFriendObserver(ContactInfoPresenter contactInfoPresenter) {
        this.view = contactInfoPresenter;
    }

    @Override
    public void onNext(Object obj) {
        CommonResponse commonResponse = (CommonResponse) obj;
        this.view.dismissLoading();
        if (!commonResponse.isSuccess()) {
            Logger.error("ignore friend request error:%d，%s", commonResponse.getRespCode(), commonResponse.getErrmsg());
            this.view.showDialog(null, commonResponse.getErrmsg(), null, null);
        }
        // Disposes after the first response in every case.
        dispose();
    }
}
