/*
 * Abstract binding that holds direct references to the views of a chat list row and exposes a
 * ChatMessage model slot for a generated subclass to fill. A generated implementation maps the
 * layout's views and passes them into the constructor, which keeps most of them as public final
 * fields. The Barrier and Guideline it receives are not stored. Binding the model is left to the
 * abstract setListModel. The static inflate helper is the entry point that builds the whole
 * binding through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.chat2.ChatMessage;

public abstract class ContactItemBinding extends ViewDataBinding {
  public static final int UNSET_ID = 0;

  /**
   * Model slot for subclasses; nothing in this class assigns it.
   */
  public ChatMessage mListModel;

  public final CircleImageView avatarImage;

  public final RoundedImageView bannerImage;

  public final TextView captionText;

  public final ConstraintLayout contentLayout;

  public final View dividerView;

  public final ConstraintLayout footerLayout;

  public final ConstraintLayout headerLayout;

  public final ImageView iconImage;

  public final TextView nameText;

  public final ProgressBar progressBar;

  public final ConstraintLayout rootLayout;

  public final MaterialCheckBox selectCheckBox;

  public final RoundedImageView thumbnailImage;

  public final TextView timeText;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Parameter order must match the order the generated subclass passes its mapped views; bottom
   * (Barrier) and guide (Guideline) are accepted but dropped, so they have no field here.
   */
  public ContactItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatarImage, Barrier bottom, View dividerView,
      ConstraintLayout headerLayout, ConstraintLayout contentLayout,
      RoundedImageView bannerImage, ConstraintLayout footerLayout, TextView titleText,
      TextView subtitleText, TextView captionText, RoundedImageView thumbnailImage, ImageView iconImage,
      ProgressBar progressBar, Guideline guide, ConstraintLayout rootLayout,
      MaterialCheckBox selectCheckBox, TextView nameText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.dividerView = dividerView;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.bannerImage = bannerImage;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.thumbnailImage = thumbnailImage;
    this.iconImage = iconImage;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.selectCheckBox = selectCheckBox;
    this.nameText = nameText;
    this.timeText = timeText;
  }

  /**
   * Subclasses implement this to store the message and schedule a rebind of the row views.
   */
  public abstract void setListModel(ChatMessage listModel);

    /** Inflates the chat row layout this binding's generated class reads (chat1_recycler_view_file). */
    public static ContactItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil inflates the layout and returns its generated binding; attachToParent
        // decides whether the new root is added to parent right away, which a RecyclerView adapter
        // normally leaves false.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.torrirex.encchat.fisecencchatjava.R.layout.chat1_recycler_view_file, parent, attachToParent);
    }
}
