/*
 * Binds a title bar, an input field and a RecyclerView to a ChatLogItemModel. setViewModel
 * registers the model, and its property notifications set dirty bits. executeBindings then uses
 * those bits to set the list adapter, the input text and the input's visibility. Text typed into
 * the input returns through textWatcher, which writes the model's title and notifies property 79.
 * onChangeViewModel maps property 79 back to bit 0x2, so an edit leads to another bind pass over
 * the input text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.history.ChatLogItemModel;

import com.torrirex.encchat.fisecencchatjava.R;

public class ToolbarListBindingImpl extends InputBinding  {

    /**
     * Places the title bar at index 3, which the constructor binds as an included TitleBarBinding.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.common_titlebar, 3);
    }
    /**
     * Receives the model's adapter in executeBindings.
     */
    public final RecyclerView mboundView2;

    public ToolbarListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the array size, covering indexes 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ToolbarListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (bindings[3] != null) ? TitleBarBinding.bind((View) bindings[3]) : null
            , (AppCompatEditText) bindings[1]
            );
        // The root layout only needs its tag cleared, so it is not kept in a field.
        ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        this.mboundView2 = (RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.inputField.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask in executeBindings and is the only bit that attaches
                // the text watcher.
                mDirtyFlags = 0x8L;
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

    @Override
    public void setViewModel(ChatLogItemModel ViewModel) {
        // Moves observation to the new model, so the old model's notifications stop marking this
        // binding dirty.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 104 matches the id that setVariable accepts.
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ChatLogItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ChatLogItemModel ViewModel, int fieldId) {
        // Id 0 maps to 0x1, which refreshes everything; id 79 maps to 0x2, the title mask 0xb; id
        // 11 maps to 0x4, the adapter mask 0xd. Unknown ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing the flags under the lock keeps notifications made during the
            // bind for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ChatLogItemModel viewModel = mViewModel;
        // Defaults to 0 (VISIBLE) and becomes 8 (GONE) only when a model reports a non-zero
        // viewType.
        int inputFieldVisibility = 0;
        RecyclerView.Adapter viewModelAdapter;
        String viewModelTitle;

        if ((dirtyFlags & 0xfL) != 0L) {
            // Mask 0xd is 0x8, 0x4 and 0x1. With no model the adapter passed on is null.
            viewModelAdapter = (dirtyFlags & 0xdL) != 0L && viewModel != null ? viewModel.adapter : null;
            viewModelTitle = (dirtyFlags & 0xbL) != 0L && viewModel != null ? viewModel.title : null;
            long viewTypeDirty = dirtyFlags & 0x9L;
            if (viewTypeDirty != 0L) {
                // viewType has no bit of its own, so only a new model (0x1) or a full rebind (0x8)
                // re-reads it. A missing model counts as 0, which keeps the input visible;
                // viewType 2 hides it.
                boolean viewModelViewTypeEq0 = (viewModel != null ? viewModel.viewType : 0) == 0;
                if (viewTypeDirty != 0L) {
                    dirtyFlags |= viewModelViewTypeEq0 ? 0x20L : 0x10L;
                }
                if (!viewModelViewTypeEq0) {
                    inputFieldVisibility = 8;
                }
            }
        } else {
            // These values are never applied, because every update below needs a bit within 0xf.
            viewModelAdapter = null;
            viewModelTitle = null;
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            this.mboundView2.setAdapter(viewModelAdapter);
        }
        if ((dirtyFlags & 0xbL) != 0L) {
            TextViewBindingAdapter.setText(this.inputField, viewModelTitle);
        }
        if ((dirtyFlags & 0x9L) != 0L) {
            this.inputField.setVisibility(inputFieldVisibility);
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            // Only the inverse listener is passed, so each text change calls textWatcher.onChange
            // and no other callback.
            TextViewBindingAdapter.setTextWatcher(this.inputField, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, (this.textWatcher));
        }
    }
    // two-way binding of the input text back into the view model
    public InverseBindingListener textWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The text is written straight to the title field and then announced with id 79, not
            // through a setter. A missing model drops the edit.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(ToolbarListBindingImpl.this.inputField);
            ChatLogItemModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.title = callbackArg_0;
                viewModel.notifyPropertyChanged(79);
            }
        }
    };
    /**
     * Field initializers run before the constructor body, so invalidateAll's 0x8 replaces this -1.
     */
    public long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 104 is accepted; other ids return false.
        if (variableId == 104) {
            setViewModel((ChatLogItemModel) variable);
            return true;
        }
        return false;
    }
}
