/*
 * Realm transaction body that writes the text for a finished call into a stored message's status.
 * Type 0 comes from CallNoticeObserver and reads strings from its host activity; any other type
 * expects an RtcSendObserver and reads them from its service. Both branches map the call state to
 * localized text and pass the Realm, the data string and that text to
 * UserSession.current().updateMessageStatus.
 */
package app.call;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import app.call2.CallState;
import app.session.ViewFinder.UserSession;
import io.realm.Realm;

import java.util.Objects;
import java.util.function.Function;

public final class CallResultFunction implements Function {
    public final int type;
    public final Object observer;
    public final CallState state;
    public final String peer;
    public final int callType;
    public final String data;

    /**
     * observer must match type: a CallNoticeObserver for 0 and an RtcSendObserver otherwise, or
     * apply fails with ClassCastException.
     */
    public CallResultFunction(OnNextDisposableObserver observer, CallState state, String peer, int callType, String data, int type) {
        this.type = type;
        this.observer = observer;
        this.state = state;
        this.peer = peer;
        this.callType = callType;
        this.data = data;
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
                Realm realm = (Realm) obj;
                Objects.requireNonNull(callNoticeObserver);
                String str2 = null;
                // Hang-up text is the call_end string formatted with the peer. It is prefixed by
                // the video label when call type is 1 and by the audio label for any other type;
                // for example, type 1 gives video label + call_end text.
                if (callState == CallState.HANGUP) {
                    String string = callNoticeObserver.host.getString(R.string.call_end, str);
                    if (i == 1) {
                        str2 = callNoticeObserver.host.getString(R.string.video) + string;
                    } else {
                        str2 = callNoticeObserver.host.getString(R.string.audio) + string;
                    }
                } else if (callState == CallState.ERROR) {
                    str2 = callNoticeObserver.host.getString(R.string.calling_failed);
                } else if (callState == CallState.DECLINED) {
                    str2 = callNoticeObserver.host.getString(R.string.declined_dialing);
                } else if (callState == CallState.REJECTED) {
                    str2 = callNoticeObserver.host.getString(R.string.rejected_calling);
                } else if (callState == CallState.CALLER_CANCELED) {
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
                // Unlike type 0, this branch also treats INCALL as a finished call and gives it
                // the hang-up text.
                if (callState7 == CallState.HANGUP || callState7 == CallState.INCALL) {
                    String string2 = rtcSendObserver.service.getString(R.string.call_end, str3);
                    if (i2 == 1) {
                        str4 = rtcSendObserver.service.getString(R.string.video) + string2;
                    } else {
                        str4 = rtcSendObserver.service.getString(R.string.audio) + string2;
                    }
                } else if (callState7 == CallState.ERROR) {
                    str4 = rtcSendObserver.service.getString(R.string.calling_failed);
                } else if (callState7 == CallState.DECLINED) {
                    str4 = rtcSendObserver.service.getString(R.string.declined_dialing);
                } else if (callState7 == CallState.REJECTED) {
                    str4 = rtcSendObserver.service.getString(R.string.rejected_calling);
                } else if (callState7 == CallState.CALLER_CANCELED) {
                    str4 = rtcSendObserver.service.getString(R.string.canceled_dialing);
                }
                UserSession.current().updateMessageStatus(realm2, data2, str4);
                return null;
        }
    }
}
