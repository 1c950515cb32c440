/*
 * Passes each loaded contact, cast to ChatItemViewModel, to ContactInfoPresenter.applyContactInfo
 * for the presenter given at construction.
 */
package app.chat3;

import com.torrirex.ims.observer.OnNextDisposableObserver;

import viewmodel.ChatItemViewModel;

public class ContactInfoObserver extends OnNextDisposableObserver {
    public final ContactInfoPresenter presenter;

    public ContactInfoObserver(ContactInfoPresenter p) {
        presenter = p;
    }

    @Override
    public void onNext(Object o) {
        ChatItemViewModel info = (ChatItemViewModel) o;
        ContactInfoPresenter.applyContactInfo(presenter ,info );
    }
}
