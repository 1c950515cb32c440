/*
 * Handles the result of the SMS code request. A failure shows the server's message. A success
 * fills the code input when the response carries a non-empty code. dispose is called only in the
 * success branch.
 */
package account.ui;

import app.util.AppUtils;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.observer.OnNextDisposableObserver;

/**
 * 请求短信验证码的观察者
 */
public class DownloadKeyObserver extends OnNextDisposableObserver {

    public final DownloadKeyFragment fragment;

    public DownloadKeyObserver(DownloadKeyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object o) {

        CommonResponse res = (CommonResponse) o;

        if (!res.isSuccess()) {
            fragment.showConfirmPopup(null, res.getErrmsg(), null, null);
        } else {

            // Missing optional data becomes an empty string, which leaves the input untouched.
            String smsCode = (String) res.getOptionalData().orElse("");
            if (!AppUtils.isEmpty(smsCode)) {
                fragment.binding.codeInput.setText(smsCode);
            }
            dispose();
        }

    }
}
