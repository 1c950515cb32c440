/*
 * Checks each CommonResponse for a ChatPresenter. On failure it shows the server message in a
 * dialog and disposes. A successful response leaves it subscribed, so it keeps handling later
 * emissions until one fails.
 */
package app.chat3;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.observer.OnNextDisposableObserver;

public class ResultFailureDismissObserver extends OnNextDisposableObserver {
    public final ChatPresenter view;

    public ResultFailureDismissObserver(ChatPresenter chatPresenter) {
        this.view = chatPresenter;
    }

    @Override
    public void onNext(Object obj) {
        CommonResponse commonResponse = (CommonResponse) obj;
        if (!commonResponse.isSuccess()) {
            this.view.showDialog(null, commonResponse.getErrmsg(), null, null);
            dispose();
        }
    }
}
