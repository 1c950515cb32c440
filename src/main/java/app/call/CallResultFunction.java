package app.call;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import app.call2.CallState;
import app.session.ViewFinder.UserSession;
import io.realm.Realm;

import java.util.Objects;
import java.util.function.Function;

/**
 * Writes a call summary message inside a realm call: type 0 takes its texts from a
 * CallNoticeObserver's activity, any other type from an RtcSendObserver's service. The observer
 * must match the type, or the cast throws ClassCastException.
 */
public final class CallResultFunction implements Function {
    public final int type;
    public final Object observer;
    public final CallState state;
    public final String peer;
    public final int callType;
    public final String data;

    public CallResultFunction(OnNextDisposableObserver onNextDisposableObserver, CallState callState, String str, int i, String str2, int i2) {
        this.type = i2;
        this.observer = onNextDisposableObserver;
        this.state = callState;
        this.peer = str;
        this.callType = i;
        this.data = str2;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                CallNoticeObserver callNoticeObserver = (CallNoticeObserver) this.observer;
                CallState callState = this.state;
                String str = this.peer;
                int i = this.callType;
                String data = this.data;
                // The argument is the realm handed to apply, and the message is saved there under
                // the data string.
                Realm realm = (Realm) obj;
                Objects.requireNonNull(callNoticeObserver);
                String str2 = null;
                CallState callState2 = CallState.CALLER_CANCELED;
                CallState callState3 = CallState.REJECTED;
                CallState callState4 = CallState.DECLINED;
                CallState callState5 = CallState.ERROR;
                CallState callState6 = CallState.HANGUP;
                // A hang-up becomes the type prefix followed by call_end formatted with the peer.
                // callType 1 takes the video prefix and any other value the audio prefix.
                if (callState == callState6) {
                    String string = callNoticeObserver.host.getString(R.string.call_end, str);
                    if (i == 1) {
                        str2 = callNoticeObserver.host.getString(R.string.video) + string;
                    } else {
                        str2 = callNoticeObserver.host.getString(R.string.audio) + string;
                    }
                } else if (callState == callState5) {
                    str2 = callNoticeObserver.host.getString(R.string.calling_failed);
                } else if (callState == callState4) {
                    str2 = callNoticeObserver.host.getString(R.string.declined_dialing);
                } else if (callState == callState3) {
                    str2 = callNoticeObserver.host.getString(R.string.rejected_calling);
                } else if (callState == callState2) {
                    str2 = callNoticeObserver.host.getString(R.string.canceled_dialing);
                }
                UserSession.current().updateMessageStatus(realm, data, str2);
                return null;
            default:
                RtcSendObserver rtcSendObserver = (RtcSendObserver) this.observer;
                CallState callState7 = this.state;
                String str3 = this.peer;
                int i2 = this.callType;
                String data2 = this.data;
                Realm realm2 = (Realm) obj;
                Objects.requireNonNull(rtcSendObserver);
                String str4 = null;
                CallState callState8 = CallState.CALLER_CANCELED;
                CallState callState9 = CallState.REJECTED;
                CallState callState10 = CallState.DECLINED;
                CallState callState11 = CallState.ERROR;
                CallState callState12 = CallState.HANGUP;
                // Unlike type 0, this path also treats INCALL as an ended call and writes the
                // hang-up text for it.
                if (callState7 == callState12 || callState7 == CallState.INCALL) {
                    String string2 = rtcSendObserver.service.getString(R.string.call_end, str3);
                    if (i2 == 1) {
                        str4 = rtcSendObserver.service.getString(R.string.video) + string2;
                    } else {
                        str4 = rtcSendObserver.service.getString(R.string.audio) + string2;
                    }
                } else if (callState7 == callState11) {
                    str4 = rtcSendObserver.service.getString(R.string.calling_failed);
                } else if (callState7 == callState10) {
                    str4 = rtcSendObserver.service.getString(R.string.declined_dialing);
                } else if (callState7 == callState9) {
                    str4 = rtcSendObserver.service.getString(R.string.rejected_calling);
                } else if (callState7 == callState8) {
                    str4 = rtcSendObserver.service.getString(R.string.canceled_dialing);
                }
                UserSession.current().updateMessageStatus(realm2, data2, str4);
                return null;
        }
    }
}
