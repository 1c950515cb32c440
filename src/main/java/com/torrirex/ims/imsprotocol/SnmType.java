package com.torrirex.ims.imsprotocol;

/**
 * serverType values of a system notice (SystemNotifyRequest, system-session messages).
 */
public enum SnmType {
    AUDIT_SUCCESS(1),
    AUDIT_REJECT(2);

    private final int type;

    SnmType(int type) {
        this.type = type;
    }

    public Integer getType() {
        return type;
    }
}
