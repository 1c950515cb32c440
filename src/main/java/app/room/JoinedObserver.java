/*
 * Observer for the join result: each emitted value is cast to ParsedResponse and a fixed progress
 * marker is logged; the engine argument is not stored.
 */
package app.room;

import com.torrirex.ims.observer.OnNextDisposableObserver;
import com.torrirex.rtcmodule.sip.protocol.ParsedResponse;

import logging.Logger;

public class JoinedObserver extends OnNextDisposableObserver {

    @Override
    public void onNext(Object response) {
        ParsedResponse tag0 = (ParsedResponse) response;

        Logger.info("xctag710 ???? 444444444 ");
    }

    public JoinedObserver(CallEngine session) {
    }
}
