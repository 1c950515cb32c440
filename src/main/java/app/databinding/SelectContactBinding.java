/*
 * Binds a BindingModel to a contact picker screen: a search input with two-way text, a contact
 * list and a selected-members list that each get an adapter from the model, and a counter showing
 * the model's index. Model property changes reach onChangeViewModel through the local field 0
 * registration and set bits in mDirtyFlags. executeBindings consumes those bits and writes only
 * the matching views, while searchTextListener sends typed text back into the model's title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.CharRecyclerAdapter;

import app.ui.binding.BindingModel;
import app.contacts.ContactMembersAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SelectContactBinding extends SelectContactBindingBase {

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        // Five views are found by id into slots 6 to 10 of the eleven-entry bindings array.
        VIEW_IDS.put(R.id.common_titlebar, 6);
        VIEW_IDS.put(R.id.banner, 7);
        VIEW_IDS.put(R.id.guideline, 8);
        VIEW_IDS.put(R.id.finishbtn, 9);
        VIEW_IDS.put(R.id.selected_label, 10);
    }
    /**
     * Taken from slot 5 after the super call; it shows the model's index as text.
     */
    public final TextView countView;
    // writes the edited search text back to the view model
            public InverseBindingListener searchTextListener = new InverseBindingListener() {
                @Override
                public void onChange() {
                    // With no model the edit is dropped. Otherwise the title is overwritten before
                    // 79 is announced; onChangeViewModel maps 79 to 0x2, so the next pass writes
                    // the same text back, and TextViewBindingAdapter.setText skips it when it is
                    // unchanged.
                    java.lang.String searchInputarg0 = TextViewBindingAdapter.getTextString(searchInput);
                    boolean viewModelJavaLangObjectNull = false;
                    BindingModel viewModel = mViewModel;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.title = searchInputarg0;
                        viewModel.notifyPropertyChanged(79);
                    }
                }
            };
    /**
     * 0x1 marks the model replaced, 0x2 the title, 0x4 the selected-list adapter, 0x8 the
     * contact-list adapter, 0x10 the index and 0x20 a full rebind.
     */
    public long mDirtyFlags = -1L;

    public SelectContactBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, VIEW_IDS));
    }

    private SelectContactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[6] is wrapped with TitleBarBinding.bind when present; when it is null, the base
        // class receives null.
        super(bindingComponent, root, 1
                , (View) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , bindings[6] != null ? TitleBarBinding.bind((View) bindings[6]) : null
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (androidx.appcompat.widget.AppCompatButton) bindings[9]
                , (Guideline) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
                , (TextView) bindings[10]
        );
        this.rootLayout.setTag(null);
        this.contactList.setTag(null);
        this.selectedList.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.countView = (TextView) bindings[5];
        this.countView.setTag(null);
        this.searchInput.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets 0x20, which every mask contains, so the first pass writes every view and attaches
        // the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        }
        return false;
    }

    @Override
    public void setViewModel(BindingModel viewModel) {
        // Registering under local field 0 routes this model's later notifications to
        // onFieldChange, replacing any earlier registration.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(104);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((BindingModel) object, fieldId);
        }
        return false;
    }

    // maps the model's property ids to dirty flag bits
    private boolean onChangeViewModel(BindingModel viewModel, int fieldId) {
        // Example: id 143 sets 0x10, and only mask 0x31 tests it, so only countView is rewritten.
        // Unknown ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 99) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 143) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes during the pass schedule
        // another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingModel viewModel = mViewModel;
        java.lang.String viewModelTitle;
        CharRecyclerAdapter viewModelListener;
        ContactMembersAdapter viewModelViewModel;
        java.lang.String viewModelIndexInt0ValueOf;

        // 0x3f covers every input bit; when none is set, the locals are nulled and no view is
        // touched.
        if ((dirtyFlags & 0x3fL) != 0) {
            viewModelTitle = ((dirtyFlags & 0x23L) != 0 && viewModel != null) ? viewModel.title : null;
            viewModelListener = ((dirtyFlags & 0x29L) != 0 && viewModel != null) ? viewModel.listener : null;
            viewModelViewModel = ((dirtyFlags & 0x25L) != 0 && viewModel != null) ? viewModel.viewModel : null;
            // The index becomes text, and a null model counts as index 0. Example: index 12 gives
            // "12".
            viewModelIndexInt0ValueOf = ((dirtyFlags & 0x31L) != 0)
                    ? java.lang.String.valueOf((viewModel != null) ? viewModel.index : 0) : null;
        } else {
            viewModelIndexInt0ValueOf = null;
            viewModelListener = null;
            viewModelTitle = null;
            viewModelViewModel = null;
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // With a null model, both lists get a null adapter.
            this.contactList.setAdapter(viewModelListener);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.selectedList.setAdapter(viewModelViewModel);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.countView, viewModelIndexInt0ValueOf);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            TextViewBindingAdapter.setText(this.searchInput, viewModelTitle);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Attached only on a full rebind, replacing any watcher set earlier through this
            // adapter.
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, searchTextListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 104 returns false.
        if (variableId == 104) {
            setViewModel((BindingModel) variable);
            return true;
        }
        return false;
    }
}
