/*
 * Replaces the items of the SyncContactsPresenter's adapter with each list it receives; it never
 * disposes itself, so it keeps applying every emission.
 */
package app.chat3;

import com.torrirex.ims.observer.OnNextDisposableObserver;

import java.util.List;

public class ContactListDataObserver extends OnNextDisposableObserver<Object> {
    public final SyncContactsPresenter owner;

    public ContactListDataObserver(SyncContactsPresenter syncContactsPresenter) {
        this.owner = syncContactsPresenter;
    }

    @Override
    public void onNext(Object obj) {
        this.owner.model.adapter.setItems((List) obj);
    }
}
