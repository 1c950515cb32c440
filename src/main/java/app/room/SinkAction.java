/*
 * Consumer with two shared instances: RELEASE releases the EglBase it is given, and PAUSE pauses a
 * mediasoup Producer. Any mode other than 0 pauses, and an argument of the wrong type throws
 * ClassCastException.
 */
package app.room;

import io.github.crow_misia.mediasoup.Producer;

import java.util.function.Consumer;

import org.webrtc.EglBase;

public final class SinkAction implements Consumer {
    public static final SinkAction RELEASE = new SinkAction(0);

    public static final SinkAction PAUSE = new SinkAction(1);

    public SinkAction(int mode) {
        this.mode = mode;
    }


    @Override
    public final void accept(Object t) {
        switch (mode) {
            case 0: ((EglBase) t).release();
                return;

            default: ((Producer)t).pause();
                return;
        }
    }
    public final int mode;
}
