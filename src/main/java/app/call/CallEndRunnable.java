package app.call;

import com.torrirex.encchat.rtc.NewDialerActivity;

/**
 * Starts the outgoing call on the room client. serviceBinder and its service must be set when
 * this runs.
 */
public class CallEndRunnable implements Runnable {
    public final NewDialerActivity activity;

    public CallEndRunnable(NewDialerActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.serviceBinder.service.rtcRoomClient.startCall();
    }
}
