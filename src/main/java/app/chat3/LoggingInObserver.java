/*
 * Copies the account connection state into the multi-select model: loggingIn is true only while
 * the state is LOGINING and false for every other state.
 */
package app.chat3;

import com.torrirex.ims.fisecapi.bean.AccountStateBean;
import com.torrirex.ims.observer.OnNextDisposableObserver;

public class LoggingInObserver extends OnNextDisposableObserver {
    public final MultiSelectPresenter presenter;

    public LoggingInObserver(MultiSelectPresenter multiSelectPresenter) {
        this.presenter = multiSelectPresenter;
    }

    @Override // com.torrirex.ims.observer.OnNextDisposableObserver
    public void onNext(Object obj) {
        AccountStateBean accountStateBean = (AccountStateBean) obj;
        if (accountStateBean.getAccountState() == AccountStateBean.AccountStateEnum.LOGINING) {
            this.presenter.model.loggingIn = true;
        } else {
            this.presenter.model.loggingIn = false;
        }
        // Property 147 is announced on every event, even when the value did not change, so bound
        // views refresh each time.
        this.presenter.model.notifyPropertyChanged(147);
    }
}
