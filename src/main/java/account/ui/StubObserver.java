/*
 * Receives one CommonResponse and disposes without reading it. The constructor ignores its
 * LoginResultObserver argument.
 */
package account.ui;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.observer.OnNextDisposableObserver;

/**
 * 用于接收与服务器交互后回调的消息
 */
public class StubObserver extends OnNextDisposableObserver {

    public StubObserver(LoginResultObserver loginResultObserver) {
    }

    @Override
    public void onNext(Object o) {

        CommonResponse res = (CommonResponse) o;
        dispose();
    }
}
