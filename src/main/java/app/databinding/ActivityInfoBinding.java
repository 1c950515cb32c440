/*
 * Abstract data-binding base that keeps a title and a subtitle TextView plus a ContactItem
 * viewModel field, which subclasses fill through setViewModel. The constructor's View and
 * ImageView arguments are not stored. NONE is fixed to 0 in the static block.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.settings.controller.ContactItem;

public abstract class ActivityInfoBinding extends ViewDataBinding {
   public static final int NONE;
   public ContactItem viewModel;
   public final TextView titleView;
   public final TextView subtitleView;

   static {
      NONE = 0;
   }

   public ActivityInfoBinding(Object component, View root, int localFieldCount, View view, ImageView imageView, TextView titleView, TextView subtitleView) {
      super(component, root, localFieldCount);
      this.titleView = titleView;
      this.subtitleView = subtitleView;
   }

   public abstract void setViewModel(ContactItem viewModel);
}
