/*
 * Handles the server key config response started by AccountConfigFragment.downloadServerKey.
 * runAfterResume is called first on every outcome. The success code then moves to phone input, and
 * any other code shows the server's error. The subscription is disposed after the first response.
 */
package account.ui;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.event.ActivityAccountEvent;
import com.torrirex.ims.observer.OnNextDisposableObserver;

/**
 * 请求下载密钥包服务端的观察者
 */
public class InputPhoneObserver extends OnNextDisposableObserver {

    public final AccountConfigFragment fragment;

    public InputPhoneObserver(AccountConfigFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object o) {

        CommonResponse res = (CommonResponse) o;
        this.fragment.runAfterResume();
        if (res.getRespCode() == CommonResponse.CODE_SUCCESS) {
            fragment.postEvent(new ActivityAccountEvent(ActivityAccountEvent.Event.EVENT_TO_INPUT_PHONE));
        } else {
            fragment.showConfirmPopup(null, res.getErrmsg(), null, null);
        }
        dispose();
    }
}
