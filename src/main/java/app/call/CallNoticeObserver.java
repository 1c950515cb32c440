/*
 * Observes the server reply to a call-state notice sent from DialerActivity. A failed reply only
 * logs its error. A successful one casts the reply data to String and queues a Realm write through
 * CallResultFunction type 0, which turns the kept state, peer and call type into status text. It
 * disposes after the first value.
 */
package app.call;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import app.call2.CallState;
import logging.Logger;

public class CallNoticeObserver extends OnNextDisposableObserver {
    public final DialerActivity host;
    public final CallState state;
    public final String peer;
    public final int callType;

    public CallNoticeObserver(DialerActivity host, CallState state, String peer, int callType) {
        this.host = host;
        this.state = state;
        this.peer = peer;
        this.callType = callType;
    }

    @Override
    public void onNext(Object o) {
        CommonResponse response = (CommonResponse) o;
        if (!response.isSuccess()) {
            Logger.error(response.getErrmsg());
        } else {
            String data = (String) response.getData();
            com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new CallResultFunction(this, this.state, this.peer, this.callType, data, 0), true);
        }
        dispose();
    }
}
