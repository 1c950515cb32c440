/*
 * Answers an offline message request under the same code 0x200E, with a list of stored messages,
 * each paired with its send time in MessageData. messageList stays null until setMessageList is
 * called, so callers must handle null as well as an empty list.
 */
package com.torrirex.ims.imsprotocol.business;

import com.torrirex.ims.imsprotocol.Protocal;
import com.torrirex.ims.imsprotocol.business.base.PBaseResponse;

import java.util.List;

//离线消息响应
public class POffMessageResponse extends PBaseResponse {
    private List<MessageData> messageList;

    public List<MessageData> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<MessageData> messageList) {
        this.messageList = messageList;
    }

    @Override
    public int absGetType() {
        return 0x200E;
    }

    public static class MessageData {
        private Protocal message;
        private long sendTime;

        public Protocal getMessage() {
            return message;
        }

        public long getSendTime() {
            return sendTime;
        }

        /**
         * The only MessageData setter that returns this; setSendTime returns void and ends a
         * chain.
         */
        public MessageData setMessage(Protocal message) {
            this.message = message;
            return this;
        }

        public void setSendTime(long sendTime) {
            this.sendTime = sendTime;
        }
    }
}
