package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.torrirex.datamodule.bean.EmoPackage;
import com.torrirex.datamodule.bean.ImsConversationMember;
import com.torrirex.datamodule.bean.MainDbModule;

import org.bson.types.ObjectId;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

/** A main database of an older schema, opened as initDatabase opens it: ImsDatabaseMigration brings it to 58. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseMigrationTest {

    @Test
    public void mainDatabaseOfSchema49IsBroughtTo58() {
        Realm.init(RuntimeEnvironment.getApplication(), "");
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder().name("fsecEncchat01old").schemaVersion(48)
                .modules(new MainDbModule()).build());
        realm.beginTransaction();
        realm.createObject(ImsConversationMember.class, new ObjectId()).setNickName("2024-05-06 07:08:09");
        realm.createObject(ImsConversationMember.class, new ObjectId());
        realm.createObject(EmoPackage.class, "smile");
        realm.commitTransaction();
        realm.close();

        // The file as schema 49 left it: the join time as text, none of the fields later steps add.
        RealmMigration fromSchema49 = (dynamic, oldVersion, newVersion) -> {
            RealmSchema schema = dynamic.getSchema();
            schema.get("ImsConversationMember").removeField("joinTime").renameField("nickName", "joinTime");
            schema.get("FileTransferStorage").removeField("oriName");
            schema.get("ImsMessage").removeField("fileSize");
            schema.get("PhoneNumber").removeField("saltKey");
            new ImsDatabaseMigration().migrate(dynamic, 49, newVersion);
        };
        Realm migrated = Realm.getInstance(new RealmConfiguration.Builder().name("fsecEncchat01old")
                .schemaVersion(ImsDatabaseMigration.schemaVersion).modules(new MainDbModule()).migration(fromSchema49).build());
        ImsConversationMember withText = migrated.where(ImsConversationMember.class).isNotNull("joinTime").findFirst();
        assertEquals(dateutil.ViewFinder.parseDate("2024-05-06 07:08:09"), withText.getJoinTime());
        assertNull(withText.getNickName());
        assertEquals(1, migrated.where(ImsConversationMember.class).isNull("joinTime").count());
        // Step 55 makes the emoji packages again: the old rows go.
        assertEquals(0, migrated.where(EmoPackage.class).count());
        migrated.close();
    }
}
