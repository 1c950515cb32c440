/*
 * Handles the server reply to an end-of-call send. A failure only logs the error message, while
 * success passes the response data, the end reason, the peer and the call id to a
 * CallResultFunction run through RealmExecutor. The observer disposes itself after one result.
 */
package app.call;

import app.call2.CallState;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.rtc.RtcNotifService;
import com.torrirex.ims.observer.OnNextDisposableObserver;
import logging.Logger;

public class RtcSendObserver extends OnNextDisposableObserver {
    public final RtcNotifService service;
    public final CallState endReason;
    public final String peerId;
    public final int callId;

    public RtcSendObserver(RtcNotifService service, CallState endReason, String peerId, int callId) {
        this.service = service;
        this.endReason = endReason;

        this.peerId = peerId;
        this.callId = callId;
    }

    @Override
    public void onNext(Object result) {
        CommonResponse resp = (CommonResponse) result;
        if (!resp.isSuccess()) {
            Logger.error(resp.getErrmsg());
        } else {
            String beanStr = (String) resp.getData();
            // The response data is cast to String, so any other payload type fails here.
            com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new CallResultFunction(this, endReason, peerId, callId, beanStr, 1), true);
        }

        this.dispose();
    }
}
