/*
 * Takes one CommonResponse and disposes without acting on it. The constructor ignores its activity
 * argument, and an item of any other type fails at the cast.
 */
package account.ui;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.ui.account.AccountActivity;
import com.torrirex.ims.observer.OnNextDisposableObserver;

public class AccountObserver extends OnNextDisposableObserver {

    public AccountObserver(AccountActivity accountActivity) {
    }

    @Override
    public void onNext(Object o) {
        CommonResponse res = (CommonResponse) o;
        dispose();
    }
}
