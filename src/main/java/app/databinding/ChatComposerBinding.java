/*
 * Abstract data-binding class that holds the views of a chat composer layout and a bound
 * SessionGroup variable. The constructor passes the binding component, the root view and the local
 * field count to ViewDataBinding. It keeps only some of the views it receives as fields. A
 * concrete subclass implements setState to push a SessionGroup into those views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.session.model.SessionGroup;

import com.torrirex.encchat.ui.common.InnerRecyclerView;

public abstract class ChatComposerBinding extends ViewDataBinding {
  /**
   * Constant with the value zero, assigned in the static block below.
   */
  public static final int NONE;

  static {
    NONE = 0;
  }

  @NonNull
  public final ImageButton attachButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout replyContainer;

  @NonNull
  public final ImageButton sendButton;

  /**
   * A nested binding object from an included layout rather than a plain view, so its own views are
   * reached through its fields.
   */
  @NonNull
  public final AlarmBinding emojiPanel;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final AppCompatEditText messageInput;

  @NonNull
  public final InnerRecyclerView messageList;

  /**
   * Holds the SessionGroup last bound; it is assigned only if the subclass's setState does so.
   */
  public SessionGroup state;

  /**
   * Parameters that have a matching final field are stored in it; the others are reached only
   * through the root view.
   */
  public ChatComposerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ImageButton attachButton, TextView countText, TextView hintText,
      Guideline inputGuideline, ProgressBar loadingBar, TextView titleText,
      LinearLayout replyContainer, ImageButton sendButton, AlarmBinding emojiPanel,
      AppCompatButton confirmButton, View header, LinearLayout footer,
      AppCompatEditText messageInput, TextView replyText, LinearLayout inputContainer,
      InnerRecyclerView messageList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachButton = attachButton;
    this.hintText = hintText;
    this.loadingBar = loadingBar;
    this.titleText = titleText;
    this.replyContainer = replyContainer;
    this.sendButton = sendButton;
    this.emojiPanel = emojiPanel;
    this.confirmButton = confirmButton;
    this.footer = footer;
    this.messageInput = messageInput;
    this.messageList = messageList;
  }

  /**
   * May receive null, so implementations must handle an absent state when they update the views.
   */
  public abstract void setState(@Nullable SessionGroup state);
}
