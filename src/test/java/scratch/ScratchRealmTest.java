package scratch;

import static org.junit.Assert.*;

import com.torrirex.datamodule.bean.*;
import io.realm.*;
import org.bson.types.ObjectId;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScratchRealmTest {
    @Test
    public void smoke() {
        Realm.init(RuntimeEnvironment.getApplication());
        RealmConfiguration config = new RealmConfiguration.Builder().name("t1").schemaVersion(58).modules(new MainDbModule()).encryptionKey(new byte[64]).build();
        Realm realm = Realm.getInstance(config);
        realm.beginTransaction();
        ImsConversation c = realm.createObject(ImsConversation.class, new ObjectId());
        c.setSessionId("s1").setUnread(3);
        ImsMessage m = realm.createObject(ImsMessage.class, new ObjectId());
        m.setBody("hello").setThreadId(c.get_id()).setSeqIndex(5);
        c.setLastMessage(m);
        ImsConversationMember mem = realm.createObject(ImsConversationMember.class, new ObjectId());
        mem.setNickName("bob");
        c.getMembers().add(mem);
        ImsMessage plain = new ImsMessage().setBody("copied");
        realm.copyToRealmOrUpdate(plain);
        realm.commitTransaction();
        assertEquals("hello", realm.where(ImsConversation.class).equalTo("sessionId", "s1").findFirst().getLastMessage().getBody());
        assertEquals(2, realm.where(ImsMessage.class).findAll().size());
        assertEquals(1, mem.getOwner().size());
        assertEquals("bob", realm.where(ImsConversation.class).equalTo("members.nickName", "bob").findFirst().getMembers().get(0).getNickName());
        ImsConversation detached = realm.copyFromRealm(c);
        assertEquals("hello", detached.getLastMessage().getBody());
        System.out.println(c);
        realm.close();
        Realm again = Realm.getInstance(config);
        assertEquals(2, again.where(ImsMessage.class).findAll().size());
        again.close();
    }
}
