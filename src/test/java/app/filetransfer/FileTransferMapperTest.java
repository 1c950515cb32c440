package app.filetransfer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.torrirex.datamodule.bean.FileTransferStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.task.ChatDataManager;
import app.task.ImsTestSupport;
import app.util.AppUtils;
import filetransfer.TransferResult;
import io.reactivex.schedulers.Schedulers;
import app.ChatApplication;

/** A file uploaded to the stand-in's file server and downloaded back through the transfer worker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChatApplication.class)
public class FileTransferMapperTest {

    @Test
    public void uploadThenDownloadGivesTheSameBytes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ChatDataManager session = ImsTestSupport.loggedInSession(ImsTestSupport.newPhone());
        File dir = new File(app.getFilesDir(), "outbox");
        dir.mkdirs();
        byte[] body = "file body for the server".getBytes(StandardCharsets.UTF_8);
        Files.write(new File(dir, "note.txt").toPath(), body);
        File fileStore = new File(app.getFilesDir(), "fileStore");
        File imsFileStore = new File(app.getFilesDir(), "imsFileStore");
        fileStore.mkdirs();
        imsFileStore.mkdirs();
        FileTransferMapper worker = new FileTransferMapper(app, Schedulers.io(), session.getSystemConfig(),
                fileStore.getPath(), imsFileStore.getPath());

        FileTransferStorage upload = new FileTransferStorage().setOrigin(0).setLocalPath(dir.getPath() + "/")
                .setLocalFilename("note").setFileExtName("txt").setOriName("note");
        TransferResult uploaded = worker.transfer(upload);
        assertEquals(0, uploaded.code);
        assertNotNull(uploaded.targetFilename);

        String[] remote = AppUtils.splitFilePath(uploaded.targetFilename);
        FileTransferStorage download = new FileTransferStorage().setOrigin(1).setRemotePath(remote[0])
                .setRemoteFileName(remote[1]).setFileExtName(remote[2]).setOriName("copy");
        TransferResult downloaded = worker.transfer(download);
        assertEquals(0, downloaded.code);
        assertArrayEquals(body, Files.readAllBytes(new File(downloaded.targetFilename).toPath()));
    }
}
