package app.rtc;

/**
 * Second task of the daemon service's pool after a login; it has no work of its own.
 */
public final class NoopTask implements Runnable {
    public static final NoopTask INSTANCE = new NoopTask();

    private NoopTask() {
    }

    @Override
    public void run() {
    }
}
