/*
 * Provides five shared instances that differ only by kind, for use as an Observable source, a
 * cancel listener and an RTP receiver observer. Kind 0 loads the own profile from Realm and emits
 * it as a response, while the other kinds only wait before completing.
 */
package app.task;

import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.ui.search.SearchActivity;
import com.torrirex.encchat.ui.sms.chat.SmsChatActivity;

import io.github.crow_misia.mediasoup.RecvTransport;

import org.webrtc.MediaStreamTrack;
import org.webrtc.RtpReceiver;

import app.imchat.ImConversationFragment;
import popup.listener.OnCancelListener;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

public final class DbLoadTask implements ObservableOnSubscribe, OnCancelListener, RtpReceiver.Observer {
    public static final DbLoadTask DB_CHECK = new DbLoadTask(0);
    public static final DbLoadTask ROUTE_FIRST = new DbLoadTask(1);
    public static final DbLoadTask ROUTE_SECOND = new DbLoadTask(2);
    public static final DbLoadTask SEARCH_WAIT = new DbLoadTask(3);
    public static final DbLoadTask LAST_STEP = new DbLoadTask(4);
    public final int kind;

    public DbLoadTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws InterruptedException {
        switch (this.kind) {
            // The own-profile query runs synchronously; a null result becomes an error response,
            // so subscribers get exactly one item either way.
            case 0: {
                Long timeout = ChatDataManager.sessionTimeoutMillis;
                CommonResponse response = (CommonResponse) com.bumptech.glide.manager.RealmExecutor.getInstance()
                        .execute(com.alibaba.fastjson2.reader.RealmQueries.OWN_PROFILE, false);
                emitter.onNext(response == null ? ComResponseFactory.createErrorResponse(null, "cant get dbInstance")
                        : response);
                emitter.onComplete();
                return;
            }
            default: {
                int searchType = SearchActivity.DEFAULT_SEARCH_TYPE;
                // Other kinds emit no item and complete after half a second; an interrupt during
                // the wait propagates as InterruptedException.
                Thread.sleep(500L);
                emitter.onComplete();
                return;
            }
        }
    }

    @Override
    public void onCancel() {
        switch (this.kind) {
            case 1: {
                int idle = ImConversationFragment.IDLE;
                return;
            }
            default: {
                int chatType = SmsChatActivity.DEFAULT_CHAT_TYPE;
                return;
            }
        }
    }

    @Override
    public void onFirstPacketReceived(MediaStreamTrack.MediaType type) {
        // Every instance logs the first packet through RecvTransport, whatever its kind.
        RecvTransport.logFirstPacket(type);
    }
}
