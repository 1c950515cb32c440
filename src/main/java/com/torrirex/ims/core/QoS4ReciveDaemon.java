package com.torrirex.ims.core;

import com.torrirex.ims.imsprotocol.Protocal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Remembers the fingerprints of the QoS frames received, so a frame sent again because its
 * receipt was lost is acknowledged but not handled twice. Entries older than
 * MESSAGES_VALID_TIME ms are forgotten.
 */
public class QoS4ReciveDaemon {
    public static final int CHECK_INTERVAL = 5 * 60 * 1000;
    public static final int MESSAGES_VALID_TIME = 10 * 60 * 1000;

    private final Map<String, Long> recievedMessages = new ConcurrentHashMap<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "ims-qos-recv");
        t.setDaemon(true);
        return t;
    });
    private ScheduledFuture<?> task;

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

    public void addRecieved(Protocal p) {
        if (p != null && p.getFp() != null) {
            recievedMessages.put(p.getFp(), System.currentTimeMillis());
        }
    }

    public boolean hasRecieved(String fingerPrint) {
        return fingerPrint != null && recievedMessages.containsKey(fingerPrint);
    }

    public void clear() {
        recievedMessages.clear();
    }

    private void check() {
        long now = System.currentTimeMillis();
        recievedMessages.entrySet().removeIf(e -> now - e.getValue() >= MESSAGES_VALID_TIME);
    }
}
