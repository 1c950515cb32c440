package state;

/**
 * States of a content dialog.
 */
public final class HostState {
    private HostState() {
    }

    public enum Mode {
        CONFIRM
    }
}
