/*
 * Sends a file in fixed-size blocks over a Netty channel. prepareSession first announces the file
 * with its MD5-prefixed name, digest, size and block layout, and records which file to read. When
 * the peer answers with a block size and count, handleChunk copies the reply as a template, then
 * reads and sends that many blocks from its start index in parallel on a worker pool. states
 * tracks each block index through IDLE, WORKING, DONE or FAILED, with SendListener recording each
 * write's outcome. handleTransferOver ends the session.
 */
package app.transfer;

import com.torrirex.fileServer.proto.FileTransferProtocolShell;

import app.bytes.MiscUtils;
import logging.Logger;
import app.util.AppUtils;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;
import io.netty.util.concurrent.DefaultEventExecutorGroup;
import io.netty.util.concurrent.EventExecutorGroup;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.concurrent.ConcurrentHashMap;

public class FileSender implements TransferHandler {
    public enum TransferState {
        IDLE, WORKING, DONE, FAILED;
    }


    public TransferListener listener;
    /**
     * Keyed by block index. It is concurrent because worker tasks and write listeners update it at
     * the same time.
     */
    public  ConcurrentHashMap<Integer, TransferState> states;
    public int blockNum = 6;
    public long blockSize = 5 * 1024L;
    public FileTransferProtocolShell template;
    public File file;
    public EventExecutorGroup executor = new DefaultEventExecutorGroup(6);

    public FileSender(String path, TransferListener listener) {
        this.listener = listener;
        if (states == null) {
            states = new ConcurrentHashMap<>();
        }
    }

    @Override
    public void handleRequest(ChannelHandlerContext ctx, FileTransferProtocolShell request) {
        // A block request from the peer is served the same way as a batch.
        handleChunk(ctx, request);
    }

    @Override
    public void handleTransferOver(ChannelHandlerContext ctx, FileTransferProtocolShell request) {
        Logger.debug("xctag 接收到transover: %s ", request);
        listener.applyShell(request);
        ctx.close();
        executor.shutdownGracefully();
    }

    @Override
    public void handleChunk(ChannelHandlerContext ctx, FileTransferProtocolShell request) {
        Logger.debug("xctag1218. onMultiThreadSessionStart: %s ", request);
        // 第一步创建模板
        template = request.copy();
        blockNum = template.getBlockNum();
        template.setProtocalType(4113);
        Runnable task;
        for (int i = 0; i < blockNum; i++) {
            final int offset = i;
            task = new Runnable() {
                @Override
                public void run() {
                    // Each task fills its own copy, so setting bytes and the end byte never
                    // touches another block's message.
                    final FileTransferProtocolShell _request = template.copy();
                    final Integer _index = _request.getIndexOfPackage() + offset;
                    states.put(_index, TransferState.WORKING);

                    // The byte position is the index times the block size: index 2 at 5120 bytes
                    // starts at 10240.
                    final long offset = _index * blockSize;
                    final byte[] firstBytes = new byte[(int) blockSize];
                    int end = 0;
                    try (RandomAccessFile rFile = new RandomAccessFile(file, "r")) {
                        rFile.seek(offset);
                        // read returns -1 at end of file. That is clamped to 0, so an index past
                        // the end sends an empty block.
                        end = Math.max(rFile.read(firstBytes), 0);

                        // A short read marks the last block. With a 12000-byte file, index 2 reads
                        // 1760 bytes, so a 1760-byte array is sent with end byte 12000.
                        if (end < blockSize) {
                            byte[] temp = new byte[end];
                            System.arraycopy(firstBytes, 0, temp, 0, end);
                            _request.setEndByte(offset + end);
                            _request.setBytes(temp);
                        } else {
                            _request.setEndByte(offset + blockSize);
                            _request.setBytes(firstBytes);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        states.put(_index, TransferState.FAILED);
                        return;
                    }
                    ChannelPromise channelPromise = ctx.newPromise();
                    ctx.writeAndFlush(_request.getProtocalSerializableOrProtobuf(), channelPromise);
                    Logger.debug("xctag1218. 写入内容：%s ", _request);
                    // The listener records DONE or FAILED for this index once the write completes.
                    channelPromise.addListener(new SendListener(FileSender.this, _index));
                }
            };

            // Marked IDLE before submission, so this mark can never overwrite the task's WORKING
            // state.
            states.put(template.getIndexOfPackage() + i, TransferState.IDLE);
            executor.submit(task);
        }
    }


    /**
     * Must first run without block info. That branch is the only place file is set, and the tasks
     * started by handleChunk read from it.
     */
    public void prepareSession(ChannelHandlerContext ctx, FileTransferProtocolShell t) {
        final FileTransferProtocolShell request = t;
        if (request.getBlockSize() != null && request.getBlockNum() != null && request.getBlockSize() != 0l && request.getBlockNum() != 0) { // 服务端传了blocksize和blocknum就用，没有则以默认的为准
            blockNum = request.getBlockNum();
            blockSize = request.getBlockSize();
            handleChunk(ctx, request);
            return;
        }

        File file = new File(request.getPath());
        this.file = file;
        String md5 = AppUtils.bytesToHex(MiscUtils.computeFileMd5(file.getPath()));
        // The name becomes "<md5>_<name>", and the digest also goes out as the identifier, which
        // the receiver compares against the saved file.
        request.setFileName(md5 + "_" + file.getName());
        request.setIdentifier(md5);
        request.setTotalSize(file.length());
        request.setBlockSize(blockSize);
        request.setBlockNum(blockNum);
        // io 0 with type 4115 marks the sender's announcement; the receiver's sendBlockInfo
        // answers with io 1.
        request.setIo(0);
        request.setProtocalType(4115);
        Logger.debug("xctag0708>>> file audioInterval:  " + request.getAudioDuration());
        ctx.writeAndFlush(request.getProtocalSerializableOrProtobuf());
    }

}
