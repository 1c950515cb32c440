/*
 * Binder that hands the bound RtcNotifService to clients; isCallActive is true only when the
 * service's call type is 1.
 */
package app.call;

import android.os.Binder;

import com.torrirex.encchat.rtc.RtcNotifService;

public class ServiceBinder extends Binder {
    public RtcNotifService service;

    public ServiceBinder(RtcNotifService service) {
        this.service = service;
    }

    public Boolean isCallActive() {
        return this.service.callType.intValue() == 1;
    }
}
