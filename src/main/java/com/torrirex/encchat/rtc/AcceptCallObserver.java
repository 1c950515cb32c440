/*
 * Handles the result of the permission check made when the user accepts an incoming call. An empty
 * result means no permission is missing, so the call engine is prepared, the session is set to
 * off-hook and the SIP client answers with the view model's call type. Otherwise the result names
 * the missing permission and a confirm popup is shown instead.
 */
package com.torrirex.encchat.rtc;

import app.call2.CallState;
import app.chat3.ChatActionRunner;
import app.room.CallEngine;
import app.util.AppUtils;
import viewmodel.CallViewModel;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.ims.observer.OnNextDisposableObserver;

public final class AcceptCallObserver extends OnNextDisposableObserver<String> {
    public final NewDialerActivity activity;
    public final CallViewModel viewModel;

    public AcceptCallObserver(NewDialerActivity dialerActivity, CallViewModel props) {
        super();
        this.activity = dialerActivity;
        this.viewModel = props;
    }

    public void onNext(String permission) {
        // 1. 当前有权限有两个，camera和录音。
        if (AppUtils.isEmpty(permission)) {

            CallEngine client = activity.serviceBinder.service.rtcRoomClient;
            int onHoldStateValue1 = viewModel.callType.get();
            CallState state = CallState.OFFHOCK;

            // Preparation, the session state change and the answer run in this order on the same
            // engine taken from the bound service.
            client.prepareAnswer();
            client.callSession.setCallState(state);
            client.sipClient.answer(client.localUser, client.remoteUser, onHoldStateValue1); // 加入房间
        } else {
            activity.showConfirmPopup(activity.getString(R.string.accept_call_failed), activity.getString(R.string.need_permission_granted, permission),
                new ActionItem(activity.getString(R.string.confirm), new ChatActionRunner(this, 4)), null);
        }

        // Disposes after the first value, so any later emission is ignored.
        this.dispose();
    }
}
