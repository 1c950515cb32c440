package app.ui.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import com.chad.library.adapter4.BaseQuickAdapter;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.manager.RealmExecutor;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.torrirex.datamodule.bean.MineFriendShip;
import com.torrirex.datamodule.bean.NewFriendRequest;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.account.depart.DepartmentFragment;
import com.torrirex.encchat.ui.contact.groupinfo.GroupInfoActivity;
import com.torrirex.encchat.ui.contact.groupnotif.GroupNotListActivity;
import com.torrirex.encchat.ui.contact.newfriend.NewfriendActivity;
import com.torrirex.encchat.ui.contact.personinfo.ContactInfoActivity;
import com.torrirex.encchat.ui.ims.ChatsTestSupport;
import com.torrirex.encchat.ui.ims.chat.ImsChatActivity;
import com.torrirex.ims.fisecapi.bean.AccountStateBean;
import com.torrirex.ims.http.HttpRequestUtil;
import com.torrirex.ims.imsprotocol.business.PAddFriendsRequest;
import com.torrirex.ims.imsprotocol.business.PGetUserListRequest;
import com.torrirex.ims.imsprotocol.business.PGetUserListResponse;
import com.torrirex.ims.imsprotocol.business.PSessionRequest;
import com.torrirex.ims.imsprotocol.business.PSessionResponse;
import com.torrirex.ims.imsprotocol.business.base.PBaseResponse;
import com.torrirex.encchat.ui.mine.editinfo.DepartActivity;
import com.torrirex.encchat.ui.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import app.ChatApplication;
import app.chat.ActionModel;
import app.model.KeyInfo;
import app.contact.sync.PhoneContacts;
import app.conversation.AvatarModel;
import app.settings.controller.ContactItem;
import app.ims.request.ImsService;
import app.task.AppContext;
import app.task.ChatDataManager;
import app.task.ImsTestSupport;
import io.realm.Realm;

/** The contacts part's jobs, through its screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChatApplication.class)
public class ContactsJobsTest {

    private static boolean listed(List<?> rows, String name) {
        return row(rows, name) != null;
    }

    /** The row view at position, laid out. */
    private static View rowView(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void tap(RecyclerView list, int position) {
        rowView(list, position).performClick();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static int rowOf(List<?> rows, ActionModel.ActionType type) {
        for (int i = 0; i < rows.size(); i++) {
            if (((ActionModel) rows.get(i)).actionType == type) {
                return i;
            }
        }
        return -1;
    }

    /** The app's session with a new account, logged in as the login screen leaves it. */
    public static ChatDataManager loggedIn() throws Exception {
        String phone = ImsTestSupport.newPhone();
        ChatDataManager session = ImsTestSupport.loggedInSession(phone);
        session.postAccountState(phone, AccountStateBean.AccountStateEnum.LOGINED);
        return session;
    }

    /**
     * A logged-in peer. Its client shares the JVM's one HTTP token with the app's, so the app's
     * token is put back after the peer's login.
     */
    public static ImsTestSupport.Peer peer() throws Exception {
        ImsTestSupport.Peer peer = ChatsTestSupport.peer();
        HttpRequestUtil.setToken(((ImsService) AppContext.getInstance().getImsProvider()).connection.clientCoreSdk.getCurrentLoginToken());
        return peer;
    }

    /** Whether the app holds a friend request with phone. */
    private static boolean requested(String phone) {
        return Boolean.TRUE.equals(RealmExecutor.getInstance().execute((Function<Realm, Boolean>) realm -> realm.where(NewFriendRequest.class)
                .equalTo("linkedMan.number.address", phone).findFirst() != null, false));
    }

    @Test
    public void addAFriendByPhoneAndTheOtherSideAccepts() throws Exception {
        ChatDataManager session = loggedIn();
        ImsTestSupport.Peer peer = peer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("type", 5);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        search.binding.searchInput.setText(peer.phone);
        ChatsTestSupport.await(() -> search.binding.mViewModel.item.getItems().size() > 0);
        tap(search.binding.resultList, 0);

        ContactInfoActivity info = next(search, ContactInfoActivity.class);
        ChatsTestSupport.await(() -> rowOf(info.presenter.model.adapter.getItems(), ActionModel.ActionType.NEWFRIEND_SENDREQ) >= 0);
        tap(info.binding.contactList, rowOf(info.presenter.model.adapter.getItems(), ActionModel.ActionType.NEWFRIEND_SENDREQ));
        ChatsTestSupport.await(() -> requested(peer.phone));

        peer.client.imsSendRequest(new PAddFriendsRequest().setType(PAddFriendsRequest.FriendOperatorEnum.AGREE_REQ)
                .setPhone(session.getAccountId()).setDatetime(System.currentTimeMillis()), PBaseResponse.class).blockingFirst();
        ChatsTestSupport.await(() -> ChatsTestSupport.friendPhones(session).contains(peer.phone));
        peer.client.release();
    }

    @Test
    public void aRequestSyncedAtLoginIsAnsweredFromItsPage() throws Exception {
        String phone = ImsTestSupport.newPhone();
        ChatDataManager session = ImsTestSupport.session();
        ImsTestSupport.registerWithKey(session, phone, ImsTestSupport.PASSWORD, ImsTestSupport.PIN);
        ImsTestSupport.Peer peer = ChatsTestSupport.peer();
        peer.client.imsSendRequest(new PAddFriendsRequest().setType(PAddFriendsRequest.FriendOperatorEnum.REQUEST_FRIEND)
                .setPhone(phone).setRemark("hi").setDatetime(System.currentTimeMillis()), PBaseResponse.class).blockingFirst();
        ImsTestSupport.logIn(session, phone, ImsTestSupport.PASSWORD, ImsTestSupport.PIN);
        session.postAccountState(phone, AccountStateBean.AccountStateEnum.LOGINED);
        // The friend list with its pending requests, as the login's sync loads it.
        session.syncAll().blockingFirst();

        // The request's page, as a row of the New friends list opens it; it offers Accept and Ignore.
        String request = RealmExecutor.getInstance().execute((Function<Realm, String>) realm -> realm.where(NewFriendRequest.class)
                .equalTo("linkedMan.number.address", peer.phone).findFirst().getPrimaryKey(), false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactInfoActivity.class).putExtra("tid", request).putExtra("from", 1);
        ContactInfoActivity info = Robolectric.buildActivity(ContactInfoActivity.class, intent).setup().get();
        ChatsTestSupport.await(() -> rowOf(info.presenter.model.adapter.getItems(), ActionModel.ActionType.NEWFRIEND_ACCEPT) >= 0);
        tap(info.binding.contactList, rowOf(info.presenter.model.adapter.getItems(), ActionModel.ActionType.NEWFRIEND_IGNORE));
        ChatsTestSupport.await(() -> rowOf(info.presenter.model.adapter.getItems(), ActionModel.ActionType.NEWFRIEND_IGNORE) < 0
                && rowOf(info.presenter.model.adapter.getItems(), ActionModel.ActionType.NEWFRIEND_ACCEPT) < 0);
        peer.client.release();
    }

    /** The key of the app's friendship with phone. */
    public static String friendShip(String phone) {
        return RealmExecutor.getInstance().execute((Function<Realm, String>) realm -> realm.where(MineFriendShip.class)
                .equalTo("linkedMan.number.address", phone).findFirst().getPrimaryKey(), false);
    }

    @Test
    public void aFriendsInfoPageStartsAChat() throws Exception {
        ChatDataManager session = loggedIn();
        ImsTestSupport.Peer peer = peer();
        ChatsTestSupport.befriend(session, peer);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactInfoActivity.class)
                .putExtra("tid", friendShip(peer.phone)).putExtra("from", 0);
        ContactInfoActivity info = Robolectric.buildActivity(ContactInfoActivity.class, intent).setup().get();
        ChatsTestSupport.await(() -> rowOf(info.presenter.model.adapter.getItems(), ActionModel.ActionType.FRIEND_SENDIMS) >= 0);
        assertEquals("peer " + peer.phone, info.presenter.model.name);
        tap(info.binding.contactList, rowOf(info.presenter.model.adapter.getItems(), ActionModel.ActionType.FRIEND_SENDIMS));
        ChatsTestSupport.await(() -> shadowOf(info).peekNextStartedActivity() != null);
        Intent chat = shadowOf(info).getNextStartedActivity();
        assertEquals(ImsChatActivity.class.getName(), chat.getComponent().getClassName());
        peer.client.release();
    }

    /** The Contacts tab, on a screen of its own. */
    public static ContactsFragment contactsTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ContactsFragment tab = new ContactsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    /** The peer's friends as the server lists them. */
    private static List<PGetUserListResponse.FriendList> friendsOnServer(ImsTestSupport.Peer peer) {
        return peer.client.imsSendRequest(new PGetUserListRequest(), PGetUserListResponse.class).blockingFirst().getData().getFriends();
    }

    @Test
    public void aFriendDeletedFromTheirPageLeavesTheContactsTabAndTheServer() throws Exception {
        ChatDataManager session = loggedIn();
        ImsTestSupport.Peer peer = peer();
        ChatsTestSupport.befriend(session, peer);
        ContactsFragment tab = contactsTab();
        ChatsTestSupport.await(() -> listed(tab.binding.mSearchModel.contactAdapter.getItems(), "peer " + peer.phone));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactInfoActivity.class)
                .putExtra("tid", friendShip(peer.phone)).putExtra("from", 0);
        ContactInfoActivity info = Robolectric.buildActivity(ContactInfoActivity.class, intent).setup().get();
        ChatsTestSupport.await(() -> rowOf(info.presenter.model.adapter.getItems(), ActionModel.ActionType.FRIEND_DELETE) >= 0);

        int delete = rowOf(info.presenter.model.adapter.getItems(), ActionModel.ActionType.FRIEND_DELETE);
        tap(info.binding.contactList, delete);
        ((ConfirmPopupView) info.dialogPopView).tv_cancel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(listed(tab.binding.mSearchModel.contactAdapter.getItems(), "peer " + peer.phone));
        assertEquals(1, friendsOnServer(peer).size());

        tap(info.binding.contactList, delete);
        ((ConfirmPopupView) info.dialogPopView).tv_confirm.performClick();
        ChatsTestSupport.await(() -> !listed(tab.binding.mSearchModel.contactAdapter.getItems(), "peer " + peer.phone));
        assertTrue(friendsOnServer(peer).isEmpty());
        peer.client.release();
    }

    @Test
    public void theContactsTabListsFriendsUnderTheirLetterAndSearches() throws Exception {
        ChatDataManager session = loggedIn();
        ImsTestSupport.Peer peer = peer();
        ChatsTestSupport.befriend(session, peer);

        ContactsFragment tab = contactsTab();
        AppCompatActivity host = (AppCompatActivity) tab.requireActivity();
        ChatsTestSupport.await(() -> listed(tab.binding.mSearchModel.contactAdapter.getItems(), "peer " + peer.phone));
        assertEquals(List.of("P"), tab.binding.mSearchModel.charAdapter.getItems());
        // the index scrolls a list one row high (under two header rows) to the letter's first contact
        RecyclerView list = tab.binding.innerList;
        list.getLayoutParams().height = rowView(list, 0).getHeight();
        list.requestLayout();
        tab.onCharSelected("P", 0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder top = list.findViewHolderForAdapterPosition(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals("peer " + peer.phone, ((ContactItem) ((BaseQuickAdapter) top.getBindingAdapter()).getItem(top.getBindingAdapterPosition())).name);

        tab.binding.searchInput.requestFocus();
        Intent search = shadowOf(host).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(3, search.getIntExtra("type", 0));
        SearchActivity found = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        found.binding.searchInput.setText("peer");
        ChatsTestSupport.await(() -> found.binding.mViewModel.item.getItems().size() == 1);
        tap(found.binding.resultList, 0);
        Intent info = shadowOf(found).getNextStartedActivity();
        assertEquals(ContactInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(friendShip(peer.phone), info.getStringExtra("tid"));
        peer.client.release();
    }

    @Test
    public void theNewFriendsRowOpensTheFriendRequests() throws Exception {
        ChatDataManager session = loggedIn();
        ImsTestSupport.Peer peer = peer();
        peer.client.imsSendRequest(new PAddFriendsRequest().setType(PAddFriendsRequest.FriendOperatorEnum.REQUEST_FRIEND)
                .setPhone(session.getAccountId()).setDatetime(System.currentTimeMillis()), PBaseResponse.class).blockingFirst();
        ChatsTestSupport.await(() -> requested(peer.phone));

        ContactsFragment tab = contactsTab();
        AppCompatActivity host = (AppCompatActivity) tab.requireActivity();
        tap(tab.binding.innerList, 0);
        ChatsTestSupport.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        NewfriendActivity requests = next(host, NewfriendActivity.class);
        ChatsTestSupport.await(() -> row(requests.presenter.model.adapter.getItems(), "peer " + peer.phone) != null);
        peer.client.release();
    }

    /** The row named name, or null. */
    private static ContactItem row(List<?> rows, String name) {
        for (Object row : rows) {
            if (name.equals(((ContactItem) row).name)) {
                return (ContactItem) row;
            }
        }
        return null;
    }

    /** On a phone in China, whose contacts' numbers are read in that country's form. */
    @Test
    @Config(qualifiers = "zh-rCN")
    public void syncingThePhonesContactsMarksTheUsersAmongThem() throws Exception {
        loggedIn();
        String user = ImsTestSupport.newPhone();
        ImsTestSupport.server().addUser(user, "user " + user, "pw" + user);
        PhoneContacts.install("Li Ming", user, "Wang Fang", "13700000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewfriendActivity.class).putExtra("addType", 1);
        NewfriendActivity screen = Robolectric.buildActivity(NewfriendActivity.class, intent).setup().get();
        ChatsTestSupport.await(() -> row(screen.presenter.model.adapter.getItems(), "Li Ming") != null
                && row(screen.presenter.model.adapter.getItems(), "Li Ming").registered
                && row(screen.presenter.model.adapter.getItems(), "Wang Fang") != null);
        assertFalse(row(screen.presenter.model.adapter.getItems(), "Wang Fang").registered);
    }

    /** The names of the department rows shown. */
    private static List<String> departments(DepartmentFragment page) {
        List<String> names = new ArrayList<>();
        for (KeyInfo row : page.departmentList) {
            names.add(row.account);
        }
        return names;
    }

    @Test
    public void theDepartmentTreeShowsAndOpensASubDepartment() throws Exception {
        loggedIn();
        String top = "org-" + System.nanoTime();
        ImsTestSupport.server().addDepartment(top, "Research " + top, null);
        ImsTestSupport.server().addDepartment(top + "-1", "Labs " + top, top);
        DepartActivity screen = Robolectric.buildActivity(DepartActivity.class).setup().get();
        DepartmentFragment page = (DepartmentFragment) screen.getSupportFragmentManager().findFragmentByTag("departmentView");
        ChatsTestSupport.await(() -> departments(page).contains("Research " + top));
        assertTrue(page.departmentList.get(departments(page).indexOf("Research " + top)).enabled);

        tap(page.getView().findViewById(R.id.department_list), departments(page).indexOf("Research " + top));
        assertEquals(List.of(screen.getString(R.string.department_up, "Research " + top), "Labs " + top), departments(page));
    }

    /** Whether the app lists the group with sessionId among its conversations. */
    private static boolean listedConversation(ChatDataManager session, String sessionId) {
        return Boolean.TRUE.equals(RealmExecutor.getInstance().execute((Function<Realm, Boolean>) realm -> {
            for (com.torrirex.datamodule.bean.ImsConversation conversation : session.getImsConversations(realm, 0)) {
                if (sessionId.equals(conversation.getSessionId())) {
                    return true;
                }
            }
            return false;
        }, false));
    }

    @Test
    public void aGroupInvitationIsAcceptedFromTheGroupNoticeList() throws Exception {
        ChatDataManager session = loggedIn();
        ImsTestSupport.Peer owner = peer();
        ImsTestSupport.Peer other = peer();
        String group = owner.client.imsSendRequest(new PSessionRequest().setSender(owner.phone).setDatetime(System.currentTimeMillis())
                .setMember(session.getAccountId() + "," + other.phone).setType(PSessionRequest.ConversationOperatorEnum.CTRL_CREATE_CONVERSATION.type)
                .setSessionType(1), PSessionResponse.class).blockingFirst().getData().getSessionId();

        GroupNotListActivity notices = Robolectric.buildActivity(GroupNotListActivity.class).setup().get();
        ChatsTestSupport.await(() -> notices.presenter.model.adapter.getItems().size() == 1
                && ((AvatarModel) notices.presenter.model.adapter.getItems().get(0)).state == 1);
        assertFalse(listedConversation(session, group));
        rowView(notices.binding.recyclerView, 0).findViewById(R.id.btn_add).performClick();
        ChatsTestSupport.await(() -> listedConversation(session, group));
        // The invitation is stored answered (2).
        assertEquals(Integer.valueOf(2), RealmExecutor.getInstance().execute((Function<Realm, Integer>) realm -> session.getGroupNotifications(realm).get(0).getState(), false));
        // The open notice list shows the invitation answered.
        ChatsTestSupport.await(() -> ((AvatarModel) notices.presenter.model.adapter.getItems().get(0)).state == 2);
        owner.client.release();
        other.client.release();
    }

    @Test
    public void aGroupNoticeOpensItsGroupsPageWhichJoins() throws Exception {
        ChatDataManager session = loggedIn();
        ImsTestSupport.Peer owner = peer();
        ImsTestSupport.Peer other = peer();
        String group = owner.client.imsSendRequest(new PSessionRequest().setSender(owner.phone).setDatetime(System.currentTimeMillis())
                .setMember(session.getAccountId() + "," + other.phone).setConversationName("trip")
                .setType(PSessionRequest.ConversationOperatorEnum.CTRL_CREATE_CONVERSATION.type)
                .setSessionType(1), PSessionResponse.class).blockingFirst().getData().getSessionId();

        GroupNotListActivity notices = Robolectric.buildActivity(GroupNotListActivity.class).setup().get();
        ChatsTestSupport.await(() -> notices.presenter.model.adapter.getItems().size() == 1);
        tap(notices.binding.recyclerView, 0);
        GroupInfoActivity page = next(notices, GroupInfoActivity.class);
        ChatsTestSupport.await(() -> "trip".equals(page.presenter.model.title)
                && rowOf(page.presenter.model.adapter.getItems(), ActionModel.ActionType.CONVERSATION_JOIN) >= 0);
        tap(page.binding.recyclerView, rowOf(page.presenter.model.adapter.getItems(), ActionModel.ActionType.CONVERSATION_JOIN));
        ChatsTestSupport.await(() -> listedConversation(session, group));
        owner.client.release();
        other.client.release();
    }
}
