/*
 * A Consumer whose int action picks one cleanup step to apply to its argument: empty a
 * CapabilityAdapter, invoke an ActionCallback, delete a Dialog, dispose a VideoTrack, release a
 * SurfaceViewRenderer or resume a Producer. The shared constants name each step, and the argument
 * must be of the type that step casts to.
 */
package app.chat3;

import android.javax.sip.Dialog;

import io.github.crow_misia.mediasoup.Producer;

import java.util.ArrayList;
import java.util.function.Consumer;

import app.adapter2.CapabilityAdapter;
import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.encchat.ui.common.DialogActivity;

import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;

public final class StatelessActionConsumer implements Consumer {

    /**
     * Each constant's code must match the case in accept whose cast fits the argument type.
     */
    public static final StatelessActionConsumer CLEAR_AND_CLOSE = new StatelessActionConsumer(0);
    public static final StatelessActionConsumer DISMISS_DIALOG = new StatelessActionConsumer(1);
    public static final StatelessActionConsumer DELETE_DIALOG = new StatelessActionConsumer(2);
    public static final StatelessActionConsumer DISPOSE_TRACK = new StatelessActionConsumer(3);
    public static final StatelessActionConsumer RELEASE_RENDERER = new StatelessActionConsumer(4);
    public static final StatelessActionConsumer RESUME_PRODUCER = new StatelessActionConsumer(5);

    public final int action;

    public StatelessActionConsumer(int action) {
        this.action = action;
    }

    @Override
    public final void accept(Object arg) {
        switch (action) {
            case 0:
                CapabilityAdapter mAdapter =  (CapabilityAdapter) arg;
                // The empty list and the full redraw together clear every row shown.
                mAdapter.submitList(new ArrayList<>());
                mAdapter.notifyDataSetChanged();
                break;
            case 1:
                ActionItem.ActionCallback mCallback = (ActionItem.ActionCallback)arg;
                int state = DialogActivity.NO_CODE;
                mCallback.invoke();//执行回调
                break;
            case 2:
                ((Dialog) arg).delete();
                break;
            case 3:
                ((VideoTrack) arg).dispose();
                break;
            case 4:
                ((SurfaceViewRenderer) arg).release();
                break;
            // Every action not matched above resumes a Producer, so new StatelessActionConsumer(9)
            // behaves like RESUME_PRODUCER.
            default:
                ((Producer) arg).resume();
                break;
        }
    }
}
