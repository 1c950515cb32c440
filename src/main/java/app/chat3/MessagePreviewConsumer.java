/*
 * Writes a text preview of one message into a shared AtomicReference. Type 0 treats the input as
 * an ImsMessage and chooses the preview from its message type. Any other type stores the
 * getDecbody value of an SmsMessage.
 */
package app.chat3;

import com.torrirex.datamodule.bean.ImsMessage;
import com.torrirex.datamodule.bean.SmsMessage;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

public final class MessagePreviewConsumer implements Consumer {
    public final AtomicReference holder;
    public final int type;

    public MessagePreviewConsumer(AtomicReference atomicReference, int i) {
        this.type = i;
        this.holder = atomicReference;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                AtomicReference atomicReference = this.holder;
                ImsMessage imsMessage = (ImsMessage) obj;
                // Types 0 and 7 copy the body, and types 1, 2 and 3 set fixed bracketed labels.
                // Any other message type leaves the reference holding its previous value.
                if (imsMessage.getMsgType() == 0) {
                    atomicReference.set(imsMessage.getBody());
                } else if (imsMessage.getMsgType() == 1) {
                    atomicReference.set("[图片]");
                } else if (imsMessage.getMsgType() == 2) {
                    atomicReference.set("[语音]");
                } else if (imsMessage.getMsgType() == 3) {
                    atomicReference.set("[文件]");
                } else if (imsMessage.getMsgType() == 7) {
                    atomicReference.set(imsMessage.getBody());
                }
                return;
            default:
                // Every type other than 0 lands here, so the input must be an SmsMessage or the
                // cast fails.
                this.holder.set(((SmsMessage) obj).getDecbody());
                return;
        }
    }
}
