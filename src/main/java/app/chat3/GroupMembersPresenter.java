package app.chat3;

import android.content.Context;

import app.chat.ActionPresenter;
import app.settings.controller.ContactItem;
import app.session.ViewFinder;
import app.databinding.SelectContactBindingBase;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import app.text.NameFormatter;
import app.ui.binding.BindingModel;
import app.util.AppUtils;

import com.torrirex.datamodule.bean.ImsContacts;
import com.torrirex.datamodule.bean.ImsConversationMember;
import com.torrirex.encchat.fisecencchatjava.R;

import io.realm.Realm;
import io.realm.RealmList;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picks members to remove from the conversation in conversationId (MemberAddListActivity, action 2):
 * the list holds the conversation's present members but the account itself; the picks are sent as one
 * removal.
 */
public class GroupMembersPresenter extends BaseContactListPresenter {
    public List<String> selectedIds;
    public String conversationId;

    public GroupMembersPresenter(Context context, ActionPresenter.ActionListener listener, SelectContactBindingBase binding, BindingModel model) {
        super(context, listener, binding, model);
    }

    /**
     * Members who left (getCreater() -1) and the account itself are not listed; a non-empty title
     * keeps the members whose name or spelling contains it.
     */
    @Override
    public List<ContactItem> queryContacts(Realm realm) {
        RealmList<ImsConversationMember> members = ViewFinder.UserSession.current().findConversationByNumber(realm, conversationId).getMembers();
        String self = ViewFinder.UserSession.getAccountId();
        List<ImsContacts> contacts = new ArrayList<>();
        for (int i = 0; i < members.size(); i++) {
            ImsConversationMember member = members.get(i);
            ImsContacts linkedMan = member.getLinkedMan();
            if (member.getCreater() == -1 || linkedMan.getNumber().getAddress().equals(self)) {
                continue;
            }
            if (AppUtils.isEmpty(model.title) || linkedMan.getName().contains(model.title)
                    || NameFormatter.getSpelling(linkedMan).contains(model.title)) {
                contacts.add(linkedMan);
            }
        }
        final List<ContactItem> items = buildItems(contacts, null);
        for (ContactItem item : items) {
            if (selectedIds != null && selectedIds.contains(item.id)) {
                item.setChecked(true);
            }
        }
        return items;
    }

    @Override
    public void onSelectionChanged(boolean flag, int position, String tid) {
        if (selectedIds == null) {
            selectedIds = new ArrayList<>();
        }
        if (flag) {
            if (!selectedIds.contains(tid)) {
                selectedIds.add(tid);
            }
        } else {
            selectedIds.removeAll(Arrays.asList(tid));
        }
        model.setIndex(selectedIds.size());
    }

    /** Nothing picked: a dialog says so and nothing is sent. */
    @Override
    public void submitSelection() {
        if (selectedIds == null || selectedIds.isEmpty()) {
            showDialog(null, context.getString(R.string.null_contacts), null, null);
            return;
        }
        showLoading(context.getString(R.string.in_request));
        Disposable disposable = (Disposable) ViewFinder.UserSession.current().addGroupMembers(conversationId, 1, selectedIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RequestResultObserver(this));
        getDisposables().add(disposable);
    }
}
