/*
 * Abstract data-binding class for one chat message row. It holds the row's views: avatar, bubble,
 * texts, status and progress, reply, forward, reaction and footer areas, and a selection checkbox.
 * A caller creates a row with the static inflate method, which inflates the chat1_recycler_view
 * layout, and then binds a ChatMessage with setItem. The body of setItem lives in the concrete
 * subclass, which writes the message's values into the views stored here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.chat2.ChatMessage;

import com.torrirex.encchat.fisecencchatjava.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ChatItemBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final View separator;

  @NonNull
  public final ConstraintLayout messageContainer;

  @NonNull
  public final ConstraintLayout bubbleLayout;

  @NonNull
  public final RoundedImageView thumbnail;

  @NonNull
  public final ConstraintLayout statusContainer;

  @NonNull
  public final TextView senderName;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final RoundedImageView senderAvatar;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ProgressBar sendingProgress;

  @NonNull
  public final ConstraintLayout replyContainer;

  @NonNull
  public final ConstraintLayout reactionContainer;

  @NonNull
  public final MaterialCheckBox selectCheckBox;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final TextView forwardText;

  @NonNull
  public final ImageView attachmentIcon;

  @NonNull
  public final ConstraintLayout footerContainer;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final TextView editedText;

  /**
   * The message currently bound to this row; whether it is assigned depends on the subclass's
   * setItem.
   */
  public ChatMessage item;

  /**
   * Each view parameter with a same-named final field is stored in it; the barrier and the two
   * guidelines only shape the layout and are not kept.
   */
  public ChatItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, Barrier barrier, View separator, ConstraintLayout messageContainer,
      ConstraintLayout bubbleLayout, RoundedImageView thumbnail, ConstraintLayout statusContainer,
      TextView senderName, ConstraintLayout contentContainer, TextView messageText,
      TextView timeText, TextView dateText, Guideline firstGuideline, RoundedImageView senderAvatar,
      ImageView statusIcon, ProgressBar sendingProgress, Guideline secondGuideline,
      ConstraintLayout replyContainer, ConstraintLayout reactionContainer,
      MaterialCheckBox selectCheckBox, TextView replyText, TextView forwardText,
      ImageView attachmentIcon, ConstraintLayout footerContainer, ImageView lockIcon,
      TextView editedText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.separator = separator;
    this.messageContainer = messageContainer;
    this.bubbleLayout = bubbleLayout;
    this.thumbnail = thumbnail;
    this.statusContainer = statusContainer;
    this.senderName = senderName;
    this.contentContainer = contentContainer;
    this.messageText = messageText;
    this.timeText = timeText;
    this.dateText = dateText;
    this.senderAvatar = senderAvatar;
    this.statusIcon = statusIcon;
    this.sendingProgress = sendingProgress;
    this.replyContainer = replyContainer;
    this.reactionContainer = reactionContainer;
    this.selectCheckBox = selectCheckBox;
    this.replyText = replyText;
    this.forwardText = forwardText;
    this.attachmentIcon = attachmentIcon;
    this.footerContainer = footerContainer;
    this.lockIcon = lockIcon;
    this.editedText = editedText;
  }

  /**
   * Accepts null, so the implementation must leave the row in a consistent state when no message
   * is bound.
   */
  public abstract void setItem(@Nullable ChatMessage item);

  /**
   * attachToParent follows LayoutInflater rules: when true the row is added to parent at once, so
   * RecyclerView rows should pass false because the RecyclerView attaches them itself.
   */
  @NonNull
  public static ChatItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // Reading the field makes sure its class is initialized before inflating.
    androidx.databinding.DataBindingComponent ignored = androidx.databinding.DataBindingUtil.getDefaultComponent();
    // The cast holds only while the layout's generated binding is ChatItemBinding or a subclass;
    // any other binding class throws ClassCastException.
    return (ChatItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chat1_recycler_view, parent, attachToParent, null);
  }

}
