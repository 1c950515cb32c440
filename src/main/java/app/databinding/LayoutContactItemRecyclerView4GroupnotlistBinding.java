/*
 * Fills one contact row from an AvatarModel: an avatar image, a name, status text, a button and a
 * subtitle that share one text, and an overlay. The model is observed as local field 0, so its
 * property changes set bits in mDirtyFlags through onChangeModel and requestRebind schedules a
 * pass. executeBindings takes and clears the flags, computes only the values whose masks match and
 * writes them to the views. setVariable with id 65 and setAvatarModel both install the model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrirex.encchat.fisecencchatjava.R;

import app.conversation.AvatarModel;
import app.settings.controller.ContactItem;

public class LayoutContactItemRecyclerView4GroupnotlistBinding extends AvatarBinding {

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        // Only rightcontainer is found by id, and it goes into slot 7 of the eight-entry bindings
        // array; the other slots are filled by mapBindings without this map.
        VIEW_IDS.put(R.id.rightcontainer, 7);
    }
    /**
     * Taken from slot 5 after the super call, because the base constructor has no parameter for
     * it.
     */
    public final TextView subtitleView;
    /**
     * Bits 0x1 to 0x40 mark the model or one of its properties, and 0x80 marks a full rebind. Each
     * mask in executeBindings combines 0x1, 0x80 and one property bit; for example, 0x85 is the
     * mask for the name.
     */
    public long mDirtyFlags = -1L;

    public LayoutContactItemRecyclerView4GroupnotlistBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots, matching the indices 0 to 7 that the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
    }

    private LayoutContactItemRecyclerView4GroupnotlistBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatButton) bindings[4]
                , (View) bindings[6]
                , (TextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (TextView) bindings[3]
        );
        // Tags of the mapped views are cleared, and the root is tagged with this binding for
        // DataBindingUtil.getBinding.
        this.avatar.setTag(null);
        this.button.setTag(null);
        this.overlay.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The cast fails if the layout puts another view type in slot 5.
        this.subtitleView = (TextView) bindings[5];
        this.subtitleView.setTag(null);
        this.nameView.setTag(null);
        this.infoView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets 0x80, which is in every mask, so the first pass writes all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x80 is enough, since no mask needs any other bit alongside it.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAvatarModel(AvatarModel Model) {
        // Registering under local field 0 routes the model's later notifications to onFieldChange.
        // Bit 0x1 then marks every view stale, because every mask contains it.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces a change of variable 65 to this binding's own observers.
        notifyPropertyChanged(65);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((AvatarModel) object, fieldId);
        }
        return false;
    }

    // maps the model's property ids to dirty flag bits
    private boolean onChangeModel(AvatarModel Model, int fieldId) {
        // Field 0 stands for the whole model, and each other known id sets a single bit. Example:
        // id 116 sets 0x4, which only the name mask 0x85 tests, so only nameView is rewritten.
        // Unknown ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 116) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 154) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 125) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 124) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a notification during this pass
        // schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AvatarModel model = this.mModel;
        java.lang.String modelStatus = null;
        int modelStatusVisibility = 0;
        int actionButtonVisibility;
        int subtitleVisibility;
        java.lang.String modelName;
        java.lang.String modelAvatarUrl;
        int badgeVisibility;
        java.lang.String modelSubtitleText;

        // 0xff covers every input bit. When none is set, all locals get defaults, and no view is
        // touched, because every later mask is a subset of 0xff.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0x91L) != 0) {
                    // A null model counts as state 0, which hides both the button and the
                    // subtitle.
                    int modelState = (model != null) ? model.state : 0;
                    boolean modelStateJavaLangObjectNull1 = modelState == 1;
                    boolean modelStateJavaLangObjectNull11 = modelState == 2;
                    if((dirtyFlags & 0x91L) != 0) {
                        if(modelStateJavaLangObjectNull1) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                    if((dirtyFlags & 0x91L) != 0) {
                        if(modelStateJavaLangObjectNull11) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    // State 1 shows only the button, state 2 shows only the subtitle, and any
                    // other state hides both (0 is View.VISIBLE, 8 is View.GONE).
                    actionButtonVisibility = modelStateJavaLangObjectNull1 ? 0 : 8;
                    subtitleVisibility = modelStateJavaLangObjectNull11 ? 0 : 8;
            } else {
                    // These defaults are never applied, because the 0x91 views are written only
                    // when this branch was skipped for a 0x91 bit.
                    actionButtonVisibility = 0;
                    subtitleVisibility = 0;
            }
            // The name and avatar URL are read only when their own masks match and the model is
            // present; otherwise null is passed to the view.
            modelName = ((dirtyFlags & 0x85L) != 0 && model != null) ? model.name : null;
            modelAvatarUrl = ((dirtyFlags & 0x83L) != 0 && model != null) ? model.avatarUrl : null;
            if ((dirtyFlags & 0xc1L) != 0) {
                    if ((dirtyFlags & 0xc1L) != 0) {
                            dirtyFlags |= 0x4000L;
                    }
                    // the badge is hidden whenever it is rebound
                    badgeVisibility = 8;
            } else {
                    badgeVisibility = 0;
            }
            // The button and the subtitle both receive this one value.
            modelSubtitleText = ((dirtyFlags & 0xa1L) != 0 && model != null) ? model.subtitleText : null;
            if ((dirtyFlags & 0x89L) != 0) {
                    // With a null model, modelStatus keeps its null starting value, which counts
                    // as empty.
                    if (model != null) {
                        modelStatus = model.status;
                    }
                    // A status longer than zero stays visible, because modelStatusVisibility keeps
                    // its initial 0; null or zero length sets 8. Example: status "Away" has length
                    // 4, so infoView shows it.
                    boolean modelStatusNotEmpty = ((modelStatus != null) ? modelStatus.length() : 0) > 0;
                if((dirtyFlags & 0x89L) != 0) {
                    if(modelStatusNotEmpty) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    if (!modelStatusNotEmpty) {
                        modelStatusVisibility = 8;
                    }
            }
        } else {
            modelStatus = null;
            modelName = null;
            modelSubtitleText = null;
            modelAvatarUrl = null;
            actionButtonVisibility = 0;
            subtitleVisibility = 0;
            modelStatusVisibility = 0;
            badgeVisibility = 0;
        }
        if ((dirtyFlags & 0x83L) != 0) {
            // Avatar loading is handed to ContactItem.loadAvatar with the view and the URL, which
            // is null when the model is null.
            ContactItem.loadAvatar(this.avatar, modelAvatarUrl);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            this.nameView.setText(modelName);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            // Text and visibility are set together, so an empty status both clears and hides
            // infoView.
            this.infoView.setText(modelStatus);
            this.infoView.setVisibility(modelStatusVisibility);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            // Both views follow the model's state under one mask, so they are always updated in
            // the same pass.
            this.button.setVisibility(actionButtonVisibility);
            this.subtitleView.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            this.button.setText(modelSubtitleText);
            this.subtitleView.setText(modelSubtitleText);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // Runs on a 0x40 change, on a new model or on a full rebind.
            this.overlay.setVisibility(badgeVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 65 returns false.
        if (variableId == 65) {
            setAvatarModel((AvatarModel) variable);
            return true;
        }
        return false;
    }
}
