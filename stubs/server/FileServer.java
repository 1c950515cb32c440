// Local server stand-in: the file server (upload and download in blocks over TLS, protobuf frames).
package server;

import com.alibaba.fastjson2.JSONObject;
import com.google.protobuf.ByteString;
import com.torrirex.fileServer.proto.FileTransferProtobuf.FileTransferProbuf;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.security.MessageDigest;
import java.util.BitSet;
import java.util.UUID;

/**
 * One handler per connection. Upload: the client opens with 4115 (identifier = MD5, totalSize,
 * blockSize, io 0); the server answers 4115 naming the next blocks (indexOfPackage, blockNum), the
 * client sends them as 4113, and once all arrived and the MD5 matches the server ends with 4114
 * {path, identifier, totalSize}. Download: the client opens with 4115 (path, io 1), the server
 * describes the file in 4115 (totalSize, identifier, fileName), then answers each 4115 naming
 * blocks with those blocks as 4112. An upload that names a conversation (sessionId, fileType) ends
 * as a message of that type to the conversation's other members, its downloadUrl the stored path.
 * A link without a logged-in phone and token gets errCode 23.
 */
final class FileServer extends SimpleChannelInboundHandler<FileTransferProbuf> {
    private static final int MAX_BATCH = 6;

    private final LocalServer server;
    private byte[] data;
    private BitSet received;
    private int batchEnd;
    private FileTransferProbuf opening;

    FileServer(LocalServer server) {
        this.server = server;
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, FileTransferProbuf msg) throws Exception {
        ServerState.User user = server.state.user(msg.getPhone());
        if (user == null || user.loginToken == null || !user.loginToken.equals(msg.getLoginToken())) {
            ctx.writeAndFlush(msg.toBuilder().setErrCode(23).clearContentdatabuf().build());
            return;
        }
        switch (msg.getProtocalType()) {
            case 4115:
                if (msg.getIo() == 1) {
                    download(ctx, msg);
                } else {
                    openUpload(ctx, msg);
                }
                return;
            case 4113:
                block(ctx, msg);
                return;
            case 4114:
                ctx.close();
                return;
            default:
                ctx.writeAndFlush(msg.toBuilder().setErrCode(4100).build());
        }
    }

    private void openUpload(ChannelHandlerContext ctx, FileTransferProbuf msg) {
        if (msg.getTotalSize() <= 0 || msg.getBlockSize() <= 0 || msg.getTotalSize() > Integer.MAX_VALUE) {
            ctx.writeAndFlush(msg.toBuilder().setErrCode(24).build());
            return;
        }
        opening = msg;
        data = new byte[(int) msg.getTotalSize()];
        received = new BitSet();
        nextUploadBatch(ctx);
    }

    private int blockCount(FileTransferProbuf msg) {
        return (int) ((msg.getTotalSize() + msg.getBlockSize() - 1) / msg.getBlockSize());
    }

    private void nextUploadBatch(ChannelHandlerContext ctx) {
        int blocks = blockCount(opening);
        int first = received.nextClearBit(0);
        batchEnd = Math.min(blocks, first + MAX_BATCH);
        ctx.writeAndFlush(opening.toBuilder().setProtocalType(4115).setIndexOfPackage(first)
                .setBlockNum(batchEnd - first).setErrCode(0).build());
    }

    private void block(ChannelHandlerContext ctx, FileTransferProbuf msg) throws Exception {
        if (opening == null) {
            ctx.writeAndFlush(msg.toBuilder().setErrCode(24).clearContentdatabuf().build());
            return;
        }
        int index = msg.getIndexOfPackage();
        long start = index * opening.getBlockSize();
        byte[] bytes = msg.getContentdatabuf().toByteArray();
        if (index < 0 || start + bytes.length > data.length) {
            ctx.writeAndFlush(msg.toBuilder().setErrCode(24).clearContentdatabuf().build());
            return;
        }
        System.arraycopy(bytes, 0, data, (int) start, bytes.length);
        received.set(index);
        if (received.nextClearBit(0) < batchEnd) {
            return;
        }
        if (received.nextClearBit(0) < blockCount(opening)) {
            nextUploadBatch(ctx);
            return;
        }
        if (!md5(data).equalsIgnoreCase(opening.getIdentifier())) {
            ctx.writeAndFlush(opening.toBuilder().setProtocalType(4114).setErrCode(24).build());
            return;
        }
        String path = "imsFileStore/" + UUID.randomUUID() + "/" + opening.getFileName();
        server.state.files.put(path, data);
        server.log("file %s stored (%d bytes) by %s", path, data.length, opening.getPhone());
        if (!opening.getSessionId().isEmpty()) {
            // The file of a conversation's message: the message goes to the conversation's members.
            JSONObject message = new JSONObject().fluentPut("sessionId", opening.getSessionId())
                    .fluentPut("type", opening.getFileType()).fluentPut("downloadUrl", path)
                    .fluentPut("fileLength", data.length).fluentPut("fileHash", opening.getIdentifier())
                    .fluentPut("oriName", opening.getOriName()).fluentPut("datetimeStamp", System.currentTimeMillis());
            if (opening.getAudioDuration() > 0) {
                message.put("audioDuration", opening.getAudioDuration());
            }
            server.imsLink.message(server.state.user(opening.getPhone()), message);
        }
        ctx.writeAndFlush(opening.toBuilder().setProtocalType(4114).setPath(path).setErrCode(0).build());
    }

    private void download(ChannelHandlerContext ctx, FileTransferProbuf msg) throws Exception {
        byte[] file = server.state.files.get(msg.getPath());
        if (file == null) {
            ctx.writeAndFlush(msg.toBuilder().setErrCode(25).build());
            return;
        }
        long blockSize = msg.getBlockSize() > 0 ? msg.getBlockSize() : 5 * 1024L;
        if (opening == null) {
            // The first request only learns what the file is.
            opening = msg.toBuilder().setTotalSize(file.length).setBlockSize(blockSize)
                    .setIdentifier(md5(file)).setErrCode(0).build();
            ctx.writeAndFlush(opening);
            return;
        }
        for (int i = 0; i < msg.getBlockNum(); i++) {
            int index = msg.getIndexOfPackage() + i;
            long start = index * blockSize;
            if (start >= file.length) {
                break;
            }
            int length = (int) Math.min(blockSize, file.length - start);
            ctx.writeAndFlush(opening.toBuilder().setProtocalType(4112).setIndexOfPackage(index)
                    .setStartByte(start).setEndByte(start + length)
                    .setContentdatabuf(ByteString.copyFrom(file, (int) start, length)).build());
        }
    }

    private static String md5(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        server.log("file link error: %s", cause);
        ctx.close();
    }
}
