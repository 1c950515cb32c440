/*
 * Handles one CommonResponse for a ChatPresenter. A failure shows the server message in a dialog,
 * success shows nothing, and the observer disposes after that first response either way.
 */
package app.chat3;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.observer.OnNextDisposableObserver;

public class ResultFailureObserver extends OnNextDisposableObserver {
    public final ChatPresenter view;

    public ResultFailureObserver(ChatPresenter chatPresenter) {
        this.view = chatPresenter;
    }

    @Override
    public void onNext(Object obj) {
        CommonResponse commonResponse = (CommonResponse) obj;
        if (!commonResponse.isSuccess()) {
            this.view.showDialog(null, commonResponse.getErrmsg(), null, null);
        }
        dispose();
    }
}
