package com.torrirex.ims.core;

import java.util.Observer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import logging.Logger;

/**
 * Sends a keep-alive every KEEP_ALIVE_INTERVAL ms while the link is logged in. When no keep-alive
 * reply came for NETWORK_CONNECTION_TIME_OUT ms, it stops and tells the observer that the link is
 * lost.
 */
public class KeepAliveDaemon {
    public static int KEEP_ALIVE_INTERVAL = 1000 * 60 * 2;
    public static int NETWORK_CONNECTION_TIME_OUT = 1000 * 60 * 2 + 5000;

    private final ClientCoreProxy proxy;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "ims-keepalive");
        t.setDaemon(true);
        return t;
    });
    private ScheduledFuture<?> task;
    private volatile long lastGetKeepAliveResponseFromServerTimstamp;
    private Observer networkConnectionLostObserver;

    public KeepAliveDaemon(ClientCoreProxy proxy) {
        this.proxy = proxy;
    }

    public void setNetworkConnectionLostObserver(Observer networkConnectionLostObserver) {
        this.networkConnectionLostObserver = networkConnectionLostObserver;
    }

    /**
     * immediately sends the first keep-alive now rather than after one interval.
     */
    public synchronized void start(boolean immediately) {
        stop();
        lastGetKeepAliveResponseFromServerTimstamp = System.currentTimeMillis();
        task = timer.scheduleAtFixedRate(this::tick, immediately ? 0 : KEEP_ALIVE_INTERVAL, KEEP_ALIVE_INTERVAL, TimeUnit.MILLISECONDS);
    }

    public synchronized void stop() {
        if (task != null) {
            task.cancel(false);
            task = null;
        }
    }

    public void updateGetKeepAliveResponseFromServerTimstamp() {
        lastGetKeepAliveResponseFromServerTimstamp = System.currentTimeMillis();
    }

    public int sendKeepAlive() {
        int code = proxy.sendKeepAliveRequired();
        Logger.debug("【IMCORE-TCP】心跳包发送结果: %d", code);
        return code;
    }

    private void tick() {
        if (System.currentTimeMillis() - lastGetKeepAliveResponseFromServerTimstamp >= NETWORK_CONNECTION_TIME_OUT) {
            Logger.warn("【IMCORE-TCP】心跳超时，连接已断开");
            stop();
            if (networkConnectionLostObserver != null) {
                networkConnectionLostObserver.update(null, null);
            }
            return;
        }
        try {
            sendKeepAlive();
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
