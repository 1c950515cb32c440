package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.InnerRecyclerView;

import app.list.ImsRecyclerAdapter;

import ui.style.ViewStyle;

/**
 * Binds a ViewStyle to the chat screen. Bits 0x1 to 0x40 mark the view model, selecting, loading,
 * title, selectedCount, adapter and imsHidden; 0x80 means a full rebind.
 */
public class ImsBannerBinding extends ContactChatBindingBase {

    /**
     * These views have no bound expression; they are listed so mapBindings fills slots 12 to 14 of
     * the 15-slot array.
     */
    public static final SparseIntArray bannerIds = new SparseIntArray();
    static {
        bannerIds.put(R.id.offline_layout, 12);
        bannerIds.put(R.id.banner, 13);
        bannerIds.put(R.id.ims_recycler_layout, 14);
    }
    public final LinearLayout imsLayout;
    public long dirtyFlags = -1;

    public ImsBannerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, bannerIds));
    }

    private ImsBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[12] is null when the offline layout is absent, and the offline binding passed
        // up is then null too.
        super(bindingComponent, root, 1
                , (View) bindings[13]
                , (ImageButton) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[11]
                , (LinearLayout) bindings[14]
                , (InnerRecyclerView) bindings[7]
                , (ProgressBar) bindings[2]
                , (TextView) bindings[10]
                , (ImageButton) bindings[4]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[9]
                , bindings[12] != null ? AlarmBinding.bind((View) bindings[12]) : null
                , (AppCompatEditText) bindings[6]);
        this.backButton.setTag(null);
        this.titleView.setTag(null);
        this.hintView.setTag(null);
        this.messageList.setTag(null);
        this.loadingBar.setTag(null);
        this.errorView.setTag(null);
        ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
        layout0.setTag(null);
        this.imsLayout = (LinearLayout) bindings[8];
        this.imsLayout.setTag(null);
        this.sendButton.setTag(null);
        this.inputHint.setTag(null);
        this.footerLayout.setTag(null);
        this.messageInput.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(ViewStyle viewModel) {
        // Observes the view model as local field 0, the only id onFieldChange handles.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object viewModelRef, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        ViewStyle viewModel = (ViewStyle) viewModelRef;
        // Field id 0 means every property changed.
        if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        else if (fieldId == 55) { // selecting
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        else if (fieldId == 147) { // loading
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        else if (fieldId == 157) { // title
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
        }
        else if (fieldId == 110) { // selectedCount
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
        }
        else if (fieldId == 40) { // adapter
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
        }
        else if (fieldId == 76) { // imsHidden
                synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear under the lock so changes during the pass wait for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ViewStyle viewModel = this.mViewModel;
        ImsRecyclerAdapter viewModelAdapter = null;
        int imsLayoutVisibility = 0;
        String chosenText = null;
        int hintColor = 0;
        int errorColor = 0;
        int loadingVisibility = 0;
        int selectingVisibility = 0;
        int selectingInvisibility = 0;
        int selectingGone = 0;
        String viewModelTitle = null;

        // Masks join a field bit with 0x1 and 0x80; for example 0x91 = 0x80 | 0x10 | 0x1 for
        // selectedCount.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0x91L) != 0) {
                // A null view model counts as zero selected and gets the disabled colours.
                int viewModelSelectedCount = viewModel != null ? viewModel.size : 0;
                boolean hasSelection = viewModelSelectedCount > 0;
                // The hint is formatted with the count even at zero; only the colours depend on
                // having a selection.
                chosenText = this.inputHint.getResources().getString(R.string.chosed, viewModelSelectedCount);
                dirtyFlags |= hasSelection ? 0x800L | 0x2000L : 0x400L | 0x1000L;
                hintColor = hasSelection
                        ? ViewDataBinding.getColorFromResource(this.hintView, R.color.textColor2st)
                        : ViewDataBinding.getColorFromResource(this.hintView, R.color.bg_disabled);
                errorColor = hasSelection
                        ? ViewDataBinding.getColorFromResource(this.errorView, R.color.textColor2st)
                        : ViewDataBinding.getColorFromResource(this.errorView, R.color.bg_disabled);
            }
            if ((dirtyFlags & 0x85L) != 0) {
                boolean viewModelLoading = viewModel != null && viewModel.bold;
                dirtyFlags |= viewModelLoading ? 0x80000L : 0x40000L;
                loadingVisibility = viewModelLoading ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x83L) != 0) {
                boolean viewModelSelecting = viewModel != null && viewModel.checked;
                // These bits only record the chosen branch in the local copy.
                dirtyFlags |= viewModelSelecting ? 0x200L | 0x20000L | 0x200000L : 0x100L | 0x10000L | 0x100000L;
                // While selecting, the back button is GONE, the title and message input INVISIBLE
                // so they keep their space, and send button, input hint and footer VISIBLE;
                // otherwise back, title and input show and the other three are GONE.
                selectingVisibility = viewModelSelecting ? View.VISIBLE : View.GONE;
                selectingInvisibility = viewModelSelecting ? View.INVISIBLE : View.VISIBLE;
                selectingGone = viewModelSelecting ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x89L) != 0 && viewModel != null) {
                viewModelTitle = viewModel.label;
            }
            if ((dirtyFlags & 0xa1L) != 0 && viewModel != null) {
                viewModelAdapter = viewModel.toggle;
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                boolean viewModelImsHidden = viewModel != null && viewModel.visible;
                dirtyFlags |= viewModelImsHidden ? 0x8000L : 0x4000L;
                // imsLayoutVisibility stays 0, which is View.VISIBLE, unless imsHidden is set; a
                // null view model leaves it shown.
                if (viewModelImsHidden) {
                    imsLayoutVisibility = View.GONE;
                }
            }
        }
        if ((dirtyFlags & 0x83L) != 0) {
            this.backButton.setVisibility(selectingGone);
            this.titleView.setVisibility(selectingInvisibility);
            this.sendButton.setVisibility(selectingVisibility);
            this.inputHint.setVisibility(selectingVisibility);
            this.footerLayout.setVisibility(selectingVisibility);
            this.messageInput.setVisibility(selectingInvisibility);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            this.hintView.setTextColor(hintColor);
            ViewStyle.applyTint(this.hintView, hintColor);
            this.errorView.setTextColor(errorColor);
            ViewStyle.applyTint(this.errorView, errorColor);
            TextViewBindingAdapter.setText(this.inputHint, chosenText);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            this.messageList.setAdapter(viewModelAdapter);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            this.loadingBar.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.imsLayout.setVisibility(imsLayoutVisibility);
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
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 2) {
            setViewModel((ViewStyle) variable);
            return true;
        }
        return false;
    }
}
