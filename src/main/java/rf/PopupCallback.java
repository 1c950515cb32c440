package rf;

/**
 * The value of a DataEncoder built from a flag (kind 2): it holds the flag.
 */
public class PopupCallback {
    public final boolean flag;

    public PopupCallback(boolean flag) {
        this.flag = flag;
    }
}
