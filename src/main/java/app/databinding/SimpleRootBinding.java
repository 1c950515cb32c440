/*
 * Abstract data binding base that keeps its layout's root ConstraintLayout as a final field for
 * generated subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleRootBinding extends ViewDataBinding {

    public SimpleRootBinding(
            final Object dataBindingComponent,
            final View root,
            final int localFieldCount,
            final ConstraintLayout rootLayout
            ) {
        // localFieldCount sizes the table of observed fields.
        super(dataBindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }

    public final ConstraintLayout rootLayout;
}
