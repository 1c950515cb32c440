/*
 * Converts session replies through ImsService.toCommonResponse. Kind 0 treats the input as a
 * PSessionResponse and any other kind as a POffMessageResponse, so the kind must match the
 * stream's reply class or the cast fails.
 */
package app.ims.request;

import com.torrirex.ims.imsprotocol.business.POffMessageResponse;
import com.torrirex.ims.imsprotocol.business.PSessionResponse;

import io.reactivex.functions.Function;

public final class SessionResponseMapper implements Function {

    public final int kind;
    public final ImsService service;

    public SessionResponseMapper(ImsService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final Object apply(Object p) {
        Object result;
        switch (this.kind) {
            default :
                result = this.service.toCommonResponse((POffMessageResponse)p);
                break;
            case 0 :
                result = this.service.toCommonResponse((PSessionResponse)p);
                break;
        }
        return result;
    }
}
