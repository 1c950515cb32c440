/*
 * Binds a profile presenter to a login-prompt card: name, company, department, avatar, a list
 * adapter, and a flag that switches between two sets of views. The presenter is observed through
 * slot 0, and each of its property ids sets one dirty bit in onChangePresenter. executeBindings
 * takes and clears the mask under the lock, reads only the presenter fields whose bits are set,
 * and applies them. When enabled is true, the avatar and group 1 are shown and group 8 is hidden;
 * when it is false, the reverse happens. Resource-scheme avatar URIs also get a tint chosen from a
 * color array.
 */
package app.databinding;

import android.content.res.TypedArray;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.InnerRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.settings.controller.MineInfoModel;
import app.adapter2.CapabilityAdapter;
import app.util.AppUtils;


@SuppressWarnings("unchecked")
public class LoginPromptBinding extends AbstractCardBinding {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long mDirtyFlags = 0xffffffffffffffffL;

  @NonNull
  public final Group mboundView1;

  @NonNull
  public final Group mboundView8;

  static {
    // Slots 9 to 15 are filled by view id; slot 9 holds an included title bar, which is wrapped by
    // TitleBarBinding.bind.
    viewIdMap.put(R.id.common_titlebar, 9);
    viewIdMap.put(R.id.banner, 10);
    viewIdMap.put(R.id.ic_info_right, 11);
    viewIdMap.put(R.id.hor_line, 12);
    viewIdMap.put(R.id.tologinlabel, 13);
    viewIdMap.put(R.id.tologinbtn, 14);
    viewIdMap.put(R.id.barrier_of_btn, 15);
  }

  public LoginPromptBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, viewIdMap));
  }

  private LoginPromptBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (CircleImageView) bindings[2]
        , (View) bindings[10]
        , (Barrier) bindings[15]
        , (InnerRecyclerView) bindings[7]
        , bindings[9] != null ? TitleBarBinding.bind((View) bindings[9]) : null
        , (Guideline) bindings[12]
        , (ImageView) bindings[11]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (AppCompatButton) bindings[14]
        , (TextView) bindings[13]
        );
    this.avatarImage.setTag(null);
    this.recyclerView.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.mboundView1 = (Group) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView8 = (Group) bindings[8];
    this.mboundView8.setTag(null);
    this.nameLabel.setTag(null);
    this.timeLabel.setTag(null);
    this.titleLabel2.setTag(null);
    this.titleLabel.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x100 is the invalidate-all bit and is part of every mask below.
        mDirtyFlags = 0x100L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public void setPresenter(@Nullable MineInfoModel Presenter) {
    updateRegistration(0, Presenter);
    this.presenter = Presenter;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(103);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangePresenter((MineInfoModel) object, fieldId);
    }
    return false;
  }

  // each observed property id marks its own dirty bit
  private boolean onChangePresenter(MineInfoModel Presenter, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 97) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 15) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 114) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 33) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 47) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == 134) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == 11) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String name = null;
    java.lang.String company = null;
    int presenterEnabledViewGONEViewVISIBLE2 = 0;
    int presenterEnabledViewVISIBLEViewGONE = 0;
    java.lang.String department = null;
    CapabilityAdapter presenterAdapter = null;
    MineInfoModel presenter = this.presenter;
    boolean presenterEnabled = false;
    java.lang.String avatarPath = null;

    // 0x1ff covers all nine input bits.
    if ((dirtyFlags & 0x1ffL) != 0) {

      if ((dirtyFlags & 0x109L) != 0) {

        if (presenter != null) {
          name = presenter.name;
        }
      }
      if ((dirtyFlags & 0x121L) != 0) {

        if (presenter != null) {
          department = presenter.department;
        }
      }
      if ((dirtyFlags & 0x181L) != 0) {

        if (presenter != null) {
          presenterAdapter = presenter.adapter;
        }
      }
      if ((dirtyFlags & 0x105L) != 0) {

        if (presenter != null) {
          avatarPath = presenter.avatarPath;
        }
      }
      if ((dirtyFlags & 0x111L) != 0) {

        if (presenter != null) {
          company = presenter.company;
        }
      }
      if ((dirtyFlags & 0x103L) != 0) {

        if (presenter != null) {
          presenterEnabled = presenter.enabled;
        }
        if((dirtyFlags & 0x103L) != 0) {
          if(presenterEnabled) {
              dirtyFlags |= 0x400L;
              dirtyFlags |= 0x1000L;
          }
          else {
              dirtyFlags |= 0x200L;
              dirtyFlags |= 0x800L;
          }
        }
        // The two values are always opposite: enabled gives GONE here and VISIBLE on the next
        // line, and a null presenter gives the reverse.
        presenterEnabledViewGONEViewVISIBLE2 = ((presenterEnabled) ? (View.GONE) : (View.VISIBLE));
        presenterEnabledViewVISIBLEViewGONE = ((presenterEnabled) ? (View.VISIBLE) : (View.GONE));
      }
    }
    if ((dirtyFlags & 0x103L) != 0) {
        this.avatarImage.setVisibility(presenterEnabledViewVISIBLEViewGONE);
        this.mboundView1.setVisibility(presenterEnabledViewVISIBLEViewGONE);
        this.mboundView8.setVisibility(presenterEnabledViewGONEViewVISIBLE2);
    }
    if ((dirtyFlags & 0x105L) != 0) {
        CircleImageView avatarView = this.avatarImage;
        if (avatarPath != null) {
            // For example, a resource URI whose query has index=2 gives index 2. A missing or
            // non-numeric index falls back to 0.
            if (avatarPath.startsWith("android.resource")) {
                Uri uri = Uri.parse(avatarPath);
                String queryParameter = uri.getQueryParameter("index");
                int index;
                if (queryParameter != null && AppUtils.isNumeric(queryParameter)) {
                    index = Integer.valueOf(queryParameter);
                } else {
                    index = 0;
                }
                // resource avatars get a tint picked from the color list by the "index" parameter
                TypedArray colors = avatarView.getContext().getResources().obtainTypedArray(R.array.random_colors);
                // If the index is past the end of the array, no tint is set and any earlier tint
                // stays, but the image is still loaded.
                if (index < colors.length()) {
                    avatarView.setImageTintList(colors.getColorStateList(index));
                }
                // The TypedArray must be recycled after its colors have been read.
                colors.recycle();
                avatarView.setImageURI(uri);
            } else if (!AppUtils.isEmpty(avatarPath)) {
                // Clears any tint left by an earlier resource avatar, so a normal image is shown
                // with its own colors. A null or empty path leaves the current image unchanged.
                avatarView.setImageTintList(null);
                avatarView.setImageURI(Uri.parse(avatarPath));
            }
        }
    }
    if ((dirtyFlags & 0x181L) != 0) {
        // Gets a null adapter when there is no presenter.
        this.recyclerView.setAdapter(presenterAdapter);
    }
    if ((dirtyFlags & 0x109L) != 0) {
        this.nameLabel.setText(name);
    }
    if ((dirtyFlags & 0x111L) != 0) {
        this.timeLabel.setText(company);
    }
    if ((dirtyFlags & 0x121L) != 0) {
        this.titleLabel2.setText(department);
    }
    if ((dirtyFlags & 0x141L) != 0) {
        // Writes null text whenever mask 0x141 is dirty; no presenter field is read for this view.
        this.titleLabel.setText(null);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (variableId == 103) {
      setPresenter((MineInfoModel) variable);
      return true;
    }
    return false;
  }
}
