/*
 * Stream source that makes sure the call permissions are held before a call is answered. It asks
 * for RECORD_AUDIO, plus CAMERA in a video call. When all are already granted, it emits "" and
 * completes at once. Otherwise it starts a PermissionUtils request whose PermissionCallback emits
 * the result later.
 */
package app.call;


import com.blankj.utilcode.util.PermissionUtils;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.rtc.NewDialerActivity;

import app.chat.client.ClientConfig;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;


public final class PermissionRequestSubscriber implements ObservableOnSubscribe {
    public final NewDialerActivity activity;
    public final boolean videoCall;

    public PermissionRequestSubscriber(NewDialerActivity activity, boolean videoCall) {
        this.activity = activity;
        this.videoCall = videoCall;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        String[] strArr = NewDialerActivity.requiredPermissions;
        this.activity.getString(this.videoCall ? R.string.video_call : R.string.audio_call);
        // requestDesc collects the labels of missing permissions, joined with 、. The camera comes
        // first when not granted, then the mic, so both missing gives camera label、mic label. The
        // camera is checked even in an audio call.
        StringBuilder requestDesc = new StringBuilder();
        // The camera is asked for only in a video call.
        String[] permissions = this.videoCall ? new String[]{"android.permission.RECORD_AUDIO", "android.permission.CAMERA"}
                : new String[]{"android.permission.RECORD_AUDIO"};
        if (this.videoCall) {
            permissions[1] = "android.permission.CAMERA";
        }
        Boolean hasMicPermission = PermissionUtils.isGranted("android.permission.RECORD_AUDIO");
        Boolean hasCameraPermission = PermissionUtils.isGranted("android.permission.CAMERA");
        if (!hasCameraPermission.booleanValue()) {
            requestDesc.append(this.activity.getString(R.string.camera));
        }
        if (hasMicPermission == null || !hasMicPermission.booleanValue()) {
            if (requestDesc.length() > 0) {
                requestDesc.append("、");
            }
            requestDesc.append(this.activity.getString(R.string.mic));
        }
        String token = ClientConfig.token;
        if (PermissionUtils.isGranted(permissions)) {
            emitter.onNext("");
            emitter.onComplete();
            return;
        }
        // PermissionCallback completes the emitter, so on this path too the stream ends after one
        // value.
        PermissionUtils.permission(permissions).callback(new PermissionCallback(this.activity, emitter)).request();
    }
}
