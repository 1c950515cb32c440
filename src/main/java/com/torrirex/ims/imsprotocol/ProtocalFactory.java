package com.torrirex.ims.imsprotocol;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONWriter;
import com.torrirex.ims.imsprotocol.business.PKeepAlive;
import com.torrirex.ims.imsprotocol.business.PKickoutInfo;
import com.torrirex.ims.imsprotocol.business.base.PBaseRequest;

import java.util.UUID;

/**
 * Builds the frames the client sends and reads the payloads of the link's own frames. "0" stands
 * for the server as the other end.
 */
public class ProtocalFactory {

    public static Protocal createBusinessRequest(PBaseRequest request, String from) {
        return new Protocal(request.absGetType(), JSON.toJSONString(request, JSONWriter.Feature.MapSortField),
                from, "0", false, null, Protocal.TYPEU_REQUEST);
    }

    /**
     * A QoS frame without a fingerprint gets a fresh one.
     */
    public static Protocal createCommonData(String dataContent, String from, String to, boolean QoS, String fingerPrint, int typeu) {
        String fp = QoS && fingerPrint == null ? UUID.randomUUID().toString() : fingerPrint;
        return new Protocal(Protocal.TYPE_COMMON_DATA, dataContent, from, to, QoS, fp, typeu);
    }

    public static Protocal createPKeepAlive(String from) {
        return createBusinessRequest(new PKeepAlive(), from);
    }

    public static Protocal createPLoginoutInfo(String from) {
        return new Protocal(Protocal.TYPE_LOGOUT, null, from, "0", false, null, Protocal.TYPEU_REQUEST);
    }

    /**
     * The receipt for the frame with fingerprint fp, addressed back to its sender.
     */
    public static Protocal createRecivedBack(String from, String to, String fp, boolean bridge) {
        Protocal p = new Protocal(Protocal.TYPE_RECIVED, fp, from, to, false, null, Protocal.TYPEU_REQUEST);
        p.setBridge(bridge);
        return p;
    }

    public static PKickoutInfo parsePKickoutInfo(String dataContent) {
        return JSON.parseObject(dataContent, PKickoutInfo.class);
    }
}
