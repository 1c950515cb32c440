package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A page-load progress indicator: shown by start, fed by setProgress, ended by finish, cleared by reset.
 */
public abstract class BaseProgressBar extends FrameLayout {

    public BaseProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setProgress(int progress);

    public abstract void start();

    public abstract void finish();

    public abstract void reset();
}
