/*
 * Writes a call-log entry when the service's RoomNotification changes. Icon ordinal 0 logs an
 * error, and ordinal 1 logs according to the session's current CallState. Other icons, a null
 * notification or a null icon type write nothing. Each entry carries the dialee name and the
 * session's call type, and only the hang-up states carry a duration.
 */
package app.call;

import androidx.lifecycle.Observer;

import com.torrirex.encchat.rtc.RtcNotifService;

import app.call2.CallState;
import app.call2.RoomNotification;
import logging.Logger;
import viewmodel.CallViewModel;

public class RtcServiceStateObserver implements Observer {
    public final RtcNotifService service;
    public RtcServiceStateObserver(RtcNotifService s) {
        service = s;
    }


    @Override
    public void onChanged(Object o) {
        RoomNotification bar 		= (RoomNotification) o;

        if (bar != null) {
            RoomNotification.IconType icon = bar.iconType;

            if (icon != null) {
                switch (icon.ordinal()){
                    case 0: {
                        RtcNotifService n = service;
                        n.writeCallLog(n, n.dialeeName, CallState.ERROR, n.callSession.getCallType(), null);
                        break;
                    }
                    case 1 : {

                        CallState cs = service.callSession.getCallState();
                        Logger.log("xctag829>> 当前callState： %s ", cs);
                        // State ordinals map to fixed log states: 5 is declined, 6 rejected and 10
                        // caller canceled. Ordinals 8 and 9 log the state itself with a duration,
                        // and any other state writes no entry.
                        switch(cs.ordinal()) {
                            case 5: {
                                RtcNotifService n = service;
                                n.writeCallLog(n, n.dialeeName, CallState.DECLINED, n.callSession.getCallType(), null);
                                break;
                            }
                            case 6:
                            {
                                RtcNotifService n = service;
                                n.writeCallLog(n, n.dialeeName, CallState.REJECTED, n.callSession.getCallType(), null);
                                break;
                            }

                            case 8:
                            case 9: {
                                RtcNotifService n = service;
                                // retryCount holds elapsed seconds here. A call that never ticked
                                // (0) writes no entry at all; otherwise the duration is formatted
                                // by CallViewModel.formatDuration.
                                int time = n.retryCount;      // retryCount被用作计时变量了
                                Logger.log("xctag829>>> hangup!!! %d ", time);
                                if (time > 0) {
                                    String dur = CallViewModel.formatDuration(time);           // 计算通话时长
                                    n.writeCallLog(n, n.dialeeName, cs, n.callSession.getCallType(), dur);
                                }
                                break;
                            }

                            case 10: {
                                RtcNotifService n = service;
                                n.writeCallLog(n, n.dialeeName, CallState.CALLER_CANCELED, n.callSession.getCallType(), null);
                                break;
                            }

                            default:
                                break;

                        }
                        break;
                    }
                    default :
                        break;
                }
            }
        }

    }

}
