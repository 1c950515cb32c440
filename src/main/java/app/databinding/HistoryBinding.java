/*
 * Abstract data-binding base for a history screen. It keeps the list, the root layout and three
 * text views from the layout. The avatar, the plain view and the title bar passed to the
 * constructor are not stored. The concrete subclass implements setViewModel, and getViewModel
 * reads back the viewModel field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;
import history.HistoryViewModel;

public abstract class HistoryBinding extends ViewDataBinding {
   public static final int NONE;
   public HistoryViewModel viewModel;
   public final RecyclerView recyclerView;
   public final ConstraintLayout rootLayout;
   public final TextView titleView;
   public final TextView subtitleView;
   public final TextView countView;

   static {
      NONE = 0;
   }

   public HistoryBinding(Object component, View root, int localFieldCount, CircleImageView avatarView, View view, RecyclerView recyclerView, TitleBarBinding titleBar, ConstraintLayout rootLayout, TextView titleView, TextView subtitleView, TextView countView) {
      super(component, root, localFieldCount);
      this.recyclerView = recyclerView;
      this.rootLayout = rootLayout;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.countView = countView;
   }

   /**
    * This is abstract, so whether the viewModel field gets updated is up to the subclass.
    */
   public abstract void setViewModel(HistoryViewModel viewModel);

   /**
    * This returns the field as it is, which stays null until a subclass assigns it.
    */
   public HistoryViewModel getViewModel() {
      return viewModel;
   }
}
