package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.torrirex.encchat.fisecencchatjava.R;

import app.settings.controller.ContactItem;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds one ContactItem to a list row. Bits 0x1 to 0x400 of dirtyFlags mark the whole view model
 * or one field (0x2 name through 0x400 dividerVisible), and 0x800 means a full rebind.
 */
public class ListItemBinding extends ContactPickItemBindingBase {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // rightcontainer has no bound expression; it is listed so mapBindings still puts it at
        // index 10.
        viewIdMap.put(R.id.rightcontainer, 10);
    }
    public final ConstraintLayout rootLayout;
    public final AppCompatButton actionButton;
    // Writes the checkbox state back to the view model (two-way binding).
    public InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The view model is read when the checkbox changes; with no view model the new state
            // is dropped.
            boolean checked = selectCheckBox.isChecked();
            ContactItem viewModelDirty = mViewModel;
            if (viewModelDirty != null) {
                viewModelDirty.setChecked(checked);
            }
        }
    };
    /**
     * Starts with every bit set; invalidateAll in the constructor replaces this with 0x800.
     */
    public long dirtyFlags = -1;

    public ListItemBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is the array size, so view indexes run from 0 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdMap));
    }

    private ListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (CircleImageView) bindings[5]
                , (AppCompatCheckBox) bindings[4]
                , (View) bindings[9]
                , (TextView) bindings[1]
                , (View) bindings[2]
                , (TextView) bindings[6]
                , (ConstraintLayout) bindings[10]
                , (TextView) bindings[7]);
        // Clears the tags the views were found by before any binding runs.
        this.avatarView.setTag(null);
        this.selectCheckBox.setTag(null);
        this.dividerView.setTag(null);
        this.nameView.setTag(null);
        this.separatorView.setTag(null);
        ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
        layout0.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[3];
        this.rootLayout.setTag(null);
        this.actionButton = (AppCompatButton) bindings[8];
        this.actionButton.setTag(null);
        this.detailView.setTag(null);
        this.statusView.setTag(null);
        // Lets this binding be looked up again from its root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(ContactItem viewModel) {
        // Observes the item as local field 0, the only id onFieldChange accepts.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object viewModelRef, int fieldId) {
        // Any other local field is not observed here; false means no rebind.
        if (localFieldId != 0) {
            return false;
        }
        ContactItem viewModel = (ContactItem) viewModelRef;
        // Field id 0 means every property changed, so it marks the same bit as a new view model.
        if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        else if (fieldId == 60) { // sortLetter
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        else if (fieldId == 70) { // showHeader
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        else if (fieldId == 31) { // selectable
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
        }
        else if (fieldId == 30) { // checked
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
        }
        else if (fieldId == 125) { // type
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
        }
        else if (fieldId == 15) { // avatarUrl
                synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
        }
        else if (fieldId == 116) { // nameText
                synchronized(this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
        }
        else if (fieldId == 154) { // phoneText
                synchronized(this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
        }
        else if (fieldId == 124) { // actionText
                synchronized(this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
        }
        else if (fieldId == 48) { // showLine
                synchronized(this) {
                    dirtyFlags |= 0x400L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing under the lock means a change arriving mid-pass sets bits for the
        // next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ContactItem viewModel = this.mViewModel;
        boolean viewModelChecked = false;
        SpannableString viewModelStatus = null;
        int statusVisibility = 0;
        int actionButtonVisibility = 0;
        int checkBoxVisibility = 0;
        SpannableString viewModelDetail = null;
        int nameVisibility = 0;
        boolean viewModelEnabled = false;
        int backgroundColor = 0;
        String viewModelActionText = null;
        String viewModelName = null;
        String viewModelAvatarUrl = null;
        int dividerVisibility = 0;

        // Each block runs when its field bit, the view-model bit 0x1 or the full-rebind bit 0x800
        // is set; for example 0x803 = 0x800 | 0x2 | 0x1 covers name.
        if ((dirtyFlags & 0xfffL) != 0) {
            if ((dirtyFlags & 0x811L) != 0 && viewModel != null) {
                viewModelChecked = viewModel.checked;
            }
            if ((dirtyFlags & 0x901L) != 0) {
                if (viewModel != null) {
                    viewModelStatus = viewModel.phoneText;
                }
                // A null or empty status hides the status line.
                boolean hasStatus = (viewModelStatus != null ? viewModelStatus.length() : 0) > 0;
                // Bits from 0x1000 up only record which branch was taken; they go into the local
                // copy and never reach the field.
                dirtyFlags |= hasStatus ? 0x800000L : 0x400000L;
                statusVisibility = hasStatus ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x821L) != 0) {
                int viewModelMode = viewModel != null ? viewModel.type : 0;
                // Mode 1 shows the action button and mode 5 the checkbox; any other mode,
                // including 0 for a null view model, hides both.
                boolean actionMode = viewModelMode == 1;
                boolean selectMode = viewModelMode == 5;
                dirtyFlags |= actionMode ? 0x2000L : 0x1000L;
                dirtyFlags |= selectMode ? 0x80000L : 0x40000L;
                actionButtonVisibility = actionMode ? View.VISIBLE : View.GONE;
                checkBoxVisibility = selectMode ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x881L) != 0 && viewModel != null) {
                viewModelDetail = viewModel.nameText;
            }
            if ((dirtyFlags & 0x805L) != 0) {
                boolean viewModelNameVisible = viewModel != null && viewModel.showHeader;
                dirtyFlags |= viewModelNameVisible ? 0x20000L : 0x10000L;
                nameVisibility = viewModelNameVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x809L) != 0) {
                if (viewModel != null) {
                    viewModelEnabled = viewModel.selectable;
                }
                // A null view model counts as disabled and gets the disabled background.
                dirtyFlags |= viewModelEnabled ? 0x200000L : 0x100000L;
                backgroundColor = viewModelEnabled
                        ? ViewDataBinding.getColorFromResource(this.rootLayout, R.color.bg_properties_bar)
                        : ViewDataBinding.getColorFromResource(this.rootLayout, R.color.bg_disabled2);
            }
            if ((dirtyFlags & 0xa01L) != 0 && viewModel != null) {
                viewModelActionText = viewModel.actionText;
            }
            if ((dirtyFlags & 0x803L) != 0 && viewModel != null) {
                viewModelName = viewModel.sortLetter;
            }
            if ((dirtyFlags & 0x841L) != 0 && viewModel != null) {
                viewModelAvatarUrl = viewModel.avatarUrl;
            }
            if ((dirtyFlags & 0xc01L) != 0) {
                boolean viewModelDividerVisible = viewModel != null && viewModel.showLine;
                dirtyFlags |= viewModelDividerVisible ? 0x8000L : 0x4000L;
                dividerVisibility = viewModelDividerVisible ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0x841L) != 0) {
            ContactItem.loadAvatar(this.avatarView, viewModelAvatarUrl);
        }
        if ((dirtyFlags & 0x811L) != 0) {
            // The adapter only changes the checkbox when the state differs, so the write-back
            // listener does not loop on its own update.
            CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, viewModelChecked);
        }
        if ((dirtyFlags & 0x821L) != 0) {
            this.selectCheckBox.setVisibility(checkBoxVisibility);
            this.actionButton.setVisibility(actionButtonVisibility);
        }
        if ((dirtyFlags & 0x809L) != 0) {
            this.selectCheckBox.setEnabled(viewModelEnabled);
            this.rootLayout.setBackground(new ColorDrawable(backgroundColor));
        }
        // The listener does not depend on the item, so it is installed only on a full rebind.
        if ((dirtyFlags & 0x800L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.selectCheckBox, null, checkedListener);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            this.dividerView.setVisibility(dividerVisibility);
        }
        if ((dirtyFlags & 0x803L) != 0) {
            this.nameView.setText(viewModelName);
        }
        if ((dirtyFlags & 0x805L) != 0) {
            this.nameView.setVisibility(nameVisibility);
            // The separator always shows and hides together with the name.
            this.separatorView.setVisibility(nameVisibility);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            this.actionButton.setText(viewModelActionText);
        }
        if ((dirtyFlags & 0x881L) != 0) {
            this.detailView.setText(viewModelDetail);
        }
        if ((dirtyFlags & 0x901L) != 0) {
            this.statusView.setText(viewModelStatus);
            this.statusView.setVisibility(statusVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 36) {
            setViewModel((ContactItem) variable);
            return true;
        }
        return false;
    }
}
