package res;

import com.torrirex.encchat.fisecencchatjava.R;

/**
 * The attributes the form input views read from their layout, in the order their code indexes
 * them: icon, initial text, kind, action icon, action text, maximal length, hint (placeholder),
 * countdown seconds.
 */
public final class CallRinger {
    /** Attributes of FiInputEditText. */
    public static final int[] INPUT_ATTRS = {R.attr.inputIcon, R.attr.inputText, R.attr.inputKind,
            R.attr.inputActionIcon, R.attr.inputAction, R.attr.inputMaxLength, R.attr.inputHint, R.attr.inputCountdown};
    /** Attributes of FiInputEditText2: the same ones. */
    public static final int[] ATTRS = INPUT_ATTRS;

    private CallRinger() {
    }
}
