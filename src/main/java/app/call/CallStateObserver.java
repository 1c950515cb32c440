/*
 * LiveData observer whose id picks both the owner and the value type. Id 0 drives an
 * RtcNotifService from CallState changes, and id 1 sets a PeerViewModel's loading and connected
 * flags from a JoinConfig. Id 2 hands a LocalPeer to a contact item, and any other id maps
 * CallState ordinals to CallViewModel visibility flags and texts. The service branch owns the
 * per-second call timer: it starts the timer on INCALL and disposes it on ending states, while
 * CallTimerObserver renders each tick.
 */
package app.call;

import androidx.lifecycle.Observer;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.rtc.RtcNotifService;

import app.call2.CallState;
import app.call2.LocalPeer;
import app.call2.JoinConfig;
import app.room.CallEngine;
import app.task.ResponseMapper;
import logging.Logger;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import viewmodel.CallViewModel;
import viewmodel.PeerViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public final class CallStateObserver implements Observer {
    public final int id;
    public final Object owner;

    public CallStateObserver(Object owner, int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {

        switch (id) {
            case 0:

                RtcNotifService n = (RtcNotifService)owner;
                CallState cs = (CallState)obj;
                int flags = RtcNotifService.DEFAULT_FLAG;



                Logger.log("xctag829>>> 更新callState! %s ", cs);
                // Terminal states stop polling and clear all notifications (only when a poll timer
                // was set), stop the timer, then stop the service itself.
                if (cs == CallState.HANGUP || cs == CallState.DECLINED){

                    if (n.pollTimer != null) {
                        n.stopPolling();
                        com.blankj.utilcode.util.NotificationUtils.cancelAll();
                    }
                    if (n.logDisposable != null ) {
                        Logger.log("xctag830>>> 停止timerClock！ " );
                        n.logDisposable.dispose();
                    }
                    n.stopSelf();
                }
                else if (cs == CallState.CALLER_CANCELED || cs == CallState.REJECTED) {
                    if (n.logDisposable != null) {
                        Logger.log("xctag830>>> 停止timerClock！ " );
                        n.logDisposable.dispose();
                    }
                }
                else if (cs == CallState.INCALL) {
                    // The timer starts only while logDisposable is null, so repeated INCALL
                    // updates do not stack a second interval. The interval fires at once and then
                    // every second, is mapped by ResponseMapper on the io scheduler and is
                    // delivered on the main thread. It is also added to the service's disposables.
                    if (n.logDisposable == null) {
                        Logger.log("xctag830>>> 开始timerClock！ " );
                        n.logDisposable= (Disposable) Observable.interval(0,1, TimeUnit.SECONDS)
                                .map(new ResponseMapper(n, 13))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(new CallTimerObserver(n));
                        n.disposables.add(n.logDisposable);
                    }
                }
                break;


            case 1:

                PeerViewModel p = (PeerViewModel)owner;
                JoinConfig x = (JoinConfig)obj;
                p.showLoading.set(false);
                // Loading is hidden on any JoinConfig update; connected is true only for
                // CONNECTED.
                p.connected.set((x.state == CallEngine.ConnectionState.CONNECTED) ? true : false);

                break;


            case 2:

                PeerViewModel.ContactItem item=(PeerViewModel.ContactItem)owner;
                item.localPeer=(LocalPeer)obj;
                item.refresh();
                break;


            default:

                CallViewModel vm = (CallViewModel)owner;
                CallState callState = (CallState)obj;

                Logger.log("callStateChanged: " + callState);
                // Ordinals are used directly, so reordering CallState's constants changes which
                // branch runs. callType 1 is treated as video throughout.
                switch (callState.ordinal()) {
                    // Waiting for the other side: one hang-up button labelled cancel, a waiting
                    // status, no video or voice info, and a camera preview only for video calls.
                    case 1: {
                        vm.showHangup.set(true);
                        vm.showAccept.set(false);
                        vm.showHangupLabel.set(true);
                        vm.hangupText.set(vm.context.getString(R.string.calling_cancel));
                        vm.statusText.set(vm.context.getString(R.string.calling_waiting));
                        vm.showStatus.set(true);
                        vm.showVideo.set(false);
                        vm.showVoiceInfo.set(false);
                        vm.showPreview.set(vm.callType.get() == 1);

                        break;

                    }
                    // All buttons are hidden; the video surface is shown only for video calls.
                    case 7: {
                        vm.showHangup.set(false);
                        vm.showAccept.set(false);
                        vm.showHangupLabel.set(false);
                        vm.showVideo.set(vm.callType.get() == 1);
                        vm.showPreview.set(false);
                        break;
                    }

                    // Incoming call: accept and decline are both shown. For video, the preview
                    // appears only if camera permission is already granted, so without it the
                    // status text shows with no preview.
                    case 2: {
                        vm.showHangup.set(true);
                        vm.showAccept.set(true);
                        vm.showHangupLabel.set(true);
                        vm.hangupText.set(vm.context.getString(R.string.calling_decline));
                        vm.showVoiceInfo.set(false);
                        if (vm.callType.get() == 1) {
                            vm.statusText.set(vm.context.getString(R.string.incoming_call_byvideo));
                            vm.showPreview.set(com.blankj.utilcode.util.PermissionUtils.isGranted(android.Manifest.permission.CAMERA));
                        }
                        else
                            vm.statusText.set(vm.context.getString(R.string.incoming_call_byvoice));

                        vm.showStatus.set(true);
                        break;

                    }
                    // These states hide every call button.
                    case 5:
                    case 6:
                    case 9:
                    case 10:
                        vm.showAccept.set(false);
                        vm.showHangupLabel.set(false);
                        vm.showHangup.set(false);
                        break;

                    // Connected call: mute and speaker are shown. Voice calls keep a labelled
                    // hang-up button, status text and voice info, while video calls hide those and
                    // show the video surface and camera switch instead.
                    case 8:
                        boolean isVideo = (vm.callType.get() == 1);
                        vm.showPreview.set(false);
                        vm.showHangup.set(!isVideo);
                        vm.showAccept.set(false);
                        vm.showHangupLabel.set(!isVideo);
                        vm.showMute.set(true);
                        vm.showSpeaker.set(true);
                        vm.hangupText.set(vm.context.getString(R.string.calling_hangup));
                        vm.showStatus.set(!isVideo);
                        if (isVideo) {
                            vm.showVideo.set(true);
                            vm.statusText.set(vm.context.getString(R.string.calling_byvideo));
                            vm.showSwitchCam.set(true);
                        }
                        else {
                            vm.statusText.set(vm.context.getString(R.string.calling_byvoice));
                            vm.showVoiceInfo.set(true);
                            vm.showVideo.set(false);

                        }
                        break;

                    default:
                        break;
                }

        }

    }
}
