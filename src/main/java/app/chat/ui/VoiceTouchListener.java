/*
 * Drives press-and-hold voice recording on ImsChatActivity while the view model's muted flag is
 * true. A press sets record state 1 and panel mode 1, then starts recording if RECORD_AUDIO is
 * granted, or otherwise requests it under code 1003. Dragging outside the wave view switches panel
 * mode to 2, and back inside to 1. A release calls stop() on the recorder, a cancel calls
 * stopRecording(), and both reset record state to 0. While muted is false no touch is consumed.
 */
package app.chat.ui;

import logging.Logger;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.View;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.ims.chat.ImsChatActivity;

import java.util.Objects;

import app.chat2.ChatConversationViewModel;
import app.voice.VoiceRecorder;

import androidx.core.content.ContextCompat;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

public final class VoiceTouchListener implements View.OnTouchListener {
    public final ImsChatActivity activity;
    /**
     * The conversation view model whose muted flag gates every touch.
     */
    public final ChatConversationViewModel recordState;

    public VoiceTouchListener(ImsChatActivity activity, ChatConversationViewModel mediaType) {
        this.activity = activity;
        this.recordState = mediaType;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ImsChatActivity chatActivity = this.activity;
        ChatConversationViewModel mediaState = this.recordState;
        int i = ImsChatActivity.DEFAULT_STATE;
        Objects.requireNonNull(chatActivity);
        // When muted is false each event falls through to the view's own touch handling.
        if (mediaState.muted) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                Logger.log("xctag46>>> onTouch! down!");
                // UI state is set before the permission check, so the recording panel appears even
                // when recording cannot start yet.
                chatActivity.chatPanelHelper.setRecordState(1);
                chatActivity.presenter.setPanelMode(1);
                String[] permissions = {"android.permission.RECORD_AUDIO"};
                // checkSelfPermission returns PERMISSION_DENIED, which is -1, when the permission
                // is not held, and that selects the request branch below.
                int permissionState = ContextCompat.checkSelfPermission(chatActivity, permissions[0]);
                if (EasyPermissions.hasPermissions(chatActivity, permissions)) {
                    chatActivity.presenter.startRecording();
                } else if (permissionState == -1) {
                    // Asks for the record permission, with a rationale where needed.
                    PermissionHelper helper = PermissionHelper.newInstance(chatActivity);
                    String rationale = chatActivity.getString(R.string.need_permission_record_audio);
                    // Falls back to the library's generic rationale text when the app string is
                    // null.
                    String message = rationale == null ? helper.getContext().getString(R.string.rationale_ask) : rationale;
                    String positive = helper.getContext().getString(android.R.string.ok);
                    String negative = helper.getContext().getString(android.R.string.cancel);
                    // The clones keep the request list separate from the local permissions array.
                    String[] requested = permissions.clone();
                    // If the permission was granted in the meantime, results of all
                    // PERMISSION_GRANTED are forwarded under request code 1003 without showing
                    // any dialog.
                    if (EasyPermissions.hasPermissions(helper.getContext(), requested.clone())) {
                        Object host = helper.getHost();
                        String[] granted = requested.clone();
                        // One result per permission, all PERMISSION_GRANTED: the single
                        // RECORD_AUDIO entry gives {0}.
                        int[] results = new int[granted.length];
                        for (int index = 0; index < granted.length; index++) {
                            results[index] = PackageManager.PERMISSION_GRANTED;
                        }
                        // Results go to the helper's host, the activity, as if the system had
                        // answered request 1003.
                        EasyPermissions.onRequestPermissionsResult(1003, granted, results, host);
                    } else {
                        String[] pending = requested.clone();
                        // When somePermissionDenied is true the dialog with ok and cancel is shown first. Both
                        // paths use request code 1003.
                        if (helper.somePermissionDenied(pending)) {
                            helper.showRequestPermissionRationale(message, positive, negative, R.style.Theme_FeAlertDialog, 1003, pending);
                        } else {
                            helper.directRequestPermissions(1003, pending);
                        }
                    }
                }
                float rawX = motionEvent.getX();
                float rawY = motionEvent.getY();
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                Logger.log("xctag46>>> onTouch! up!");
                VoiceRecorder voiceRecorder = chatActivity.presenter.recorder;
                // stop() is called only when a recorder exists; record state returns to 0 either
                // way.
                if (voiceRecorder != null) {
                    voiceRecorder.stop();
                }
                chatActivity.chatPanelHelper.setRecordState(0);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                Logger.log("xctag46>>> onTouch! move!");
                float rawX2 = motionEvent.getX();
                float rawY2 = motionEvent.getY();
                // With a wave view 300 wide and 120 high, a finger at (150, 60) keeps mode 1,
                // while (150, -20), dragged above it, gives mode 2; the edges count as inside.
                if (rawX2 >= 0.0f && rawX2 <= chatActivity.binding.waveView.getWidth() && rawY2 >= 0.0f && rawY2 <= chatActivity.binding.waveView.getHeight()) {
                    Logger.log("xctag47>>> actionMove :%f %f", rawX2, rawY2);
                    chatActivity.presenter.setPanelMode(1);
                } else {
                    Logger.log("xctag47 超出范围！");
                    chatActivity.presenter.setPanelMode(2);
                }
            } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                // A cancelled gesture drops the recording; only a release sends it.
                VoiceRecorder cancelledRecorder = chatActivity.presenter.recorder;
                if (cancelledRecorder != null) {
                    cancelledRecorder.stopRecording();
                }
                chatActivity.chatPanelHelper.setRecordState(0);
            } else {
                // Other actions, such as extra-pointer events, return false without changing
                // state.
                motionEvent.getAction();
                return false;
            }
            // Handled actions return true, which consumes the event so the view's own touch
            // handling does not run for it.
            return true;
        }
        return false;
    }

}
