package com.torrirex.datamodule.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Date;

import org.bson.types.ObjectId;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.task.DbMigration;
import app.task.ImsDatabaseMigration;
import io.realm.Realm;
import io.realm.RealmConfiguration;

/** The two databases as ChatDataManager.initDatabase opens them: the main one with its key, the log one. */
@RunWith(RobolectricTestRunner.class)
public class DatabasesTest {
    private final byte[] dbKey = new byte[64];

    @Before
    public void setUp() {
        Arrays.fill(dbKey, (byte) 7);
        Realm.init(RuntimeEnvironment.getApplication(), "");
    }

    private RealmConfiguration mainDb(byte[] key) {
        return new RealmConfiguration.Builder().name("fsecEncchat01abc").schemaVersion(ImsDatabaseMigration.schemaVersion)
                .modules(new MainDbModule()).migration(new ImsDatabaseMigration()).encryptionKey(key).build();
    }

    @Test
    public void mainDatabaseKeepsWhatWasWrittenWithItsKey() {
        Realm realm = Realm.getInstance(mainDb(dbKey));
        realm.beginTransaction();
        ObjectId id = new ObjectId();
        realm.createObject(ImsMessage.class, id).setBody("hello").setSendTime(new Date(5000));
        realm.commitTransaction();
        realm.close();

        Realm again = Realm.getInstance(mainDb(dbKey));
        ImsMessage message = again.where(ImsMessage.class).equalTo("_id", id).findFirst();
        assertEquals("hello", message.getBody());
        assertEquals(5000, message.getSendTime().getTime());
        again.close();
    }

    @Test
    public void logDatabaseKeepsTheLogs() {
        RealmConfiguration logDb = new RealmConfiguration.Builder().name("fsecEncchat01_userlogs")
                .schemaVersion(DbMigration.schemaVersion).modules(new LogDbModule()).migration(new DbMigration()).build();
        Realm realm = Realm.getInstance(logDb);
        realm.beginTransaction();
        realm.createObject(DbOptLogs.class, new ObjectId()).setLogTitle("login").setSeqIndex(3);
        realm.commitTransaction();
        realm.close();

        Realm again = Realm.getInstance(logDb);
        assertEquals(3L, again.where(DbOptLogs.class).equalTo("logTitle", "login").findFirst().getSeqIndex());
        assertNull(again.where(DbOptLogs.class).equalTo("logTitle", "logout").findFirst());
        again.close();
    }
}
