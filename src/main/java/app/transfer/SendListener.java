/*
 * Netty write-completion callback for one block. When the write future finishes, it marks that
 * block index DONE or FAILED in the sender's shared states map.
 */
package app.transfer;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import logging.Logger;

public final class SendListener implements GenericFutureListener {

    public final FileSender sender;
    public final Integer index;

    @Override
    public final void operationComplete(Future future) {
        Logger.debug("xctag1218. 写入结果：%b ", future.isSuccess());
        sender.states.put(index, future.isSuccess() ? FileSender.TransferState.DONE : FileSender.TransferState.FAILED);
    }

    public SendListener(FileSender sender, Integer index) {
        this.sender = sender;
        this.index = index;
    }
}
