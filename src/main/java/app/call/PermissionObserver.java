/*
 * Handles the permission result for answering an incoming call. On a grant it readies the engine,
 * marks the session OFFHOCK and sends a SIP answer between the engine's local and remote users; on
 * refusal it shows a failure popup whose confirm action is a DialogActionCallback. It disposes
 * itself after the first result.
 */
package app.call;

import app.call2.CallState;
import app.chat3.DialogActionCallback;
import app.room.CallEngine;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.ims.observer.OnNextDisposableObserver;
import viewmodel.CallViewModel;

public class PermissionObserver extends OnNextDisposableObserver {
    public final DialerActivity activity;
    public final CallViewModel viewModel;

    public PermissionObserver(DialerActivity activity, CallViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(Object result) {
        Boolean isPermissionGranted = (Boolean) result;
        if (isPermissionGranted) {
            CallEngine callEngine = activity.callEngine;
            int callType = viewModel.callType.get();
            // prepareAnswer runs before the state change, and the SIP answer goes last, carrying
            // the type read from the view model.
            CallState state = CallState.OFFHOCK;
            callEngine.prepareAnswer();
            callEngine.callSession.setCallState(state);
            callEngine.sipClient.answer(callEngine.localUser, callEngine.remoteUser, callType);
        } else {
            activity.showConfirmPopup(activity.getString(R.string.accept_call_failed), activity.getString(R.string.permission_granted), new ActionItem(activity.getString(R.string.confirm), new DialogActionCallback(this, 2)), null);
        }
        dispose();
    }
}
