/*
 * Acts as a stateless fallback for LoginObserver's timeout. Every subscriber at once receives one
 * failure response with code 500 and action "account_config", which sends it into the
 * service-unreachable handling.
 */
package app.login;

import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.datamodule.observertarget.CommonResponse;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import logging.Logger;

public final class ServiceUnreachableSource implements ObservableSource<Object> {
    public static final ServiceUnreachableSource INSTANCE = new ServiceUnreachableSource();

    @Override
    public final void subscribe(Observer<? super Object> emitter) {
        Logger.log("xctag74>>. timeout!!!!!!!!!!!!! ");
        CommonResponse<Object> response = ComResponseFactory.createErrorResponse(500, "account_config", "service unreachable");
        emitter.onNext(response);
    }
}
