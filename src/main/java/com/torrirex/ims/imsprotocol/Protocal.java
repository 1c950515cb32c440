package com.torrirex.ims.imsprotocol;

import com.alibaba.fastjson2.JSON;

import java.nio.charset.StandardCharsets;

/**
 * One frame of the IMS link, written as JSON behind a 4-byte length. type is the business type code
 * of the payload in dataContent (1 keep-alive, 4098 login, 0x200C message ...) or one of the link's
 * own kinds (2 user data, 3 logout, 4 receipt, 54 kickout); typeu tells a reply (TYPEU_RESPONSE)
 * from a request or push (TYPEU_REQUEST) of the same code. A QoS frame carries a fingerprint fp
 * that the receiver sends back in a receipt.
 */
public class Protocal {
    public static final int TYPE_COMMON_DATA = 2;
    public static final int TYPE_LOGOUT = 3;
    public static final int TYPE_RECIVED = 4;
    public static final int TYPE_KICKOUT = 54;
    public static final int TYPEU_REQUEST = 0;
    public static final int TYPEU_RESPONSE = 1;

    private int type;
    private String dataContent;
    private String from;
    private String to;
    private String fp;
    private boolean QoS;
    private int typeu;
    private boolean bridge;

    public Protocal() {
    }

    public Protocal(int type, String dataContent, String from, String to, boolean QoS, String fp, int typeu) {
        this.type = type;
        this.dataContent = dataContent;
        this.from = from;
        this.to = to;
        this.QoS = QoS;
        this.fp = fp;
        this.typeu = typeu;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDataContent() {
        return dataContent;
    }

    public void setDataContent(String dataContent) {
        this.dataContent = dataContent;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getFp() {
        return fp;
    }

    public void setFp(String fp) {
        this.fp = fp;
    }

    public boolean isQoS() {
        return QoS;
    }

    public void setQoS(boolean QoS) {
        this.QoS = QoS;
    }

    public int getTypeu() {
        return typeu;
    }

    public void setTypeu(int typeu) {
        this.typeu = typeu;
    }

    public boolean isBridge() {
        return bridge;
    }

    public void setBridge(boolean bridge) {
        this.bridge = bridge;
    }

    public byte[] toBytes() {
        return JSON.toJSONString(this).getBytes(StandardCharsets.UTF_8);
    }
}
