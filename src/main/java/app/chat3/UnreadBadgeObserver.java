package app.chat3;

import com.bumptech.glide.manager.RealmExecutor;
import com.torrirex.datamodule.bean.NewFriendRequest;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import io.realm.Realm;

import java.util.function.Function;

import app.settings.controller.ContactItem;
import contacts.ContactListModel;

/**
 * On each change of friend requests or group notices, counts the friend requests waiting for an
 * answer (from others, unread, not yet answered) and shows the count on the friend request row:
 * a badge with the number, "99+" above 99, none at zero.
 */
public class UnreadBadgeObserver extends OnNextDisposableObserver<Object> {
    public final ContactListPresenter presenter;

    public UnreadBadgeObserver(ContactListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object obj) {
        Integer count = RealmExecutor.getInstance().execute((Function<Realm, Integer>) realm -> (int) realm.where(NewFriendRequest.class)
                .equalTo("readable", Boolean.FALSE).equalTo("origin", 1).equalTo("state", 1).count(), false);
        ContactListModel model = presenter.model;
        model.requestCount = count != null ? count : 0;
        if (model.headerAdapter == null || model.headerAdapter.getItemCount() == 0) {
            return;
        }
        ContactItem friendRequestItem = (ContactItem) model.headerAdapter.getItem(0);
        if (model.requestCount > 0) {
            friendRequestItem.setViewType(4);
            friendRequestItem.setBadgeText(model.requestCount > 99 ? "99+" : String.valueOf(model.requestCount));
        } else {
            friendRequestItem.setViewType(3);
        }
    }
}
