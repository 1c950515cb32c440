/*
 * Handles a CommonResponse for GroupInvitePresenter. The loading indicator is dismissed, a failed
 * response shows its errmsg in a dialog, and the observer disposes itself after the first value.
 */
package app.chat3;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.observer.OnNextDisposableObserver;

public class FirstResponseObserver extends OnNextDisposableObserver {
    public final GroupInvitePresenter presenter;

    public FirstResponseObserver(GroupInvitePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object obj) {
        CommonResponse commonResponse = (CommonResponse) obj;
        this.presenter.dismissLoading();
        if (!commonResponse.isSuccess()) {
            this.presenter.showDialog(null, commonResponse.getErrmsg(), null, null);
        }
        dispose();
    }
}
