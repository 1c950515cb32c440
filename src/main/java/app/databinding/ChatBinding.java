/*
 * Keeps the chat screen's views in step with a ContactGroupModel through Android data binding. The
 * constructor collects the layout's views into slots, passes them to TitleBarLayoutBinding,
 * registers itself on the root and marks everything for rebinding. Replacing the model or a field
 * notification from it sets a bit in dirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits, recomputes only the values whose bits are set, and writes each to its
 * views. User edits in inputEdit flow back into the model's hint through inputCallback.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import app.contact.model.ContactGroupModel;
import app.settings.controller.ContactItem;
import app.message.ui.MessageAdapter;

import com.torrirex.encchat.fisecencchatjava.R;
import com.hjq.bar.TitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatBinding extends TitleBarLayoutBinding  {

    /**
     * Maps view ids that carry no binding tag to their slot in the bindings array, so mapBindings
     * can place them at slots 15 to 19.
     */
    public static final SparseIntArray viewIds;
    /**
     * Set once in the constructor from slots 1, 12, 2 and 5; each has its marker tag cleared
     * there.
     */
    public final TextView titleText;
    public final TextView sendText;
    public final ConstraintLayout inputPanel;
    public final TextView addressText;

    static {
        viewIds= new SparseIntArray();
        viewIds.put(R.id.banner, 15);
        viewIds.put(R.id.titlebar, 16);
        viewIds.put(R.id.receiverlabel, 17);
        viewIds.put(R.id.input_pannel, 18);
        viewIds.put(R.id.voice_btn, 19);
    }

    // Two-way binding: writes the edited text back to the view model.
    public InverseBindingListener inputCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the text at the moment of the change and looks up mViewModel then, so edits
            // reach whichever model is current. When no model is set, the edit is dropped.
            String str = TextViewBindingAdapter.getTextString(ChatBinding.this.inputEdit);
            ContactGroupModel viewModel3 = ChatBinding.this.mViewModel;
            if (viewModel3 != null) {
                viewModel3.setHint(str);
            }

        }
    };

    /**
     * Each bit from 0x1 to 0x800 stands for one observed model field, 0x1 also covers replacing
     * the model, and 0x1000 forces a full rebind. Every read and write happens under the lock on
     * this.
     */
    public long dirtyFlags = -1L;

    public ChatBinding(DataBindingComponent bindingComponent, View root) {
        // Uses 20 slots; mapBindings fills each one from the view's layout tag or from viewIds,
        // leaving null where no view is found.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, viewIds));
    }

    private ChatBinding(DataBindingComponent bindingComponent,
                        View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order exactly, or views
        // land in the wrong fields or a ClassCastException is thrown. The 1 is the count of
        // observed objects; only slot 0, the view model, is ever registered.
        super(bindingComponent,root,1, (ImageView) bindings[8], (CircleImageView) bindings[3], (View) bindings[15], (ImageView) bindings[13], (RecyclerView) bindings[9], (TextView) bindings[7], (AppCompatEditText) bindings[10], (ConstraintLayout) bindings[18], (AppCompatButton) bindings[14], (ConstraintLayout) bindings[6], (TextView) bindings[4], (TextView) bindings[17], (ImageView) bindings[11], (TitleBar) bindings[16], (AppCompatButton) bindings[19]);
        // Clears the marker tags that mapBindings used to locate these views.
        this.startImage.setTag(null);
        this.avatarImage.setTag(null);
        this.middleImage.setTag(null);
        this.contactRecyclerView.setTag(null);
        this.centerTitleView.setTag(null);
        this.inputEdit.setTag(null);

        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.sendText = (TextView) bindings[12];
        this.sendText.setTag(null);
        this.inputPanel = (ConstraintLayout) bindings[2];
        this.inputPanel.setTag(null);
        this.addressText = (TextView) bindings[5];
        this.addressText.setTag(null);
        this.confirmBtn.setTag(null);
        this.confirmToolbar.setTag(null);

        this.centerSubtitleView.setTag(null);
        this.endImage.setTag(null);

        // Tagging the root lets data binding lookups on that view return this binding instead of
        // inflating a new one.
        root.setTag(R.id.dataBinding, this);
        // Starts with the full-rebind bit set, so the first pass writes every view even before a
        // model is set.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets new bits and triggers another pass instead of being lost.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ContactGroupModel viewModel_ = this.mViewModel;
        boolean sendEnabled;
        String hint;
        int inputPanelVisibility;
        int privateVisibility;
        String avatarUrl;
        MessageAdapter messageAdapter;
        String sendLabel;
        float inputEditEndPadding;
        String address;
        Drawable actionDrawable;
        String createTime;
        int sendButtonVisibility;
        int displayedVisibility;
        String groupName;
        boolean hasHint;
        int sendButtonColor;

        // 0x1fff covers all thirteen bits. Each value below is guarded by 0x1000 plus 0x1 plus its
        // own field bit, so it is recomputed on a full rebind, on a model swap, or when that field
        // alone changes. For example, 0x1401 is 0x1000 + 0x400 (field 109) + 0x1.
        if ((dirtyFlags & 0x1fffL) != 0L) {
            long sendEnabledFlags = dirtyFlags & 0x1401L;
            if (sendEnabledFlags != 0L) {
                // safeUnbox turns a null model or a null field into false, which leaves confirmBtn
                // disabled with the grey tint.
                sendEnabled = ViewDataBinding.safeUnbox(viewModel_ != null ? viewModel_.isPrivate : null);
                if (sendEnabledFlags != 0L) {
                    if (sendEnabled) {
                        dirtyFlags = dirtyFlags | 0x4000L | 16777216L;
                    }
                    else {
                        dirtyFlags = dirtyFlags | 0x2000L | 8388608L;
                    }
                }
                // The tint colour is resolved through confirmBtn's own context: color_black when
                // the flag is true, color_a2a2a2 otherwise.
                sendButtonColor = getColorFromResource(this.confirmBtn, sendEnabled ? R.color.color_black : R.color.color_a2a2a2);
            } else {
                sendButtonColor = 0;
                sendEnabled = false;
            }

            long hintFlags = dirtyFlags & 0x1101L;
            if (hintFlags != 0L) {
                if (viewModel_ != null) {
                    hint = viewModel_.hint;
                } else {
                    hint = null;
                }
                // A null hint and an empty one both count as having no hint. For example, "" gives
                // length 0, so hasHint is false and middleImage is disabled.
                hasHint = (hint != null ? hint.length() : 0) > 0;
                if (hintFlags != 0L) {
                    dirtyFlags |= hasHint ? 262144L : 131072L;
                }
            } else {
                hasHint = false;
                hint = null;
            }

            long privateFlags = dirtyFlags & 0x1003L;
            displayedVisibility = View.GONE;
            if (privateFlags != 0L) {
                // When pinned is true, titleText and confirmToolbar become VISIBLE and inputPanel
                // becomes GONE. When it is false or null, the reverse holds, so the two groups are
                // never shown together.
                boolean isPrivate = ViewDataBinding.safeUnbox(viewModel_ != null ? viewModel_.pinned : null);
                if (privateFlags != 0L) {
                    if (isPrivate) {
                        dirtyFlags = dirtyFlags | 0x4000000L | 1073741824L;
                    }
                    else {
                        dirtyFlags = dirtyFlags | 0x2000000L | 536870912L;
                    }
                }
                inputPanelVisibility = isPrivate ? View.GONE : View.VISIBLE;
                if (isPrivate) {
                    privateVisibility = View.VISIBLE;
                } else {
                    privateVisibility = View.GONE;
                }
            } else {
                // These zeros never reach a view, because the matching write block runs only when
                // the same mask bits are set.
                privateVisibility = 0;
                inputPanelVisibility = 0;
            }

            // Values that need no derivation are read straight off the model. They are null when
            // the model is absent or their bit is clear.
            groupName = (dirtyFlags & 0x1009L) != 0L && viewModel_ != null ? viewModel_.groupName : null;
            avatarUrl = (dirtyFlags & 0x1005L) != 0L && viewModel_ != null ? viewModel_.avatarUrl : null;

            long sendVisibleFlags = dirtyFlags & 0x1801L;
            if (sendVisibleFlags != 0L) {
                boolean sendVisible = ViewDataBinding.safeUnbox(viewModel_ != null ? viewModel_.isExpanded : null);
                if (sendVisibleFlags != 0L) {
                    dirtyFlags |= sendVisible ? 65536L : 32768L;
                }
                if (!sendVisible) {
                    sendButtonVisibility = View.GONE;
                } else {
                    sendButtonVisibility = View.VISIBLE;
                }
            } else {
                sendButtonVisibility = 0;
            }

            messageAdapter = (dirtyFlags & 0x1041L) != 0L && viewModel_ != null ? viewModel_.messageRepository : null;
            sendLabel = (dirtyFlags & 0x1201L) != 0L && viewModel_ != null ? viewModel_.sendLabel : null;

            long displayedFlags = dirtyFlags & 0x1081L;
            if (displayedFlags != 0L) {
                boolean displayed;
                if (viewModel_ != null) {
                    // A null model counts as not displayed. In that case sendText and endImage
                    // stay GONE and the end padding uses the 8dp dimension.
                    displayed = viewModel_.displayed;
                } else {
                    displayed = false;
                }
                if (displayedFlags != 0L) {
                    if (displayed) {
                        dirtyFlags = dirtyFlags | 0x100000L | 268435456L;
                    }
                    else {
                        dirtyFlags = dirtyFlags | 0x80000L | 134217728L;
                    }
                }
                if (displayed) {
                    displayedVisibility = View.VISIBLE;
                }
                if (displayed) {
                    // getDimension returns pixels as a float, already scaled for the screen
                    // density; rounding happens in the write phase.
                    inputEditEndPadding = this.inputEdit.getResources().getDimension(R.dimen.dimen_24_dp);
                } else {
                    inputEditEndPadding = this.inputEdit.getResources().getDimension(R.dimen.dimen_8_dp);
                }
            } else {
                inputEditEndPadding = 0.0F;
                displayedVisibility = 0;
            }

            long addressFlags = dirtyFlags & 0x1011L;
            if (addressFlags != 0L) {
                if (viewModel_ != null) {
                    address = viewModel_.description;
                } else {
                    address = null;
                }
                // Only null counts as no address. An empty description still selects the cancel
                // icon and sets empty text.
                boolean hasAddress = address != null;
                if (addressFlags != 0L) {
                    dirtyFlags |= hasAddress ? 4194304L : 2097152L;
                }
                if (hasAddress) {
                    // AppCompatResources resolves the drawable through startImage's context.
                    actionDrawable = AppCompatResources.getDrawable(this.startImage.getContext(), R.drawable.ic_common_cancel);
                } else {
                    actionDrawable = AppCompatResources.getDrawable(this.startImage.getContext(), R.drawable.ic_common_add);
                }
            } else {
                actionDrawable = null;
                address = null;
            }

            createTime = (dirtyFlags & 0x1021L) != 0L && viewModel_ != null ? viewModel_.createTime : null;
        } else {
            inputEditEndPadding = 0.0F;
            sendButtonColor = 0;
            sendEnabled = false;
            privateVisibility = 0;
            inputPanelVisibility = 0;
            displayedVisibility = 0;
            hasHint = false;
            sendButtonVisibility = 0;
            createTime = null;
            actionDrawable = null;
            address = null;
            hint = null;
            avatarUrl = null;
            messageAdapter = null;
            sendLabel = null;
            groupName = null;
        }

        // Each write block uses the same mask as its computation, so a view is touched only when
        // one of its inputs may have changed.
        if ((dirtyFlags & 0x1011L) != 0L) {
            this.startImage.setImageDrawable(actionDrawable);
            this.addressText.setText(address);
        }
        if ((dirtyFlags & 0x1005L) != 0L) {
            // The URL may be null here when the model is absent; what happens then is up to
            // ContactItem.loadAvatar.
            ContactItem.loadAvatar(this.avatarImage, avatarUrl);
        }
        if ((dirtyFlags & 0x1101L) != 0L) {
            this.middleImage.setEnabled(hasHint);
            TextViewBindingAdapter.setText(this.inputEdit, hint);
        }
        if ((dirtyFlags & 0x1041L) != 0L) {
            this.contactRecyclerView.setAdapter(messageAdapter);
        }
        if ((dirtyFlags & 0x1021L) != 0L) {
            TextViewBindingAdapter.setText(this.centerTitleView, createTime);
        }
        if ((dirtyFlags & 0x1081L) != 0L) {
            // Round to whole pixels, keeping a non-zero dimension at least one pixel away from zero.
            int paddingEnd = (int) (inputEditEndPadding + 0.5F);
            // Worked cases: 48.0F rounds to 48. A value of 0.3F gives (int)0.8 = 0, so it becomes
            // 1. A value of -0.3F gives (int)0.2 = 0, so it becomes -1. Only an exact 0.0F stays
            // 0.
            if (paddingEnd == 0) {
                if (inputEditEndPadding == 0.0F) {
                    paddingEnd = 0;
                } else {
                    paddingEnd = !(inputEditEndPadding > 0.0F) ? -1 : 1;
                }
            }
            this.inputEdit.setPadding(this.inputEdit.getPaddingLeft(), this.inputEdit.getPaddingTop(), paddingEnd, this.inputEdit.getPaddingBottom());
            this.sendText.setVisibility(displayedVisibility);
            this.endImage.setVisibility(displayedVisibility);
        }
        if ((dirtyFlags & 0x1000L) != 0L) {
            // The watcher is attached only when the full-rebind bit is set. A later model swap
            // does not need to attach it again, because the callback looks up the current model
            // each time it runs.
            TextViewBindingAdapter.setTextWatcher(this.inputEdit, null, null, null, inputCallback);
        }
        if ((dirtyFlags & 0x1003L) != 0L) {
            this.titleText.setVisibility(privateVisibility);
            this.inputPanel.setVisibility(inputPanelVisibility);
            // confirmToolbar and titleText share privateVisibility, while inputPanel always takes
            // the opposite value.
            this.confirmToolbar.setVisibility(privateVisibility);
        }
        if ((dirtyFlags & 0x1201L) != 0L) {
            this.sendText.setText(sendLabel);
        }
        if ((dirtyFlags & 0x1401L) != 0L) {
            this.confirmBtn.setEnabled(sendEnabled);
            // ColorStateList.valueOf applies the single colour resolved above to every state of
            // the button's compound drawables.
            this.confirmBtn.setCompoundDrawableTintList(ColorStateList.valueOf(sendButtonColor));
        }
        if ((dirtyFlags & 0x1801L) != 0L) {
            this.confirmBtn.setVisibility(sendButtonVisibility);
        }
        if ((dirtyFlags & 0x1009L) != 0L) {
            this.centerSubtitleView.setText(groupName);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x1000 is part of every mask and so already covers
            // any field bits that were pending.
            this.dirtyFlags = 4096L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object obj, int fieldId) {
        // Slot 0 is the only registered observable, the view model. A report for any other slot is
        // ignored.
        if (index != 0) {
            return false;
        }
        // Field id 0 shares bit 0x1 with a model swap, so it refreshes every value. Each other
        // listed id sets only its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
        } else if (fieldId == 121) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
        } else if (fieldId == 14) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
        } else if (fieldId == 127) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
        } else if (fieldId == 128) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
        } else if (fieldId == 120) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
        } else if (fieldId == 24) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
        } else if (fieldId == 49) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
        } else if (fieldId == 85) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
            }
        } else if (fieldId == 148) {
            synchronized (this) {
                this.dirtyFlags |= 0x200L;
            }
        } else if (fieldId == 109) {
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
            }
        } else {
            // An unlisted field id returns false, which tells the caller that no rebind is needed.
            if (fieldId != 111) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 0x800L;
            }
        }
        return true;
    }
    public void setViewModel(ContactGroupModel viewModel) {
        // Moves the change listener onto the new model in observable slot 0, so its field
        // notifications arrive in onFieldChange. A null model just stops observation.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        // Announces that variable 28 of this binding changed; this is the same id that setVariable
        // routes to this method.
        notifyPropertyChanged(28);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 28 is accepted. A value of another type for that id throws
        // ClassCastException, and other ids return false.
        if (variableId == 28) {
            setViewModel((ContactGroupModel) variable);
            return true;
        }
        return false;
    }
}
