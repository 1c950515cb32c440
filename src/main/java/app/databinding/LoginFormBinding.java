/*
 * Binds the login form to a LoginKeyModel: protectPwd goes into nameInput, loginPwd into
 * emailInput, smsCode into phoneInput, and a greeting plus phone into statusView. setModel and
 * property notifications OR bits into mDirtyFlags and request a rebind. executeBindings reads and
 * clears those bits and writes only the views they cover. Bit 0x1 marks a new model; 0x2, 0x4, 0x8
 * and 0x10 mark property ids 131, 96, 135 and 149; and 0x20 is the full refresh from
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.LoginKeyModel;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.input.FiInputEditText;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LoginFormBinding extends FragmentAccountLoginBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Views without binding expressions get fixed slots 6 and 8 to 15 in the array built by
    // mapBindings.
    sViewsWithIds.put(R.id.common_titlebar, 6);
    sViewsWithIds.put(R.id.title_bg, 8);
    sViewsWithIds.put(R.id.input_container_layout, 9);
    sViewsWithIds.put(R.id.input_layout, 10);
    sViewsWithIds.put(R.id.secondarytitle, 11);
    sViewsWithIds.put(R.id.do_login_btn, 12);
    sViewsWithIds.put(R.id.forgot_pwd_label, 13);
    sViewsWithIds.put(R.id.spilter_l1, 14);
    sViewsWithIds.put(R.id.change_login_account_label, 15);
  }

  public long mDirtyFlags = -1L;

  public LoginFormBinding(DataBindingComponent _bindingComponent, View _root) {
    // Sixteen slots, with 0 the root ConstraintLayout and 5 an inner LinearLayout.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 16, null, sViewsWithIds));
  }

  private LoginFormBinding(DataBindingComponent _bindingComponent, View _root,
      Object[] bindings) {
    // A local field count of 1 means only the model itself is observed.
    super(_bindingComponent, _root, 1
        , (TextView) bindings[15]
        , bindings[6] != null ? TitleBarBinding.bind((View) bindings[6]) : null
        , (AppCompatButton) bindings[12]
        , (TextView) bindings[13]
        , (View) bindings[9]
        , (FiInputEditText) bindings[3]
        , (ConstraintLayout) bindings[10]
        , (FiInputEditText) bindings[2]
        , (FiInputEditText) bindings[4]
        , (TextView) bindings[1]
        , (TextView) bindings[11], (View) bindings[14], (ImageView) bindings[8]
    );
    this.nameInput.setTag(null);
    this.emailInput.setTag(null);
    this.phoneInput.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    ((LinearLayout) bindings[5]).setTag(null);
    // The footer include is bound only when its slot was filled.
    if (bindings[7] != null) {
      FooterInfoBinding.bind((View) bindings[7]);
    }
    this.statusView.setTag(null);
    _root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x20 falls inside every mask used in executeBindings, so all four views are rewritten on
      // the next pass.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void setModel(LoginKeyModel Model) {
    // Observes the model as local field 0; a later call replaces the previous registration.
    updateRegistration(0, Model);
    this.model = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(95);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeModel((LoginKeyModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModel(LoginKeyModel Model, int fieldId) {
    // Field id 0 means every property changed, so it marks the whole model just as setModel does.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 131) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 96) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 135) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 149) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Reads and clears under the lock, so a change during this pass schedules a further pass.
      mDirtyFlags = 0;
    }
    LoginKeyModel model = this.model;
    String modelSmsCode;
    String modelLoginPwd;
    String modelProtectPwd;
    String stringHiModelPhone;

    if ((dirtyFlags & 0x3fL) != 0) {
      // Example: property 135 sets 0x8. Since 0x8 & 0x29 is nonzero, protectPwd is read, while
      // 0x25, 0x31 and 0x23 all miss and their views are left unchanged.
      if ((dirtyFlags & 0x29L) != 0 && model != null) {
        modelProtectPwd = model.protectPwd;
      } else {
        modelProtectPwd = null;
      }
      if ((dirtyFlags & 0x25L) != 0 && model != null) {
        modelLoginPwd = model.loginPwd;
      } else {
        modelLoginPwd = null;
      }
      modelSmsCode = (dirtyFlags & 0x31L) != 0 && model != null ? model.smsCode : null;
      if ((dirtyFlags & 0x23L) != 0) {
        String modelPhone = model != null ? model.phone : null;
        // With a null model, modelPhone is null and Java string concatenation appends the text
        // null after the greeting.
        stringHiModelPhone = this.statusView.getResources().getString(R.string.hi) + modelPhone;
      } else {
        stringHiModelPhone = null;
      }
    } else {
      modelLoginPwd = null;
      stringHiModelPhone = null;
      modelSmsCode = null;
      modelProtectPwd = null;
    }
    if ((dirtyFlags & 0x29L) != 0) {
      // Each view is written only when its own bit, the model bit or the full bit is set; a null
      // model clears the text.
      this.nameInput.setText(modelProtectPwd);
    }
    if ((dirtyFlags & 0x25L) != 0) {
      this.emailInput.setText(modelLoginPwd);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      this.phoneInput.setText(modelSmsCode);
    }
    if ((dirtyFlags & 0x23L) != 0) {
      TextViewBindingAdapter.setText(this.statusView, stringHiModelPhone);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (variableId == 95) {
      setModel((LoginKeyModel) variable);
      return true;
    }
    return false;
  }
}
