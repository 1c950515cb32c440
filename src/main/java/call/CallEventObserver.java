package call;

import com.torrirex.encchat.rtc.service.RtcDeamonService;
import com.torrirex.ims.observer.OnNextDisposableObserver;

/**
 * Counts each finished download of the daemon service, so a stop asked for meanwhile can run.
 */
public class CallEventObserver extends OnNextDisposableObserver {
    public final RtcDeamonService service;

    public CallEventObserver(RtcDeamonService service) {
        this.service = service;
    }

    @Override
    public void onNext(Object result) {
        RtcDeamonService.onDownloadFinished(service);
    }
}
