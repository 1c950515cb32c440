/*
 * Binds one list row layout to a ConversationItem view model. The constructor maps the inflated
 * views, clears their tags and schedules a full bind. Property notifications from the registered
 * model set bits in mDirtyFlags through onChangeViewModel. executeBindings takes and clears those
 * bits under the object lock, reads only the model fields whose bits are set, and pushes text,
 * avatar, background, check state and visibilities onto the views. Toggling the check box calls
 * setEnabled on the model through selectCheckBoxandroidCheckedAttrChanged.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.settings.controller.ContactItem;
import app.session.model.ConversationItem;

import com.torrirex.encchat.fisecencchatjava.R;
import com.google.android.material.checkbox.MaterialCheckBox;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemSettingBindingImpl extends ContactRowBinding  {

    /**
     * Layout ids that mapBindings must place at fixed indexes of the bindings array; the
     * constructor casts index 10 and index 11 to Guideline.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ver_line, 10);
        sViewsWithIds.put(R.id.hor_center_line, 11);
    }
    // two-way binding of the check box back into the view model
    public InverseBindingListener selectCheckBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The check box state is only written back when a model is set; a toggle before
            // setViewModel changes nothing in any model.
            boolean callbackArg_0 = selectCheckBox.isChecked();
            ConversationItem viewModel = mViewModel;
            if (viewModel != null) { viewModel.setEnabled((callbackArg_0)); }
        }
    };
    /**
     * Starts with every bit set until invalidateAll in the constructor replaces it with 0x800.
     * Bits 0x1 to 0x400 mark model properties and 0x800 marks a full rebind; higher bits are only
     * set inside executeBindings.
     */
    public long mDirtyFlags = -1L;
    /**
     * Views kept only by this class: index 3 is shown when the model is selected, and index 8 is
     * shown when its count is positive.
     */
    public final TextView mboundView3;
    public final ImageView mboundView8;

    public ItemSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 is the size of the bindings array, covering indexes 0 to 11, the highest being slot
        // 11 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private ItemSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields; slot 0 holds the view model that setViewModel
        // registers.
        super(bindingComponent, root, 1
            , (CircleImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (Guideline) bindings[11]
            , (ImageView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[6]
            , (MaterialCheckBox) bindings[9]
            , (ImageView) bindings[7]
            , (Guideline) bindings[10]
            );
        this.avatar.setTag(null);
        this.nameText.setTag(null);
        this.subtitleText.setTag(null);
        this.icon.setTag(null);
        this.container.setTag(null);
        this.timeText.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView8 = (ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.selectCheckBox.setTag(null);
        this.statusIcon.setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets it be found again from the
        // view.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first bind with every view marked dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is part of every mask in executeBindings, so one full bind refreshes every
                // view. It is also the only bit that attaches the check box listener.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, meaning a bind was requested but executeBindings has not
            // yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(ConversationItem ViewModel) {
        // Moves the observation in slot 0 to the new model, so notifications from the previous
        // model no longer mark this binding dirty.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is part of every view mask except the listener's, so a new model refreshes all
            // views without re-attaching the listener.
            mDirtyFlags |= 0x1L;
        }
        // 4 is the same variable id that setVariable accepts.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ConversationItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ConversationItem ViewModel, int fieldId) {
        // Field id 0 means every property changed and maps to 0x1, which touches every view. Each
        // other known id maps to one bit from 0x2 to 0x400, and unknown ids return false. For
        // example, id 113 sets 0x2, which together with 0x1 and 0x800 forms mask 0x803, the mask
        // for the background and check state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 113) {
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
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 132) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 156) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 90) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 91) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 123) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 164) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a notification arriving
            // during the bind queues a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ConversationItem viewModel = mViewModel;
        String viewModelTimeString;
        int containerBackgroundColor;
        String viewModelSummary;
        int countVisibility;
        int pinnedVisibility;
        String viewModelAddressString;
        int selectedVisibility;
        String viewModelImageUrlString;
        int statusIconVisibility;
        boolean viewModelEnabled;
        int hiddenVisibility;

        // 0xfff covers the twelve low bits; when none is set, no model field is read.
        if ((dirtyFlags & 0xfffL) != 0L) {
            // Mask 0x881 is 0x800, 0x80 and 0x1. String.valueOf turns a null summary or a missing
            // model into the text "null" for timeText.
            viewModelTimeString = (dirtyFlags & 0x881L) != 0L ? String.valueOf(viewModel != null ? viewModel.summary : null) : null;

            // The background and the checked state share mask 0x803. A missing model counts as not
            // enabled, which gives the color_clear background and an unchecked box.
            long enabledDirty = dirtyFlags & 0x803L;
            if (enabledDirty != 0L) {
                if (viewModel != null) {
                    viewModelEnabled = viewModel.enabled;
                } else {
                    viewModelEnabled = false;
                }
                if (enabledDirty != 0L) {
                    dirtyFlags |= viewModelEnabled ? 0x2000L : 0x1000L;
                }
                containerBackgroundColor = getColorFromResource(this.container, viewModelEnabled ? R.color.bg_selected : R.color.color_clear);
            } else {
                containerBackgroundColor = 0;
                viewModelEnabled = false;
            }

            // The avatar URL is read under mask 0x805 and passed to loadAvatar as is, so it can be
            // null.
            viewModelSummary = (dirtyFlags & 0x805L) != 0L && viewModel != null ? viewModel.imageUrl : null;

            long hiddenDirty = dirtyFlags & 0x841L;
            // 8 is View.GONE. It is kept whenever mask 0x901 has a bit, and that mask is also the
            // condition for updating statusIcon below.
            statusIconVisibility = 8;
            if (hiddenDirty != 0L) {
                boolean viewModelHidden;
                if (viewModel != null) {
                    viewModelHidden = viewModel.hidden;
                } else {
                    viewModelHidden = false;
                }
                if (hiddenDirty != 0L) {
                    dirtyFlags |= viewModelHidden ? 0x80000L : 0x40000L;
                }
                // hidden gives 8 (GONE) for icon and otherwise 0 (VISIBLE); a missing model counts
                // as not hidden.
                hiddenVisibility = viewModelHidden ? 8 : 0;
            } else {
                hiddenVisibility = 0;
            }

            long countDirty = dirtyFlags & 0xa01L;
            if (countDirty != 0L) {
                // A missing model counts as count 0. For example, count 3 gives 0 (visible) for
                // mboundView8, while count 0 or less gives 8 (gone).
                boolean viewModelCountGt0 = (viewModel != null ? viewModel.count : 0) > 0;
                if (countDirty != 0L) {
                    dirtyFlags |= viewModelCountGt0 ? 0x20000L : 0x10000L;
                }
                countVisibility = viewModelCountGt0 ? 0 : 8;
            } else {
                countVisibility = 0;
            }

            long pinnedDirty = dirtyFlags & 0xc01L;
            if (pinnedDirty != 0L) {
                boolean viewModelPinned;
                if (viewModel != null) {
                    viewModelPinned = viewModel.pinned;
                } else {
                    viewModelPinned = false;
                }
                if (pinnedDirty != 0L) {
                    dirtyFlags |= viewModelPinned ? 0x800000L : 0x400000L;
                }
                // pinned drives the check box's visibility under mask 0xc01, while enabled drives
                // its checked state under 0x803.
                pinnedVisibility = viewModelPinned ? 0 : 8;
            } else {
                pinnedVisibility = 0;
            }

            // address is shown in nameText; String.valueOf yields "null" when the address or the
            // model is missing.
            viewModelAddressString = (dirtyFlags & 0x809L) != 0L ? String.valueOf(viewModel != null ? viewModel.address : null) : null;

            long selectedDirty = dirtyFlags & 0x811L;
            if (selectedDirty != 0L) {
                boolean viewModelSelected;
                if (viewModel != null) {
                    viewModelSelected = viewModel.selected;
                } else {
                    viewModelSelected = false;
                }
                if (selectedDirty != 0L) {
                    dirtyFlags |= viewModelSelected ? 0x200000L : 0x100000L;
                }
                // selected shows mboundView3 under mask 0x811; a missing model hides it.
                selectedVisibility = viewModelSelected ? 0 : 8;
            } else {
                selectedVisibility = 0;
            }

            // the status icon is always hidden once bound
            if ((dirtyFlags & 0x901L) != 0L) {
                dirtyFlags |= 0x4000L;
            } else {
                statusIconVisibility = 0;
            }

            // subtitle is shown in subtitleText under mask 0x821, again through String.valueOf.
            viewModelImageUrlString = (dirtyFlags & 0x821L) != 0L ? String.valueOf(viewModel != null ? viewModel.subtitle : null) : null;
        } else {
            // These defaults are never applied, because every view update below needs a bit within
            // 0xfff.
            viewModelImageUrlString = null;
            viewModelTimeString = null;
            containerBackgroundColor = 0;
            hiddenVisibility = 0;
            viewModelEnabled = false;
            countVisibility = 0;
            selectedVisibility = 0;
            statusIconVisibility = 0;
            viewModelSummary = null;
            pinnedVisibility = 0;
            viewModelAddressString = null;
        }

        if ((dirtyFlags & 0x805L) != 0L) {
            // Runs when the image URL bit 0x4, the model, or a full rebind is dirty.
            ContactItem.loadAvatar(this.avatar, viewModelSummary);
        }
        if ((dirtyFlags & 0x809L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, viewModelAddressString);
        }
        if ((dirtyFlags & 0x821L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelImageUrlString);
        }
        if ((dirtyFlags & 0x841L) != 0L) {
            this.icon.setVisibility(hiddenVisibility);
        }
        if ((dirtyFlags & 0x803L) != 0L) {
            // A new ColorDrawable is made on each pass of mask 0x803, and the checked state is set
            // in the same pass.
            this.container.setBackground(new ColorDrawable(containerBackgroundColor));
            CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, viewModelEnabled);
        }
        if ((dirtyFlags & 0x881L) != 0L) {
            this.timeText.setText(viewModelTimeString);
        }
        if ((dirtyFlags & 0x811L) != 0L) {
            this.mboundView3.setVisibility(selectedVisibility);
        }
        if ((dirtyFlags & 0xa01L) != 0L) {
            this.mboundView8.setVisibility(countVisibility);
        }
        if ((dirtyFlags & 0xc01L) != 0L) {
            this.selectCheckBox.setVisibility(pinnedVisibility);
        }
        if ((dirtyFlags & 0x800L) != 0L) {
            // The listener is attached only on a full rebind, not on each model change.
            CompoundButtonBindingAdapter.setListeners(this.selectCheckBox, null, selectCheckBoxandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x901L) != 0L) {
            this.statusIcon.setVisibility(statusIconVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 4 is accepted; other ids return false so the caller knows this layout
        // does not use them.
        if (variableId == 4) {
            setViewModel((ConversationItem) variable);
            return true;
        }
        return false;
    }
}
