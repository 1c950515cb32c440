package com.torrirex.encchat.ui.ims.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.rtc.service.RtcDeamonService;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.ui.ims.ChatsTestSupport;
import com.torrirex.ims.imsprotocol.business.PMessageTransRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import app.chat2.ChatMessage;
import app.chat2.MessageType;
import app.contact.sync.ReadOnlyProvider;
import app.session.ViewFinder;
import app.task.ChatDataManager;
import app.task.ImageSendTask;
import app.task.ImsTestSupport;
import filetransfer.FileTransferClient;
import filetransfer.TransferResult;
import io.reactivex.Observable;

/**
 * Files through the chat screen: an image from the album, a file from the file picker and a voice
 * message from the hold-to-talk button go up to the file server and reach the peer, who downloads
 * them; the peer's own upload into the conversation reaches the app, which downloads it and shows it
 * in the thread; a received voice message plays, showing its levels, and loses its unread dot. The
 * transfers run in the daemon service the login starts.
 */
@RunWith(RobolectricTestRunner.class)
public class ImsChatFilesJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ImsTestSupport.Peer peer;
    private ImsChatActivity chat;
    private ServiceController<RtcDeamonService> daemon;

    @Before
    public void setUp() throws Exception {
        String me = ImsTestSupport.newPhone();
        ChatDataManager session = ChatsTestSupport.loggedIn(me);
        peer = ChatsTestSupport.peer();
        String conversation = ChatsTestSupport.conversationWith(session, me, false, peer.phone);
        // the service the login starts (startService), as the system creates it
        daemon = Robolectric.buildService(RtcDeamonService.class).create();
        chat = ImsChatJobsTest.open(conversation);
    }

    @After
    public void tearDown() {
        daemon.destroy();
        peer.client.release();
    }

    @Test
    public void anImageFromTheAlbumGoesBothWays() throws Exception {
        File picture = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo" + System.nanoTime() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        byte[] body = Files.readAllBytes(picture.toPath());
        attach(chat, 0, R.string.album);
        ShadowActivity.IntentForResult album = shadowOf(chat).getNextStartedActivityForResult();
        EasyPhotosActivity picker = Robolectric.buildActivity(EasyPhotosActivity.class, album.intent).setup().get();
        int index = 0;
        while (!picker.photos.get(index).path.equals(picture.getPath())) {
            index++;
        }
        shadowOf(picker.list).populateItems();
        shadowOf(picker.list).performItemClick(index);
        picker.done.performClick();
        shadowOf(chat).receiveResult(album.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        roundTrip(1, body, message -> message.fileName);
    }

    @Test
    public void aPictureGoneBeforeItIsCopiedIsNotSentAsSent() throws Exception {
        List<String> paths = new ArrayList<>(List.of(new File(app.getCacheDir(), "gone.png").getPath()));
        CommonResponse sent = (CommonResponse) ((Observable) Observable.defer(new ImageSendTask(
                ViewFinder.UserSession.current(), paths, false, chat.presenter.model.chatId))).blockingFirst();
        assertNotEquals(CommonResponse.CODE_SUCCESS, sent.getRespCode());
    }

    @Test
    public void aPictureFromTheCameraGoesBothWays() throws Exception {
        // past the picker's double-tap guard, which kept the album test's opening (the clock starts again)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        attach(chat, 0, R.string.capture);
        ShadowActivity.IntentForResult capture = shadowOf(chat).getNextStartedActivityForResult();
        EasyPhotosActivity picker = Robolectric.buildActivity(EasyPhotosActivity.class, capture.intent).setup().get();
        ShadowActivity.IntentForResult camera = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // the camera takes its picture into the file it was handed
        Bitmap bitmap = Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.CYAN);
        try (OutputStream out = app.getContentResolver().openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        byte[] body = Files.readAllBytes(picker.cameraFile.toPath());
        shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_OK, null);
        shadowOf(chat).receiveResult(capture.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        roundTrip(1, body, message -> message.fileName);
    }

    @Test
    public void aReceivedVoiceMessagePlays() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1200, 0));
        File voice = new File(app.getCacheDir(), "voice" + System.nanoTime() + ".m4a");
        Files.write(voice.toPath(), "spoken words".getBytes(StandardCharsets.UTF_8));
        String sessionId = com.bumptech.glide.manager.RealmExecutor.getInstance().execute(realm -> {
            return ((io.realm.Realm) realm).where(com.torrirex.datamodule.bean.ImsConversation.class)
                    .equalTo("_id", new org.bson.types.ObjectId(chat.presenter.model.chatId)).findFirst().getSessionId();
        }, false);
        assertEquals(0, peerTransfer(4113, voice.getPath(), sessionId, 2).code);
        ChatsTestSupport.await(() -> received(2, message -> message.tts) != null);
        String path = received(2, message -> message.tts);
        // a text after it gives the thread's rows again
        ChatsTestSupport.peerSays(peer, sessionId, ChatsTestSupport.peerKey(peer, sessionId), "did you hear it?");
        ChatsTestSupport.await(() -> ImsChatJobsTest.shownTexts(chat).contains("did you hear it?"));

        int at = 0;
        while (!path.equals(((ChatMessage) chat.presenter.messageAdapter.getItem(at)).tts)) {
            at++;
        }
        View row = ImsChatJobsTest.row(chat, at);
        assertEquals(View.VISIBLE, row.findViewById(R.id.voice_unread).getVisibility());
        row.findViewById(R.id.voice_layout).performClick();
        ChatsTestSupport.await(() -> chat.presenter.recorder != null && chat.presenter.recorder.player != null
                && chat.presenter.recorder.player.isPlaying());
        assertEquals(DataSource.toDataSource(path), shadowOf(chat.presenter.recorder.player).getDataSource());
        // a level of the playback reached the row, whose voice icon shows it
        ChatsTestSupport.await(() -> chat.presenter.voiceLevel > 0);
        assertEquals("the voice icon is hidden while the message plays", View.VISIBLE,
                ImsChatJobsTest.row(chat, at).findViewById(R.id.voice_icon).getVisibility());
        // the unread dot goes
        ChatsTestSupport.await(() -> row.findViewById(R.id.voice_unread).getVisibility() != View.VISIBLE);
    }

    @Test
    public void aPickedFileGoesBothWays() throws Exception {
        File file = new File(app.getCacheDir(), "notes" + System.nanoTime() + ".txt");
        byte[] body = "minutes of the meeting".getBytes(StandardCharsets.UTF_8);
        Files.write(file.toPath(), body);
        attach(chat, 1, R.string.sendfile);
        ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        PickedFiles.file = file;
        Robolectric.setupContentProvider(PickedFiles.class, "picked.files");
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://picked.files/" + file.getName())));

        roundTrip(3, body, message -> message.description);
    }

    @Test
    public void aRecordedVoiceMessageGoesBothWays() throws Exception {
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO");
        // the shadowed media player reads no file: every recording plays 1.2 s
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1200, 0));
        chat.binding.sendImage.performClick();
        ChatsTestSupport.await(() -> chat.presenter.model.muted);
        touch(MotionEvent.ACTION_DOWN);
        // The shadowed MediaRecorder writes nothing: these bytes stand for the microphone's.
        byte[] body = "voice frames".getBytes(StandardCharsets.UTF_8);
        Files.write(new File(chat.presenter.recorder.outputPath).toPath(), body);
        ChatsTestSupport.await(() -> chat.presenter.recorder.startedAt != 0);
        touch(MotionEvent.ACTION_UP);

        roundTrip(2, body, message -> message.tts);
    }

    @Test
    public void aCancelledHoldToTalkReleasesTheMicrophone() throws Exception {
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO");
        chat.binding.sendImage.performClick();
        ChatsTestSupport.await(() -> chat.presenter.model.muted);
        touch(MotionEvent.ACTION_DOWN);
        ChatsTestSupport.await(() -> chat.presenter.recorder.startedAt != 0);
        // the gesture is taken away from the button (the system cancels it) while recording
        touch(MotionEvent.ACTION_CANCEL);

        assertNull("the microphone still records after the cancelled gesture", chat.presenter.recorder.mediaRecorder);
    }

    /** The device's documents provider the file picker hands its pick from: one file's name, type and bytes. */
    public static class PickedFiles extends ReadOnlyProvider {
        static File file;

        @Override
        public String getType(Uri uri) {
            return "text/plain";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[]{file.getName(), file.length()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    /** Opens the chat's attachment panel at page and taps its entry labelled label. */
    static void attach(ImsChatActivity chat, int page, int label) throws Exception {
        chat.binding.backIcon.performClick();
        chat.binding.viewPager.setCurrentItem(page, false);
        View root = chat.getWindow().getDecorView();
        String text = chat.getString(label);
        List<View> found = new ArrayList<>();
        ChatsTestSupport.await(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            root.findViewsWithText((ArrayList<View>) found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        ((View) found.get(0).getParent()).performClick();
    }

    private void touch(int action) {
        long now = SystemClock.uptimeMillis();
        chat.binding.waveView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5f, 5f, 0));
    }

    /**
     * The message of type sent from the screen reaches the peer, whose download gives body; the
     * peer's upload of it into the conversation comes back, is downloaded and shows in the thread
     * (shown: the row's file) with the same bytes.
     */
    private void roundTrip(int type, byte[] body, Function<ChatMessage, String> shown) throws Exception {
        PMessageTransRequest got = peer.received.poll(30, TimeUnit.SECONDS);
        assertNotNull(got);
        assertEquals(type, got.getType());
        TransferResult download = peerTransfer(4112, got.getDownloadUrl(), null, -1);
        assertEquals(0, download.code);
        assertArrayEquals(body, Files.readAllBytes(new File(download.filename).toPath()));

        TransferResult upload = peerTransfer(4113, download.filename, got.getSessionId(), type);
        assertEquals(0, upload.code);
        ChatsTestSupport.await(() -> received(type, shown) != null);
        assertArrayEquals(body, Files.readAllBytes(new File(received(type, shown)).toPath()));
    }

    /** The file of the newest row of type that the peer sent, once it is on this device. */
    private String received(int type, Function<ChatMessage, String> shown) {
        for (Object item : chat.presenter.messageAdapter.getItems()) {
            ChatMessage message = (ChatMessage) item;
            String path = shown.apply(message);
            if (!Boolean.TRUE.equals(message.checked) && message.type == MessageType.values()[type] && path != null && new File(path).isFile()) {
                return path;
            }
        }
        return null;
    }

    /** An upload (4113) or download (4112) of the peer's through the app's file transfer client. */
    private TransferResult peerTransfer(int protocol, String path, String sessionId, int fileType) throws Exception {
        File dir = new File(app.getCacheDir(), "peer" + peer.phone);
        dir.mkdirs();
        FileTransferClient client = new FileTransferClient("127.0.0.1", ImsTestSupport.server().filePort(), peer.phone,
                peer.client.getCurrentLoginToken(), new String[]{dir.getPath(), dir.getPath()});
        TransferResult result = new TransferResult();
        result.code = -1;
        client.listener = (protocolType, errCode, localPath, identifier, totalSize, remotePath, oriName) -> {
            result.code = errCode;
            result.filename = protocol == 4112 ? remotePath : localPath;
        };
        client.connect(protocol, path, dir.getPath(), sessionId, fileType, -1, "peer", null);
        return result;
    }
}
