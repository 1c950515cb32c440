/*
 * Keeps a download-key form in step with a DownloadKeyModel. setViewModel and the model's change
 * callbacks only set bits in dirtyFlags. executeBindings later takes and clears those bits under
 * the lock, then updates just the views whose bits are set. Bit 0x1 marks a new model, 0x2 a
 * change reported with field id 131, 0x4 one with field id 117, and 0x8 a full refresh that also
 * attaches the checkbox listener. The check box writes back into the model through
 * protectPwdCheckedAttrChanged, so data flows both ways, and the constructor ends with
 * invalidateAll to queue the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.input.FiInputEditText;

import app.model.DownloadKeyModel;

public class DownloadKeyBinding extends FormBinding {
    /**
     * Maps layout view ids to the slot each view takes in the 21-entry array from mapBindings; the
     * private constructor casts those slots into the FormBinding fields, so an index here must
     * match the cast used there.
     */
    public static final SparseIntArray viewIds;

    /**
     * Pending-update bits, read and written only inside synchronized(this); -1 sets every bit
     * before the first pass.
     */
    public long dirtyFlags;

    /**
     * Inverse binding: when the user toggles agreeCheckBox, its checked state is copied into the
     * model's needProtectPwd; with no model bound the toggle is simply not recorded.
     */
    public InverseBindingListener protectPwdCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean z = DownloadKeyBinding.this.agreeCheckBox.isChecked();
            DownloadKeyModel downloadKeyModel = DownloadKeyBinding.this.viewModel;
            if (downloadKeyModel != null) {
                downloadKeyModel.setNeedProtectPwd(z);
            }
        }
    };

    @Override
    public void executeBindings() {
        long j;
        // Snapshot and clear under the lock so a change flagged while bindings run stays set for
        // the next pass instead of being wiped afterwards.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DownloadKeyModel downloadKeyModel = this.viewModel;
        String str = null;
        boolean z = false;
        // 15 is 0x1|0x2|0x4|0x8, so this block runs when any bit asks for a value from the model.
        if ((15 & j) != 0) {
            // 11 is 0x1|0x2|0x8. For example, a change with field id 131 sets only 0x2, so the
            // hint text is rebuilt while the check box is left as it is; a null model or phone
            // makes StringBuilder append "null".
            if ((j & 11) != 0) {
                String str2 = downloadKeyModel != null ? downloadKeyModel.phone : null;
                str = new StringBuilder().append(this.hintLabel.getResources().getString(R.string.hi)).append(str2).toString();
            }
            // 13 is 0x1|0x4|0x8; with no model z stays false and the box is shown unchecked.
            if ((j & 13) != 0 && downloadKeyModel != null) {
                z = downloadKeyModel.needProtectPwd;
            }
        }
        if ((13 & j) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.agreeCheckBox, z);
        }
        // Only a full refresh (0x8, set by invalidateAll) attaches the inverse listener, so it is
        // not re-registered on each model change.
        if ((8 & j) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.agreeCheckBox, null, this.protectPwdCheckedAttrChanged);
        }
        if ((j & 11) != 0) {
            TextViewBindingAdapter.setText(this.hintLabel, str);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x8; every mask used in executeBindings (11, 13, 15 and 8)
            // contains it, so each view is refreshed.
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Only local field 0, the model registered in setViewModel, is watched; other ids are
        // reported as not handled.
        if (i != 0) {
            return false;
        }
        return onChangeViewModel((DownloadKeyModel) obj, i2);
    }

    @Override
    public void setViewModel(DownloadKeyModel downloadKeyModel) {
        // Registers the model as local field 0 so its change notices reach onFieldChange; passing
        // null drops the registration.
        updateRegistration(0, downloadKeyModel);
        this.viewModel = downloadKeyModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // 52 is the same variable id that setVariable accepts.
        notifyPropertyChanged(52);
        requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.common_titlebar, 4);
        viewIds.put(R.id.title_bg, 6);
        viewIds.put(R.id.download_key_label, 7);
        viewIds.put(R.id.download_key_secondary_label, 8);
        viewIds.put(R.id.input_container_layout, 9);
        viewIds.put(R.id.download_key_layout, 10);
        viewIds.put(R.id.secondarytitle, 11);
        viewIds.put(R.id.input_loginpwd_txt, 12);
        viewIds.put(R.id.input_key_protect_txt, 13);
        viewIds.put(R.id.input_smscode_txt, 14);
        viewIds.put(R.id.do_downloadkey_btn, 15);
        viewIds.put(R.id.forgot_pwd_label, 16);
        viewIds.put(R.id.spilter_l1, 17);
        viewIds.put(R.id.change_login_account_label, 18);
        viewIds.put(R.id.hor_line, 19);
        viewIds.put(R.id.barrier_of_bottom, 20);
    }

    public DownloadKeyBinding(DataBindingComponent bindingComponent, View root) {
        // 21 slots, one more than the highest index (20) the constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, viewIds));
    }

    private DownloadKeyBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        // 1 is the count of observed local fields, matching the single registration in
        // setViewModel. Slot 4 is bound through TitleBarBinding.bindIncluded only when it is
        // present, otherwise the title bar is null.
        super(bindingComponent, root, 1, (Barrier) objArr[20], (TextView) objArr[18], (AppCompatCheckBox) objArr[2], objArr[4] != null ? TitleBarBinding.bindIncluded((View) objArr[4]) : null, (AppCompatButton) objArr[15], (TextView) objArr[7], (ConstraintLayout) objArr[10], (TextView) objArr[8], (TextView) objArr[16], (Guideline) objArr[19], (View) objArr[9], (FiInputEditText) objArr[13], (FiInputEditText) objArr[12], (FiInputEditText) objArr[14], (TextView) objArr[1], (TextView) objArr[11], (View) objArr[17], (ImageView) objArr[6]);
        this.dirtyFlags = -1;
        this.agreeCheckBox.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        ((LinearLayout) objArr[3]).setTag(null);
        // The footer include is optional and is bound only when its view was found.
        if (objArr[5] != null) {
            FooterInfoBinding.bind((View) objArr[5]);
        }
        this.hintLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Turns a model change into a dirty bit: field id 0 sets 0x1, 131 sets 0x2 and 117 sets 0x4.
     * Any other id returns false, and then no bit is set.
     */
    private boolean onChangeViewModel(DownloadKeyModel viewModel, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        } else if (i == 131) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        } else if (i != 117) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 52 is accepted; passing an object that is not a DownloadKeyModel throws
        // ClassCastException in the cast.
        if (variableId == 52) {
            setViewModel((DownloadKeyModel) variable);
            return true;
        }
        return false;
    }
}
