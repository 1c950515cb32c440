/*
 * Abstract binding for a title-bar layout with an image row, an avatar, a contact list, a text
 * input and a confirm toolbar. It holds the views as final fields and keeps a ContactGroupModel
 * that getViewModel returns. Subclasses implement setViewModel. inflate builds the binding from
 * the layout resource through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

import app.contact.model.ContactGroupModel;
import com.torrirex.encchat.fisecencchatjava.R;

public abstract class TitleBarLayoutBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public ContactGroupModel mViewModel;

  @NonNull
  public final ImageView startImage;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView middleImage;

  @NonNull
  public final RecyclerView contactRecyclerView;

  @NonNull
  public final TextView centerTitleView;

  @NonNull
  public final AppCompatEditText inputEdit;

  @NonNull
  public final AppCompatButton confirmBtn;

  @NonNull
  public final ConstraintLayout confirmToolbar;

  @NonNull
  public final TextView centerSubtitleView;

  @NonNull
  public final ImageView endImage;

  @NonNull
  public final TitleBar titlebar;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Stores eleven of the passed views and sends the binding component, root and observable field
   * count to ViewDataBinding.
   */
  public TitleBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView startImage, CircleImageView avatarImage, View lineView, ImageView middleImage,
      RecyclerView contactRecyclerView, TextView centerTitleView, AppCompatEditText inputEdit,
      ConstraintLayout inputLayout, AppCompatButton confirmBtn, ConstraintLayout confirmToolbar,
      TextView centerSubtitleView, TextView hintText, ImageView endImage, TitleBar titlebar,
      AppCompatButton clearBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.startImage = startImage;
    this.avatarImage = avatarImage;
    this.middleImage = middleImage;
    this.contactRecyclerView = contactRecyclerView;
    this.centerTitleView = centerTitleView;
    this.inputEdit = inputEdit;
    this.confirmBtn = confirmBtn;
    this.confirmToolbar = confirmToolbar;
    this.centerSubtitleView = centerSubtitleView;
    this.endImage = endImage;
    this.titlebar = titlebar;
  }

  public abstract void setViewModel(ContactGroupModel viewModel);

  public ContactGroupModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root to a container.
   * The result is cast to this type, so the layout's binding must be this class or a subclass of
   * it.
   */
  public static TitleBarLayoutBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_sms_chat, null, false);
  }
}
