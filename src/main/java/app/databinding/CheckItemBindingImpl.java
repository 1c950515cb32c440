/*
 * Concrete binding that pushes a ChatMessageItem's fields into a checkable row and writes the
 * checkbox state back into the item. Changes are tracked in the bit set mDirtyFlags: setItem and
 * onChangeItem set low bits, invalidateAll sets 0x200, and each of these paths calls requestRebind
 * so that executeBindings runs later. executeBindings snapshots and clears the flags, reads only
 * the item fields whose bits are set, and updates each view whose mask matches. Every mask
 * includes 0x200 and 0x1, so a full invalidation or a new item refreshes all views, while a single
 * property change refreshes only its own views.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.contact.model.ChatMessageItem;

import com.torrirex.encchat.fisecencchatjava.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public class CheckItemBindingImpl extends CheckItemBinding {

    /**
     * Views found by id rather than by binding tag; hor_line is placed at slot 8 of the mapped
     * array, where the constructor reads the Guideline.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hor_line, 8);
    }
    /**
     * Two-way half of the checkbox binding: when the checked state changes, it copies it into
     * item.setMuted, and it does nothing while no item is set. It is attached to the checkbox only
     * on a full invalidation, in executeBindings.
     */
    public InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of checkBox.checked
            //         is item.setMuted((boolean) callbackArg_0)
            boolean callbackArg_0 = checkBox.isChecked();
            // item
            ChatMessageItem item = CheckItemBindingImpl.this.mItem;
            // item != null
            boolean itemJavaLangObjectNull = false;


            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {

                item.setMuted(callbackArg_0);
            }
        }
    };

    public CheckItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 9 views from the inflated tree, using their binding tags plus
        // sViewsWithIds, into an array indexed by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private CheckItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field slot is declared, slot 0, which setItem uses for the item.
        super(bindingComponent, root, 1
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (Guideline) bindings[8]
                , (ProgressBar) bindings[6]
                , (ConstraintLayout) bindings[3]
                , (ConstraintLayout) bindings[1]
                , (MaterialCheckBox) bindings[2]
                , (TextView) bindings[7]
        );
        // The layout's binding tags have done their job in mapBindings and are cleared from each
        // view.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.progressBar.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.checkBox.setTag(null);
        this.statusText.setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets it be found again from that
        // view.
        root.setTag(R.id.dataBinding, this);
        // Starts with every view pending, so the first executeBindings fills the whole row.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is the full-refresh bit; it replaces any earlier flags because every view mask
            // already contains it.
            mDirtyFlags = 0x200L;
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
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only slot registered, by setItem for the item, so it is the only
                // one handled.
                return onChangeItem((ChatMessageItem) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id reported by the item to its dirty bit, named here by the field
     * executeBindings reads for it: 0 (all properties) to 0x1, 111 to 0x2 (selected), 112 to 0x4
     * (muted), 101 to 0x8 (mine), 26 to 0x10 (timeText), 25 to 0x20 (avatar), 105 to 0x40
     * (highlightedContent), 153 to 0x80 (viewType) and 27 to 0x100 (subtitle). Unknown ids return
     * false and schedule nothing.
     */
    private boolean onChangeItem(ChatMessageItem Item, int fieldId) {
        // field ids are the generated BR constants
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 111) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 112) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 101) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 105) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 153) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(ChatMessageItem Item) {
        // Moves the observer from any previous item to this one before storing it, so changes on
        // the old item stop marking this binding dirty.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 1 is this binding's id for the item variable, the same id setVariable accepts.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ChatMessageItem item = this.mItem;
        boolean showProgress = true;
        boolean muted;
        java.lang.String subtitle;
        int subtitleVisibility;
        Drawable titleBackground;
        SpannableString highlightedContent;
        int layoutDirection;
        java.lang.String sideText;
        int sideTextVisibility;
        int contentVisibility;
        int viewType;
        boolean viewTypeFour;
        // 0x3ff covers every property bit plus the full-refresh bit; with none set, all values
        // fall to the defaults in the else branch and no view is touched.
        if ((dirtyFlags & 0x3ffL) != 0L) {
            // safeUnbox turns a null Boolean, or the null left by a missing item, into false, so
            // the checkbox is unchecked without an item.
            muted = (dirtyFlags & 0x205L) != 0L ? ViewDataBinding.safeUnbox(item != null ? item.muted : null) : false;
            long subtitleFlags = dirtyFlags & 0x301L;
            if (subtitleFlags != 0L) {
                subtitle = item != null ? item.subtitle : null;
                boolean subtitleNull = subtitle == null;
                if (subtitleFlags != 0L) {
                    // Bits from 0x400 upward record which branch a value took; they lie outside
                    // all view masks, so they do not change which views are updated.
                    dirtyFlags |= subtitleNull ? 0x80000L : 0x40000L;
                }
                // 8 is View.GONE and 0 is View.VISIBLE: the status text is hidden when the item
                // has no subtitle.
                subtitleVisibility = subtitleNull ? 8 : 0;
            } else {
                subtitle = null;
                subtitleVisibility = 0;
            }
            titleBackground = (dirtyFlags & 0x221L) != 0L && item != null ? item.avatar : null;
            highlightedContent = (dirtyFlags & 0x241L) != 0L && item != null ? item.highlightedContent : null;
            long layoutDirectionFlags = dirtyFlags & 0x209L;
            // Rows whose item.mine is true are laid out right to left; a null flag counts as
            // false.
            if (layoutDirectionFlags != 0L) {
                // 1 is View.LAYOUT_DIRECTION_RTL
                layoutDirection = ViewDataBinding.safeUnbox(item != null ? item.mine : null) ? 1 : 0;
                if (layoutDirectionFlags != 0L) {
                    dirtyFlags |= layoutDirection != 0 ? 0x200000L : 0x100000L;
                }
            } else {
                layoutDirection = 0;
            }
            long sideTextFlags = dirtyFlags & 0x211L;
            if (sideTextFlags != 0L) {
                sideText = item != null ? item.timeText : null;
                boolean sideTextNull = sideText == null;
                if (sideTextFlags != 0L) {
                    dirtyFlags |= sideTextNull ? 0x800L : 0x400L;
                }
                // timeText feeds subtitleText and is hidden when null.
                sideTextVisibility = sideTextNull ? 8 : 0;
            } else {
                sideTextVisibility = 0;
                sideText = null;
            }
            long contentFlags = dirtyFlags & 0x203L;
            if (contentFlags != 0L) {
                boolean contentVisible = ViewDataBinding.safeUnbox(item != null ? item.selected : null);
                if (contentFlags != 0L) {
                    dirtyFlags |= contentVisible ? 0x20000L : 0x10000L;
                }
                // The content block is shown only while item.selected is true.
                contentVisibility = !contentVisible ? 8 : 0;
            } else {
                contentVisibility = 0;
            }
            long viewTypeFlags = dirtyFlags & 0x281L;
            if (viewTypeFlags != 0L) {
                // A missing item yields view type 0, which hides the progress bar.
                viewType = item != null ? item.viewType : 0;
                viewTypeFour = viewType == 4;
                if (viewTypeFlags != 0L) {
                    if (viewTypeFour) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            } else {
                viewType = 0;
                viewTypeFour = false;
            }
        } else {
            contentVisibility = 0;
            muted = false;
            subtitleVisibility = 0;
            sideTextVisibility = 0;
            layoutDirection = 0;
            subtitle = null;
            highlightedContent = null;
            sideText = null;
            titleBackground = null;
            viewType = 0;
            viewTypeFour = false;
        }
        // 0x1000 is set only when viewType was computed and is not 4, so this is true exactly for
        // viewType 3. Example: viewType 3 sets 0x1000, showProgress becomes true and the bar is
        // VISIBLE; viewType 2 leaves it false and the bar is GONE; viewType 4 keeps the initial
        // true.
        boolean viewTypeThree = (dirtyFlags & 0x1000L) != 0L && viewType == 3;
        long progressFlags = dirtyFlags & 0x281L;
        int progressVisibility;
        if (progressFlags != 0L) {
            // the progress bar shows for view types 3 and 4
            if (!viewTypeFour) {
                showProgress = viewTypeThree;
            }
            if (progressFlags != 0L) {
                dirtyFlags |= showProgress ? 0x8000L : 0x4000L;
            }
            progressVisibility = showProgress ? 0 : 8;
        } else {
            progressVisibility = 0;
        }
        if ((dirtyFlags & 0x221L) != 0L) {
            this.titleText.setBackground(titleBackground);
        }
        if ((dirtyFlags & 0x241L) != 0L) {
            this.titleText.setText(highlightedContent);
        }
        if ((dirtyFlags & 0x211L) != 0L) {
            this.subtitleText.setText(sideText);
            this.subtitleText.setVisibility(sideTextVisibility);
        }
        if ((0x281L & dirtyFlags) != 0L) {
            this.progressBar.setVisibility(progressVisibility);
        }
        // setLayoutDirection exists from API 17, so the call is skipped on older devices.
        if ((dirtyFlags & 0x209L) != 0L && ViewDataBinding.getBuildSdkInt() >= 17) {
            this.rootLayout.setLayoutDirection(layoutDirection);
        }
        if ((dirtyFlags & 0x203L) != 0L) {
            this.contentLayout.setVisibility(contentVisibility);
        }
        if ((0x205L & dirtyFlags) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, muted);
        }
        if ((0x200L & dirtyFlags) != 0L) {
            // The inverse listener is attached only on a full refresh, so it is installed once
            // rather than on every item change.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkedListener);
        }
        if ((dirtyFlags & 0x301L) != 0L) {
            // item.subtitle goes to statusText, not subtitleText.
            this.statusText.setText(subtitle);
            this.statusText.setVisibility(subtitleVisibility);
        }
    }
    /**
     * Starts with all bits set so the row counts as pending before the constructor's invalidateAll
     * narrows it to 0x200.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Generic setter used by the data-binding runtime; only variable id 1, the item, is
        // recognised, and any other id returns false without side effects.
        if (variableId == 1) {
            setItem((ChatMessageItem) variable);
            return true;
        }
        return false;
    }
}
