package widget;

/**
 * The owner of a dialog that DismissClickListener closes.
 */
public abstract class CallRinger {
}
