package app.call;

import com.blankj.utilcode.util.b;
import com.torrirex.encchat.rtc.NewDialerActivity;

import reactive.Emitter;

/**
 * Pairs the permission request with its activity and the emitter the request stream waits on.
 */
public class PermissionCallback implements b.d {
    public final NewDialerActivity activity;
    public final Emitter emitter;

    public PermissionCallback(NewDialerActivity activity, Emitter emitter) {
        this.activity = activity;
        this.emitter = emitter;
    }
}
