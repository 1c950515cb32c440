/*
 * Runs one file transfer over a Netty client channel and moves the resulting file into place.
 * connect builds a FileTransferHandler whose shell carries the request fields, then opens a
 * channel with TLS at the front. ClientConfig.tlsEnabled chooses the codec: length-prefixed
 * protobuf, or Java serialization limited to PROTOCOL_CLASSES. The handler reports back through
 * this client's onTransferDone, which on success renames the file into storeDirs[0] or
 * storeDirs[1] and then forwards the possibly changed result to listener. connect blocks until the
 * channel closes, and each call replaces handler.
 */
package filetransfer;

import util.StringHelper;

import app.util.AppUtils;

import app.chat.client.ClientConfig;

import com.torrirex.fileServer.FileTransferProtocol;
import com.torrirex.fileServer.proto.FileTransferProtobuf.FileTransferProbuf;
import com.torrirex.ims.core.LocalSocketProvider;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.LengthFieldPrepender;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.serialization.ClassResolver;
import io.netty.handler.codec.serialization.ClassResolvers;
import io.netty.handler.codec.serialization.ObjectDecoder;
import io.netty.handler.codec.serialization.ObjectEncoder;
import io.netty.handler.stream.ChunkedWriteHandler;
import io.netty.handler.timeout.IdleStateHandler;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLException;

import logging.Logger;

/**
 * 文件传输client端
 */
public class FileTransferClient implements TransferCallback {

    //非protobuf传输时对端发来的对象只能由这些类组成
    private static final List<String> PROTOCOL_CLASSES = Arrays.asList(FileTransferProtocol.class.getName(),
            Integer.class.getName(), Long.class.getName(), Number.class.getName(), byte[].class.getName());

    public String host;
    public int port;
    public String phone;
    public String loginToken;
    //0:默认文件目录，1：路径包含imsFileStore时使用的文件目录
    public String[] storeDirs;
    /**
     * Gets the final result after onTransferDone has done any renaming; when null, results are
     * dropped.
     */
    public TransferCallback listener;
    /**
     * Replaced on every connect call, so it holds only the handler of the most recent connection.
     */
    public FileTransferHandler handler;
    //SSL上下文
    public SslContextHolder sslHolder;

    /**
     * The SSL context is built here, so an SSLException surfaces at construction rather than in
     * connect; storeDirs needs index 1 whenever a path contains imsFileStore.
     */
    public FileTransferClient(String host, int port, String phone, String loginToken, String[] storeDirs)
            throws SSLException {
        this.storeDirs = storeDirs;
        this.host = host;
        this.port = port;
        this.phone = phone;
        this.loginToken = loginToken;
        this.sslHolder = new SslContextHolder();
    }

    /**
     * @param protocalType 请求的协议类型
     * @param path         上传时为本地文件路径，下载时为服务器文件路径
     * @param localDir     下载的文件目录
     * @throws Exception
     */
    public final void connect(final int protocalType, String path, String localDir, String sid, int fileType, int type, String oriName, Integer audioDuration)
            throws Exception {
        // Only type 4109 is checked here; throwing before the handler or event loop exists means
        // no callback fires for this case.
        if (protocalType == 4109
                && !StringHelper.fileExists(path)) {
            Logger.error("%s 要上传的文件不存在！", "MultiThreadClientTag");
            throw new NullPointerException("文件不存在！");
        }
        // Passing this client as the callback routes every result through onTransferDone below
        // before it reaches listener.
        handler = new FileTransferHandler(this.phone, this.loginToken, protocalType, path,
                localDir, this, oriName);

        if (sid != null) {
            handler.shell.setSessionId(sid);
        }

        // A negative value keeps the 0 that the handler constructor already wrote; for example,
        // fileType -1 leaves the shell's file type at 0.
        if (fileType >= 0) {
            handler.fileType = fileType;
            handler.shell.setFileType(fileType);
        }

        if (type >= 0) {
            handler.type = type;
            handler.shell.setType(type);
        }
        // Set unconditionally, unlike the optional fields above.
        handler.shell.setAudioDuration(audioDuration);

        // A fresh event-loop group per call; the finally block shuts it down whether the transfer
        // ends or connecting throws.
        NioEventLoopGroup group = new NioEventLoopGroup();
        try {
            Bootstrap bs = new Bootstrap();
            bs.group(group);
            bs.channel(NioSocketChannel.class)
                    .option(ChannelOption.TCP_NODELAY, Boolean.TRUE)
                    .handler(new ChannelInitializer<SocketChannel>() {

                        @Override
                        public void initChannel(SocketChannel ch) throws Exception {
                            // TLS is installed in both codec branches, with host and port passed
                            // to the SSL engine as the peer address.
                            ChannelPipeline pipeline = ch.pipeline();
                            //在pipeline的最前边添加ssl支持
                            pipeline.addFirst(sslHolder.sslContext.newHandler(ch.alloc(), host, port));
                            //init channel
                            if (ClientConfig.tlsEnabled) {
                                Logger.info("xctag0715>>> rsa 文件传输使用的是protobuf  ");
                                // The header of TCP_FRAME_FIXED_HEADER_LENGTH bytes at offset 0
                                // holds the body length and is stripped, so ProtobufDecoder
                                // receives only the body; frames longer than
                                // TCP_FRAME_MAX_BODY_LENGTH are rejected.
                                pipeline.addLast("frameDecoder",
                                        new LengthFieldBasedFrameDecoder(LocalSocketProvider.TCP_FRAME_MAX_BODY_LENGTH,
                                                0,
                                                LocalSocketProvider.TCP_FRAME_FIXED_HEADER_LENGTH,
                                                0,
                                                LocalSocketProvider.TCP_FRAME_FIXED_HEADER_LENGTH));
                                // 用于decode前解决半包和粘包问题（利用包头中的包含数组长度来识别半包和粘包）
                                //配置Protobuf解码处理类
                                pipeline.addLast("protobufDecoder",
                                        new ProtobufDecoder(FileTransferProbuf.getDefaultInstance()));
                                // Outbound handlers run in reverse order, so ProtobufEncoder
                                // serializes first and this prepender then writes the length
                                // header that the peer's frame decoder expects.
                                pipeline.addLast("frameEncoder",
                                        new LengthFieldPrepender(LocalSocketProvider.TCP_FRAME_FIXED_HEADER_LENGTH));
                                // 用于channelHandler 编码时处理半包粘包，在数据包前记录当前包的长度
                                pipeline.addLast("protobufEncoder", new ProtobufEncoder());
                            } else {
                                Logger.info("xctag0715>>> rsa 文件传输使用的不是protobuf  ");
                                ClassResolver resolver = ClassResolvers.weakCachingConcurrentResolver(null);
                                // ClassNotFoundException would let the decoder load the class itself, so other classes are refused unchecked
                                pipeline.addLast(new ObjectDecoder(className -> {
                                    // Every class descriptor in the stream is resolved here,
                                    // including field and superclass types, which is why Integer,
                                    // Long, Number and byte[] are listed; any other name, such as
                                    // java.util.HashMap, throws and ends in the handler's
                                    // exceptionCaught.
                                    if (!PROTOCOL_CLASSES.contains(className)) {
                                        throw new SecurityException(className);
                                    }
                                    return resolver.resolve(className);
                                }));
                                pipeline.addLast(new ObjectEncoder());
                            }

                            // addFirst places this ahead of the SSL handler; with 5 s read, 5 s
                            // write and 12 s total idle limits, the events reach
                            // handler.userEventTriggered, which closes the channel and reports
                            // 4101.
                            pipeline.addFirst(new IdleStateHandler(5, 5, 12));
                            // Writes from the handler pass through here first, which lets chunked
                            // inputs be streamed instead of buffered whole.
                            pipeline.addLast(new ChunkedWriteHandler());
                            pipeline.addLast(handler);
                        }
                    });
            // 建立连接
            ChannelFuture cf = bs.connect(this.host, this.port).sync();
            // Blocks the caller until the channel closes, so connect returns only after the
            // transfer has ended; a failed connect throws from the sync above.
            cf.channel().closeFuture().sync();

        } finally {
            group.shutdownGracefully();
        }
    }

    /**
     * Only errCode 0 triggers a rename; a failed rename turns the code into 26, and every other
     * code is forwarded unchanged.
     */
    @Override
    public void onTransferDone(int protocolType, int errCode, String tmpPath, String identifier,
                               long totalSize, String remotePath, String oriName) {
        Logger.info("xctag传输结果：%d ", errCode);
        int newErrCode = errCode;
        String remotePath2 = remotePath;
        if (errCode == 0) {// 成功重命名文件
            Logger.info("xctag step1");
            // For 4113 the file at tmpPath (the handler's path) is moved. For example, if
            // fileinfo[2] is "jpg" and oriName is "photo", the target is joinPaths(storeDirs[0],
            // "photo") followed by ".jpg".
            if (protocolType == 4113) {
                Logger.info("xctag step2");
                String[] fileinfo = AppUtils.splitFilePath(remotePath);
                String extention = fileinfo[2];// 扩展名
                // An empty extension stays empty, so the name gets no trailing dot.
                if (!AppUtils.isEmpty(extention)) {
                    extention = StringHelper.concat(".", extention);
                }
                // 获取原始的文件名
                if (oriName == null) {
                    oriName = fileinfo[1];
                }

                String newpath = null;
                // The source path, not remotePath, decides the folder in this branch.
                if (tmpPath.contains("imsFileStore")) {
                    newpath = AppUtils.joinPaths(storeDirs[1], oriName);
                } else {
                    newpath = AppUtils.joinPaths(storeDirs[0], oriName);
                }
                newpath = StringHelper.concat(newpath, extention);
                File newFile = new File(newpath);
                File spath = new File(tmpPath);// 当前路径
                Logger.info("%s xctag43>>> 111111上传成功了， 要改名：%s  为%s, targetFilename:%s，oriName:%s", "MultiThreadClientTag", spath.getPath(), newFile.getPath(), remotePath, oriName);
                // No collision suffixing happens in this branch, and remotePath is forwarded as
                // received.
                newErrCode = spath.renameTo(newFile) ? errCode : 26;
                Logger.info("%s xctag43>>>> 111111文件改名结果：%d", "MultiThreadClientTag", newErrCode);
            } else {
                // In this branch the file already at remotePath is moved, and the folder is chosen
                // by remotePath.
                Logger.info("xctag step3");
                String[] fileinfo = AppUtils.splitFilePath(remotePath);
                String extention = fileinfo[2];// 扩展名
                if (!AppUtils.isEmpty(extention)) {
                    extention = StringHelper.concat(".", extention);
                }
                // 获取原始的文件名
                if (oriName == null) {
                    oriName = fileinfo[1];
                }
                // 创建路径。
                String defaultDir = storeDirs[0];
                String newDir = null;
                if (remotePath.contains("imsFileStore")) {
                    newDir = storeDirs[1];
                } else {
                    newDir = storeDirs[0];
                }

                // The directory and name are joined by plain concatenation, so a separator must be
                // present first.
                if (!newDir.endsWith("/")) {//文件结尾不是/
                    newDir = StringHelper.concat(newDir, "/");
                }
                File newFile = new File(StringHelper.concat(newDir, oriName, extention));
                int renameSuffix = 0;
                String newOriname = oriName;
                // 目标文件已存在时在名字后追加序号
                while (newFile.exists()) {
                    renameSuffix += 1;
                    newOriname = oriName + "(" + renameSuffix + ")";
                    newFile = new File(StringHelper.concat(newDir, newOriname, extention));
                }
                // The suffixed name is what the listener receives as oriName.
                oriName = newOriname;

                File spath = new File(remotePath);// 当前路径
                if (spath.renameTo(newFile)) {
                    // On success the listener sees the new location; on failure remotePath2 keeps
                    // the original path.
                    remotePath2 = newFile.getPath();
                } else {
                    newErrCode = 26;
                }
            }
        }
        // Forwards tmpPath unchanged, with the renamed path and name only where the branches above
        // set them.
        if (listener != null) {
            listener.onTransferDone(protocolType, newErrCode, tmpPath, identifier, totalSize,
                    remotePath2, oriName);
        }
    }
}
