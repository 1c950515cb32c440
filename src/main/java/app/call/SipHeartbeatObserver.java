/*
 * Logs the outcome of each SIP heartbeat response, adding the response code and error message on
 * failure; the service argument is not kept.
 */
package app.call;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.rtc.RtcNotifService;
import com.torrirex.ims.observer.OnNextDisposableObserver;
import logging.Logger;

public class SipHeartbeatObserver extends OnNextDisposableObserver {

    public SipHeartbeatObserver(RtcNotifService service) {
    }

    @Override
    public void onNext(Object result) {
        // Unlike the other observers here, it never disposes itself, so it logs every heartbeat it
        // receives.
        CommonResponse resp = (CommonResponse) result;
        if (resp.isSuccess()) {
            Logger.debug("sip 心跳成功");
        } else {
            Logger.error("sip 心跳失败! %d, %s", resp.getRespCode(), resp.getErrmsg());
        }
    }
}
