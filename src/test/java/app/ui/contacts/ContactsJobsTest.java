package app.ui.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.manager.p_2;
import com.torrirex.datamodule.bean.MineFriendShip;
import com.torrirex.datamodule.bean.NewFriendRequest;
import com.torrirex.encchat.ui.contact.personinfo.ContactInfoActivity;
import com.torrirex.encchat.ui.ims.ChatsTestSupport;
import com.torrirex.encchat.ui.ims.chat.ImsChatActivity;
import com.torrirex.ims.fisecapi.bean.AccountStateBean;
import com.torrirex.ims.http.HttpRequestUtil;
import com.torrirex.ims.imsprotocol.business.PAddFriendsRequest;
import com.torrirex.ims.imsprotocol.business.base.PBaseResponse;
import com.torrirex.encchat.ui.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.function.Function;

import app.ChatApplication;
import app.chat.ActionModel;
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
        for (Object row : rows) {
            if (name.equals(((ContactItem) row).name)) {
                return true;
            }
        }
        return false;
    }

    private static void tap(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static int rowOf(List<?> rows, ActionModel.ActionType type) {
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
        return Boolean.TRUE.equals(p_2.a().h((Function<Realm, Boolean>) realm -> realm.where(NewFriendRequest.class)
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

    /** The key of the app's friendship with phone. */
    private static String friendShip(String phone) {
        return p_2.a().h((Function<Realm, String>) realm -> realm.where(MineFriendShip.class)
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

    @Test
    public void theContactsTabListsFriendsUnderTheirLetterAndSearches() throws Exception {
        ChatDataManager session = loggedIn();
        ImsTestSupport.Peer peer = peer();
        ChatsTestSupport.befriend(session, peer);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ContactsFragment tab = new ContactsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ChatsTestSupport.await(() -> listed(tab.binding.mSearchModel.contactAdapter.getItems(), "peer " + peer.phone));
        assertEquals(List.of("P"), tab.binding.mSearchModel.charAdapter.getItems());
        tab.onCharSelected("P", 0);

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
}
