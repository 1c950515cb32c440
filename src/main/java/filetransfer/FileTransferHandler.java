/*
 * Runs one transfer on one channel as the last inbound handler. The constructor builds a request
 * shell, wrapping either a protobuf message or a FileTransferProtocol object according to
 * ClientConfig.tlsEnabled, which matches the codec the client installs under the same flag.
 * channelActive checks credentials and starts a FileSender for 4113 or a FileReceiver for 4112,
 * kept in transferState. channelRead0 wraps each reply in a shell and dispatches it by protocol
 * type to transferState. Outcomes reach listener through complete, except idle timeouts, which
 * call it directly.
 */
package filetransfer;

import com.torrirex.fileServer.FileTransferProtocol;
import com.torrirex.fileServer.proto.FileTransferProtobuf.FileTransferProbuf;
import com.torrirex.fileServer.proto.FileTransferProtocolShell;

import app.chat.client.ClientConfig;

import app.transfer.FileReceiver;
import app.transfer.FileSender;
import app.transfer.TransferHandler;
import app.transfer.TransferListener;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

import java.io.File;
import java.util.UUID;

import logging.Logger;

/**
 * 文件上传/下载处理
 */
public class FileTransferHandler extends SimpleChannelInboundHandler<Object>
        implements TransferListener {

    // 本地文件
    // 服务端返回的文件信息
    public File localFile;
    /**
     * Filled by applyShell from the peer's reply; until then they are null or 0 and are passed to
     * listener that way.
     */
    public String remotePath;
    public long totalSize;
    public String identifier;
    public TransferCallback listener;

    // 主数据
    public String phone;
    public String loginToken;
    /**
     * A new random UUID per handler, sent in the shell.
     */
    public String uniqueId = null;
    public int protocolType;
    public String path;// 从服务器下载： 服务器文件地址，上传： 本地文件物理路径
    public String localDir;// 从服务器下载：本地文件夹位置
    public String oriName;// 原始文件名字
    /**
     * The outgoing request; connect changes its session, file type, type and audio duration before
     * the channel becomes active.
     */
    public FileTransferProtocolShell shell;
    /**
     * Set in channelActive and stays null for protocol types other than 4112 and 4113.
     */
    public TransferHandler transferState;
    public int fileType;
    public int type;

    public FileTransferHandler(String phone, String loginToken, int protocolType, String path,
                               String localDir, TransferCallback listenr, String oriName) {
        this.protocolType = protocolType;
        this.path = path;
        this.localDir = localDir;
        this.phone = phone;
        this.loginToken = loginToken;
        this.listener = listenr;
        this.oriName = oriName;
        this.uniqueId = UUID.randomUUID().toString();

        FileTransferProbuf.Builder builder = FileTransferProbuf.newBuilder();
        // The shell's form must match the codec chosen by the client under the same flag, or the
        // encoder cannot write it.
        if (ClientConfig.tlsEnabled) {
            this.shell = new FileTransferProtocolShell(null, builder.build());
        } else {
            this.shell = new FileTransferProtocolShell(new FileTransferProtocol(), null);
        }

        // fileType and type are still 0 here, and connect overrides them afterwards; errCode -1 is
        // the value channelRead0 treats as no error.
        this.shell.setPhone(this.phone).setLoginToken(this.loginToken)
                .setProtocalType(this.protocolType).setErrCode(-1)
                .setFileType(this.fileType)
                .setType(this.type)
                .setUniqueId(this.uniqueId).setOriName(oriName).setPath(path);
    }

    /**
     * Copies the peer's path, identifier and size before complete runs, so listener receives them
     * together with the peer's error code.
     */
    public void applyShell(FileTransferProtocolShell pShell) {
        remotePath = pShell.getPath();
        identifier = pShell.getIdentifier();
        totalSize = pShell.getTotalSize();
        complete(pShell.getErrCode());
    }

    //客户端被连接时使用ctx,发出数据
    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);
        String u = ClientConfig.token;
        // Without credentials nothing is sent; the channel closes and listener gets 23.
        if (phone == null || loginToken == null) {
            Logger.error("%s I can't get logined user ,may be ims account didn't logined %s,%s", "MultiThreadHandlerTag", phone, loginToken);
            ctx.close();
            this.complete(23);
            return;
        }
        // 4113 needs path to exist locally, otherwise 25; the sender is given the file's parent
        // directory.
        if (4113 == protocolType) {

            localFile = new File(path);
            if (!localFile.exists()) {
                Logger.error("%s 上传文件不存在！%s", "MultiThreadHandlerTag", localFile.getPath());
                ctx.close();
                this.complete(25);
                return;
            }
            Logger.info("xctag1218. 准备上传文件 ");

            FileSender sender = new FileSender(new File(path).getParent(), this);
            transferState = sender;
            sender.prepareSession(ctx, shell);
        } else if (4112 == protocolType) {
            // The file name is the last "/" segment; for example, "dir/sub/a.png" gives "a.png",
            // while "dir/sub/" gives "sub" because split drops trailing empty strings.
            String strs[] = path.split("/");
            shell.setPath(path);
            shell.setFileName(strs[strs.length - 1]);
            // An offset of 0 requests the file from its start.
            shell.setSucceedOffset(0L);// 下载的文件进度
            Logger.info("xctag0715 准备下载文件, isProtobuf? " + shell.isProtobuf() + ",configis:" + ClientConfig.tlsEnabled);
            FileReceiver receiver = new FileReceiver(localDir, this);
            transferState = receiver;
            receiver.sendBlockInfo(ctx, shell);
        }
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);
        Logger.info("%s  文件传输服务断开", "MultiThreadHandlerTag");
    }

    @Override
    public void channelRead0(ChannelHandlerContext ctx, Object msg) throws Exception {
        Logger.info("0809bxn. 收到对端协议： %s ", "收到");
        // Unknown message types report 4100 but leave the channel open.
        if (!(msg instanceof FileTransferProbuf) && !(msg instanceof FileTransferProtocol)) {
            Logger.error("%s unknow protocal type in fileClientHandler, %s",
                    "MultiThreadHandlerTag", msg.getClass().getName());
            this.complete(4100);
            return;
        }
        if (shell == null) {
            this.complete(24);
            return;
        }
        FileTransferProtocolShell pshell = null;
        if (msg instanceof FileTransferProbuf) {
            pshell = new FileTransferProtocolShell(null, (FileTransferProbuf) msg);
        } else {
            pshell = new FileTransferProtocolShell((FileTransferProtocol) msg, null);
        }
        Logger.info("xctag1218. 收到对端协议： %s ", pshell);
        // Codes -1 and 0 mean carry on, and so does any other negative value; for example, 3 is
        // reported and closes the channel, while -2 goes on to dispatch.
        if (pshell.getErrCode() > -1 && pshell.getErrCode() != 0) {
            this.complete(pshell.getErrCode());
            ctx.close();
            return;
        }
        // Replies of type 4113 and unlisted types are ignored; 4112 carries chunks, 4114 ends the
        // transfer and 4115 requests data.
        if (pshell.getProtocalType() != 4113) {
            if (pshell.getProtocalType() == 4112) {
                transferState.handleChunk(ctx, pshell);
            } else if (pshell.getProtocalType() == 4114) {
                transferState.handleTransferOver(ctx, pshell);
            } else if (pshell.getProtocalType() == 4115) {
                transferState.handleRequest(ctx, pshell);
            }
        }
    }

    /**
     * Logs the outcome and hands path to listener as the local path, along with whatever
     * applyShell recorded.
     */
    public final void complete(int errCode) {
        if (errCode == 0) {
            Logger.info("%s 文件传输成功！%d", "MultiThreadHandlerTag", protocolType);
        } else {
            Logger.error("%s 文件传输失败！%d， errCode:%d", "MultiThreadHandlerTag", protocolType, errCode);
        }
        if (listener != null) {
            listener.onTransferDone(protocolType, errCode, path, identifier, totalSize, remotePath, oriName);
        }
    }

    /**
     * The exception is passed down the pipeline before the channel closes, and the failure is
     * reported as 24.
     */
    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        Logger.logException(cause);
        super.exceptionCaught(ctx, cause);
        ctx.close();
        this.complete(24);
    }

    /**
     * Any idle event closes the channel and reports 4101 directly to listener, bypassing complete
     * and its logging; errMsg stays null for states not listed.
     */
    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        super.userEventTriggered(ctx, evt);
        if (evt instanceof IdleStateEvent) {
            IdleState state = ((IdleStateEvent) evt).state();

            String errMsg = null;
            switch (state) {
                case READER_IDLE:// 读空闲
                    errMsg = "读fileTransfer超时~";
                    break;
                case WRITER_IDLE:
                    errMsg = "写fileTransfer超时~";
                    break;
                case ALL_IDLE:
                    errMsg = "读写fileTransfer超时~";
                    break;
                default:
                    break;
            }
            Logger.info(errMsg);
            ctx.close();
            if (listener != null) {
                listener.onTransferDone(protocolType, 4101, path, identifier, totalSize, remotePath, oriName);
            }
        }
    }
}
