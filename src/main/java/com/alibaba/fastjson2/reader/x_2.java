package com.alibaba.fastjson2.reader;

import com.alibaba.fastjson2.JSON;
import com.torrirex.datamodule.bean.OfflineProtocalData;
import com.torrirex.ims.imsprotocol.business.POffMessageResponse;

import io.realm.Realm;

import java.util.List;
import java.util.function.Function;

import org.bson.types.ObjectId;

/**
 * Database functions of the IMS data layer (not fastjson2's: its callers name them so). Kind 1
 * keeps the messages of an offline fetch, each a stored frame with its send time, unchecked until
 * replayed, and gives their number.
 */
public final class x_2 implements Function<Object, Object> {
    public final Object captured;
    public final int kind;

    public x_2(Object captured, int kind) {
        this.captured = captured;
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 1: {
                Realm realm = (Realm) input;
                List<POffMessageResponse.MessageData> messages = ((POffMessageResponse) captured).getMessageList();
                if (messages == null) {
                    return 0;
                }
                for (POffMessageResponse.MessageData message : messages) {
                    realm.createObject(OfflineProtocalData.class, new ObjectId())
                            .setMsgBody(JSON.toJSONString(message.getMessage()))
                            .setTimestamp(message.getSendTime())
                            .setUncheckFlag(0);
                }
                return messages.size();
            }
            default:
                throw new IllegalStateException("x_2 kind " + kind);
        }
    }
}
