/*
 * Binds one chat message row: a ChatMessage model fills an avatar, a text bubble, label texts, a
 * status icon, a progress bar and a checkbox whose checked state flows back into the model.
 * setViewModel, or a property change on the model, sets bits in mDirtyFlags and asks
 * ViewDataBinding for a rebind. executeBindings then takes a snapshot of those bits and clears
 * them, reads only the model fields whose bits are set, and pushes the derived values into the
 * views. Bit 0x400 marks a full invalidation: it is part of every test mask, and it is the only
 * bit that attaches the checkbox listener. Every read and write of mDirtyFlags happens under the
 * binding's own lock, so a change that arrives mid-pass lands in the next pass.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.torrirex.encchat.fisecencchatjava.R;
import com.google.android.material.checkbox.MaterialCheckBox;

import app.chat2.ChatMessage;
import app.chat2.MessageType;
import de.hdodenhof.circleimageview.CircleImageView;
import app.settings.controller.ContactItem;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

public class ChatMessageItemBinding extends Chat1RecyclerViewTextBinding {
    /**
     * Gives the guideline and the barrier, which have IDs but no binding expressions, slots 11 and
     * 12 of the bindings array, so mapBindings collects them along with the tagged views.
     */
    public static final SparseIntArray CHAT_VIEWS_WITH_IDS = new SparseIntArray();
    static {
        CHAT_VIEWS_WITH_IDS.put(R.id.maxlen_guideline, 11);
        CHAT_VIEWS_WITH_IDS.put(R.id.barrier_of_content, 12);
    }
    public ChatMessageItemBinding(DataBindingComponent bindingComponent,
            View root) {
        // mapBindings walks the inflated tree into a 13-slot array: slots 0 to 10 are found by
        // binding tag, and slots 11 and 12 come from the ID table above. The private constructor
        // unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, CHAT_VIEWS_WITH_IDS));
    }

    private ChatMessageItemBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 1 is the count of observed local fields; the single slot, index 0, is the
        // ChatMessage registered in setViewModel.
        super(bindingComponent, root, 1
            , (CircleImageView) bindings[6]
            , (Barrier) bindings[12]
            , (View) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (ImageView) bindings[10]
            , (ProgressBar) bindings[9]
            , (Guideline) bindings[11]
            , (ConstraintLayout) bindings[5]
            , (MaterialCheckBox) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            );
        // Clearing the binding tags once the views are found leaves each view's plain tag free for
        // other use.
        this.avatarView.setTag(null);
        this.overlayView.setTag(null);
        this.contentLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.iconView.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout.setTag(null);
        this.selectCheckBox.setTag(null);
        this.badgeText.setTag(null);
        this.actionText.setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets the data binding library
        // find this instance from the view later.
        root.setTag(R.id.dataBinding, this);
        // Starts with only the full-invalidation bit, so the first pass binds every view and
        // attaches the checkbox listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x400 on its own already passes every mask
                // tested in executeBindings.
                mDirtyFlags = 0x400L;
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
    public void setViewModel(ChatMessage viewModel) {
        // Registers the model as local field 0, so its property notifications come back through
        // onFieldChange; passing a new model replaces the previous registration.
        updateRegistration(0, viewModel);
        this.message = viewModel;
        synchronized(this) {
            // Bit 0x1 is in every field mask, so a new model rebinds all model-derived views, but
            // not the listener, which needs 0x400.
            mDirtyFlags |= 0x1L;
        }
        // 1 is the same variable id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed; any other id returns false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ChatMessage) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ChatMessage ViewModel, int fieldId) {
        // Field id 0 means the whole object changed and sets the model bit, which every mask
        // includes. Each other recognised id sets the one bit the flag mapping lists: 108 sets
        // 0x2, the type bit, and 159 sets 0x200, the status bit. A true return makes
        // ViewDataBinding schedule a rebind; an unknown id returns false and nothing is redrawn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 108) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 112) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 111) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 101) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 152) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 160) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 159) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings()  {
        long dirtyFlags;
        // Copying and zeroing under the lock means a property change arriving while the views are
        // being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so a model swap during this pass cannot mix two models. When it
        // is null, every read below keeps its default: a null type shows the overlay and root, and
        // hides the title and action text.
        ChatMessage viewModel = this.message;
        boolean viewModelRead = false;
        SpannableString viewModelSpannableText = null;
        MessageType viewModelType = null;
        boolean viewModelTypeNotNotify = false;
        boolean viewModelTypeEqString = false;
        boolean viewModelTypeEqNotify = false;
        int viewModelTypeTYPECONVERSATIONNOTIFYViewVISIBLEViewGONE = 0;
        int viewModelCheckedFALSETYPESTRINGViewVISIBLEViewGONE = 0;
        int viewModelTypeTYPECONVERSATIONNOTIFYViewGONEViewGONE = 0;
        String viewModelName = null;
        String viewModelImage = null;
        int viewModelStatus = 0;
        boolean viewModelStatusEq2 = false;
        boolean viewModelStatusEq3 = false;
        int viewModelStatusEq3ViewVISIBLEViewGONE = 0;
        int viewModelChecked1 = 0;
        Drawable checkedTrueDrawableBgChatviewMineDrawableBgChatviewOther = null;
        int viewModelChecked1ViewGONEViewVISIBLE = 0;
        int viewModelChecked1GENERATEDIDKEYColorTxtPrimaryBlackAndroidColorColorBlack = 0;
        String viewModelLabel = null;
        boolean viewModelLabelJavaLangObjectNull = false;
        int viewModelLabelJavaLangObjectNullViewGONEViewVISIBLE = 0;
        boolean viewModelPlaying = false;
        int viewModelPlayingTRUEViewVISIBLEViewGONE = 0;
        boolean viewModelStatusEq1 = false;
        boolean viewModelStatusIndeterminate = false;
        int viewModelStatusProgressVisibility = 0;
        // 0x7ff is bits 0 to 10, every model bit plus the all bit, so any pending change enters
        // this block.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each mask here is the all bit, the model bit and one property bit. For example,
            // 0x409 is 0x400 | 0x8 | 0x1, so read is reloaded on a full pass, on a new model or on
            // a read change.
            if ((dirtyFlags & 0x409L) != 0) {

                    // read viewModel.read
                    viewModelRead = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.read : null);
            }
            if ((dirtyFlags & 0x501L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.spannableText
                        viewModelSpannableText = viewModel.spannableText;
                    }
            }
            // 0x403 adds the type bit 0x2, and all three type comparisons are made together
            // because four visibilities depend on them. For TYPE_STRING the overlay, root and
            // title are visible and the action text is gone. For TYPE_CONVERSATION_NOTIFY the
            // overlay, root and title are gone and only the action text shows.
            if ((dirtyFlags & 0x403L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.type
                        viewModelType = viewModel.type;
                    }


                    // read viewModel.type != MessageType.TYPE_CONVERSATION_NOTIFY
                    viewModelTypeNotNotify = viewModelType != MessageType.TYPE_CONVERSATION_NOTIFY;
                    // read viewModel.type == MessageType.TYPE_STRING
                    viewModelTypeEqString = viewModelType == MessageType.TYPE_STRING;
                    // read viewModel.type == MessageType.TYPE_CONVERSATION_NOTIFY
                    viewModelTypeEqNotify = viewModelType == MessageType.TYPE_CONVERSATION_NOTIFY;
                if((dirtyFlags & 0x403L) != 0) {
                    if(viewModelTypeNotNotify) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                if((dirtyFlags & 0x403L) != 0) {
                    if(viewModelTypeEqString) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x403L) != 0) {
                    if(viewModelTypeEqNotify) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
                    // read viewModel.type != MessageType.TYPE_CONVERSATION_NOTIFY ? View.VISIBLE : View.GONE
                    viewModelTypeTYPECONVERSATIONNOTIFYViewVISIBLEViewGONE = ((viewModelTypeNotNotify) ? (View.VISIBLE) : (View.GONE));
                    // read viewModel.type == MessageType.TYPE_STRING ? View.VISIBLE : View.GONE
                    viewModelCheckedFALSETYPESTRINGViewVISIBLEViewGONE = ((viewModelTypeEqString) ? (View.VISIBLE) : (View.GONE));
                    // read viewModel.type == MessageType.TYPE_CONVERSATION_NOTIFY ? View.VISIBLE : View.GONE
                    viewModelTypeTYPECONVERSATIONNOTIFYViewGONEViewGONE = ((viewModelTypeEqNotify) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x441L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.name;
                    }
            }
            if ((dirtyFlags & 0x481L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.image
                        viewModelImage = viewModel.imagePath;
                    }
            }
            // 0x601 adds the status bit 0x200; the equality tests for 2 and 3 made here feed both
            // the icon and the progress bar.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.status
                        viewModelStatus = viewModel.status;
                    }


                    // read viewModel.status == 2
                    viewModelStatusEq2 = (viewModelStatus) == (2);
                    // read viewModel.status == 3
                    viewModelStatusEq3 = (viewModelStatus) == (3);
                // When status is not 2, bit 0x2000 is set on the local copy. That bit is the
                // condition for reading status == 1 after the batch: status 1 gives Eq2 false, so
                // 0x2000 is set and Eq1 later becomes true.
                if((dirtyFlags & 0x601L) != 0) {
                    if(viewModelStatusEq2) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x601L) != 0) {
                    if(viewModelStatusEq3) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                    // read viewModel.status == 3 ? View.VISIBLE : View.GONE
                    viewModelStatusEq3ViewVISIBLEViewGONE = ((viewModelStatusEq3) ? (View.VISIBLE) : (View.GONE));
            }
            // checked picks the bubble. When set, it uses the mine drawable with txtPrimaryBlack
            // text and hides the badge; when clear, it uses the other drawable with color_black
            // text and shows the badge. Drawables and colors are resolved through titleText's
            // context.
            if ((dirtyFlags & 0x421L) != 0) {

                    // read viewModel.checked, 1 when set, which is also the RTL layout direction
                    viewModelChecked1 = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.checked : null) ? 1 : 0;
                if((dirtyFlags & 0x421L) != 0) {
                    if(viewModelChecked1 != 0) {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x40000000L;
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x80000000L;
                    }
                }
                    // read viewModel.checked ? @drawable/bg_chatview_mine : @drawable/bg_chatview_other
                    checkedTrueDrawableBgChatviewMineDrawableBgChatviewOther = ((viewModelChecked1 != 0) ? (AppCompatResources.getDrawable(this.titleText.getContext(), R.drawable.bg_chatview_mine)) : (AppCompatResources.getDrawable(this.titleText.getContext(), R.drawable.bg_chatview_other)));
                    // read viewModel.checked ? View.GONE : View.VISIBLE
                    viewModelChecked1ViewGONEViewVISIBLE = ((viewModelChecked1 != 0) ? (View.GONE) : (View.VISIBLE));
                    // read viewModel.checked ? @color/txtPrimaryBlack : @color/color_black
                    viewModelChecked1GENERATEDIDKEYColorTxtPrimaryBlackAndroidColorColorBlack = ((viewModelChecked1 != 0) ? (ViewDataBinding.getColorFromResource(this.titleText, R.color.txtPrimaryBlack)) : (ViewDataBinding.getColorFromResource(this.titleText, R.color.color_black)));
            }
            // A null label hides the subtitle. A label "x" shows the subtitle, and both the
            // subtitle and the action text display "x".
            if ((dirtyFlags & 0x405L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.label
                        viewModelLabel = viewModel.label;
                    }


                    // read viewModel.label == null
                    viewModelLabelJavaLangObjectNull = (viewModelLabel) == (null);
                if((dirtyFlags & 0x405L) != 0) {
                    if(viewModelLabelJavaLangObjectNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read viewModel.label == null ? View.GONE : View.VISIBLE
                    viewModelLabelJavaLangObjectNullViewGONEViewVISIBLE = ((viewModelLabelJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE));
            }
            // playing drives only the checkbox visibility, while read drives its checked state.
            if ((dirtyFlags & 0x411L) != 0) {

                    // read viewModel.playing
                    viewModelPlaying = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.playing : null);
                if((dirtyFlags & 0x411L) != 0) {
                    if(viewModelPlaying) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                    // read viewModel.playing ? View.VISIBLE : View.GONE
                    viewModelPlayingTRUEViewVISIBLEViewGONE = ((viewModelPlaying) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x2000L) != 0) {

                // read viewModel.status == 1
                viewModelStatusEq1 = (viewModelStatus) == (1);
        }
        // Runs after the batch because it needs Eq1, which is computed only when 0x2000 was set.
        // Status 2 stays true from the start, and status 1 takes Eq1, which is true. Status 0 or 3
        // takes Eq1, which is false, so the bar stops and is gone; with status 3 the icon is shown
        // instead.
        if ((dirtyFlags & 0x601L) != 0) {

                // indeterminate while status is 2 or 1
                viewModelStatusIndeterminate = true;
                if (!viewModelStatusEq2) {
                    viewModelStatusIndeterminate = viewModelStatusEq1;
                }
            if((dirtyFlags & 0x601L) != 0) {
                if(viewModelStatusIndeterminate) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
                viewModelStatusProgressVisibility = ((viewModelStatusIndeterminate) ? (View.VISIBLE) : (View.GONE));
        }
        // Each view update below uses the same mask as the read that produced its value, so a view
        // is touched only when its source field, the model or the all bit changed.
        if ((dirtyFlags & 0x441L) != 0) {

            // The avatar loader is given the model's name, with avatarView as the target.
            ContactItem.loadAvatar(this.avatarView, viewModelName);
        }
        if ((dirtyFlags & 0x403L) != 0) {

            // overlayView and rootLayout share one visibility value, so they always show or hide
            // together.
            this.overlayView.setVisibility(viewModelTypeTYPECONVERSATIONNOTIFYViewVISIBLEViewGONE);
            this.titleText.setVisibility(viewModelCheckedFALSETYPESTRINGViewVISIBLEViewGONE);
            this.rootLayout.setVisibility(viewModelTypeTYPECONVERSATIONNOTIFYViewVISIBLEViewGONE);
            this.actionText.setVisibility(viewModelTypeTYPECONVERSATIONNOTIFYViewGONEViewGONE);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            this.titleText.setTextColor(viewModelChecked1GENERATEDIDKEYColorTxtPrimaryBlackAndroidColorColorBlack);
            this.titleText.setBackground(checkedTrueDrawableBgChatviewMineDrawableBgChatviewOther);
            this.badgeText.setVisibility(viewModelChecked1ViewGONEViewVISIBLE);
            // setLayoutDirection exists only from API 17, so older devices keep the layout's
            // default direction.
            if(ViewDataBinding.getBuildSdkInt() >= 17) {
                // Passes 1 when checked and 0, the left-to-right value, otherwise.
                this.rootLayout.setLayoutDirection(viewModelChecked1);
            }
        }
        if ((dirtyFlags & 0x501L) != 0) {

            this.titleText.setText(viewModelSpannableText);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            this.subtitleText.setText(viewModelLabel);
            this.subtitleText.setVisibility(viewModelLabelJavaLangObjectNullViewGONEViewVISIBLE);
            // actionText is given the label even while its visibility, set by type, keeps it
            // hidden.
            this.actionText.setText(viewModelLabel);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            this.iconView.setVisibility(viewModelStatusEq3ViewVISIBLEViewGONE);
            // The indeterminate flag and the visibility come from one value, so the bar is either
            // spinning and shown or stopped and gone.
            this.progressBar.setIndeterminate(viewModelStatusIndeterminate);
            this.progressBar.setVisibility(viewModelStatusProgressVisibility);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, viewModelRead);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            this.selectCheckBox.setVisibility(viewModelPlayingTRUEViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x400L) != 0) {

            // Attached only on a full invalidation, normally once. checkedCallback reads
            // this.message when it fires.
            CompoundButtonBindingAdapter.setListeners(this.selectCheckBox, (null), checkedCallback);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            // badgeText shows the model's imagePath string as plain text.
            this.badgeText.setText(viewModelImage);
        }
    }
    // Listener Stub Implementations
    public InverseBindingListener checkedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // read selectCheckBox checked state
                boolean callbackArg0 = selectCheckBox.isChecked();
                // The field is read at call time, so the listener attached once keeps following
                // whichever message setViewModel last installed.
                ChatMessage viewModel = ChatMessageItemBinding.this.message;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setRead(callbackArg0);
                }
        }
    };
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.type
        flag 2 (0x4L): viewModel.label
        flag 3 (0x8L): viewModel.read
        flag 4 (0x10L): viewModel.playing
        flag 5 (0x20L): viewModel.checked
        flag 6 (0x40L): viewModel.name
        flag 7 (0x80L): viewModel.image
        flag 8 (0x100L): viewModel.spannableText
        flag 9 (0x200L): viewModel.status
        flag 10 (0x400L): all
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only variable id 1; any other id returns false, so the caller knows the variable
        // is not part of this layout.
        if (variableId == 1) {
            setViewModel((ChatMessage) variable);
            return true;
        }
        return false;
    }
}
