/*
 * Abstract binding for a layout with a content area, a header, a navigation view, a container and
 * a ViewPager2. Subclasses implement setViewModel for an AdapterHolderModel, which they keep in
 * mViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.settings.controller.AdapterHolderModel;

@SuppressWarnings("unchecked")
public abstract class ViewPagerLayoutBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public AdapterHolderModel mViewModel;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ContentViews headerView;

  @NonNull
  public final AlarmBinding navView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ViewPager2 pager;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Stores five of the passed views and forwards the component, root and observable field count to
   * ViewDataBinding.
   */
  public ViewPagerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarBinding header, ConstraintLayout contentLayout, ContentViews headerView,
      AlarmBinding navView, LinearLayout container, ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.headerView = headerView;
    this.navView = navView;
    this.container = container;
    this.pager = pager;
  }

  public abstract void setViewModel(AdapterHolderModel viewModel);
}
