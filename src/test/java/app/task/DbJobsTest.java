package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.util.Pair;
import android.content.Context;

import com.bumptech.glide.manager.RealmExecutor;
import com.torrirex.datamodule.bean.GroupNotification;
import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.datamodule.bean.ImsConversationMember;
import com.torrirex.datamodule.bean.ImsGroupInfo;
import com.torrirex.datamodule.providers.businesshandler.BusImsConversationRequest;
import com.torrirex.ims.imsprotocol.business.PMemberRequest;
import com.torrirex.ims.imsprotocol.business.PSessionRequest;
import com.torrirex.datamodule.bean.DbOptLogs;
import com.torrirex.datamodule.bean.FileTransferStorage;
import com.torrirex.datamodule.bean.ImsContacts;
import com.torrirex.datamodule.bean.MainDbModule;
import com.torrirex.datamodule.bean.MineFriendShip;
import com.torrirex.datamodule.bean.NewFriendRequest;
import com.torrirex.datamodule.bean.SmsConversation;
import com.torrirex.datamodule.bean.SmsMessage;
import com.torrirex.datamodule.bean.SysLocalContacts;
import com.torrirex.encchat.ui.contact.newfriend.NewfriendActivity;
import com.torrirex.encchat.ui.ims.ChatsTestSupport;
import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.imsprotocol.business.PGetUserInfoResponse;

import java.io.File;
import java.util.ArrayList;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.bson.types.ObjectId;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ChatApplication;
import app.contact.sync.ContactRecord;
import app.contact.sync.PhoneContacts;
import app.settings.controller.ContactItem;
import app.files.FileTransferManager;
import app.ims.request.ChatDataRepository;
import io.realm.Realm;
import io.realm.RealmList;
import realmutil.RealmQueryHelper;
import io.realm.RealmConfiguration;
import io.realm.exceptions.RealmFileException;

/** The account's databases as ChatDataManager.initDatabase opens, backs up and restores them. */
@RunWith(RobolectricTestRunner.class)
public class DbJobsTest {

    /** A friend request from peer, stored the way the add-friend answer stores it (DeferredTask mode 0). */
    private static String storeFriendRequest(String peer, String remark) {
        PGetUserInfoResponse.UserInfoData info = new PGetUserInfoResponse.UserInfoData();
        info.phone = peer;
        info.name = "user " + peer;
        AtomicReference<String> id = new AtomicReference<>();
        new DeferredTask(ComResponseFactory.createSuccessResonse(info), remark, id, 0).run();
        return id.get();
    }

    private static String remarkOf(ChatDataManager session, String requestId) {
        return RealmExecutor.getInstance().execute(realm -> { return session.findNewFriendRequest(realm, requestId).getRemark(); }, false);
    }

    @Test
    public void initDatabaseOpensTheAccountsDatabasesWithItsKey() throws Exception {
        String phone = ImsTestSupport.newPhone();
        ChatDataManager session = ImsTestSupport.session();
        ImsTestSupport.registerWithKey(session, phone, ImsTestSupport.PASSWORD, ImsTestSupport.PIN);
        ChatDataRepository.lastBackupTime = 0;
        session.initDatabase(phone, ImsTestSupport.PIN);

        assertTrue(AppContext.getInstance().getStateHub().readySubject.getValue());
        RealmConfiguration main = ChatDataRepository.mainDbConfig;
        assertTrue(main.getRealmFileName().startsWith("fsecEncchat01"));
        assertTrue(new File(main.getPath() + ".bk").exists());
        // The file is encrypted with the account's database key: without it, it does not open.
        RealmConfiguration withoutKey = new RealmConfiguration.Builder().name(main.getRealmFileName())
                .schemaVersion(ImsDatabaseMigration.schemaVersion).modules(new MainDbModule()).build();
        assertThrows(RealmFileException.class, () -> Realm.getInstance(withoutKey));

        assertEquals("fsecEncchat01_userlogs", ChatDataRepository.logDbConfig.getRealmFileName());
        Realm log = Realm.getInstance(ChatDataRepository.logDbConfig);
        log.beginTransaction();
        log.createObject(DbOptLogs.class, new ObjectId()).setLogTitle("login").setSeqIndex(1);
        log.commitTransaction();
        assertEquals(1, log.where(DbOptLogs.class).equalTo("logTitle", "login").count());
        log.close();
    }

    @Test
    public void friendRequestIsStoredAndFound() throws Exception {
        ChatDataManager session = ImsTestSupport.loggedInSession(ImsTestSupport.newPhone());
        String peer = ImsTestSupport.newPhone();
        String requestId = storeFriendRequest(peer, "hello");

        NewFriendRequest request = RealmExecutor.getInstance().execute(realm -> { return realm.copyFromRealm(session.findNewFriendRequest(realm, requestId)); }, false);
        assertEquals("hello", request.getRemark());
        assertEquals(peer, request.getLinkedMan().getNumber().getAddress());
        assertEquals(1, request.getState());
        // A second request from the same phone refreshes the first.
        assertEquals(requestId, storeFriendRequest(peer, "again"));
        assertEquals("again", remarkOf(session, requestId));
    }

    @Test
    public void userInfoFromTheServerIsStoredAsAContact() throws Exception {
        ChatDataManager session = ImsTestSupport.loggedInSession(ImsTestSupport.newPhone());
        String peer = ImsTestSupport.newPhone();
        ImsTestSupport.server().addUser(peer, "Wang Fang", "pw" + peer);
        assertEquals(CommonResponse.CODE_SUCCESS, session.getUserInfo(peer).blockingFirst().getRespCode());

        ImsContacts contact = RealmExecutor.getInstance().execute(realm -> {
            return realm.copyFromRealm(realm.where(ImsContacts.class).equalTo("number.address", peer).findFirst());
        }, false);
        assertEquals("Wang Fang", contact.getName());
        assertEquals("W", contact.getFirstChar());
    }

    @Test
    public void damagedMainDatabaseIsRestoredFromTheBackupOfTheLastOpen() throws Exception {
        String phone = ImsTestSupport.newPhone();
        ChatDataManager session = ImsTestSupport.loggedInSession(phone);
        String requestId = storeFriendRequest(ImsTestSupport.newPhone(), "kept");
        ChatDataRepository.lastBackupTime = 0;
        session.initDatabase(phone, ImsTestSupport.PIN);

        Files.write(new File(ChatDataRepository.mainDbConfig.getPath()).toPath(), "damaged".getBytes());
        session.initDatabase(phone, ImsTestSupport.PIN);
        assertEquals("kept", remarkOf(session, requestId));
    }

    @Test
    public void afterThreeUnfinishedOpensTheBackupReplacesTheDatabase() throws Exception {
        String phone = ImsTestSupport.newPhone();
        ChatDataManager session = ImsTestSupport.loggedInSession(phone);
        ChatDataRepository.lastBackupTime = 0;
        session.initDatabase(phone, ImsTestSupport.PIN);
        String requestId = storeFriendRequest(ImsTestSupport.newPhone(), "after the backup");
        assertNotNull(remarkOf(session, requestId));

        // Three opens that never finished leave the counter at 3: the fourth restores the backup.
        AppContext.getInstance().context.getSharedPreferences("dbst", Context.MODE_PRIVATE).edit().putInt("initSig", 3).commit();
        session.initDatabase(phone, ImsTestSupport.PIN);
        assertNull(remarkOf(session, requestId));
        assertEquals(0, AppContext.getInstance().context.getSharedPreferences("dbst", Context.MODE_PRIVATE).getInt("initSig", 0));
    }

    @Test
    public void aRestoreWithNoBackupKeepsTheDatabase() throws Exception {
        String phone = ImsTestSupport.newPhone();
        ChatDataManager session = ImsTestSupport.loggedInSession(phone);
        String requestId = storeFriendRequest(ImsTestSupport.newPhone(), "kept");
        new File(ChatDataRepository.mainDbConfig.getPath() + ".bk").delete();

        AppContext.getInstance().context.getSharedPreferences("dbst", Context.MODE_PRIVATE).edit().putInt("initSig", 3).commit();
        session.initDatabase(phone, ImsTestSupport.PIN);
        assertEquals("kept", remarkOf(session, requestId));
    }

    @Test
    public void smsReplyIsStoredInItsConversationAndFound() throws Exception {
        ChatDataManager session = ImsTestSupport.loggedInSession(ImsTestSupport.newPhone());
        String peer = ImsTestSupport.newPhone();
        PhoneContacts.install(); // the phone's own contacts provider, here with no one in it
        String conversationId = RealmExecutor.getInstance().execute(realm -> {
            ImsContacts man = ((ChatDataRepository) AppContext.getInstance().getChatDataRepository()).contactManager
                    .findOrCreateContact(realm, peer);
            MineFriendShip friend = realm.createObject(MineFriendShip.class, new ObjectId()).setLinkedMan(man);
            String id = session.createSmsConversation(realm, friend).get_id().toHexString();
            session.replySms(realm, id, "see you at six");
            return id;
        }, true);

        RealmExecutor.getInstance().execute(realm -> {
            SmsConversation conversation = session.findSmsConversation(realm, conversationId);
            assertTrue(conversation.getRecipients().stream().anyMatch(r -> peer.equals(r.getAddress())));
            List<SmsMessage> messages = session.getSmsMessages(realm, conversationId);
            assertEquals(1, messages.size());
            assertEquals("see you at six", messages.get(0).getDecbody());
            assertEquals(messages.get(0).get_id(), session.findMessageById(realm, messages.get(0).get_id().toHexString()).get_id());
            return null;
        }, false);
    }

    @Test
    public void fileTransferIsQueuedAndFoundPending() throws Exception {
        ChatDataManager session = ImsTestSupport.loggedInSession(ImsTestSupport.newPhone());
        FileTransferManager files = ((ChatDataRepository) AppContext.getInstance().getChatDataRepository()).friendshipHelper;
        RealmExecutor.getInstance().execute(realm -> {
            ImsContacts contact = realm.createObject(ImsContacts.class, new ObjectId());
            files.queueTransfer(1, realm, contact, "avatars/2026/face.jpg", "face.jpg", false);
            return null;
        }, true);

        List<FileTransferStorage> pending = RealmExecutor.getInstance().execute(realm -> { return session.getPendingFileTransfers(realm); }, false);
        assertEquals(1, pending.size());
        assertEquals("face.jpg", pending.get(0).getOriName());
        assertEquals(Integer.valueOf(1), pending.get(0).getTableTypes().get(0));
    }

    @Test
    public void groupInviteIsStoredAsAGroupNotificationAndFound() throws Exception {
        ChatDataManager session = ImsTestSupport.loggedInSession(ImsTestSupport.newPhone());
        String sender = ImsTestSupport.newPhone();
        RealmExecutor.getInstance().execute(realm -> {
            RealmList<ImsConversationMember> members = new RealmList<>();
            for (String phone : new String[]{sender, ImsTestSupport.newPhone(), ImsTestSupport.newPhone()}) {
                members.add(RealmQueryHelper.createObject(realm, ImsConversationMember.class).setLinkedMan(
                        ((ChatDataRepository) AppContext.getInstance().getChatDataRepository()).contactManager.findOrCreateContact(realm, phone)));
            }
            RealmQueryHelper.createObject(realm, ImsConversation.class).setSessionId("team-1").setMembers(members)
                    .setGroupInfo(RealmQueryHelper.createObject(realm, ImsGroupInfo.class).setGroupName("Team"));
            return null;
        }, true);

        PMemberRequest invite = new PMemberRequest().setSessionId("team-1");
        invite.setType(PSessionRequest.ConversationOperatorEnum.EVENT_INVITE_INTO_CONVERSATION.type);
        invite.setSender(sender);
        invite.setDatetime(System.currentTimeMillis());
        assertTrue(new BusImsConversationRequest(session).onRequestHandler(invite));

        RealmExecutor.getInstance().execute(realm -> {
            List<GroupNotification> notifications = session.getGroupNotifications(realm);
            assertEquals(1, notifications.size());
            assertEquals(0, notifications.get(0).getState());
            assertEquals(sender, notifications.get(0).getSender());
            assertEquals("team-1", session.findGroupNotification(realm, notifications.get(0).getPrimaryKey()).getLinkedConversation().getSessionId());
            return null;
        }, false);
    }

    /** On a phone in China, as the contacts screens read numbers. */
    @Test
    @Config(application = ChatApplication.class, qualifiers = "zh-rCN")
    public void aContactChangedOnThePhoneIsUpdatedByTheNextSync() throws Exception {
        ImsTestSupport.loggedInSession(ImsTestSupport.newPhone());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        PhoneContacts.install("Li Ming", "13700000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewfriendActivity.class).putExtra("addType", 1);
        NewfriendActivity screen = Robolectric.buildActivity(NewfriendActivity.class, intent).setup().get();
        ChatsTestSupport.await(() -> screen.presenter.model.adapter.getItems().stream()
                .anyMatch(row -> "Li Ming".equals(((ContactItem) row).name)));

        // The next sync's batch of contacts changed since (code 1), as the contact loader reads it.
        ContactRecord renamed = new ContactRecord("lookup0", 1, "Li Ming Jr", "13700000002", null, null, System.currentTimeMillis());
        List<ContactRecord> changed = new ArrayList<>(List.of(renamed));
        new LoginResultProcessor(screen.presenter, new ArrayList<String>(), 5).apply(new Pair<>(1, changed));

        List<String> stored = RealmExecutor.getInstance().execute(realm -> {
            List<String> names = new ArrayList<>();
            realm.where(SysLocalContacts.class).equalTo("number.address", "13700000002").findAll()
                    .forEach(contact -> names.add(contact.getName()));
            return names;
        }, false);
        assertEquals("one stored contact with the new name", List.of("Li Ming Jr"), stored);
    }
}
