package com.torrirex.ims.imsprotocol.business.base;

/**
 * A request the server pushes to the client (a relayed message, a session or friend event, a
 * notice). The server signs it; the client only receives it, so it needs no signature of its own.
 */
public abstract class PBasePublishRequest extends PBaseRequest {

    @Override
    public boolean absNeedSign() {
        return false;
    }
}
