/*
 * Binds one ChatMessage to a chat row with a voice bubble. Views are located once in the
 * constructor. After that, each message property change, setMessage call or invalidateAll call
 * only sets bits in a shared dirty mask and requests a rebind. executeBindings takes and clears
 * that mask under the object lock, derives text, visibility, drawable and layout-direction values
 * for the dirty bits only, and writes them to the views. The check box writes back too: its
 * listener copies the checked state into the message's read flag.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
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

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import app.chat2.ChatMessage;
import app.chat2.MessageType;
import app.settings.controller.ContactItem;
import util.StringHelper;

public class ItemChatVoiceBinding extends ItemChatVoiceBase {
    /**
     * Gives three id-only views (guideline, voice icon, barrier) fixed slots 13 to 15 in the array
     * mapBindings fills; the other slots come from the views' binding tags.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    // Writes the check box state back into the bound message.
    public InverseBindingListener checkBoxCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Called when the check box's checked state changes; a null message drops the change.
            // The listener is attached only on a full rebind.
            boolean checked = ItemChatVoiceBinding.this.selectCheckBox.isChecked();
            ChatMessage chatMessage = ItemChatVoiceBinding.this.message;
            if (chatMessage != null) {
                chatMessage.setRead(checked);
            }
        }
    };
    /**
     * Pending-rebind mask: bits 1 to 2048 each stand for one message property, and 4096 stands for
     * a full rebind. The constructor's invalidateAll replaces the all-ones start with 4096. Always
     * accessed under synchronized(this).
     */
    private long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.maxlen_guideline, 13);
        viewsWithIds.put(R.id.voice_icon, 14);
        viewsWithIds.put(R.id.barrier_of_content, 15);
    }

    public ItemChatVoiceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, viewsWithIds));
    }

    private ItemChatVoiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0, which setMessage uses for the
        // message. Each cast must match the slot the layout assigns; for example, slot 0 becomes
        // rowLayout.
        super(bindingComponent, root, 1, (CircleImageView) bindings[6], (Barrier) bindings[15], (View) bindings[1],
                (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[10], (TextView) bindings[3],
                (ImageView) bindings[9], (ProgressBar) bindings[8], (Guideline) bindings[13],
                (ConstraintLayout) bindings[5], (MaterialCheckBox) bindings[4], (TextView) bindings[7],
                (TextView) bindings[2], (ImageView) bindings[12], (ImageView) bindings[14], (TextView) bindings[11]);
        avatar.setTag(null);
        contentContainer.setTag(null);
        rowLayout.setTag(null);
        voiceBubble.setTag(null);
        contentText.setTag(null);
        sendStatusIcon.setTag(null);
        sendProgress.setTag(null);
        messageContainer.setTag(null);
        selectCheckBox.setTag(null);
        senderName.setTag(null);
        notifyText.setTag(null);
        unreadIcon.setTag(null);
        durationText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the mask to the full-rebind bit and schedules the first executeBindings.
        invalidateAll();
    }

    // Only the views whose dirty bits are set get rebound.
    @Override
    public void executeBindings() {
        long flags;
        // Taking and zeroing the mask in one locked step means a change that arrives during
        // binding sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        ChatMessage chatMessage = message;
        // Visibility values throughout are 0 (VISIBLE) or 8 (GONE).
        int hiddenVisibility = 0;
        int bubbleVisibility;
        String durationValue;
        String contentValue;
        boolean checked;
        int senderNameVisibility;
        String senderNameValue;
        int messageVisibility;
        String bubbleValue;
        int status;
        Drawable bubbleBackground;
        int checkBoxVisibility;
        int mine;
        int isVoice;
        String avatarUrl;
        int notifyVisibility;
        int contentVisibility;
        int isStatusTwo;
        int statusIconVisibility;
        // 0x1fff covers the 12 property bits plus the full-rebind bit; if none is set, nothing is
        // recomputed. Every mask below includes 0x1000 and bit 1, the whole-message bit.
        if ((0x1fffL & flags) != 0L) {
            if ((flags & 0x1401L) != 0L) {
                durationValue = StringHelper.concat(chatMessage != null ? chatMessage.sender : null, '\u201c');
            } else {
                durationValue = null;
            }
            if ((flags & 0x1009L) != 0L) {
                // safeUnbox turns a null Boolean into false, so a missing message or an unset read
                // flag leaves the box unchecked.
                checked = ViewDataBinding.safeUnbox(chatMessage != null ? chatMessage.read : null);
            } else {
                checked = false;
            }
            // The message's avatar string is later handed to ChatMessage.applyVoiceBarProgress for
            // the voice bubble; bit 512.
            if ((flags & 0x1201L) != 0L && chatMessage != null) {
                bubbleValue = chatMessage.avatar;
            } else {
                bubbleValue = null;
            }
            // The type is read when bit 2, bit 2048, bit 1 or 0x1000 is dirty. Container
            // visibilities need 0x1003, while the unread icon uses the full 0x1803.
            if ((flags & 0x1803L) != 0L) {
                MessageType type;
                if (chatMessage != null) {
                    type = chatMessage.type;
                } else {
                    type = null;
                }
                long visibilityDirty = flags & 0x1003L;
                if (visibilityDirty != 0L) {
                    MessageType notifyType = MessageType.TYPE_CONVERSATION_NOTIFY;
                    int notNotify;
                    // A notification message hides both message containers and shows notifyText;
                    // any other type, including null, does the reverse.
                    if (type != notifyType) {
                        notNotify = 1;
                    } else {
                        notNotify = 0;
                    }
                    int isNotify;
                    if (type == notifyType) {
                        isNotify = 1;
                    } else {
                        isNotify = 0;
                    }
                    if (visibilityDirty != 0L) {
                        // The large constants ORed in here and below exist only in this local copy
                        // of the mask and record which branch was taken. Of them, only 0x8000 and
                        // 0x100000 are read back later.
                        flags |= notNotify != 0 ? 268435456L : 134217728L;
                    }
                    if ((flags & 0x1003L) != 0L) {
                        flags |= isNotify != 0 ? 274877906944L : 137438953472L;
                    }
                    if (notNotify != 0) {
                        messageVisibility = 0;
                    } else {
                        messageVisibility = 8;
                    }
                    notifyVisibility = isNotify != 0 ? 0 : 8;
                } else {
                    notifyVisibility = 0;
                    messageVisibility = 0;
                }
                if (type == MessageType.TYPE_VOICE) {
                    isVoice = 1;
                } else {
                    isVoice = 0;
                }
                if ((flags & 0x1803L) != 0L) {
                    if (isVoice != 0) {
                        // 0x100000 marks a voice message so that the selected flag is read for the
                        // unread icon further down.
                        flags |= 0x100000L;
                    } else {
                        flags |= 0x80000L;
                    }
                }
                if ((flags & 0x1003L) != 0L) {
                    flags |= isVoice != 0 ? 67108864L : 33554432L;
                }
                // Example: a text message with bit 2 dirty gives isVoice 0 and a GONE bubble. With
                // only bit 2048 dirty the value stays 0 and is never applied, since the bubble is
                // written under 0x1003.
                bubbleVisibility = (flags & 0x1003L) != 0L && isVoice == 0 ? 8 : 0;
            } else {
                notifyVisibility = 0;
                messageVisibility = 0;
                isVoice = 0;
                bubbleVisibility = 0;
            }
            // The message's name is what ContactItem.loadImage receives for the avatar view; bit
            // 64. The imagePath field below feeds senderName under bit 128.
            avatarUrl = (0x1041L & flags) != 0L && chatMessage != null ? chatMessage.name : null;
            if ((flags & 0x1081L) != 0L && chatMessage != null) {
                senderNameValue = chatMessage.imagePath;
            } else {
                senderNameValue = null;
            }
            long statusDirty = flags & 0x1101L;
            if (statusDirty != 0L) {
                // Status 3 shows sendStatusIcon, status 1 or 2 shows an indeterminate
                // sendProgress, and any other value hides both.
                if (chatMessage != null) {
                    status = chatMessage.status;
                } else {
                    status = 0;
                }
                if (status == 2) {
                    isStatusTwo = 1;
                } else {
                    isStatusTwo = 0;
                }
                int isStatusThree;
                if (status == 3) {
                    isStatusThree = 1;
                } else {
                    isStatusThree = 0;
                }
                if (statusDirty != 0L) {
                    if (isStatusTwo != 0) {
                        // Sets 0x10000 for status 2 and 0x8000 otherwise; the indeterminate check
                        // below tests 0x8000.
                        flags |= 0x10000L;
                    } else {
                        flags |= 0x8000L;
                    }
                }
                if ((flags & 0x1101L) != 0L) {
                    flags |= isStatusThree != 0 ? 1073741824L : 536870912L;
                }
                if (isStatusThree != 0) {
                    statusIconVisibility = 0;
                } else {
                    statusIconVisibility = 8;
                }
            } else {
                statusIconVisibility = 0;
                status = 0;
                isStatusTwo = 0;
            }
            long mineDirty = flags & 0x1021L;
            if (mineDirty != 0L) {
                Boolean mineValue;
                if (chatMessage != null) {
                    // A true checked flag marks the row as the user's own: the sender name is
                    // hidden and the bubble uses the mine background.
                    mineValue = chatMessage.checked;
                } else {
                    mineValue = null;
                }
                mine = ViewDataBinding.safeUnbox(mineValue) ? 1 : 0;
                if (mineDirty != 0L) {
                    long directionFlags;
                    long extraFlags;
                    if (mine != 0) {
                        directionFlags = flags | 0x100000000L | 0x400000000L;
                        extraFlags = 68719476736L;
                    } else {
                        directionFlags = flags | 0x80000000L | 0x200000000L;
                        extraFlags = 34359738368L;
                    }
                    flags = directionFlags | extraFlags;
                }
                if (mine != 0) {
                    senderNameVisibility = 8;
                } else {
                    senderNameVisibility = 0;
                }
                // The drawable is looked up on every recompute of bit 32 through
                // AppCompatResources, using the bubble's own context.
                bubbleBackground = AppCompatResources.getDrawable(this.voiceBubble.getContext(),
                        mine != 0 ? R.drawable.bg_chatview_voice_mine : R.drawable.bg_chatview_voice);
            } else {
                bubbleBackground = null;
                mine = 0;
                senderNameVisibility = 0;
            }
            long contentDirty = flags & 0x1005L;
            if (contentDirty != 0L) {
                if (chatMessage != null) {
                    // The label feeds both contentText and notifyText. A null label hides
                    // contentText, while notifyText just receives the null text.
                    contentValue = chatMessage.label;
                } else {
                    contentValue = null;
                }
                int contentMissing;
                if (contentValue == null) {
                    contentMissing = 1;
                } else {
                    contentMissing = 0;
                }
                if (contentDirty != 0L) {
                    flags |= contentMissing != 0 ? 16384L : 8192L;
                }
                if (contentMissing != 0) {
                    contentVisibility = 8;
                } else {
                    contentVisibility = 0;
                }
            } else {
                contentValue = null;
                contentVisibility = 0;
            }
            long selectDirty = flags & 0x1011L;
            if (selectDirty != 0L) {
                Boolean selectModeValue;
                if (chatMessage != null) {
                    // The message's playing flag decides whether the selection check box is shown;
                    // null counts as false.
                    selectModeValue = chatMessage.playing;
                } else {
                    selectModeValue = null;
                }
                boolean selectMode = ViewDataBinding.safeUnbox(selectModeValue);
                if (selectDirty != 0L) {
                    flags |= selectMode ? 262144L : 131072L;
                }
                checkBoxVisibility = selectMode ? 0 : 8;
            } else {
                checkBoxVisibility = 0;
            }
        } else {
            // Nothing in 0x1fff is dirty, so these defaults only give the locals a value; every
            // view write below is skipped by its mask.
            durationValue = null;
            bubbleValue = null;
            avatarUrl = null;
            senderNameValue = null;
            statusIconVisibility = 0;
            senderNameVisibility = 0;
            status = 0;
            mine = 0;
            messageVisibility = 0;
            contentVisibility = 0;
            bubbleVisibility = 0;
            notifyVisibility = 0;
            isVoice = 0;
            isStatusTwo = 0;
            checkBoxVisibility = 0;
            checked = false;
            bubbleBackground = null;
            contentValue = null;
        }
        boolean indeterminate;
        // Example: status 1 leaves isStatusTwo 0, so 0x8000 is set and indeterminate becomes true.
        // Status 3 also sets 0x8000 but fails the status-1 test, giving false.
        if ((flags & 0x8000L) != 0L) {
            indeterminate = true;
            if (status != 1) {
                indeterminate = false;
            }
        } else {
            indeterminate = false;
        }
        long readDirty = flags & 0x100000L;
        int unreadVisibility;
        if (readDirty != 0L) {
            // Reached only when the type step marked a voice message: a true selected flag hides
            // unreadIcon and false shows it.
            boolean read = ViewDataBinding.safeUnbox(chatMessage != null ? chatMessage.selected : null);
            if (readDirty != 0L) {
                flags |= read ? 16777216L : 8388608L;
            }
            if (read) {
                unreadVisibility = 8;
            } else {
                unreadVisibility = 0;
            }
        } else {
            unreadVisibility = 0;
        }
        long progressDirty = flags & 0x1101L;
        int progressVisibility;
        if (progressDirty != 0L) {
            // Status 2 turns the spinner on too, so the progress bar is visible for status 1 or 2
            // and gone otherwise.
            if (isStatusTwo != 0) {
                indeterminate = true;
            }
            if (progressDirty != 0L) {
                flags |= indeterminate ? 4194304L : 2097152L;
            }
            progressVisibility = indeterminate ? 0 : 8;
        } else {
            indeterminate = false;
            progressVisibility = 0;
        }
        long unreadDirty = flags & 0x1803L;
        // Non-voice rows always hide unreadIcon, overriding the selected-flag result; voice rows
        // keep that result.
        if (unreadDirty != 0L) {
            if (isVoice == 0) {
                hiddenVisibility = 8;
                unreadVisibility = hiddenVisibility;
            }
        } else {
            unreadVisibility = hiddenVisibility;
        }
        if ((flags & 0x1041L) != 0L) {
            ContactItem.loadImage(avatar, avatarUrl);
        }
        if ((flags & 0x1003L) != 0L) {
            contentContainer.setVisibility(messageVisibility);
            this.voiceBubble.setVisibility(bubbleVisibility);
            messageContainer.setVisibility(messageVisibility);
            notifyText.setVisibility(notifyVisibility);
        }
        if ((0x1201L & flags) != 0L) {
            ChatMessage.applyVoiceBarProgress(this.voiceBubble, bubbleValue);
        }
        if ((0x1021L & flags) != 0L) {
            this.voiceBubble.setBackground(bubbleBackground);
            this.senderName.setVisibility(senderNameVisibility);
            // setLayoutDirection exists from API 17. mine is 1 (RTL) for own messages and 0 (LTR)
            // otherwise, which mirrors the bubble and container.
            if (ViewDataBinding.getBuildSdkInt() >= 17) {
                this.voiceBubble.setLayoutDirection(mine);
                messageContainer.setLayoutDirection(mine);
            }
        }
        if ((0x1005L & flags) != 0L) {
            this.contentText.setText(contentValue);
            this.contentText.setVisibility(contentVisibility);
            notifyText.setText(contentValue);
        }
        if ((flags & 0x1101L) != 0L) {
            sendStatusIcon.setVisibility(statusIconVisibility);
            sendProgress.setIndeterminate(indeterminate);
            sendProgress.setVisibility(progressVisibility);
        }
        if ((0x1009L & flags) != 0L) {
            // Reflects the message's read flag; the inverse listener copies it back when the box
            // changes.
            CompoundButtonBindingAdapter.setChecked(selectCheckBox, checked);
        }
        if ((0x1011L & flags) != 0L) {
            selectCheckBox.setVisibility(checkBoxVisibility);
        }
        if ((0x1000L & flags) != 0L) {
            // Listeners are attached only on a full rebind (bit 4096), which the constructor
            // schedules, so they stay in place across later partial passes.
            CompoundButtonBindingAdapter.setListeners(selectCheckBox, null, checkBoxCheckedListener);
        }
        if ((0x1081L & flags) != 0L) {
            this.senderName.setText(senderNameValue);
        }
        if (unreadDirty != 0L) {
            unreadIcon.setVisibility(unreadVisibility);
        }
        if ((flags & 0x1401L) != 0L) {
            durationText.setText(durationValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the message registered in setMessage; no other observable is tracked.
        switch (localFieldId) {
            case 0:
                return onChangeMessage((ChatMessage) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4096 is the full-rebind bit, which every mask in executeBindings includes, so every
            // view is rewritten.
            this.dirtyFlags = 4096L;
        }
        requestRebind();
    }

    // Maps a changed property id of the message to its dirty bit.
    private boolean onChangeMessage(ChatMessage chatMessage, int fieldId) {
        // Property id 0 means all properties changed and sets bit 1, which every view mask
        // includes. Each other known id sets one bit; for example, id 159 sets 256, which
        // refreshes the status icon and the progress bar.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 108) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 26) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 112) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 111) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 101) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 15) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == 152) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        } else if (fieldId == 159) {
            synchronized (this) {
                this.dirtyFlags |= 256;
            }
            return true;
        } else if (fieldId == 168) {
            synchronized (this) {
                this.dirtyFlags |= 512;
            }
            return true;
        } else if (fieldId == 167) {
            synchronized (this) {
                this.dirtyFlags |= 1024;
            }
            return true;
        } else if (fieldId != 137) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 2048;
            }
            return true;
        }
    }

    @Override
    public void setMessage(ChatMessage requestBuilder) {
        // Moves the change listener from the previous message to the new one as local field 0
        // before storing it.
        updateRegistration(0, requestBuilder);
        this.message = requestBuilder;
        synchronized (this) {
            // Bit 1 alone rebinds every view, since each mask contains it.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 1 is the only one accepted. The value is cast to ChatMessage, so any other
        // type throws ClassCastException.
        if (variableId == 1) {
            setMessage((ChatMessage) variable);
            return true;
        }
        return false;
    }
}
