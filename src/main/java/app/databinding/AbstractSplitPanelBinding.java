/*
 * Declares the abstract binding for a two-panel layout: a ConstraintLayout left panel and a
 * LinearLayout right panel inside a LinearLayout root, each kept as a public final field set once
 * by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractSplitPanelBinding extends ViewDataBinding {
    public static final int NO_ID;
    public final ConstraintLayout leftPanel;
    public final LinearLayout rightPanel;
    public final LinearLayout rootLayout;

    static {
        NO_ID = 0;
    }

    /**
     * The titleText and guideline arguments are not stored, so this binding has no field for them.
     */
    public AbstractSplitPanelBinding(Object component, View root, int id, TextView titleText,
        ConstraintLayout leftPanel,
        LinearLayout rightPanel,
        LinearLayout rootLayout,
        Guideline guideline) {
        super(component, root, id);
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.rootLayout = rootLayout;
    }
}
