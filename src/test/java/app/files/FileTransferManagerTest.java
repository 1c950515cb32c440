package app.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.torrirex.datamodule.bean.FileTransferStorage;
import com.torrirex.datamodule.bean.ImsContacts;
import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.datamodule.bean.ImsMessage;
import com.torrirex.datamodule.bean.MainDbModule;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ims.request.ImsStateHub;
import app.task.ImsDatabaseMigration;
import app.util.AppUtils;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import model.ContactRecord;
import realmutil.RealmQueryHelper;

/** The repository's file helper: the transfer records of message files and avatars in the main database. */
@RunWith(RobolectricTestRunner.class)
public class FileTransferManagerTest {
    private static final String PHONE = "13800000000";
    private Context context;
    private Realm realm;
    private FileTransferManager files;
    private final List<ContactRecord> messageEvents = new ArrayList<>();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Realm.init(context);
        realm = Realm.getInstance(new RealmConfiguration.Builder().name("files").schemaVersion(ImsDatabaseMigration.schemaVersion)
                .modules(new MainDbModule()).migration(new ImsDatabaseMigration()).build());
        ImsStateHub hub = new ImsStateHub();
        hub.keyValueEvents.subscribe(messageEvents::add);
        files = new FileTransferManager(context, PHONE, hub, null);
    }

    @After
    public void tearDown() {
        realm.close();
    }

    private File file(File dir, String name) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {1, 2, 3});
        }
        return file;
    }

    @Test
    public void aMessageFileIsQueuedForUploadAndItsThreadCollectedWhenItFails() throws IOException {
        File photo = file(context.getFilesDir(), "photo.jpg");
        realm.beginTransaction();
        ImsConversation conversation = RealmQueryHelper.createObject(realm, ImsConversation.class).setSessionId("s1");
        ImsMessage message = RealmQueryHelper.createObject(realm, ImsMessage.class).setThreadId(conversation.get_id()).setMsgType(1);
        assertTrue(files.enqueueDownload(realm, photo.getPath(), "holiday", message));

        // As the transfer feedback reads it: inside its write transaction.
        FileTransferStorage record = files.findOrCreateTransferRecord(0, realm, AppUtils.splitFilePath(photo.getPath()), false);
        assertEquals(0, record.getOrigin());
        assertEquals("holiday", record.getOriName());
        assertEquals(message.get_id(), record.getLinkedIds().get(0));
        assertEquals(Integer.valueOf(2), record.getTableTypes().get(0));
        assertEquals("s1", record.getStoreExt().getSessionId());
        assertEquals(1, record.getStoreExt().getFileType());
        assertEquals(1, message.getSyncState());
        assertEquals(conversation.getPrimaryKey(), messageEvents.get(0).name);
        assertEquals(Collections.singletonList(message.get_id().toString()), messageEvents.get(0).tags);

        Hashtable<String, List<String>> threads = files.collectMessageThreads(realm, record);
        realm.commitTransaction();
        assertEquals(Collections.singletonList(message.get_id().toString()), threads.get(conversation.get_id().toString()));
        assertEquals(3, message.getSyncState());
    }

    @Test
    public void aRemoteAvatarIsQueuedForDownloadUnlessItIsCached() throws IOException {
        realm.beginTransaction();
        ImsContacts contact = RealmQueryHelper.createObject(realm, ImsContacts.class);
        assertTrue(files.enqueueUpload(realm, "/ms/file/a1b2.png", contact));
        File cached = new File(AppUtils.resolveCachePath(context, PHONE, "/ms/file/c3d4.png"));
        file(cached.getParentFile(), cached.getName());
        assertFalse(files.enqueueUpload(realm, "/ms/file/c3d4.png", contact));

        FileTransferStorage record = files.findOrCreateTransferRecord(1, realm, AppUtils.splitFilePath("/ms/file/a1b2.png"), false);
        assertEquals(1, record.getOrigin());
        assertEquals("a1b2", record.getRemoteFileName());
        assertEquals(contact.get_id(), record.getLinkedIds().get(0));
        assertEquals(Integer.valueOf(1), record.getTableTypes().get(0));
        assertNull(files.findOrCreateTransferRecord(1, realm, AppUtils.splitFilePath("/ms/file/c3d4.png"), false));
        realm.commitTransaction();
    }
}
