/*
 * Formats elapsed call seconds into the timerText of the service's CallViewModel, reading them
 * from the service's retryCount rather than from the tick value. Nothing is updated while no view
 * model is attached.
 */
package app.call;

import com.torrirex.encchat.rtc.RtcNotifService;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import app.util.AppUtils;
import viewmodel.CallViewModel;

public class CallTimerObserver extends OnNextDisposableObserver {

    public final RtcNotifService service;

    public CallTimerObserver(RtcNotifService s) {
        service = s;
    }


    @Override
    public void onNext(Object o) {
        Long tick= (Long)o;

        CallViewModel vm = service.roomProps;
        if (vm != null) {
            int t= service.retryCount;
            int h, m, s;
            // Under an hour the timer shows mm:ss, e.g. 125 gives "02:05". From 3600 up it shows
            // hh:mm:ss, e.g. 3725 gives h=1, m=125/60=2, s=5, so "01:02:05".
            if(3600> t) {
                m=t/60;
                s=t%60;
                vm.timerText.set(  ""+AppUtils.padLeft (String.valueOf(m), 2,  '0') + ":"+
                                 AppUtils.padLeft(String.valueOf(s),2, '0'));
            }
            else{
                h=t/3600;
                m=t%3600;
                m=m/60;
                s=t%60;
                vm.timerText.set(  ""+AppUtils.padLeft(String.valueOf(h),2, '0') + ":"+
                        AppUtils.padLeft(String.valueOf(m),2, '0')
                        +":"+AppUtils.padLeft(String.valueOf(s),2, '0'));
            }

        }
    }
}
