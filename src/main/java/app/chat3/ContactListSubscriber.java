/*
 * Serves the sync-contacts screen in two roles. As a list click listener it opens the contact
 * detail screen, for registered contacts only. As an Observable source it loads the contact list
 * through RealmExecutor, emits it once and completes.
 */
package app.chat3;

import android.content.Intent;
import android.view.View;

import com.torrirex.encchat.ui.contact.personinfo.ContactInfoActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.chad.library.adapter4.BaseQuickAdapter;
import app.chat.ActionPresenter;
import app.settings.controller.ContactItem;

public final class ContactListSubscriber implements ObservableOnSubscribe, BaseQuickAdapter.OnItemClickListener {
    public final SyncContactsPresenter presenter;

    public ContactListSubscriber(SyncContactsPresenter syncContactsPresenter) {
        this.presenter = syncContactsPresenter;
    }

    @Override // BaseQuickAdapter.OnItemClickListener
    public void onClick(BaseQuickAdapter itemAdapter, View view, int i) {
        SyncContactsPresenter presenter = this.presenter;
        // Taps on unregistered contacts do nothing.
        if (((ContactItem) presenter.model.adapter.getItem(i)).registered) {
            Intent intent = new Intent(presenter.context, ContactInfoActivity.class);
            intent.putExtra("tid", ((ContactItem) presenter.model.adapter.getItem(i)).tid);
            intent.putExtra("from", 2);
            ActionPresenter.ActionListener actionListener = presenter.listener;
            // When the presenter has no listener, the Intent is built but never started.
            if (actionListener != null) {
                actionListener.startActivity(intent);
            }
        }
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        SyncContactsPresenter presenter = this.presenter;
        Objects.requireNonNull(presenter);
        List list = (List) com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new com.alibaba.fastjson2.reader.ListRealmFunction(presenter, 4), false);
        // A null result becomes an empty list, so a subscriber gets exactly one list before
        // completion.
        emitter.onNext(list == null ? new ArrayList<>() : list);
        emitter.onComplete();
    }
}
