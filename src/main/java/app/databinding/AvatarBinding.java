/*
 * Abstract binding for an avatar layout: the constructor captures the avatar image, button,
 * overlay, and the name and info text views once. setAvatarModel is left to a subclass, which
 * holds the AvatarModel in mModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;
import app.conversation.AvatarModel;

public abstract class AvatarBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE = 0;

  public AvatarModel mModel;

  public final CircleImageView avatar;

  public final AppCompatButton button;

  public final View overlay;

  public final TextView nameView;

  public final TextView infoView;

  public AvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, AppCompatButton button, View overlay, TextView nameView,
      ConstraintLayout root, TextView infoView) {
    // _localFieldCount is the number of observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.button = button;
    this.overlay = overlay;
    this.nameView = nameView;
    this.infoView = infoView;
  }

  public abstract void setAvatarModel(AvatarModel model);
}
