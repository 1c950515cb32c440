package fisher.man.jce.provider.asymmetric.sm9;

/**
 * Counting semaphore built on the object monitor. Both methods synchronize on this instance.
 */
public class FMSemaphore {
    public FMSemaphore(int count) {
        this.count = count;
    }

    private int count;

    /**
     * acquire the semaphore - decrements the internal count by one. If the count is 0, the method
     * will block until the count is no longer 0 and then decrement it.
     */
    public synchronized void acquire() {
        // Re-check after every wakeup. An interrupt restores the thread's interrupt status and
        // ends the wait with an unchecked exception.
        while (count == 0) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new RuntimeException(e);
            }
        }
        count--;
    }

    /**
     * release the semaphore - increments the internal count by one. If the count was 0 on entry, and additional
     * threads were waiting, one of them will be woken up.
     */
    public synchronized void release() {
        count++;
        // Wakes at most one waiter, matching the single permit just added.
        notify();
    }
}
