package com.torrirex.encchat.ui.ims.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.manager.RealmExecutor;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.torrirex.ims.imsprotocol.business.PMessageTransRequest;
import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.datamodule.bean.ImsConversationMember;
import com.torrirex.encchat.ui.ims.ChatsTestSupport;
import com.torrirex.encchat.ui.ims.chat.ImsChatActivity;
import com.torrirex.encchat.ui.ims.memberlist.MemberAddListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.chat.ActionModel;
import app.chat.MemberModel;
import app.settings.controller.ContactItem;
import app.ui.contacts.ContactsJobsTest;
import app.task.ChatDataManager;
import app.task.ImsTestSupport;
import io.realm.Realm;

/**
 * A group through the member picker and the conversation info screen: created with two friends,
 * a third invited, one removed, renamed; and a group someone else made, left.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    private static void tap(RecyclerView list, int position) {
        layOut(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Picks the friends with these phones in the member picker and finishes. */
    private static void pick(MemberAddListActivity picker, String... phones) throws Exception {
        ChatsTestSupport.await(() -> picker.binding.mViewModel.viewModel.getItems().size() > 0);
        List<?> rows = picker.binding.mViewModel.viewModel.getItems();
        for (String phone : phones) {
            int at = -1;
            for (int i = 0; i < rows.size(); i++) {
                if (((ContactItem) rows.get(i)).name.contains(phone)) {
                    at = i;
                }
            }
            assertTrue(phone, at >= 0);
            tap(picker.binding.selectedList, at);
        }
        picker.binding.finishButton.performClick();
        ChatsTestSupport.await(picker::isFinishing);
    }

    private static List<String> memberPhones(ImsConversation stored) {
        List<String> phones = new ArrayList<>();
        if (stored == null) {
            return phones;
        }
        for (ImsConversationMember member : stored.getMembers()) {
            if (member.getLeaveTimestamp() <= 0) {
                phones.add(member.getLinkedMan().getNumber().getAddress());
            }
        }
        return phones;
    }

    /** The phones of the members still in the conversation, read in a transaction so that the app's writes on other threads wait. */
    private static List<String> members(String conversation) {
        return RealmExecutor.getInstance().execute(realm -> {
            return memberPhones(((Realm) realm).where(ImsConversation.class)
                    .equalTo("_id", new org.bson.types.ObjectId(conversation)).findFirst());
        }, true);
    }

    private static String groupName(String conversation) {
        return RealmExecutor.getInstance().execute(realm -> {
            ImsConversation stored = ((Realm) realm).where(ImsConversation.class).equalTo("_id", new org.bson.types.ObjectId(conversation)).findFirst();
            return stored.getGroupInfo() == null ? null : stored.getGroupInfo().getGroupName();
        }, true);
    }

    /** The key of the app's group conversation that has exactly these member phones. */
    private static String groupWith(List<String> phones) {
        return RealmExecutor.getInstance().execute(realm -> {
            for (ImsConversation stored : ((Realm) realm).where(ImsConversation.class).findAll()) {
                if (stored.isGroup() && memberPhones(stored).containsAll(phones) && memberPhones(stored).size() == phones.size()) {
                    return stored.get_id().toString();
                }
            }
            return null;
        }, true);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static int tileOf(List<?> tiles, boolean add) {
        for (int i = 0; i < tiles.size(); i++) {
            MemberModel tile = (MemberModel) tiles.get(i);
            if (add ? tile.isNewPos : tile.isDelPos) {
                return i;
            }
        }
        throw new AssertionError("no tile");
    }

    private static int rowOf(List<?> rows, ActionModel.ActionType type) {
        for (int i = 0; i < rows.size(); i++) {
            if (((ActionModel) rows.get(i)).actionType == type) {
                return i;
            }
        }
        throw new AssertionError("no row " + type);
    }

    @Test
    public void createInviteRemoveAndRename() throws Exception {
        String me = ImsTestSupport.newPhone();
        ChatDataManager session = ImsTestSupport.loggedInSession(me);
        ImsTestSupport.Peer a = ContactsJobsTest.peer();
        ImsTestSupport.Peer b = ContactsJobsTest.peer();
        ImsTestSupport.Peer c = ContactsJobsTest.peer();
        ChatsTestSupport.befriend(session, a);
        ChatsTestSupport.befriend(session, b);
        ChatsTestSupport.befriend(session, c);

        // a new group chat with a and b
        Intent create = new Intent(RuntimeEnvironment.getApplication(), MemberAddListActivity.class).putExtra("action", 3);
        pick(Robolectric.buildActivity(MemberAddListActivity.class, create).setup().get(), a.phone, b.phone);
        List<String> expected = new ArrayList<>(List.of(me, a.phone, b.phone));
        ChatsTestSupport.await(() -> groupWith(expected) != null);
        String group = groupWith(expected);

        Intent info = new Intent(RuntimeEnvironment.getApplication(), ConversationInfoActivity.class).putExtra("tid", group);
        ConversationInfoActivity screen = Robolectric.buildActivity(ConversationInfoActivity.class, info).setup().get();
        ChatsTestSupport.await(() -> screen.presenter.model.memberAdapter.getItems().size() == 5);

        // invite c through the add tile
        tap(screen.binding.topList, tileOf(screen.presenter.model.memberAdapter.getItems(), true));
        pick(next(screen, MemberAddListActivity.class), c.phone);
        ChatsTestSupport.await(() -> members(group).contains(c.phone));

        // remove b through the remove tile
        ChatsTestSupport.await(() -> screen.presenter.model.memberAdapter.getItems().size() == 6);
        tap(screen.binding.topList, tileOf(screen.presenter.model.memberAdapter.getItems(), false));
        pick(next(screen, MemberAddListActivity.class), b.phone);
        ChatsTestSupport.await(() -> !members(group).contains(b.phone));
        assertTrue(members(group).containsAll(List.of(me, a.phone, c.phone)));

        // rename it through the group name row
        tap(screen.binding.bottomList, rowOf(screen.presenter.model.adapter.getItems(), ActionModel.ActionType.INFO_INPUT_GROUP_NAME));
        InputPropertiesActivity rename = next(screen, InputPropertiesActivity.class);
        rename.inputEdit.setText("weekend plans");
        rename.saveButton.performClick();
        ChatsTestSupport.await(() -> "weekend plans".equals(groupName(group)));
        a.client.release();
        b.client.release();
        c.client.release();
    }

    @Test
    public void aNewGroupChatOpensOnTheNewGroupAndSendsToIt() throws Exception {
        String me = ImsTestSupport.newPhone();
        ChatDataManager session = ChatsTestSupport.loggedIn(me);
        ImsTestSupport.Peer a = ContactsJobsTest.peer();
        ImsTestSupport.Peer b = ContactsJobsTest.peer();
        ChatsTestSupport.befriend(session, a);
        ChatsTestSupport.befriend(session, b);

        // Messages tab "+" -> new group chat: the chat screen starts the member picker first
        Intent newGroup = new Intent(RuntimeEnvironment.getApplication(), ImsChatActivity.class).putExtra("from", 1);
        ImsChatActivity chat = Robolectric.buildActivity(ImsChatActivity.class, newGroup).setup().get();
        pick(next(chat, MemberAddListActivity.class), a.phone, b.phone);
        List<String> expected = new ArrayList<>(List.of(me, a.phone, b.phone));
        ChatsTestSupport.await(() -> groupWith(expected) != null && chat.presenter != null);
        assertEquals(groupWith(expected), chat.presenter.model.chatId);

        chat.binding.searchInput.setText("hello group");
        ChatsTestSupport.await(() -> chat.binding.moreIcon.getVisibility() == View.VISIBLE);
        chat.binding.moreIcon.performClick();
        PMessageTransRequest got = a.received.poll(10, TimeUnit.SECONDS);
        assertEquals(sessionIdOf(groupWith(expected)), got.getSessionId());
        a.client.release();
        b.client.release();
    }

    private static String sessionIdOf(String conversation) {
        return RealmExecutor.getInstance().execute(realm -> {
            return ((Realm) realm).where(ImsConversation.class).equalTo("_id", new org.bson.types.ObjectId(conversation)).findFirst().getSessionId();
        }, false);
    }

    @Test
    public void leaveAGroupSomeoneElseMade() throws Exception {
        String me = ImsTestSupport.newPhone();
        ChatDataManager session = ImsTestSupport.loggedInSession(me);
        ImsTestSupport.Peer owner = ContactsJobsTest.peer();
        ImsTestSupport.Peer other = ContactsJobsTest.peer();
        ChatsTestSupport.befriend(session, owner);
        // the owner's client creates the group with the app's user and another member
        owner.client.imsSendRequest(new com.torrirex.ims.imsprotocol.business.PSessionRequest().setSender(owner.phone)
                .setDatetime(System.currentTimeMillis()).setMember(me + "," + other.phone)
                .setType(com.torrirex.ims.imsprotocol.business.PSessionRequest.ConversationOperatorEnum.CTRL_CREATE_CONVERSATION.type)
                .setSessionType(1), com.torrirex.ims.imsprotocol.business.PSessionResponse.class).blockingFirst();
        List<String> expected = new ArrayList<>(List.of(me, owner.phone, other.phone));
        ChatsTestSupport.await(() -> groupWith(expected) != null);
        String group = groupWith(expected);

        Intent info = new Intent(RuntimeEnvironment.getApplication(), ConversationInfoActivity.class).putExtra("tid", group);
        ConversationInfoActivity screen = Robolectric.buildActivity(ConversationInfoActivity.class, info).setup().get();
        ChatsTestSupport.await(() -> screen.presenter.model.adapter.getItems().size() > 0);
        tap(screen.binding.bottomList, rowOf(screen.presenter.model.adapter.getItems(), ActionModel.ActionType.CONVERSATION_EXIT));
        ChatsTestSupport.await(() -> screen.dialogPopView != null && screen.dialogPopView.isShow());
        ((ConfirmPopupView) screen.dialogPopView).tv_confirm.performClick();
        ChatsTestSupport.await(() -> !members(group).contains(me));
        ChatsTestSupport.await(screen::isFinishing);
        owner.client.release();
        other.client.release();
    }
}
