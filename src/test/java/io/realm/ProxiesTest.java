package io.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.torrirex.datamodule.bean.FileStorageExt;
import com.torrirex.datamodule.bean.FileTransferStorage;
import com.torrirex.datamodule.bean.GroupNotification;
import com.torrirex.datamodule.bean.ImsContacts;
import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.datamodule.bean.ImsConversationMember;
import com.torrirex.datamodule.bean.ImsGroupInfo;
import com.torrirex.datamodule.bean.ImsMessage;
import com.torrirex.datamodule.bean.MainDbModule;
import com.torrirex.datamodule.bean.NewFriendRequest;
import com.torrirex.datamodule.bean.PhoneNumber;
import com.torrirex.datamodule.bean.SmsConversation;
import com.torrirex.datamodule.bean.SmsMessage;
import com.torrirex.datamodule.bean.SmsRecipients;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.task.ImsDatabaseMigration;
import realmutil.RealmQueryHelper;

/**
 * The generated proxies and MainDbModuleMediator storing the models of the main database and finding
 * them again, the way the repository writes and reads them.
 */
@RunWith(RobolectricTestRunner.class)
public class ProxiesTest {
    private Realm realm;

    @Before
    public void setUp() {
        Realm.init(RuntimeEnvironment.getApplication());
        realm = Realm.getInstance(new RealmConfiguration.Builder().name("proxies").schemaVersion(ImsDatabaseMigration.schemaVersion)
                .modules(new MainDbModule()).migration(new ImsDatabaseMigration()).build());
        realm.beginTransaction();
    }

    @After
    public void tearDown() {
        if (realm.isInTransaction()) {
            realm.cancelTransaction();
        }
        realm.close();
    }

    private ImsContacts contact(String phone, int mine) {
        ImsContacts contact = RealmQueryHelper.createObject(realm, ImsContacts.class).setName("user " + phone);
        contact.setNumber(RealmQueryHelper.createObject(realm, PhoneNumber.class).setAddress(phone).setMine(mine).setSource(1));
        return contact;
    }

    @Test
    public void conversationsKeepTheirMessagesMembersAndGroup() {
        ImsConversation conversation = RealmQueryHelper.createObject(realm, ImsConversation.class).setSessionId("s1").setGroup(true);
        ImsMessage message = RealmQueryHelper.createObject(realm, ImsMessage.class).setBody("hello")
                .setThreadId(conversation.get_id()).setSendTime(new Date(1000));
        conversation.setLastMessage(message).setGroupInfo(RealmQueryHelper.createObject(realm, ImsGroupInfo.class).setGroupName("team"));
        ImsConversationMember member = RealmQueryHelper.createObject(realm, ImsConversationMember.class).setLinkedMan(contact("138", 1));
        conversation.getMembers().add(member);
        realm.commitTransaction();

        ImsConversation found = realm.where(ImsConversation.class).equalTo("sessionId", "s1").findFirst();
        assertEquals("s1", found.getSessionId());
        assertEquals("hello", found.getLastMessage().getBody());
        assertEquals(1000, realm.where(ImsMessage.class).equalTo("threadId", found.get_id()).findFirst().getSendTime().getTime());
        assertEquals(found.get_id(), member.getOwner().get(0).get_id());
        assertEquals(found.get_id(), found.getGroupInfo().getOwner().get(0).get_id());
        assertEquals(1, found.getMembers().get(0).getLinkedMan().getNumber().getMine());

        ImsConversation copy = realm.copyFromRealm(found);
        assertEquals("team", copy.getGroupInfo().getGroupName());
        assertEquals("138", copy.getMembers().get(0).getLinkedMan().getNumber().getAddress());
    }

    @Test
    public void friendRequestsAndGroupNotificationsKeepTheirLinks() {
        RealmQueryHelper.createObject(realm, NewFriendRequest.class).setLinkedMan(contact("139", 0)).setState(1).setReadable(false);
        ImsConversation conversation = RealmQueryHelper.createObject(realm, ImsConversation.class).setSessionId("g1");
        RealmQueryHelper.createObject(realm, GroupNotification.class).setLinkedConversation(conversation).setState(0);
        realm.commitTransaction();

        NewFriendRequest request = realm.where(NewFriendRequest.class).findFirst();
        assertEquals("user 139", request.getLinkedMan().getName());
        assertEquals(1, request.getState());
        GroupNotification notification = realm.where(GroupNotification.class).findFirst();
        assertEquals("g1", notification.getLinkedConversation().getSessionId());
    }

    @Test
    public void smsAndFilesKeepTheirListsAndLinks() {
        SmsConversation sms = RealmQueryHelper.createObject(realm, SmsConversation.class);
        sms.getRecipients().add(RealmQueryHelper.createObject(realm, SmsRecipients.class).setAddress("10086"));
        RealmQueryHelper.createObject(realm, SmsMessage.class).setOwner(sms.get_id()).setDecbody("code 1234");
        FileTransferStorage file = RealmQueryHelper.createObject(realm, FileTransferStorage.class).setRemotePath("/f/a.jpg");
        file.getLinkedIds().add(sms.get_id());
        file.getTableTypes().add(2);
        file.setStoreExt(RealmQueryHelper.createObject(realm, FileStorageExt.class).setFileType(1));
        realm.commitTransaction();

        assertEquals("10086", realm.where(SmsConversation.class).findFirst().getRecipients().get(0).getAddress());
        assertEquals("code 1234", realm.where(SmsMessage.class).equalTo("owner", sms.get_id()).findFirst().getDecbody());
        FileTransferStorage found = realm.where(FileTransferStorage.class).findFirst();
        assertEquals("/f/a.jpg", found.getRemotePath());
        assertEquals(sms.get_id(), found.getLinkedIds().get(0));
        assertEquals(Integer.valueOf(2), found.getTableTypes().get(0));
        assertEquals(found.get_id(), found.getStoreExt().getOwner().get(0).get_id());
    }

    @Test
    public void unmanagedObjectsAreCopiedInWithTheirLinks() {
        ImsConversation conversation = new ImsConversation().setSessionId("copied")
                .setLastMessage(new ImsMessage().setBody("draft").setRead(true));
        ImsConversation managed = realm.copyToRealmOrUpdate(conversation);
        realm.commitTransaction();

        assertTrue(RealmObject.isManaged(managed));
        assertSame(managed.getClass(), realm.where(ImsConversation.class).findFirst().getClass());
        assertEquals("draft", realm.where(ImsMessage.class).equalTo("read", true).findFirst().getBody());
        assertEquals(conversation.get_id(), managed.get_id());
    }
}
