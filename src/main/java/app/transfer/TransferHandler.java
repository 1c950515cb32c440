/*
 * Common callbacks for both ends of a block-based file transfer: a batch request, one block of
 * data, and the end-of-transfer message, each with its channel context.
 */
package app.transfer;

import com.torrirex.fileServer.proto.FileTransferProtocolShell;

import io.netty.channel.ChannelHandlerContext;

public interface TransferHandler {

    void handleRequest(ChannelHandlerContext ctx, FileTransferProtocolShell request);
    void handleTransferOver(ChannelHandlerContext ctx, FileTransferProtocolShell request);
    void handleChunk(ChannelHandlerContext ctx, FileTransferProtocolShell request);
}
