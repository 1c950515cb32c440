package app.chat3;

import com.torrirex.ims.observer.OnNextDisposableObserver;

import java.util.List;

import app.model4.ContactSearchItem;

/**
 * Shows each list a search produced in the search screen's result list. The search text watcher
 * replaces it with a new one on every edit.
 */
public class MemberUpdateObserver extends OnNextDisposableObserver<List<ContactSearchItem>> {
    public final BaseMessageListPresenter presenter;

    public MemberUpdateObserver(BaseMessageListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(List<ContactSearchItem> results) {
        presenter.model.item.submitList(results);
    }
}
