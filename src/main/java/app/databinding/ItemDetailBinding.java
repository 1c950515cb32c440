/*
 * Abstract binding for a layout that shows a SettingItem, with text views and an action button
 * inside an actions layout. The constructor renames what it keeps: action becomes titleText,
 * subtitle becomes subtitleText, tvTop becomes footerText, and tvLeft becomes timeText. The icon,
 * title bar binding and guideline parameters are not stored. The generated subclass fills mModel
 * through setArticle.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.settings.controller.SettingItem;

public abstract class ItemDetailBinding extends ViewDataBinding {
  public static final int NO_ID = 0;

  /**
   * Written by the implementation's setArticle and read on every executeBindings.
   */
  public SettingItem mModel;

  public final AppCompatButton actionButton;

  public final LinearLayout actionsLayout;

  public final TextView footerText;

  public final TextView subtitleText;

  public final TextView timeText;

  public final TextView titleText;

  public ItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appicon, TextView action, TextView subtitle, TitleBarBinding commonTitlebar,
      LinearLayout actions, AppCompatButton actionButton, Guideline horLine,
      TextView tvTop, TextView tvLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = action;
    this.subtitleText = subtitle;
    this.actionsLayout = actions;
    this.actionButton = actionButton;
    this.footerText = tvTop;
    this.timeText = tvLeft;
  }

  public abstract void setArticle(SettingItem model);
}
