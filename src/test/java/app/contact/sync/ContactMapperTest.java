package app.contact.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.List;

import org.bson.types.ObjectId;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.torrirex.datamodule.bean.ImsContacts;
import com.torrirex.datamodule.bean.MainDbModule;
import com.torrirex.datamodule.bean.PhoneNumber;
import com.torrirex.datamodule.bean.SysLocalContacts;

import app.task.ImsDatabaseMigration;
import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Phone contacts stored by a sync: each becomes a stored contact of the phone, linked to the user
 * whose number it has, and the keys come back in the records' order.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactMapperTest {
    private Realm realm;

    @Before
    public void open() {
        Realm.init(RuntimeEnvironment.getApplication(), "");
        byte[] key = new byte[64];
        realm = Realm.getInstance(new RealmConfiguration.Builder().name("contacts-test").schemaVersion(ImsDatabaseMigration.schemaVersion)
                .modules(new MainDbModule()).migration(new ImsDatabaseMigration()).encryptionKey(key).build());
    }

    @After
    public void close() {
        realm.close();
    }

    @Test
    public void storedContactsAreLinkedToTheUsersWithTheirNumbers() {
        realm.beginTransaction();
        PhoneNumber number = realm.createObject(PhoneNumber.class, new ObjectId()).setAddress("13800138000").setSource(1);
        ImsContacts user = realm.createObject(ImsContacts.class, new ObjectId()).setNumber(number);
        realm.commitTransaction();

        List<String> keys = ContactMapper.toPrimaryKeys(realm, Arrays.asList(
                new ContactRecord("lookup-1", 1, "Li Ming", "13800138000", null, null, 1000),
                new ContactRecord("lookup-2", 2, "Wang Fang", "13900139000", null, null, 2000)));

        assertFalse(realm.isInTransaction());
        assertEquals(2, keys.size());
        SysLocalContacts first = realm.where(SysLocalContacts.class).equalTo("_id", new ObjectId(keys.get(0))).findFirst();
        assertEquals("Li Ming", first.getName());
        assertEquals(user.getPrimaryKey(), first.getLinkedMan().getPrimaryKey());
        assertEquals(1000, first.getLastUpdate().getTime());
        SysLocalContacts second = realm.where(SysLocalContacts.class).equalTo("_id", new ObjectId(keys.get(1))).findFirst();
        assertEquals("13900139000", second.getNumber().getAddress());
        assertNull(second.getLinkedMan());
    }
}
