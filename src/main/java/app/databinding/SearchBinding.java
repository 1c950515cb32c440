/*
 * Binds a ListItemModel to a search screen in both directions. From model to view: the model is
 * observed as local field 0, its property changes set bits in mDirtyFlags, and executeBindings
 * applies the search text, the start drawable and icon visibility chosen by the checked flag, and
 * the result list adapter. From view to model: a text watcher installed on a full rebind calls
 * searchTextListener, which copies the input text into the model's title and announces id 142, and
 * onChangeViewModel maps that id back to bit 0x4.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.torrirex.encchat.fisecencchatjava.R;

import app.model4.ListItemModel;
import search.ui.SearchAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

public class SearchBinding extends SearchBindingBase {

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.banner, 4);
        VIEW_IDS.put(R.id.search_gradient_bg, 5);
        VIEW_IDS.put(R.id.cancel_button, 6);
    }
    /**
     * Taken from slot 2 after the super call; its visibility follows the model's checked flag.
     */
    public final ImageView searchIcon;
    // writes the edited search text back to the view model
            public InverseBindingListener searchTextListener = new InverseBindingListener() {
                @Override
                public void onChange() {
                    // getTextString reads the input as a String. With no model set the edit is
                    // dropped; otherwise title is overwritten before 142 is announced, so
                    // observers read the new text.
                    java.lang.String searchInputarg0 = TextViewBindingAdapter.getTextString(searchInput);
                    boolean viewModelJavaLangObjectNull = false;
                    ListItemModel viewModel = mViewModel;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.title = searchInputarg0;
                        viewModel.notifyPropertyChanged(142);
                    }
                }
            };
    /**
     * 0x1 marks the model replaced, 0x2 to 0x8 mark one property each, and 0x10 marks a full
     * rebind. 0x10 is also the only bit that installs the text watcher.
     */
    public long mDirtyFlags = -1L;

    public SearchBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots, three of which are filled by the ids in VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }

    private SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (View) bindings[4]
                , (TextView) bindings[6]
                , (View) bindings[5]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.searchIcon = (ImageView) bindings[2];
        this.searchIcon.setTag(null);
        this.searchInput.setTag(null);
        this.resultList.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets 0x10, so the first pass writes every view and attaches searchTextListener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x10 is enough, since every mask in executeBindings contains it.
            mDirtyFlags = 0x10L;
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
    public void setViewModel(ListItemModel viewModel) {
        // Registering under local field 0 sends this model's later notifications to onFieldChange,
        // replacing any earlier registration.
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
                return onChangeViewModel((ListItemModel) object, fieldId);
        }
        return false;
    }

    // maps the model's property ids to dirty flag bits
    private boolean onChangeViewModel(ListItemModel viewModel, int fieldId) {
        // Example: id 93 sets 0x2, which only mask 0x13 tests, so only the icon and the start
        // drawable are redone; id 142, sent by searchTextListener, sets 0x4 and rewrites the input
        // text.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 93) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 142) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change during the pass
            // schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ListItemModel viewModel = mViewModel;
        SearchAdapter viewModelItem;
        int viewModelCheckedVisibleGone;
        Drawable searchInputDrawable;
        java.lang.String viewModelTitle;

        if ((dirtyFlags & 0x1fL) != 0) {
            // The adapter is read only when mask 0x19 matches and the model is present; otherwise
            // null is passed on.
            viewModelItem = ((dirtyFlags & 0x19L) != 0 && viewModel != null) ? viewModel.item : null;
            if ((dirtyFlags & 0x13L) != 0) {
                    // A null model counts as unchecked.
                    boolean viewModelChecked = (viewModel != null) ? viewModel.checked : false;
                if((dirtyFlags & 0x13L) != 0) {
                    if(viewModelChecked) {
                            dirtyFlags |= 0x40L | 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L | 0x80L;
                    }
                }
                    // Checked shows searchIcon (0, View.VISIBLE); unchecked hides it (8,
                    // View.GONE).
                    viewModelCheckedVisibleGone = (viewModelChecked) ? (0) : (8);
                    Context context;
                    int drawableId;
                    // Checked puts ic_common_hint_nothing at the start of the input and unchecked
                    // puts ic_common_search there; AppCompatResources resolves it with the input's
                    // own context.
                    if (viewModelChecked) {
                        context = this.searchInput.getContext();
                        drawableId = R.drawable.ic_common_hint_nothing;
                    } else {
                        context = this.searchInput.getContext();
                        drawableId = R.drawable.ic_common_search;
                    }
                    searchInputDrawable = AppCompatResources.getDrawable(context, drawableId);
            } else {
                    viewModelCheckedVisibleGone = 0;
                    // This null is never applied, because the block that sets the drawable runs
                    // only on a 0x13 bit.
                    searchInputDrawable = null;
            }
            viewModelTitle = ((dirtyFlags & 0x15L) != 0 && viewModel != null) ? viewModel.title : null;
        } else {
            viewModelCheckedVisibleGone = 0;
            viewModelTitle = null;
            viewModelItem = null;
            searchInputDrawable = null;
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.searchIcon.setVisibility(viewModelCheckedVisibleGone);
            if (searchInputDrawable != null) {
                // setCompoundDrawables draws with the bounds a drawable already has, so they are
                // first set to its intrinsic size.
                searchInputDrawable.setBounds(0, 0, searchInputDrawable.getIntrinsicWidth(), searchInputDrawable.getIntrinsicHeight());
            }
            // replaces only the start drawable, keeping the other three
            Drawable[] compoundDrawables = this.searchInput.getCompoundDrawables();
            this.searchInput.setCompoundDrawables(searchInputDrawable, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text already matches,
            // so the title echoed back by searchTextListener does not reset the input.
            TextViewBindingAdapter.setText(this.searchInput, viewModelTitle);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // This runs only on a full rebind, not on every text change; the three nulls leave the
            // before, on and after callbacks unset, and any watcher set earlier through this
            // adapter is replaced.
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, searchTextListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // With a null model this sets a null adapter on resultList.
            this.resultList.setAdapter(viewModelItem);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 104 is the id setViewModel announces; any other id returns false.
        if (variableId == 104) {
            setViewModel((ListItemModel) variable);
            return true;
        }
        return false;
    }
}
