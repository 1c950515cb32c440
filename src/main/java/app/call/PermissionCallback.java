/*
 * Bridges a PermissionUtils result into an Rx stream. It emits exactly one value and then
 * completes the emitter, so subscribers see one result per request.
 */
package app.call;

import com.blankj.utilcode.util.PermissionUtils;

import java.util.List;
import com.torrirex.encchat.rtc.NewDialerActivity;

import io.reactivex.ObservableEmitter;

public class PermissionCallback implements PermissionUtils.SingleCallback {
    public final NewDialerActivity activity;
    public final ObservableEmitter emitter;

    public PermissionCallback(NewDialerActivity activity, ObservableEmitter emitter) {
        this.activity = activity;
        this.emitter = emitter;
    }

    /** The stream gets "" when everything was granted, else the denied permissions. */
    @Override
    public void callback(boolean isAllGranted, List<String> granted, List<String> deniedForever, List<String> denied) {
        // Denied permission names are joined with 、; for example, two denials give "first、second".
        emitter.onNext(isAllGranted ? "" : String.join("、", denied));
        emitter.onComplete();
    }
}
