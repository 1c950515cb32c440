package app.task;

import com.bumptech.glide.manager.RealmExecutor;
import com.torrirex.datamodule.observertarget.CommonResponse;
import app.chat.event.ChatRepository;

import java.util.concurrent.atomic.AtomicReference;

import org.webrtc.VideoFileRenderer;
import org.webrtc.VideoFrame;

// ===== DeferredTask (延迟执行任务体) =====
public final class DeferredTask implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    public DeferredTask(Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Mode 0 saves the message and puts the returned key into the AtomicReference, so the caller
     * can read it after run(). Any other mode hands the frame to the VideoFileRenderer to write.
     */
    @Override
    public void run() {
        switch (mode) {
            case 0:
                CommonResponse res = (CommonResponse) first;
                String msgText = (String) second;
                AtomicReference atomicReference = (AtomicReference) third;
                ChatRepository repo = AppContext.getInstance().getChatDataRepository();
                String key = (String) RealmExecutor.getInstance().execute(new ChatRealmFunction(repo, res, msgText), false);
                atomicReference.set(key);
                break;
            default:
                ((VideoFileRenderer) this.first).onFrame((VideoFrame) this.third);
        }
    }
}
