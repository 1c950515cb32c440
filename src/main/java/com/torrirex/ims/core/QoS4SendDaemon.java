package com.torrirex.ims.core;

import com.torrirex.ims.imsprotocol.Protocal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import logging.Logger;

/**
 * Keeps each QoS frame sent until its receipt comes. A frame without receipt after
 * MESSAGES_JUST_NOW_TIME ms is sent again, up to QOS_TRY_COUNT times; then it is dropped and reported
 * lost through the proxy's MessageQosEvent.
 */
public class QoS4SendDaemon {
    public static final int CHECK_INTERVAL = 5000;
    public static final int MESSAGES_JUST_NOW_TIME = 3000;
    public static final int QOS_TRY_COUNT = 2;

    private final ClientCoreProxy proxy;
    private final Map<String, Protocal> sentMessages = new ConcurrentHashMap<>();
    private final Map<String, Long> sendTimes = new ConcurrentHashMap<>();
    private final Map<String, Integer> retries = new ConcurrentHashMap<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "ims-qos-send");
        t.setDaemon(true);
        return t;
    });
    private ScheduledFuture<?> task;

    public QoS4SendDaemon(ClientCoreProxy proxy) {
        this.proxy = proxy;
    }

    public synchronized void startup(boolean immediately) {
        stop();
        task = timer.scheduleAtFixedRate(this::check, immediately ? 0 : CHECK_INTERVAL, CHECK_INTERVAL, TimeUnit.MILLISECONDS);
    }

    public synchronized void stop() {
        if (task != null) {
            task.cancel(false);
            task = null;
        }
    }

    public boolean exist(String fingerPrint) {
        return fingerPrint != null && sentMessages.containsKey(fingerPrint);
    }

    public void put(Protocal p) {
        if (p == null || p.getFp() == null || !p.isQoS()) {
            return;
        }
        sentMessages.put(p.getFp(), p);
        sendTimes.put(p.getFp(), System.currentTimeMillis());
        retries.put(p.getFp(), 0);
    }

    public void remove(String fingerPrint) {
        if (fingerPrint == null) {
            return;
        }
        sentMessages.remove(fingerPrint);
        sendTimes.remove(fingerPrint);
        retries.remove(fingerPrint);
    }

    public void clear() {
        sentMessages.clear();
        sendTimes.clear();
        retries.clear();
    }

    private void check() {
        ArrayList<Protocal> lost = new ArrayList<>();
        long now = System.currentTimeMillis();
        Iterator<Map.Entry<String, Protocal>> it = sentMessages.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Protocal> entry = it.next();
            String fp = entry.getKey();
            Long sentAt = sendTimes.get(fp);
            if (sentAt == null || now - sentAt < MESSAGES_JUST_NOW_TIME) {
                continue;
            }
            int tried = retries.getOrDefault(fp, 0);
            if (tried >= QOS_TRY_COUNT) {
                lost.add(entry.getValue());
                remove(fp);
                continue;
            }
            retries.put(fp, tried + 1);
            sendTimes.put(fp, now);
            try {
                proxy.sendCommonDataAsyncRequired(entry.getValue()).subscribe(code ->
                        Logger.debug("【IMCORE-TCP】【QoS】重传 %s 结果: %d", fp, code), Logger::error);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        if (!lost.isEmpty() && proxy.getMessageQoSEvent() != null) {
            proxy.getMessageQoSEvent().messagesLost(lost);
        }
    }
}
