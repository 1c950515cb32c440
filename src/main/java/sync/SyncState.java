package sync;

/**
 * The sync mode the group-notice refresh reads before it publishes the public keys.
 */
public final class SyncState {

    public static int mode;

    private SyncState() {
    }
}
