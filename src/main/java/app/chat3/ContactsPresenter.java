/*
 * Presents the contact list on a search list screen. initViews builds a ContactAdapter with a diff
 * callback, stores it on the model and wires click and long-click dispatchers. initData loads the
 * first list on a computation thread and hands it to ListUpdateObserver on the main thread.
 * initListeners subscribes to the notify center's session subject, maps each event to a new list
 * off the main thread and submits it to the same adapter. Both subscriptions are added to
 * getDisposables(), and the refresh observer reads model.adapter, so initViews must run before the
 * first session event arrives.
 */
package app.chat3;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import android.content.Context;

import com.torrirex.ims.observer.OnNextDisposableObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import app.contact.ui.ContactAdapter;
import app.session.ViewFinder;
import app.databinding.SearchListBinding;
import app.input.ListenerDispatcher;
import search.SearchViewModel;
import app.task.ResponseMapper;
import app.chat.ActionPresenter;
import android.view.View;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class ContactsPresenter extends BaseFriendPresenter {
    /**
     * The live session-refresh subscription, kept so initListeners can tell whether one already
     * exists.
     */
    public Disposable refreshSubscription;

    /** Clears the highlight of the pressed request row when its menu closes. */
    public static class PopupBackgroundResetListener extends SimpleCallback {
        public final ContactsPresenter presenter;
        public final View row;

        public PopupBackgroundResetListener(ContactsPresenter presenter, View row) {
            this.presenter = presenter;
            this.row = row;
        }

        @Override
        public void onDismiss(BasePopupView popupView) {
            row.setBackgroundResource(com.torrirex.encchat.fisecencchatjava.R.color.color_clear);
        }
    }

    public ContactsPresenter(ActionPresenter.ActionListener actionListener, SearchListBinding searchListBinding, SearchViewModel searchViewModel, Context context) {
        super(actionListener, searchListBinding, searchViewModel, context);
    }

    @Override
    public void initData() {
        // ActionDispatcher mode 3 builds the first list on a computation thread;
        // ListUpdateObserver gets it on the main thread, where the adapter may be touched.
        getDisposables().add((Disposable) Observable.create(new ActionDispatcher(this, 3)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ListUpdateObserver(this)));
    }

    @Override
    public void initListeners() {
        // Subscribes only when there is no subscription or the old one is disposed, so calling
        // initListeners again does not stack a second refresh.
        Disposable disposable = this.refreshSubscription;
        if (disposable == null || disposable.isDisposed()) {
            // ResponseMapper mode 7 maps each session event on a computation thread, and the
            // result is switched to the main thread before reaching the adapter.
            this.refreshSubscription = (Disposable) ViewFinder.UserSession.getNotifyCenter().sessionSubject.observeOn(Schedulers.computation()).map(new ResponseMapper(this, 7)).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new OnNextDisposableObserver() {
                @Override
                public void onNext(Object obj) {
                    ContactsPresenter.this.model.adapter.submitList((List) obj, null);
                }
            });
            getDisposables().add(this.refreshSubscription);
        }
    }

    @Override
    public void initViews() {
        ContactAdapter contactAdapter = new ContactAdapter(new ContactItemDiffCallback(), new ArrayList());
        SearchViewModel searchViewModel = this.model;
        // Clears any earlier query before the new adapter is attached.
        searchViewModel.currentQuery = null;
        this.binding.itemList.setAdapter(contactAdapter);
        // Stored on the model so the refresh observer in initListeners submits to this adapter.
        this.model.adapter = contactAdapter;
        // The click dispatcher comes from app.input and the long-click one on the next line from
        // this package; they are different classes with the same simple name.
        contactAdapter.setOnItemClickListener(new ListenerDispatcher(this, 4));
        contactAdapter.setOnItemLongClickListener(new app.chat3.ListenerDispatcher(this, 1));
    }
}
