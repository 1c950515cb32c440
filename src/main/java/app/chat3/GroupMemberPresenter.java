/*
 * Lets the user pick friends to add to an existing group conversation. queryContacts lists friends
 * filtered by the search title, marks current members, and re-checks earlier picks.
 * onSelectionChanged keeps the picked ids. submitSelection checks the picks against the members
 * and the configured size limit, then createConversation sends the request. conversationId must be
 * set before the list is queried or submitted.
 */
package app.chat3;

import android.content.Context;

import app.chat.ActionPresenter;
import app.crypto.sm.CryptoManager;
import app.settings.controller.ContactItem;
import app.session.ViewFinder;
import app.databinding.SelectContactBindingBase;
import org.greenrobot.eventbus.EventBus;
import logging.Logger;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import app.task.AppContext;
import app.text.NameFormatter;
import app.ui.action.NoopAction;
import app.ui.binding.BindingModel;
import app.util.AppUtils;
import com.torrirex.datamodule.bean.ImsContacts;
import com.torrirex.datamodule.bean.ImsConversationMember;
import com.torrirex.datamodule.bean.MineFriendShip;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.event.ImsConversationChangedEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.ims.observer.OnNextDisposableObserver;
import io.realm.Realm;
import io.realm.RealmList;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GroupMemberPresenter extends BaseContactListPresenter {

    /**
     * Null until the first selection change, after which it holds each picked id once.
     */
    public List<String> selectedIds;
    /**
     * Rebuilt on every query, and used by submitSelection to drop people who are already members.
     */
    public List<String> memberIds;
    public String conversationId;

    public GroupMemberPresenter(Context context, ActionPresenter.ActionListener listener, SelectContactBindingBase binding, BindingModel model) {
        super(context, listener, binding, model);
    }

    @Override
    public List<ContactItem> queryContacts(Realm realm) {
        RealmList<ImsConversationMember> imsConversationMembers = ViewFinder.UserSession.current().findConversationByNumber(realm, conversationId).getMembers();
        memberIds = new ArrayList<>();
        for (int i = 0; i < imsConversationMembers.size(); i++) {
            // Members whose creater value is -1 are not counted as current members.
            if (imsConversationMembers.get(i).getCreater() != -1) {
                memberIds.add(imsConversationMembers.get(i).getLinkedMan().getPrimaryKey());
            }
        }
        List<MineFriendShip> mineFriendships = ViewFinder.UserSession.current().getFriendShips(realm);
        List<ImsContacts> tmpFriends = new ArrayList<>();
        for (int i = 0; i < mineFriendships.size(); i++) {
            // With a search title, a friend is kept when the title appears in the display name or
            // in the spelling from NameFormatter. Without one, every friend is kept.
            if (!AppUtils.isEmpty(model.title)) {
                if (mineFriendships.get(i).getLinkedMan().getName().contains(model.title)
                        || NameFormatter.getSpelling(mineFriendships.get(i)).contains(model.title)) {
                    tmpFriends.add(mineFriendships.get(i).getLinkedMan());
                }
            } else {
                tmpFriends.add(mineFriendships.get(i).getLinkedMan());
            }
        }

        final List<ContactItem> items = buildItems(tmpFriends, memberIds);

        for (ContactItem item : items) {
            // Checked state is restored from selectedIds, so picks survive a new query, for
            // example after the search text changes.
            if (selectedIds != null && selectedIds.contains(item.id)) {
                item.setChecked(true);
            }
        }
        return items;
    }

    @Override
    public void submitSelection() {
        List<String> selectedTempIds = new ArrayList<>(selectedIds);
        // The dialog appears only when every pick is already a member. A mix of members and
        // non-members goes ahead with the full selection.
        if (selectedTempIds.removeAll(memberIds)) {
            if (selectedTempIds.isEmpty()) {
                showDialog(null, (context.getString(R.string.select_friend_out_of_conversation_members)), null, null);
                return;
            }
        }
        CryptoManager config = AppContext.getInstance().getCryptoApi();
        boolean isOpen = config.getBoolean("ck_ms_group_join");
        String maxSize = null;
        try {
            maxSize = config.getString("ck_ms_join_num");
        } catch (Exception e) {
            Logger.error(e);
        }
        // A failed read leaves maxSize null, and no limit then applies.
        // The stored value must be a decimal number.
        long maxSizeValue = maxSize == null ? Long.MAX_VALUE : Long.valueOf(maxSize);
        // The limit applies only when ck_ms_group_join is on and is compared with every picked id,
        // members included. For example, with a limit of "50" and 51 picks, the user must confirm
        // before the request is sent. The second action does nothing.
        if (isOpen && maxSizeValue < selectedIds.size()) {
            showDialog(null, (context.getString(R.string.member_num_over_size)),
                    new ActionItem[]{new ActionItem(context.getString(R.string.confirm), () -> { createConversation(); return null; }),
                            new ActionItem("再考虑下", NoopAction.ONE)}, null);
        } else {
            createConversation();
        }
    }

    @Override
    public void onSelectionChanged(boolean flag, int position, String tid) {
        // The id is wrapped in a one-element array, and removeAll drops every occurrence of it.
        String[] contactId = {tid};
        if (selectedIds == null) {
            selectedIds = new ArrayList<>();
        }
        if (flag) {
            for (int i = 0; i < contactId.length; i++) {
                if (!selectedIds.contains(contactId[i])) {
                    selectedIds.add(contactId[i]);
                }
            }
        } else {
            selectedIds.removeAll(Arrays.asList(contactId));
        }
        // The model's index mirrors the number of picked ids.
        model.setIndex(selectedIds.size());
    }

    public final void createConversation() {
        showLoading(context.getString(R.string.in_request));
        // The request runs on the IO scheduler and its result is handled on the main thread. The
        // loading dialog is dismissed on a response.
        Disposable disposable = (Disposable) ViewFinder.UserSession.current().addGroupMembers(conversationId, 0, selectedIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new OnNextDisposableObserver() {
                    @Override
                    public void onNext(Object o) {
                        CommonResponse response = (CommonResponse) o;
                        dismissLoading();
                        if (response.isSuccess()) {
                            final String returnId = (String) response.getData();
                            // When the server returns a different conversation id, an
                            // ImsConversationChangedEvent is posted with that id before the screen
                            // finishes.
                            if (!conversationId.equals(returnId)) {
                                EventBus.getDefault().post(new ImsConversationChangedEvent().setConversationId(returnId));
                            }
                            finish();
                        } else {
                            showDialog(null, (response.getErrmsg()), null, null);
                        }
                        // The observer disposes itself after its first response, and it is also
                        // registered with the presenter's disposables.
                        dispose();
                    }
                });
        getDisposables().add(disposable);
    }
}
