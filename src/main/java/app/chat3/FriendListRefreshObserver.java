package app.chat3;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.observer.OnNextDisposableObserver;

/**
 * Takes the answer of the contacts tab's refresh of the friend list: a failure's message is
 * shown; the list itself follows the stored friends. It disposes after the answer.
 */
public class FriendListRefreshObserver extends OnNextDisposableObserver<Object> {
    public final ContactListPresenter presenter;

    public FriendListRefreshObserver(ContactListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object obj) {
        CommonResponse response = (CommonResponse) obj;
        if (!response.isSuccess()) {
            presenter.notifyText(response.getErrmsg());
        }
        dispose();
    }
}
