package com.torrirex.ims.client;

import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;

import logging.Logger;

/**
 * Writes one frame on the IMS link. The pipeline prepends the 4-byte length, so only the body
 * goes in here.
 */
public class TCPUtils {
    private static final long SEND_TIMEOUT_MILLIS = 5000;

    /**
     * True when the frame went out.
     */
    public static boolean send(Channel channel, byte[] data, int dataLen) {
        DataSendResult result = write(channel, data, dataLen);
        if (result.result != SocketSendResultEnum.RESULT_OK) {
            Logger.error("【IMCORE-TCP】send failed: %s %s", result.result, result.errMsg);
        }
        return result.result == SocketSendResultEnum.RESULT_OK;
    }

    /**
     * Waits for the write unless called on the channel's own event loop, where waiting would block
     * the write itself.
     */
    private static DataSendResult write(Channel channel, byte[] data, int dataLen) {
        if (channel == null || data == null || dataLen <= 0 || dataLen > data.length) {
            return new DataSendResult(SocketSendResultEnum.RESULT_PARAMS_ERR);
        }
        if (!channel.isActive()) {
            return new DataSendResult(SocketSendResultEnum.RESULT_SOCKET_DEACTIVE);
        }
        ChannelFuture future = channel.writeAndFlush(Unpooled.copiedBuffer(data, 0, dataLen));
        if (channel.eventLoop().inEventLoop()) {
            return new DataSendResult(SocketSendResultEnum.RESULT_OK);
        }
        try {
            if (!future.await(SEND_TIMEOUT_MILLIS)) {
                return new DataSendResult(SocketSendResultEnum.RESULT_CANTRECV);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return new DataSendResult(SocketSendResultEnum.RESULT_EXCEPTION, e.toString());
        }
        return future.isSuccess() ? new DataSendResult(SocketSendResultEnum.RESULT_OK)
                : new DataSendResult(SocketSendResultEnum.RESULT_EXCEPTION, String.valueOf(future.cause()));
    }
}
