/*
 * Packs several small callbacks into one class, and only subscribe depends on id. With id 0 it
 * emits a timed true/false pulse; with any other id it emits one empty string after a second and
 * completes five seconds later. The other interfaces act the same for every instance. Activity
 * results are logged, multi-item adapter positions map to header or non-header view types, WebRTC
 * log lines are forwarded, and call does nothing.
 */
package app.chat3;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.torrirex.encchat.rtc.NewDialerActivity;
import com.torrirex.encchat.ui.ims.chat.ImsChatActivity;

import io.github.crow_misia.webrtc.PeerConnectionFactoryKt;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

import org.webrtc.Loggable;
import org.webrtc.Logging;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import app.chat.history.ChatLogHistoryImagesModel;
import app.listener.VoidCallback;
import logging.Logger;

public final class ImsMiscHelper implements ObservableOnSubscribe, VoidCallback, ActivityResultCallback, BaseMultiItemAdapter.OnItemViewTypeListener, Loggable {
    public static final ImsMiscHelper FILE_OPENED = new ImsMiscHelper(0);
    public static final ImsMiscHelper LOG_ONLY = new ImsMiscHelper(2);
    public static final ImsMiscHelper DELAYED_SEQUENCE = new ImsMiscHelper(3);
    public static final ImsMiscHelper DELAYED_FEEDBACK = new ImsMiscHelper(4);
    public static final ImsMiscHelper DELAY_TEXT = new ImsMiscHelper(5);
    /**
     * Selects the subscribe branch. The shared constants use 0, 2, 3, 4 and 5, so every constant
     * except FILE_OPENED takes the delayed branch.
     */
    public final int id;

    public ImsMiscHelper(int id) {
        this.id = id;
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        int defaultState = ImsChatActivity.DEFAULT_STATE;
        // Every code other than Activity.RESULT_OK, cancel included, logs the failure line.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Logger.log("xctag427\uff0c \u6587\u4ef6\u6253\u5f00\u6210\u529f");
        } else {
            Logger.log("xctag427, \u6587\u4ef6\u6253\u5f00\u5931\u8d25");
        }
    }

    @Override // BaseMultiItemAdapter.OnItemViewTypeListener
    public final int onItemViewType(int i, List list) {
        if (i < 0) {
            return 0;
        }
        return ((ChatLogHistoryImagesModel) list.get(i)).isHeaderSection ? 1 : 2;
    }

    @Override
    public void subscribe(ObservableEmitter d) throws InterruptedException {
        switch (this.id) {
            case 0:
                {
                    // Timeline: true at 500 ms, false at 1000 ms, true at 1400 ms, false at 1900
                    // ms, then completion right after.
                    Thread.sleep(500);
                    Boolean bool = Boolean.TRUE;
                    d.onNext(bool);
                    Thread.sleep(500);
                    Boolean bool2 = Boolean.FALSE;
                    d.onNext(bool2);
                    Thread.sleep(400);
                    d.onNext(bool);
                    Thread.sleep(500);
                    d.onNext(bool2);
                    d.onComplete();
                    return;
                }
            default:
                {
                    String[] permissions = NewDialerActivity.requiredPermissions;
                    // Emits one empty string at about 1 s and completes at about 6 s.
                    Thread.sleep(1000L);
                    d.onNext("");
                    Thread.sleep(5000L);
                    d.onComplete();
                    return;
                }
        }
    }

    @Override // VoidCallback
    public final void call() {
        int defaultState = ImsChatActivity.DEFAULT_STATE;
    }

    @Override // org.webrtc.Loggable
    public void onLogMessage(String str, Logging.Severity severity, String str2) {
        PeerConnectionFactoryKt.logMessage(str, severity, str2);
    }
}
