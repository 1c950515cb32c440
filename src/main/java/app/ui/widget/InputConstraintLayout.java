/*
 * Abstract ConstraintLayout base offering the (Context, AttributeSet) constructor that XML
 * inflation calls.
 */
package app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class InputConstraintLayout extends ConstraintLayout {


    public InputConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }
}
