/*
 * Sends a request for a reset-login-password SMS code each time its flag is read. getEnabled shows
 * a loading message and requests a code for the current model label. The request runs on an IO
 * thread, and its result goes to TextResultObserver on the main thread.
 */
package securitysettings;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.mine.security.ChangePwdActivity;
import com.torrirex.ims.http.HttpRequestUtil;

import app.ui.widget.FlagProvider;
import app.chat3.TextResultObserver;
import app.session.ViewFinder;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ResetSmsSender implements FlagProvider {

    public final ChangePwdActivity activity;

    public ResetSmsSender(ChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean getEnabled() {
        activity.presenter.showLoading(activity.presenter.context.getString(R.string.in_request));

        Disposable disposable = ViewFinder.userSession.requestSmsCode(
                        activity.presenter.context,
                        activity.presenter.model.label,
                        HttpRequestUtil.SysSmsType.RESETLOGINPWD)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new TextResultObserver(activity.presenter));
        // Returns true at once, whatever the request's outcome, since that result only arrives
        // later through the observer.
        return true;
    }
}
