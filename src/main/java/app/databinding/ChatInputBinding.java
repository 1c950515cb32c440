/*
 * Binds the input area and header of a chat conversation screen to a ChatConversationViewModel.
 * The constructor collects the layout's views, setViewModel registers the model and schedules a
 * pass, and executeBindings writes titles, adapters, visibilities, colours and drawables. Each
 * model property that onChangeViewModel recognises marks its own bit in dirtyFlags.
 * executeBindings then recomputes and applies only the view groups whose masks hit a dirty bit;
 * bit 0x4000 (invalidateAll) is in every mask, and bit 0x1 (model replaced) is in all but the
 * text-watcher one. Typed text flows the other way, through inputTextListener into the model's
 * emptyText.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.Vp2IndicatorView;
import com.torrirex.encchat.ui.common.audiorecroder.WaveView;
import com.hjq.bar.TitleBar;

import app.chat.ui.EmojiAdapter;
import app.chat2.ChatConversationViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;


public class ChatInputBinding extends PagerLayoutBinding {

    /**
     * Maps the layout ids of views found by id to their slots (20 to 32) in the array that
     * mapBindings fills. The lower slots are filled by mapBindings from the views' own tags, which
     * is why the constructor clears those tags afterwards.
     */
    public static final SparseIntArray viewIdIndexes;

    static {
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(R.id.offline_layout, 20);
        viewIdIndexes.put(R.id.banner, 21);
        viewIdIndexes.put(R.id.voice_btn, 22);
        viewIdIndexes.put(R.id.barrier_of_sendbtns, 23);
        viewIdIndexes.put(R.id.barrier_of_sendbtns2, 24);
        viewIdIndexes.put(R.id.barrier_of_inputarea, 25);
        viewIdIndexes.put(R.id.chat_emoji_btn, 26);
        viewIdIndexes.put(R.id.add_pannel_viewpager, 27);
        viewIdIndexes.put(R.id.indiview, 28);
        viewIdIndexes.put(R.id.barrier_of_editpannel, 29);
        viewIdIndexes.put(R.id.voice_guideline, 30);
        viewIdIndexes.put(R.id.voice_bg, 31);
        viewIdIndexes.put(R.id.voice_sound_wave, 32);
    }

    /**
     * These three views are not taken by the superclass constructor, so they are assigned from
     * their slots after it returns.
     */
    public final TextView durationText;
    public final Group editPanelGroup;
    public final LinearLayout recordingContainer;

    /**
     * Created once per binding and installed on searchInput only during a full pass (bit 0x4000),
     * so ordinary field changes do not attach it again.
     */
    public InverseBindingListener inputTextListener;

    /**
     * Pending work: bits 0x1 to 0x2000 come from model property changes and 0x4000 from
     * invalidateAll. Higher bits are only ever added to the local copy inside executeBindings. The
     * -1 start value is replaced by invalidateAll in the constructor.
     */
    public long dirtyFlags = -1L;

    public ChatInputBinding(DataBindingComponent bindingComponent, View root) {
        // 33 slots are needed because the highest slot used, in viewIdIndexes and in the
        // constructor, is 32.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, null,
                viewIdIndexes));
    }

    private ChatInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 20 is an included layout, so it is wrapped with AlarmBinding.bind when present and
        // passed as null otherwise. Every other slot is cast to the type the superclass expects,
        // so a layout change that alters a view's type surfaces here as a ClassCastException.
        super(bindingComponent, root, 1, (ViewPager2) bindings[27], (View) bindings[21],
                (Barrier) bindings[29], (Barrier) bindings[25], (Barrier) bindings[23],
                (Barrier) bindings[24], (TextView) bindings[6], (ImageView) bindings[10],
                (ImageView) bindings[26], (ImageView) bindings[11], (RecyclerView) bindings[2],
                (RecyclerView) bindings[12], (Vp2IndicatorView) bindings[28],
                (AppCompatEditText) bindings[8], (ConstraintLayout) bindings[7],
                (AppCompatButton) bindings[13], (ConstraintLayout) bindings[4],
                bindings[20] != null ? AlarmBinding.bind((View) bindings[20]) : null,
                (TextView) bindings[9], (ConstraintLayout) bindings[0],
                (TitleBar) bindings[1], (WaveView) bindings[16],
                (View) bindings[31], (ImageView) bindings[22],
                (ImageView) bindings[17], (Guideline) bindings[30],
                (View) bindings[19], (ImageView) bindings[32],
                (TextView) bindings[18], (TextView) bindings[15]);
        // writes the text typed into the search input back into the view model
        inputTextListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String textString = TextViewBindingAdapter.getTextString(ChatInputBinding.this.searchInput);
                ChatConversationViewModel newValue = ChatInputBinding.this.mViewModel;
                boolean viewModelDataNonNull = (newValue != null);
                // With no model set, the typed text is dropped; nothing is kept for a model set
                // later.
                if (viewModelDataNonNull) {
                    newValue.emptyText = textString;
                    // Field 85 marks bit 0x80, so the next pass re-applies the back and more icon
                    // visibility for the new text and writes the same text back.
                    // TextViewBindingAdapter.setText leaves the view alone when the text already
                    // matches, so typing does not loop.
                    newValue.notifyPropertyChanged(85);
                }
            }
        };
        // mapBindings located these views through their tags; clearing the tags leaves them free
        // for other use.
        this.tabTitle.setTag(null);
        this.backIcon.setTag(null);
        this.moreIcon.setTag(null);
        this.messageList.setTag(null);
        this.memberList.setTag(null);
        this.searchInput.setTag(null);
        this.rootLayout.setTag(null);
        this.editPanelGroup = (Group) bindings[14];
        this.editPanelGroup.setTag(null);
        this.recordingContainer = (LinearLayout) bindings[3];
        this.recordingContainer.setTag(null);
        this.durationText = (TextView) bindings[5];
        this.durationText.setTag(null);
        this.submitButton.setTag(null);
        this.contentLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.bottomLayout.setTag(null);
        this.titleBar.setTag(null);
        this.waveView.setTag(null);
        this.sendImage.setTag(null);
        this.divider.setTag(null);
        this.hintView.setTag(null);
        this.countView.setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this binding from its root view.
        root.setTag(R.id.dataBinding, this);
        // Sets dirtyFlags to 0x4000, so the first pass applies every view, including the text
        // watcher.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under one lock, so a change flagged after this point stays in
        // the field and is applied by the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A null model is allowed: each value keeps its default (null text, zero, false), which
        // still yields concrete visibilities; for example, a null model shows backIcon and hides
        // moreIcon.
        ChatConversationViewModel viewModel = this.mViewModel;
        boolean viewModelLoading = false;
        int submitButtonTint = 0;
        String viewModelEmptyText = null;
        int backIconVisibility = 0;
        int moreIconVisibility = 0;
        EmojiAdapter viewModelInputManager = null;
        int viewModelPosition = 0;
        Drawable dividerBackground = null;
        int waveColor = 0;
        Drawable sendImageDrawable = null;
        String unreadCountText = null;
        int contentLayoutVisibility = 0;
        boolean viewModelStatusIsOne = false;
        int searchInputVisibility = 0;
        int subtitleViewVisibility = 0;
        int submitButtonVisibility = 0;
        RecyclerView.Adapter viewModelAdapter = null;
        String viewModelTitle = null;
        int rootLayoutVisibility = 0;
        int tabTitleVisibility = 0;
        String viewModelNotice = null;
        int recordingContainerVisibility = 0;
        String viewModelTabTitleText = null;
        String viewModelTitleBarText = null;

        // 0x7fff covers every bit a field change or invalidateAll can set. Each inner mask is
        // 0x4000 plus 0x1 plus one property bit, e.g. 0x4201 for loading, whose field 109 sets
        // 0x200.
        if ((dirtyFlags & 0x7fffL) != 0L) {
            if ((dirtyFlags & 0x4201L) != 0L) {
                // safeUnbox turns a null Boolean into false, so a missing loading value disables
                // the submit button and tints it with color_a2a2a2.
                viewModelLoading = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.loading : null);
                if ((dirtyFlags & 0x4201L) != 0L) {
                    if (viewModelLoading) {
                        dirtyFlags = dirtyFlags | 0x10000L | 17179869184L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x8000L | 8589934592L;
                    }
                }
                submitButtonTint = ViewDataBinding.getColorFromResource(this.submitButton,
                        viewModelLoading ? R.color.color_black : R.color.color_a2a2a2);
            }
            if ((dirtyFlags & 0x4081L) != 0L) {
                if (viewModel != null) {
                    viewModelEmptyText = viewModel.emptyText;
                }
                // A null or empty emptyText counts as no text. For example, "hi" shows moreIcon
                // (0, View.VISIBLE) and hides backIcon (8, View.GONE), while "" does the reverse.
                boolean hasText = (viewModelEmptyText != null ? viewModelEmptyText.length() : 0) > 0;
                if ((dirtyFlags & 0x4081L) != 0L) {
                    if (hasText) {
                        dirtyFlags = dirtyFlags | 0x10000000L | 1073741824L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x8000000L | 536870912L;
                    }
                }
                moreIconVisibility = hasText ? 0 : 8;
                backIconVisibility = hasText ? 8 : 0;
            }
            // inputManager has no property bit of its own, so it is re-read only when the whole
            // model is replaced or on a full pass.
            if ((dirtyFlags & 0x4001L) != 0L && viewModel != null) {
                viewModelInputManager = viewModel.inputManager;
            }
            if ((dirtyFlags & 0x4801L) != 0L) {
                if (viewModel != null) {
                    viewModelPosition = viewModel.position;
                }
                // Position 1 picks the recording drawable for divider, the white wave colour and
                // the first close icon. Any other value, including 0 from a null model, picks the
                // cancel variants and color_d90000.
                boolean isRecording = (viewModelPosition == 1);
                if ((dirtyFlags & 0x4801L) != 0L) {
                    if (isRecording) {
                        dirtyFlags = dirtyFlags | 0x100000L | 0x4000000L | 274877906944L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x80000L | 0x2000000L | 137438953472L;
                    }
                }
                dividerBackground = AppCompatResources.getDrawable(this.divider.getContext(),
                        isRecording ? R.drawable.bg_press_speak_active_recording_btn
                                : R.drawable.bg_press_speak_active_cancel_btn);
                waveColor = ViewDataBinding.getColorFromResource(this.waveView,
                        isRecording ? R.color.color_white : R.color.color_d90000);
                sendImageDrawable = AppCompatResources.getDrawable(this.sendImage.getContext(),
                        isRecording ? R.drawable.ic_common_recycle_close_or_cancel
                                : R.drawable.ic_common_recycle_close_or_cancel_2);
            }
            if ((dirtyFlags & 0x4011L) != 0L) {
                int viewModelUnreadCount = 0;
                if (viewModel != null) {
                    viewModelUnreadCount = viewModel.unreadCount;
                }
                // unreadCount is written to durationText as text even when zero. For example, 0
                // gives "0" with contentLayout GONE, and 3 gives "3" with it VISIBLE.
                unreadCountText = String.valueOf(viewModelUnreadCount);
                boolean hasUnread = (viewModelUnreadCount > 0);
                if ((dirtyFlags & 0x4011L) != 0L) {
                    dirtyFlags |= hasUnread ? 4194304L : 2097152L;
                }
                contentLayoutVisibility = hasUnread ? 0 : 8;
            }
            if ((dirtyFlags & 0x4901L) != 0L) {
                int viewModelStatus = 0;
                if (viewModel != null) {
                    // mediaType feeds two masks: 0x4101 (its own bit 0x100) for searchInput and
                    // subtitleView, and 0x4901, which adds the position bit 0x800 because the edit
                    // panel depends on both.
                    viewModelStatus = viewModel.mediaType;
                }
                if ((dirtyFlags & 0x4101L) != 0L) {
                    boolean viewModelStatusIsZero = (viewModelStatus == 0);
                    if ((dirtyFlags & 0x4101L) != 0L) {
                        dirtyFlags |= viewModelStatusIsZero ? 4398046511104L : 2199023255552L;
                    }
                    searchInputVisibility = viewModelStatusIsZero ? 0 : 8;
                }
                viewModelStatusIsOne = (viewModelStatus == 1);
                if ((dirtyFlags & 0x4901L) != 0L) {
                    if (viewModelStatusIsOne) {
                        // This bit is set only on the local copy and is read after this block to
                        // decide editPanelGroup's visibility.
                        dirtyFlags |= 0x1000000000L;
                    } else {
                        dirtyFlags |= 0x800000000L;
                    }
                }
                if ((dirtyFlags & 0x4101L) != 0L) {
                    dirtyFlags |= viewModelStatusIsOne ? 1099511627776L : 549755813888L;
                }
                // The value is applied only when 0x4101 is dirty, so subtitleView is visible
                // exactly when mediaType is 1. mediaType 0 shows searchInput only, 1 shows
                // subtitleView only, and 2 shows neither.
                subtitleViewVisibility = (dirtyFlags & 0x4101L) != 0L && !viewModelStatusIsOne ? 8 : 0;
            }
            if ((dirtyFlags & 0x4401L) != 0L) {
                // enabled drives only submitButton's visibility: null or false hides it. The
                // button's enabled state comes from loading above.
                boolean viewModelEnabled = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.enabled : null);
                if ((dirtyFlags & 0x4401L) != 0L) {
                    dirtyFlags |= viewModelEnabled ? 262144L : 131072L;
                }
                submitButtonVisibility = viewModelEnabled ? 0 : 8;
            }
            if ((dirtyFlags & 0x4005L) != 0L && viewModel != null) {
                viewModelAdapter = viewModel.adapter;
            }
            if ((dirtyFlags & 0x6001L) != 0L && viewModel != null) {
                // notice is applied to hintView under bit 0x2000 (field 170).
                viewModelTitle = viewModel.notice;
            }
            if ((dirtyFlags & 0x4021L) != 0L) {
                Integer viewModelPlayTurn = null;
                if (viewModel != null) {
                    viewModelPlayTurn = viewModel.status;
                }
                // A null status counts as 0. Status 0 shows rootLayout and hides tabTitle, and any
                // other value does the reverse, so exactly one of the two is visible.
                int playTurn = viewModelPlayTurn == null ? 0 : viewModelPlayTurn;
                boolean playTurnIsZero = (playTurn == 0);
                boolean playTurnIsSet = (playTurn != 0);
                if ((dirtyFlags & 0x4021L) != 0L) {
                    dirtyFlags |= playTurnIsZero ? 70368744177664L : 35184372088832L;
                }
                if ((dirtyFlags & 0x4021L) != 0L) {
                    dirtyFlags |= playTurnIsSet ? 16777216L : 8388608L;
                }
                rootLayoutVisibility = playTurnIsZero ? 0 : 8;
                tabTitleVisibility = playTurnIsSet ? 0 : 8;
            }
            if ((dirtyFlags & 0x5001L) != 0L && viewModel != null) {
                // subtitle is applied to countView under bit 0x1000 (field 171).
                viewModelNotice = viewModel.subtitle;
            }
            if ((dirtyFlags & 0x4009L) != 0L) {
                Boolean viewModelMuted = null;
                if (viewModel != null) {
                    viewModelMuted = viewModel.muted;
                }
                // A null muted unboxes to false, which leaves recordingContainer visible; true
                // hides it.
                boolean viewModelMuted1 = ViewDataBinding.safeUnbox(viewModelMuted);
                if ((dirtyFlags & 0x4009L) != 0L) {
                    dirtyFlags |= viewModelMuted1 ? 4294967296L : 2147483648L;
                }
                recordingContainerVisibility = viewModelMuted1 ? 8 : 0;
            }
            if ((dirtyFlags & 0x4041L) != 0L && viewModel != null) {
                // hint becomes tabTitle's text under bit 0x40 (field 19).
                viewModelTabTitleText = viewModel.hint;
            }
            if ((dirtyFlags & 0x4003L) != 0L && viewModel != null) {
                // title goes to titleBar under bit 0x2 (field 158).
                viewModelTitleBarText = viewModel.title;
            }
        }

        // the edit panel group is shown only while the status is 1 and the position is positive
        boolean editPanelGroupShown = (dirtyFlags & 0x1000000000L) != 0L
                && (viewModel != null ? viewModel.position : viewModelPosition) > 0;
        // Computed after the main block because it combines mediaType and position; position is
        // re-read from the model when one is set. For example, mediaType 1 with position 2 gives
        // VISIBLE, while mediaType 1 with position 0, or mediaType 0, gives GONE.
        int editPanelGroupVisibility = 0;
        if ((dirtyFlags & 0x4901L) != 0L) {
            if (!viewModelStatusIsOne) {
                editPanelGroupShown = false;
            }
            if ((dirtyFlags & 0x4901L) != 0L) {
                dirtyFlags |= editPanelGroupShown ? 17592186044416L : 8796093022208L;
            }
            editPanelGroupVisibility = editPanelGroupShown ? 0 : 8;
        }

        // Each write uses the same mask that produced its value, so a view is touched only when
        // one of its inputs changed or on a full pass.
        if ((dirtyFlags & 0x4021L) != 0L) {
            this.tabTitle.setVisibility(tabTitleVisibility);
            this.rootLayout.setVisibility(rootLayoutVisibility);
        }
        if ((dirtyFlags & 0x4041L) != 0L) {
            TextViewBindingAdapter.setText(this.tabTitle, viewModelTabTitleText);
        }
        if ((dirtyFlags & 0x4081L) != 0L) {
            this.backIcon.setVisibility(backIconVisibility);
            this.moreIcon.setVisibility(moreIconVisibility);
            TextViewBindingAdapter.setText(this.searchInput, viewModelEmptyText);
        }
        if ((dirtyFlags & 0x4005L) != 0L) {
            // Passing a null adapter when there is no model detaches whatever adapter the list
            // had.
            this.messageList.setAdapter(viewModelAdapter);
        }
        if ((dirtyFlags & 0x4001L) != 0L) {
            this.memberList.setAdapter(viewModelInputManager);
        }
        if ((dirtyFlags & 0x4101L) != 0L) {
            this.searchInput.setVisibility(searchInputVisibility);
            this.subtitleView.setVisibility(subtitleViewVisibility);
        }
        if ((dirtyFlags & 0x4000L) != 0L) {
            // Only on a full pass: inputTextListener is given as the text-change listener, and no
            // before- or on-change callbacks are set.
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, inputTextListener);
        }
        if ((dirtyFlags & 0x4901L) != 0L) {
            this.editPanelGroup.setVisibility(editPanelGroupVisibility);
        }
        if ((dirtyFlags & 0x4009L) != 0L) {
            this.recordingContainer.setVisibility(recordingContainerVisibility);
        }
        if ((dirtyFlags & 0x4011L) != 0L) {
            this.durationText.setText(unreadCountText);
            this.contentLayout.setVisibility(contentLayoutVisibility);
        }
        if ((dirtyFlags & 0x4201L) != 0L) {
            this.submitButton.setEnabled(viewModelLoading);
            this.submitButton.setCompoundDrawableTintList(ColorStateList.valueOf(submitButtonTint));
        }
        if ((dirtyFlags & 0x4401L) != 0L) {
            this.submitButton.setVisibility(submitButtonVisibility);
        }
        if ((dirtyFlags & 0x4003L) != 0L) {
            this.titleBar.setTitle(viewModelTitleBarText);
        }
        if ((dirtyFlags & 0x4801L) != 0L) {
            this.waveView.setmWaveColor(waveColor);
            this.sendImage.setImageDrawable(sendImageDrawable);
            this.divider.setBackground(dividerBackground);
        }
        if ((dirtyFlags & 0x6001L) != 0L) {
            TextViewBindingAdapter.setText(this.hintView, viewModelTitle);
        }
        if ((dirtyFlags & 0x5001L) != 0L) {
            TextViewBindingAdapter.setText(this.countView, viewModelNotice);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true for any pending bit, including bits set after the last pass started.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4000 alone is in every mask, so a full pass recomputes every view and installs the
            // text watcher.
            this.dirtyFlags = 16384;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the view model registered by setViewModel. Other ids are not tracked,
        // and false tells the framework that nothing needs rebinding.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ChatConversationViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ChatConversationViewModel ViewModel, int fieldId) {
        // fieldId 0 means all properties changed and sets the same bit as replacing the model.
        // Each other recognised id sets one bit, e.g. 85 (emptyText) sets 0x80 and 169 (position)
        // sets 0x800. Returning true makes the framework schedule a pass.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 158) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 76) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 122) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 85) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 80) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 109) {
            synchronized (this) {
                this.dirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 111) {
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 169) {
            synchronized (this) {
                this.dirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 171) {
            synchronized (this) {
                this.dirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 170) {
            synchronized (this) {
                this.dirtyFlags |= 0x2000L;
            }
            return true;
        }
        // An unrecognised id leaves dirtyFlags unchanged and returns false.
        return false;
    }

    @Override
    public void setViewModel(ChatConversationViewModel ViewModel) {
        // Registration slot 0 routes the new model's property callbacks to onFieldChange and drops
        // the listener on the previous model. A null model simply unregisters.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 is in every mask except the text-watcher one, so replacing the model
            // recomputes every model-derived view.
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of the binding itself that variable 28 changed.
        notifyPropertyChanged(28);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 28 is the only one accepted; the cast throws ClassCastException for an
        // object of any other type.
        if (variableId == 28) {
            setViewModel((ChatConversationViewModel) variable);
            return true;
        }
        return false;
    }
}
