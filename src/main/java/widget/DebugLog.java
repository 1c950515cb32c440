package widget;

/**
 * Log tag of the widget package.
 */
public class DebugLog {

    public static final String TAG = "widget";
}
