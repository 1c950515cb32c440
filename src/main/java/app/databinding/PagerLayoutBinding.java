/*
 * Declares the views of a chat screen that combines a ViewPager2 and its indicator, message and
 * member lists, a search input, a title bar, a wave view and several action views, plus a
 * ChatConversationViewModel slot. A concrete subclass hands the inflated views to the constructor
 * and implements setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.torrirex.encchat.ui.common.Vp2IndicatorView;
import com.torrirex.encchat.ui.common.audiorecroder.WaveView;
import com.hjq.bar.TitleBar;

import app.chat2.ChatConversationViewModel;


public abstract class PagerLayoutBinding extends ViewDataBinding {

  public static final int NONE;

  /**
   * Holds the view model for subclasses; nothing in this class reads or writes it.
   */
  public ChatConversationViewModel mViewModel;

  public final ViewPager2 viewPager;

  public final TextView tabTitle;

  public final ImageView backIcon;

  public final ImageView searchIcon;

  public final ImageView moreIcon;

  public final RecyclerView messageList;

  public final RecyclerView memberList;

  public final Vp2IndicatorView pageIndicator;

  public final AppCompatEditText searchInput;

  public final ConstraintLayout rootLayout;

  public final AppCompatButton submitButton;

  public final ConstraintLayout contentLayout;

  public final TextView subtitleView;

  public final ConstraintLayout bottomLayout;

  public final TitleBar titleBar;

  public final WaveView waveView;

  public final ImageView closeImage;

  public final ImageView sendImage;

  public final View divider;

  public final TextView hintView;

  public final TextView countView;

  static {
    NONE = 0;
  }

  /**
   * Several fields take a parameter with another name: tabTitle gets nameText, subtitleView gets
   * countTxt, waveView gets voiceButton, closeImage gets expandButton, sendImage gets chatBtn,
   * hintView gets editAction and countView gets saveAction.
   */
  public PagerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 viewPager, View divider, Barrier barrier1, Barrier barrier2, Barrier bottomBarrier,
      Barrier endBarrier, TextView nameText, ImageView backIcon, ImageView searchIcon,
      ImageView moreIcon, RecyclerView messageList, RecyclerView memberList,
      Vp2IndicatorView pageIndicator, AppCompatEditText searchInput, ConstraintLayout rootLayout,
      AppCompatButton submitButton, ConstraintLayout contentLayout, AlarmBinding bits,
      TextView countTxt, ConstraintLayout bottomLayout, TitleBar titleBar, WaveView voiceButton,
      View divider2, ImageView expandButton, ImageView chatBtn, Guideline guideline,
      View bottomDivider, ImageView laserBtn, TextView editAction, TextView saveAction) {
    // Hands the component, root and observed-field count to ViewDataBinding before the view fields
    // are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
    this.tabTitle = nameText;
    this.backIcon = backIcon;
    this.searchIcon = searchIcon;
    this.moreIcon = moreIcon;
    this.messageList = messageList;
    this.memberList = memberList;
    this.pageIndicator = pageIndicator;
    this.searchInput = searchInput;
    this.rootLayout = rootLayout;
    this.submitButton = submitButton;
    this.contentLayout = contentLayout;

    this.subtitleView = countTxt;
    this.bottomLayout = bottomLayout;
    this.titleBar = titleBar;
    this.waveView = voiceButton;
    this.closeImage = expandButton;
    this.sendImage = chatBtn;
    // The divider field holds bottomDivider, not the parameter that is itself named divider.
    this.divider = bottomDivider;
    this.hintView = editAction;
    this.countView = saveAction;
  }

  public abstract void setViewModel(ChatConversationViewModel viewModel);
}
