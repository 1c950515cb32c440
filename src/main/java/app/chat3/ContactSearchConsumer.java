package app.chat3;

import com.torrirex.datamodule.bean.ImsContacts;
import com.torrirex.datamodule.bean.NewFriendRequest;

import java.util.List;
import java.util.function.Function;

import app.model4.ContactSearchItem;
import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Database search run through the Realm executor. Kind 1: the friend requests whose person's
 * name or number holds the keyword, added to the given list as search rows (the row's name is
 * the request's key, which the request's page opens with).
 */
public final class ContactSearchConsumer implements Function<Realm, Object> {
    public final ContactSelectPresenter presenter;
    public final String keyword;
    public final List<ContactSearchItem> items;
    public final int kind;

    public ContactSearchConsumer(ContactSelectPresenter presenter, String keyword, List<ContactSearchItem> items, int kind) {
        this.presenter = presenter;
        this.keyword = keyword;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public Object apply(Realm realm) {
        RealmResults<NewFriendRequest> requests = realm.where(NewFriendRequest.class)
                .beginGroup()
                .contains("linkedMan.name", keyword)
                .or()
                .contains("linkedMan.number.address", keyword)
                .endGroup()
                .findAll();
        for (NewFriendRequest request : requests) {
            ImsContacts person = request.getLinkedMan();
            ContactSearchItem item = new ContactSearchItem();
            item.name = request.getPrimaryKey();
            item.highlightName(presenter.context, keyword, person.getName() == null ? "" : person.getName());
            item.highlightPhone(presenter.context, keyword, person.getNumber().getAddress());
            item.setAvatarUrl(ConversationListPresenter.contactAvatar(person, presenter.context));
            items.add(item);
        }
        return items;
    }
}
