package com.torrirex.ims.core;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.LengthFieldPrepender;

import logging.Logger;

/**
 * Holds the one TCP channel of the IMS link: frames are a 4-byte length and a JSON body. Each body
 * read goes to the proxy's handleProtocal; a channel that goes down by itself is reported through
 * onLinkClosed(-1).
 */
public class LocalSocketProvider {
    public static final int TCP_FRAME_FIXED_HEADER_LENGTH = 4;
    public static final int TCP_FRAME_MAX_BODY_LENGTH = 6 * 1024 * 1024;
    public static final int CONNECT_TIMEOUT_MILLIS = 5000;

    private final String serverIp;
    private final int serverPort;
    private final ClientCoreProxy proxy;
    private NioEventLoopGroup group;
    private volatile Channel localSocket;

    public LocalSocketProvider(String serverIp, int serverPort, ClientCoreProxy proxy) {
        this.serverIp = serverIp;
        this.serverPort = serverPort;
        this.proxy = proxy;
    }

    /**
     * Closes what is open and connects again; the new channel, or null when the connect failed.
     */
    public synchronized Channel resetLocalSocket() {
        closeLocalSocket();
        try {
            if (group == null) {
                group = new NioEventLoopGroup(1);
            }
            Bootstrap bootstrap = new Bootstrap()
                    .group(group)
                    .channel(NioSocketChannel.class)
                    .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, CONNECT_TIMEOUT_MILLIS)
                    .option(ChannelOption.TCP_NODELAY, true)
                    .handler(new ChannelInitializer<SocketChannel>() {
                        @Override
                        protected void initChannel(SocketChannel ch) {
                            ChannelPipeline pipeline = ch.pipeline();
                            pipeline.addLast(new LengthFieldBasedFrameDecoder(TCP_FRAME_MAX_BODY_LENGTH, 0,
                                    TCP_FRAME_FIXED_HEADER_LENGTH, 0, TCP_FRAME_FIXED_HEADER_LENGTH));
                            pipeline.addLast(new LengthFieldPrepender(TCP_FRAME_FIXED_HEADER_LENGTH));
                            pipeline.addLast(new FrameHandler());
                        }
                    });
            ChannelFuture future = bootstrap.connect(serverIp, serverPort).awaitUninterruptibly();
            if (!future.isSuccess()) {
                Logger.error("【IMCORE-TCP】连接 %s:%d 失败: %s", serverIp, serverPort, future.cause());
                return null;
            }
            localSocket = future.channel();
            Logger.debug("【IMCORE-TCP】已连接 %s:%d", serverIp, serverPort);
            return localSocket;
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * The open channel, connecting first when there is none.
     */
    public synchronized Channel getLocalSocket() {
        Channel channel = localSocket;
        if (channel != null && channel.isActive()) {
            return channel;
        }
        return resetLocalSocket();
    }

    public boolean isLocalSocketReady() {
        Channel channel = localSocket;
        return channel != null && channel.isActive();
    }

    public boolean getConnected() {
        return isLocalSocketReady();
    }

    public synchronized void closeLocalSocket() {
        Channel channel = localSocket;
        localSocket = null;
        if (channel != null) {
            channel.close().awaitUninterruptibly(CONNECT_TIMEOUT_MILLIS);
        }
        if (group != null) {
            group.shutdownGracefully();
            group = null;
        }
    }

    private class FrameHandler extends SimpleChannelInboundHandler<ByteBuf> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, ByteBuf msg) {
            proxy.handleProtocal(ByteBufUtil.getBytes(msg));
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) throws Exception {
            super.channelInactive(ctx);
            // Only a channel still current went down by itself; closeLocalSocket clears it first.
            if (ctx.channel() == localSocket) {
                localSocket = null;
                Logger.debug("【IMCORE-TCP】连接已断开");
                proxy.onLinkClosed(-1);
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            Logger.error(cause);
            ctx.close();
        }
    }
}
