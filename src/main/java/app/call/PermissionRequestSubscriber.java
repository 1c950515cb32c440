package app.call;

import android.util.Log;
import android.util.Pair;

import com.blankj.utilcode.util.b;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.rtc.NewDialerActivity;

import app.chat.client.ClientConfig;
import reactive.Emitter;
import reactive.EmitterSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;

/**
 * Asks for the microphone, plus the camera for a video call. If all are already granted it emits
 * "" and completes; otherwise the emitter passes to PermissionCallback.
 */
public final class PermissionRequestSubscriber implements EmitterSource {
    public final NewDialerActivity activity;
    public final boolean videoCall;

    public PermissionRequestSubscriber(NewDialerActivity activity, boolean videoCall) {
        this.activity = activity;
        this.videoCall = videoCall;
    }

    @Override
    public final void subscribe(Emitter emitter) {
        String[] strArr = NewDialerActivity.requiredPermissions;
        this.activity.getString(this.videoCall ? R.string.video_call : R.string.audio_call);
        StringBuilder requestDesc = new StringBuilder();
        // There are four fixed slots, and unused ones stay null. Slot 1 holds the camera only for
        // a video call.
        String[] permissions = {"android.permission.RECORD_AUDIO", null, null, null};
        if (this.videoCall) {
            permissions[1] = "android.permission.CAMERA";
        }
        Boolean hasMicPermission = b.d("android.permission.RECORD_AUDIO");
        Boolean hasCameraPermission = b.d("android.permission.CAMERA");
        // Lists what is missing, camera first and then mic joined by "、". With both missing this
        // gives camera + "、" + mic. The camera is checked even for an audio call.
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
        // Everything is granted: the stream gets "" and completes without any dialog.
        if (b.d(permissions)) {
            emitter.onNext("");
            emitter.onComplete();
            return;
        }
        b permissionUtils = new b(permissions);
        permissionUtils.c = new PermissionCallback(this.activity, emitter);
        if (permissions.length <= 0) {
            Log.w("PermissionUtils", "No permissions to request.");
            return;
        }
        permissionUtils.d = new LinkedHashSet<>();
        permissionUtils.e_3 = new ArrayList<>();
        permissionUtils.f_3 = new ArrayList<>();
        permissionUtils.g = new ArrayList<>();
        permissionUtils.h = new ArrayList<>();
        // pair.first becomes the set looped over below, and pair.second goes into g.
        Pair pair = b.b(permissionUtils.a);
        permissionUtils.d.addAll((Collection) pair.first);
        permissionUtils.g.addAll((Collection) pair.second);
        // sort the permissions into already granted ones and ones still to request
        for (String permission : permissionUtils.d) {
            if (b.c(permission)) {
                permissionUtils.f_3.add(permission);
                continue;
            }
            permissionUtils.e_3.add(permission);
        }
        // With nothing left to request, permissionUtils.g() runs straight away; otherwise
        // b.b_2.f(1) is called.
        if (permissionUtils.e_3.isEmpty()) {
            permissionUtils.g();
        } else {
            b.b_2.f(1);
        }
    }
}
