/*
 * Receives a file sent in fixed-size blocks over a Netty channel and checks it against an MD5
 * digest. pages maps each block index to 0 (missing) or 1 (written). handleRequest picks the first
 * missing block and asks the peer for a batch of up to blockNum blocks from there. handleChunk
 * writes each arriving block on a worker pool and calls handleRequest again once the whole batch
 * is in. When no block is missing, handleTransferOver hashes the saved file, compares it with the
 * sender's identifier, and reports success or error to both the peer and the listener.
 */
package app.transfer;

import com.torrirex.fileServer.proto.FileTransferProtocolShell;

import app.bytes.MiscUtils;
import logging.Logger;
import app.util.AppUtils;

import io.netty.channel.ChannelHandlerContext;
import io.netty.util.concurrent.DefaultEventExecutorGroup;
import io.netty.util.concurrent.EventExecutorGroup;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

public class FileReceiver implements TransferHandler {
    public String basePath;
    /**
     * Up to six worker threads write chunks at once, which is why the updates to pages are
     * synchronized on this receiver.
     */
    public EventExecutorGroup executor = new DefaultEventExecutorGroup(6);
    /**
     * Batch size. handleRequest can shrink it to the number of blocks left, and nothing here
     * raises it again.
     */
    public int blockNum = 6;
    public long blockSize = 5*1024L;
    public Integer currentIndex;
    /**
     * Built on the first request and never rebuilt, so its size is fixed by that request's total
     * size.
     */
    public HashMap<Integer, Integer> pages;

    public TransferListener listener;

    public FileReceiver(String basePath, TransferListener listener) throws NoSuchAlgorithmException {
        this.basePath = basePath;
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        this.listener = listener;
    }

    @Override
    public void handleRequest(ChannelHandlerContext ctx, FileTransferProtocolShell request) {
        // 先把current置为无值状态
        currentIndex = -1;
        if (pages == null) {
            pages = new HashMap<>();
            long totalSize = request.getTotalSize();
            long blockSize = this.blockSize;
            // Rounds up: 12000 bytes at 5120 per block gives 2 full blocks plus a 1760-byte
            // remainder, so 3 blocks.
            int totalBlockNum = (int) (totalSize / blockSize) + (totalSize % blockSize > 0 ? 1 : 0);
            for (Integer i = 0; i < totalBlockNum; i++) {
                pages.put(i, 0);
            }
        }

        // Scans from index 0 each time, so any block still marked 0 is requested again.
        for (Integer i = 0, n = pages.size(); i < n; i++) {
            if (pages.get(i) == 0) {
                currentIndex = i;
                break;
            }
        }
        // No block is missing. The type is set to 4112 so that handleTransferOver's type check
        // accepts the call.
        if (currentIndex == -1) {
            request.setProtocalType(4112);
            handleTransferOver(ctx, request);
            return;
        }
        int _index = currentIndex;
        int current = 0;
        // Counts missing blocks from currentIndex and stops at blockNum. With 3 blocks in total
        // and blockNum 6, the count is 3 and blockNum drops to 3, so handleChunk's batch check
        // never reads past the last block.
        for (int i = _index, n = pages.size(); i < n; i++) {
            if (pages.get(i) == 0) {
                current ++;
            }
            if (current >= blockNum) {
                break;
            }
        }
        blockNum = current < blockNum ? current : blockNum;
        request.setBlockSize(blockSize);
        request.setBlockNum(blockNum);
        request.setIndexOfPackage(currentIndex);

        ctx.writeAndFlush(request.getProtocalSerializableOrProtobuf());
    }

    @Override
    public void handleTransferOver(ChannelHandlerContext ctx, FileTransferProtocolShell request) {
        // Ignores any request not marked with the final type.
        if (request.getProtocalType() != 4112) {
            return;
        }
        // 从请求里拿到大文件的md5摘要
        String md5 = request.getIdentifier();
        Logger.debug("xctag transOver: %s ", request);

        String path = basePath + File.separator + request.getFileName();
        // Rejects names that resolve outside basePath. Unlike sendError, this path deletes
        // nothing.
        if (resolveInBase(request.getFileName()) == null) {
            Logger.error("文件名无效");
            request.setErrCode(24);
            ctx.writeAndFlush(request.getProtocalSerializableOrProtobuf());
            listener.applyShell(request);
            executor.shutdownGracefully();
            return;
        }
        // Hashes the file as written on disk. A null hex string or one that differs from the
        // identifier deletes the file through sendError.
        String saveFileMD5 = AppUtils.bytesToHex(MiscUtils.computeFileMd5(path));
        if (saveFileMD5 == null) {
            sendError(ctx, request, path, "文件md5计算失败");
        } else if (!saveFileMD5.equals(md5)) {
            sendError(ctx, request, path, "文件md5校验失败");
        } else {
            request.setPath(path);
            request.setErrCode(0);
            // Replies with type 4114 after setting the saved path and error code 0, then closes
            // the channel and stops the pool.
            request.setProtocalType(4114);
            listener.applyShell(request);
            ctx.writeAndFlush(request.getProtocalSerializableOrProtobuf());
            ctx.close();
            executor.shutdownGracefully();
        }
    }

    @Override
    public void handleChunk(ChannelHandlerContext ctx, FileTransferProtocolShell request) {
        // Each chunk is written by its own pool task off the I/O thread, so blocks can land in any
        // order.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                long total = request.getTotalSize();
                long end = request.getEndByte(); // 当前分包的最后字节索引
                long start = request.getStartByte(); // 当前分包的切割起始位置
                byte[] bytes = request.getBytes();
                String fileName = request.getFileName();
                File dirFile = new File(basePath + request.getPhone());
                if (!dirFile.isDirectory()) {
                    dirFile.mkdirs();
                }
                File file = resolveInBase(fileName);
                if (file == null) {
                    Logger.error("文件名无效");
                    return;
                }
                RandomAccessFile raf = null;
                try {
                    raf = new RandomAccessFile(file, "rw");
                    // Seeking to the block's start byte lets blocks be written out of order. Mode
                    // "rw" creates the file if it is absent, and writing past its end grows it.
                    raf.seek(start);
                    raf.write(bytes);
                } catch (IOException e) {
                    e.printStackTrace();
                    sendError(ctx, request, file.getPath(), "文件写入失败");
                    return;
                } finally {
                    if (raf != null) {
                        try {
                            raf.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Locked because several tasks update pages concurrently and handleRequest changes
                // currentIndex and blockNum. Holding the lock keeps the completeness check and the
                // next request on one consistent batch.
                synchronized (FileReceiver.this) {
                pages.put(request.getIndexOfPackage(), 1); // 置为已接收状态

                boolean receivedAll = true;
                // Example: with currentIndex 6 and blockNum 6, the batch is complete once blocks 6
                // to 11 are all 1.
                for (Integer i = 0; i < blockNum; i++) {
                    if (pages.get(currentIndex + i) == 0) {
                        receivedAll = false;
                        break;
                    }
                }
                if (receivedAll) {
                    request.setBytes(null).setProtocalType(4115); // 当一波包都收完了就去发请求
                    handleRequest(ctx, request);
                }
                }
            }
        });
    }

    /**
     * Returns the canonical file for name only if it lies strictly inside basePath. "../x"
     * resolves outside and "" resolves to the base itself, so both give null. A null name and any
     * IOException from canonicalization also give null.
     */
    private File resolveInBase(String name) {
        if (name == null) {
            return null;
        }
        try {
            File base = new File(basePath + File.separator).getCanonicalFile();
            File target = new File(basePath + File.separator + name).getCanonicalFile();
            String prefix = base.getPath().endsWith(File.separator) ? base.getPath() : base.getPath() + File.separator;
            if (!target.getPath().startsWith(prefix) || target.getPath().length() <= prefix.length()) {
                return null;
            }
            return target;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Deletes the file at path before replying with error code 24, then notifies the listener and
     * stops the worker pool.
     */
    public final void sendError(ChannelHandlerContext ctx, FileTransferProtocolShell request, String path, String reason) {
        Logger.error(reason);
        File f = new File(path);
        f.delete();
        request.setErrCode(24);
        ctx.writeAndFlush(request.getProtocalSerializableOrProtobuf());
        listener.applyShell(request);
        executor.shutdownGracefully();
    }

    /**
     * Replies with this receiver's block size and batch size, with io set to 1 and type 4115.
     */
    public void sendBlockInfo(ChannelHandlerContext ctx, FileTransferProtocolShell action) {
        action.setBlockSize(blockSize);
        action.setBlockNum(blockNum);
        action.setIo(1);
        action.setProtocalType(4115);
        ctx.writeAndFlush(action.getProtocalSerializableOrProtobuf());
    }

}
