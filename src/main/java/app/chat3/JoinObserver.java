/*
 * Handles the join reply: it closes the pending notice, shows the server's error message when the
 * reply is not a success, and disposes after that first reply.
 */
package app.chat3;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.observer.OnNextDisposableObserver;

public class JoinObserver extends OnNextDisposableObserver<CommonResponse> {
    public final ConversationPresenter presenter;
    public JoinObserver(ConversationPresenter presenter) {
        this.presenter=presenter;
    }
    @Override
    public void onNext(CommonResponse response) {
        this.presenter.notifyCancel();
        if(!response.isSuccess()){
            this.presenter.notifyMedia(null, response.getErrmsg(), null, null);
        }
        dispose();
    }
}
