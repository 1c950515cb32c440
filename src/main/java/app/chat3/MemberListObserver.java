package app.chat3;

import com.torrirex.ims.observer.OnNextDisposableObserver;

import java.util.List;

import contacts.ContactListModel;

/**
 * Shows each loaded contact list: the rows go to the contact adapter, and the index letters the
 * mapper collected for them go to the letter index. It stays subscribed for later changes.
 */
public class MemberListObserver extends OnNextDisposableObserver<Object> {
    public final ContactListPresenter presenter;

    public MemberListObserver(ContactListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object obj) {
        ContactListModel model = presenter.model;
        model.contactAdapter.submitList((List) obj);
        // The letter index keeps the list it was made with, so it is refilled in place.
        List<String> letters = (List<String>) model.charAdapter.getItems();
        if (letters != presenter.names) {
            letters.clear();
            if (presenter.names != null) {
                letters.addAll(presenter.names);
            }
        }
        model.charAdapter.notifyDataSetChanged();
    }
}
