/*
 * Handles the single reply to the revocation request. It first calls onCancel on the activity. On
 * success it posts STATE_EXIT, logs the session out and posts STATE_UNLOGIN. On failure it shows
 * the server's error message, and in both cases it then disposes itself.
 */
package securitysettings;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.event.AccountStateChangedEvent;
import com.torrirex.encchat.ui.mine.security.SecurityActivity;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import app.ims.request.ImageLoader;
import app.session.ViewFinder;
import org.greenrobot.eventbus.EventBus;

public class RevokeResponseObserver extends OnNextDisposableObserver {

    public final SecurityActivity activity;

    public RevokeResponseObserver(SecurityActivity securityActivity) {
        super();
        this.activity = securityActivity;
    }

    @Override
    public void onNext(Object response) {
        CommonResponse commonResponse = (CommonResponse) response;
        // Runs for both outcomes, ahead of the success check.
        activity.onCancel();
        if (commonResponse.isSuccess()) {
            // The account id is read while the session is still logged in, before logout below.
            ImageLoader.getInstance().loadImage(ViewFinder.userSession.getAccountId() + "申请注销", null);

            // STATE_EXIT is posted before logout and STATE_UNLOGIN after it, so the two events
            // bracket the session teardown.
            EventBus.getDefault().post(new AccountStateChangedEvent().setState(AccountStateChangedEvent.AccountStateChangedEnum.STATE_EXIT));

            ViewFinder.UserSession.logout();
            EventBus.getDefault().post(new AccountStateChangedEvent().setState(AccountStateChangedEvent.AccountStateChangedEnum.STATE_UNLOGIN));
        } else {
            activity.showConfirmPopup(null,
                    commonResponse.getErrmsg(),
                    null,
                    null);
        }
        dispose();
    }
}
