/*
 * Binds one ChatMessage to the views of a chat row, deciding text, visibility, backgrounds, layout
 * direction, progress state and checkbox state from the message's fields. setItem or setVariable
 * stores the message and registers it as observed local field 0, so its later property changes
 * reach onFieldChange and onChangeItem, which turn each known property id into a bit in
 * dirtyFlags. requestRebind leads to executeBindings, which takes and clears those bits under the
 * object lock and writes only the views whose masks match. The checkbox also works in the other
 * direction: checkedListener copies its checked state back into the message with setRead.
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

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import app.chat2.ChatMessage;
import app.chat2.MessageType;
import app.settings.controller.ContactItem;
import util.StringHelper;
import app.bytes.MiscUtils;

import com.torrirex.encchat.fisecencchatjava.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatMessageBinding extends ChatItemBinding

{

    /**
     * Layout ids of views that carry no binding expression, each with the fixed slot it gets in
     * the array built by mapBindings. Slots 21 to 25 come after the slots 0 to 20 that the
     * constructor also reads, so the array size passed to mapBindings is 26.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static

    {

        viewIds.put(R.id.hor_line, 21);

        viewIds.put(R.id.maxlen_guideline, 22);

        viewIds.put(R.id.ic_file_img, 23);

        viewIds.put(R.id.voice_icon, 24);

        viewIds.put(R.id.barrier_of_content, 25);

    }



    public InverseBindingListener checkedListener;



    public long dirtyFlags;



    public ChatMessageBinding(DataBindingComponent bindingComponent, View root) {

        // mapBindings walks the view tree under root and fills a 26-slot array, placing the views
        // listed in viewIds at their fixed indexes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, null, viewIds));

    }



    private ChatMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Each cast takes one slot from the array, so the argument order has to match the
        // superclass constructor and each slot has to hold a view of the cast type. A wrong index
        // throws ClassCastException or gives a view to the wrong field. The 1 matches the single
        // observed object, the item, which setItem registers as local field 0.
        super(bindingComponent, root, 1, (CircleImageView) bindings[7], (Barrier) bindings[25], (View) bindings[1], (ConstraintLayout) bindings[0],

                (ConstraintLayout) bindings[14], (RoundedImageView) bindings[13], (ConstraintLayout) bindings[12], (TextView) bindings[9],

                (ConstraintLayout) bindings[17], (TextView) bindings[6], (TextView) bindings[15], (TextView) bindings[16], (Guideline) bindings[21],

                (RoundedImageView) bindings[23], (ImageView) bindings[11], (ProgressBar) bindings[10], (Guideline) bindings[22],

                (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[3], (MaterialCheckBox) bindings[4], (TextView) bindings[8],

                (TextView) bindings[2], (ImageView) bindings[20], (ConstraintLayout) bindings[18], (ImageView) bindings[24], (TextView) bindings[19]);

        // Inverse binding for the checkbox: a user toggle stores the new state in the bound
        // message through setRead. executeBindings reads that same read value to set the box, so
        // both directions use one field.
        this.checkedListener = new InverseBindingListener() {

            @Override

            public void onChange() {

                boolean is_checked = ChatMessageBinding.this.selectCheckBox.isChecked();

                ChatMessage message = ChatMessageBinding.this.item;

                // With no message bound, a toggle changes only the checkbox and is stored nowhere.
                if (message != null) {

                    message.setRead(is_checked);

                }

            }

        };

        // Starts with every bit set; invalidateAll below then replaces this with bit 18, the
        // full-rebind bit.
        this.dirtyFlags = -1L;

        // Resets the tag on each view that came out of the bindings array, now that the view has
        // been assigned to its field.
        this.avatar.setTag(null);

        this.separator.setTag(null);

        this.messageContainer.setTag(null);

        this.bubbleLayout.setTag(null);

        this.thumbnail.setTag(null);

        this.statusContainer.setTag(null);

        this.senderName.setTag(null);

        this.contentContainer.setTag(null);

        this.messageText.setTag(null);

        this.timeText.setTag(null);

        this.dateText.setTag(null);

        this.statusIcon.setTag(null);

        this.sendingProgress.setTag(null);

        this.replyContainer.setTag(null);

        this.reactionContainer.setTag(null);

        this.selectCheckBox.setTag(null);

        this.replyText.setTag(null);

        this.forwardText.setTag(null);

        this.attachmentIcon.setTag(null);

        this.footerContainer.setTag(null);

        this.editedText.setTag(null);

        // Stores this binding on the root view under R.id.dataBinding, where the data binding
        // library looks to find the binding for a given root.
        root.setTag(R.id.dataBinding, this);

        // Schedules the first full bind, so the views get values even before setItem; with no item
        // they receive the null, false and 0 defaults.
        invalidateAll();

    }



    @Override

    public void invalidateAll() {

        synchronized (this) {

            // 262144 is 0x40000, bit 18. Every mask tested in executeBindings includes it, so a
            // full invalidate refreshes every view. It is also the only bit that attaches the
            // checkbox listener. Assigning instead of OR-ing is enough because bit 18 already
            // covers the work of every other bit.
            this.dirtyFlags = 262144L;

        }

        requestRebind();

    }



    @Override

    public boolean hasPendingBindings() {

        synchronized (this) {

            // Any set bit, full or per-property, means executeBindings still has work to do.
            if (this.dirtyFlags != 0L) {

                return true;

            }

            return false;

        }

    }



    @Override

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // Only local field 0, the item registered in setItem, is observed. Returning false for any
        // other id reports no change, so no rebind is requested.
        switch (localFieldId) {

            case 0:

                return onChangeItem((ChatMessage) object, fieldId);

            default:

                return false;

        }

    }



    // Maps each changed property id of the item to its dirty bit.

    private boolean onChangeItem(ChatMessage chatMessage, int fieldId) {

        if (fieldId == 0) {

            // Property id 0 sets bit 0, which every mask in executeBindings contains, so it
            // refreshes every item-driven view as a new item would. It does not reattach the
            // checkbox listener, which only bit 18 does.
            synchronized (this) {

                this.dirtyFlags = this.dirtyFlags | 1L;

            }

            return true;

        } else if (fieldId == 108) {

            // Bit 1 (value 2) feeds masks 0x40003, 0x4000b and 0x41803, so it redraws the per-type
            // visibilities, the thumbnail and the reactionContainer visibility. For example, id
            // 108 gives dirtyFlags | 2, and 2 & 0x40003 is nonzero, so the type block runs again.
            synchronized (this) {

                this.dirtyFlags = this.dirtyFlags | 2L;

            }

            return true;

        } else if (fieldId == 26) {

            // Bit 2 (value 4) matches only mask 0x40005, the label shown in messageText and
            // forwardText.
            synchronized (this) {

                this.dirtyFlags = this.dirtyFlags | 4L;

            }

            return true;

        } else if (fieldId == 111) {

            // Bit 3 (value 8) matches 0x4000b: it re-reads playing and, with it, the
            // reactionContainer visibility.
            synchronized (this) {

                this.dirtyFlags = this.dirtyFlags | 8L;

            }

            return true;

        } else if (fieldId == 112) {

            // Bit 4 (value 16) matches 0x40011, the read value behind the checkbox.
            synchronized (this) {

                this.dirtyFlags = this.dirtyFlags | 16L;

            }

            return true;

        } else if (fieldId == 101) {

            // Bit 5 (value 32) matches 0x40021, the checked value that picks backgrounds and
            // layout direction.
            synchronized (this) {

                this.dirtyFlags = this.dirtyFlags | 32L;

            }

            return true;

        } else if (fieldId == 15) {

            // Bit 6 (value 64) matches 0x40041, the avatar loaded from name.
            synchronized (this) {

                this.dirtyFlags = this.dirtyFlags | 64L;

            }

            return true;

        } else if (fieldId == 152) {

            // Bit 7 matches 0x40081, replyText; bit 8 (next branch) matches 0x40101, the
            // senderName text.
            synchronized (this) {

                this.dirtyFlags = this.dirtyFlags | 128L;

            }

            return true;

        } else if (fieldId == 160) {

            synchronized (this) {

                this.dirtyFlags = this.dirtyFlags | 256L;

            }

            return true;

        } else if (fieldId == 159) {

            // Bit 9 (value 512) matches 0x40201, which drives the status icon and the sending
            // progress bar.
            synchronized (this) {

                this.dirtyFlags = this.dirtyFlags | 512L;

            }

            return true;

        } else if (fieldId == 74) {

            synchronized (this) {

                this.dirtyFlags = this.dirtyFlags | 1024L;

            }

            return true;

        } else if (fieldId == 73) {

            // Bits 11 and 12 (this branch and the next) both match 0x41803 only. They recompute
            // the image check and the thumbnail path, but not the visibilities, which need
            // 0x40003.
            synchronized (this) {

                this.dirtyFlags = this.dirtyFlags | 2048L;

            }

            return true;

        } else if (fieldId == 75) {

            synchronized (this) {

                this.dirtyFlags = this.dirtyFlags | 4096L;

            }

            return true;

        } else if (fieldId == 57) {

            // Bit 13 matches 0x42001 (timeText from fileName); bit 14 in the next branch matches
            // 0x44001 (dateText from extra).
            synchronized (this) {

                this.dirtyFlags = this.dirtyFlags | 8192L;

            }

            return true;

        } else if (fieldId == 58) {

            synchronized (this) {

                this.dirtyFlags = this.dirtyFlags | 16384L;

            }

            return true;

        } else if (fieldId == 168) {

            // Bit 15 matches 0x48001 (voice bar from avatar); bit 16 in the next branch matches
            // 0x50001 (editedText from sender).
            synchronized (this) {

                this.dirtyFlags = this.dirtyFlags | 32768L;

            }

            return true;

        } else if (fieldId == 167) {

            synchronized (this) {

                this.dirtyFlags = this.dirtyFlags | 65536L;

            }

            return true;

        } else if (fieldId != 137) {

            // An id not listed leaves dirtyFlags unchanged and returns false, so no rebind
            // follows.
            return false;

        } else {

            synchronized (this) {

                // Bit 17 (value 131072) matches 0x60001, the attachmentIcon visibility read from
                // selected.
                this.dirtyFlags = this.dirtyFlags | 131072L;

            }

            return true;

        }

    }



    @Override

    public void setItem(ChatMessage item) {

        // Registering first routes property changes of the new item through onFieldChange case 0
        // and stops listening to the previous item.
        updateRegistration(0, item);

        this.item = item;

        synchronized (this) {

            // Bit 0 alone is enough for a new item, since every item-driven mask includes it.
            this.dirtyFlags = this.dirtyFlags | 1L;

        }

        // 1 is the same variable id that setVariable accepts for the item.
        notifyPropertyChanged(1);

        requestRebind();

    }



    // Recomputes only the views whose dirty bits are set; the high bits are intermediate branch flags.

    @Override

    public void executeBindings() {

        // Kept in a local because it is compared in the type block and again in the selection-mode
        // recheck further down.
        MessageType notifyType = MessageType.TYPE_CONVERSATION_NOTIFY;

        long flags;

        synchronized (this) {

            // Copying and clearing under the lock means a property change made during this pass
            // sets fresh bits and causes another pass instead of being lost.
            flags = this.dirtyFlags;

            this.dirtyFlags = 0L;

        }

        ChatMessage item = this.item;

        // 8 is View.GONE and 0 is View.VISIBLE in every visibility chosen below.
        int gone = 8;

        String quotedText;

        int iconVisibility;

        boolean selectMode;

        String senderNameText;

        int failedVisibility;

        int isImage;

        Drawable fileBackground;

        int imageVisibility;

        int notNotify;

        String fileNameText;

        boolean checked;

        int notifyVisibility;

        int noticeVisibility;

        String voiceText;

        int stringVisibility;

        String fileSizeText;

        Drawable voiceBackground;

        int fileVisibility;

        String avatarUrl;

        SpannableString content;

        int voiceVisibility;

        int sendStatus;

        int notNotifyVisibility;

        int isStatusTwo;

        Drawable bubbleBackground;

        MessageType messageType;

        int mine;

        String noticeText;

        // 0x7ffff covers bits 0 to 18, every bit that onChangeItem, setItem and invalidateAll can
        // set. Higher bits are only added to the local copy, to carry a branch result to later
        // steps, and never reach dirtyFlags.
        if ((0x7ffffL & flags) != 0L) {

            // Each mask has the same shape: bit 0 (new item), one property bit (here bit 4, value
            // 16), and bit 18 (full rebind).
            if ((flags & 0x40011L) != 0L) {

                // safeUnbox turns a null Boolean into false, so a missing item or a null read
                // value leaves the box unchecked.
                checked = ViewDataBinding.safeUnbox(item != null ? item.read : null);

            } else {

                checked = false;

            }

            // Both stay null without an item; spannableText goes to senderName and imagePath to
            // replyText.
            content = (flags & 0x40101L) != 0L && item != null ? item.spannableText : null;

            senderNameText = (flags & 0x40081L) != 0L && item != null ? item.imagePath : null;

            long statusFlags = flags & 0x40201L;

            if (statusFlags != 0L) {

                if (item != null) {

                    sendStatus = item.status;

                } else {

                    sendStatus = 0;

                }

                // Status 2 sets bit 20 (0x100000). Any other status, including the 0 used with no
                // item, sets bit 19 (0x80000). Status 3 also makes failedVisibility 0, so
                // statusIcon shows.
                if (sendStatus == 2) {

                    isStatusTwo = 1;

                } else {

                    isStatusTwo = 0;

                }

                int isFailed;

                if (sendStatus == 3) {

                    isFailed = 1;

                } else {

                    isFailed = 0;

                }

                if (statusFlags != 0L) {

                    if (isStatusTwo != 0) {

                        flags |= 0x100000L;

                    } else {

                        flags |= 0x80000L;

                    }

                }

                if ((flags & 0x40201L) != 0L) {

                    flags |= isFailed != 0 ? 4503599627370496L : 2251799813685248L;

                }

                failedVisibility = isFailed != 0 ? 0 : 8;

            } else {

                // These defaults are never applied, because the views they feed are guarded by the
                // same 0x40201 mask.
                sendStatus = 0;

                isStatusTwo = 0;

                failedVisibility = 0;

            }

            long noticeFlags = 0x40005L & flags;

            if (noticeFlags != 0L) {

                if (item != null) {

                    // The label drives both notice texts. Only a null label hides messageText; any
                    // non-null value shows it.
                    noticeText = item.label;

                } else {

                    noticeText = null;

                }

                int noticeMissing;

                if (noticeText == null) {

                    noticeMissing = 1;

                } else {

                    noticeMissing = 0;

                }

                if (noticeFlags != 0L) {

                    flags |= noticeMissing != 0 ? 68719476736L : 34359738368L;

                }

                if (noticeMissing != 0) {

                    noticeVisibility = 8;

                } else {

                    noticeVisibility = 0;

                }

            } else {

                noticeText = null;

                noticeVisibility = 0;

            }

            long selectFlags = flags & 0x4000bL;

            if (selectFlags != 0L) {

                // playing true turns on selection mode, and bit 46 (0x400000000000) records that
                // so the later step re-reads the type.
                selectMode = ViewDataBinding.safeUnbox(item != null ? item.playing : null);

                if (selectFlags != 0L) {

                    if (selectMode) {

                        flags |= 0x400000000000L;

                    } else {

                        flags |= 0x200000000000L;

                    }

                }

            } else {

                selectMode = false;

            }

            if ((flags & 0x50001L) != 0L) {

                quotedText = StringHelper.concat(item != null ? item.sender : null, '\u201c');

            } else {

                quotedText = null;

            }

            voiceText = (flags & 0x48001L) != 0L && item != null ? item.avatar : null;

            if ((flags & 0x42001L) != 0L && item != null) {

                fileNameText = item.fileName;

            } else {

                fileNameText = null;

            }

            long iconFlags = flags & 0x60001L;

            if (iconFlags != 0L) {

                Boolean iconHiddenValue;

                if (item != null) {

                    iconHiddenValue = item.selected;

                } else {

                    iconHiddenValue = null;

                }

                // selected true hides attachmentIcon with 8; false or null shows it with 0.
                boolean hideIcon = ViewDataBinding.safeUnbox(iconHiddenValue);

                if (iconFlags != 0L) {

                    flags |= hideIcon ? 4194304L : 2097152L;

                }

                if (hideIcon) {

                    iconVisibility = 8;

                } else {

                    iconVisibility = 0;

                }

            } else {

                iconVisibility = 0;

            }

            if ((flags & 0x41803L) != 0L) {

                if (item != null) {

                    // The type is read once and compared with five types, each result becoming 0
                    // for a match and 8 otherwise. For example, TYPE_VOICE gives voiceVisibility
                    // 0, notNotifyVisibility 0 and the file, string and notify visibilities 8. A
                    // null type matches only the not-notify case, so separator and replyContainer
                    // show.
                    messageType = item.type;

                } else {

                    messageType = null;

                }

                long typeFlags = flags & 0x40003L;

                if (typeFlags != 0L) {

                    if (messageType != notifyType) {

                        notNotify = 1;

                    } else {

                        notNotify = 0;

                    }

                    int isFile;

                    if (messageType == MessageType.TYPE_FILE) {

                        isFile = 1;

                    } else {

                        isFile = 0;

                    }

                    int isVoice;

                    if (messageType == MessageType.TYPE_VOICE) {

                        isVoice = 1;

                    } else {

                        isVoice = 0;

                    }

                    int isString;

                    if (messageType == MessageType.TYPE_STRING) {

                        isString = 1;

                    } else {

                        isString = 0;

                    }

                    int isNotify;

                    if (messageType == notifyType) {

                        isNotify = 1;

                    } else {

                        isNotify = 0;

                    }

                    if (typeFlags != 0L) {

                        flags |= notNotify != 0 ? 1073741824L : 536870912L;

                    }

                    if ((flags & 0x40003L) != 0L) {

                        flags |= isFile != 0 ? 16777216L : 8388608L;

                    }

                    if ((flags & 0x40003L) != 0L) {

                        flags |= isVoice != 0 ? 281474976710656L : 140737488355328L;

                    }

                    if ((flags & 0x40003L) != 0L) {

                        flags |= isString != 0 ? 1099511627776L : 549755813888L;

                    }

                    if ((flags & 0x40003L) != 0L) {

                        flags |= isNotify != 0 ? 72057594037927936L : 36028797018963968L;

                    }

                    notNotifyVisibility = notNotify != 0 ? 0 : 8;

                    voiceVisibility = isVoice != 0 ? 0 : 8;

                    stringVisibility = isString != 0 ? 0 : 8;

                    notifyVisibility = isNotify != 0 ? 0 : 8;

                    fileVisibility = isFile != 0 ? 0 : 8;

                } else {

                    // These defaults apply when only bit 11 or 12 is dirty; they are not written,
                    // since the visibility block needs 0x40003.
                    voiceVisibility = 0;

                    stringVisibility = 0;

                    notNotifyVisibility = 0;

                    notNotify = 0;

                    notifyVisibility = 0;

                    fileVisibility = 0;

                }

                // isImage feeds both the visibility block and the thumbnail path, so it is
                // computed under the wider 0x41803 mask.
                if (messageType == MessageType.TYPE_IMG) {

                    isImage = 1;

                } else {

                    isImage = 0;

                }

                if ((flags & 0x41803L) != 0L) {

                    if (isImage != 0) {

                        flags |= 0x100000000L;

                    } else {

                        flags |= 0x80000000L;

                    }

                }

                if ((flags & 0x40003L) != 0L) {

                    flags |= isImage != 0 ? 274877906944L : 137438953472L;

                }

                imageVisibility = (flags & 0x40003L) != 0L && isImage == 0 ? 8 : 0;

            } else {

                messageType = null;

                fileVisibility = 0;

                isImage = 0;

                voiceVisibility = 0;

                stringVisibility = 0;

                notNotifyVisibility = 0;

                imageVisibility = 0;

                notNotify = 0;

                notifyVisibility = 0;

            }

            // The avatar source is item.name; it stays null with no item, and loadAvatar receives
            // it as is.
            if ((flags & 0x40041L) != 0L && item != null) {

                avatarUrl = item.name;

            } else {

                avatarUrl = null;

            }

            if ((flags & 0x44001L) != 0L && item != null) {

                fileSizeText = item.extra;

            } else {

                fileSizeText = null;

            }

            long mineFlags = flags & 0x40021L;

            if (mineFlags != 0L) {

                Boolean mineValue;

                if (item != null) {

                    mineValue = item.checked;

                } else {

                    mineValue = null;

                }

                // The same 1 or 0 from checked picks the backgrounds and later serves as the
                // layout direction value.
                mine = ViewDataBinding.safeUnbox(mineValue) ? 1 : 0;

                if (mineFlags != 0L) {

                    long directionFlags;

                    long backgroundFlag;

                    if (mine != 0) {

                        directionFlags = flags | 0x4000000L | 0x10000000L | 0x100000000000L;

                        backgroundFlag = 18014398509481984L;

                    } else {

                        directionFlags = flags | 0x2000000L | 0x8000000L | 0x80000000000L;

                        backgroundFlag = 9007199254740992L;

                    }

                    flags = directionFlags | backgroundFlag;

                }

                // Each drawable is loaded with the context of the view that receives it:
                // footerContainer, then senderName, then bubbleLayout.
                voiceBackground = AppCompatResources.getDrawable(this.footerContainer.getContext(),

                        mine != 0 ? R.drawable.bg_chatview_voice_mine : R.drawable.bg_chatview_voice);

                if (mine != 0) {

                    bubbleBackground = AppCompatResources.getDrawable(this.senderName.getContext(), R.drawable.bg_chatview_mine);

                } else {

                    bubbleBackground = AppCompatResources.getDrawable(this.senderName.getContext(), R.drawable.bg_chatview_other);

                }

                if (mine != 0) {

                    fileBackground = AppCompatResources.getDrawable(this.bubbleLayout.getContext(), R.drawable.bg_chatview_file_mine);

                } else {

                    fileBackground = AppCompatResources.getDrawable(this.bubbleLayout.getContext(), R.drawable.bg_chatview_file_other);

                }

            } else {

                fileBackground = null;

                bubbleBackground = null;

                mine = 0;

                voiceBackground = null;

            }

        } else {

            // With nothing dirty in bits 0 to 18, every later block finds its mask clear, so these
            // defaults are never written to a view.
            avatarUrl = null;

            quotedText = null;

            fileSizeText = null;

            fileNameText = null;

            noticeText = null;

            messageType = null;

            content = null;

            voiceBackground = null;

            senderNameText = null;

            voiceText = null;

            sendStatus = 0;

            notifyVisibility = 0;

            notNotifyVisibility = 0;

            voiceVisibility = 0;

            fileVisibility = 0;

            isImage = 0;

            stringVisibility = 0;

            iconVisibility = 0;

            checked = false;

            isStatusTwo = 0;

            noticeVisibility = 0;

            selectMode = false;

            notNotify = 0;

            failedVisibility = 0;

            bubbleBackground = null;

            fileBackground = null;

            imageVisibility = 0;

            mine = 0;

        }

        boolean indeterminate;

        // Bit 19 is set only when the status was read and is not 2. Here indeterminate stays true
        // only for status 1.
        if ((flags & 0x80000L) != 0L) {

            indeterminate = true;

            if (sendStatus != 1) {

                indeterminate = false;

            }

        } else {

            indeterminate = false;

        }

        int hasLocalPath;

        String localPath;

        // Bit 32 (0x100000000) marks an image message; only then is fileName read as a local path.
        if ((flags & 0x100000000L) != 0L) {

            if (item != null) {

                localPath = item.fileName;

            } else {

                localPath = null;

            }

            if (localPath != null) {

                hasLocalPath = 1;

            } else {

                hasLocalPath = 0;

            }

        } else {

            localPath = null;

            hasLocalPath = 0;

        }

        // When only bit 3 changed, the type block was skipped and notNotify is still 0, so with
        // playing true the type is read again here. For example: only bit 3 dirty, playing true
        // and TYPE_STRING give notNotify 1, so reactionContainer shows.
        if ((flags & 0x400000000000L) != 0L) {

            if (item != null) {

                messageType = item.type;

            }

            if (messageType != notifyType) {

                notNotify = 1;

            } else {

                notNotify = 0;

            }

            if ((flags & 0x40003L) != 0L) {

                flags |= notNotify != 0 ? 1073741824L : 536870912L;

            }

        }

        long progressFlags = flags & 0x40201L;

        int progressVisibility;

        if (progressFlags != 0L) {

            // Status 2 also forces indeterminate, so the bar is visible and indeterminate for
            // status 1 or 2. For status 3, indeterminate is false and progressVisibility is 8
            // while statusIcon shows.
            if (isStatusTwo != 0) {

                indeterminate = true;

            }

            if (progressFlags != 0L) {

                flags |= indeterminate ? 4398046511104L : 2199023255552L;

            }

            progressVisibility = indeterminate ? 0 : 8;

        } else {

            progressVisibility = 0;

            indeterminate = false;

        }

        long imageFlags = flags & 0x41803L;

        if (imageFlags != 0L) {

            // A local path counts only for images; any other type falls back to title.
            if (isImage == 0) {

                hasLocalPath = 0;

            }

            if (imageFlags != 0L) {

                if (hasLocalPath != 0) {

                    flags |= 0x400000000L;

                } else {

                    flags |= 0x200000000L;

                }

            }

        } else {

            hasLocalPath = 0;

        }

        long checkBoxFlags = flags & 0x4000bL;

        int checkBoxVisibility;

        if (checkBoxFlags != 0L) {

            // reactionContainer shows only when selection mode is on and the message is not a
            // notification; otherwise it takes gone (8).
            if (!selectMode) {

                notNotify = 0;

            }

            if (checkBoxFlags != 0L) {

                flags |= notNotify != 0 ? 1125899906842624L : 562949953421312L;

            }

            checkBoxVisibility = notNotify != 0 ? 0 : gone;

        } else {

            checkBoxVisibility = 0;

        }

        // Example: an image with fileName "a.jpg" sets bit 34 and shows "a.jpg". An image with a
        // null fileName, or any non-image, sets bit 33 and shows title.
        String shownImagePath = (flags & 0x200000000L) != 0L && item != null ? item.title : null;

        if ((flags & 0x400000000L) != 0L && item != null) {

            localPath = item.fileName;

        }

        long imagePathFlags = flags & 0x41803L;

        if (imagePathFlags != 0L) {

            if (hasLocalPath != 0) {

                shownImagePath = localPath;

            }

        } else {

            // Null here only when the thumbnail is not written in this pass.
            shownImagePath = null;

        }

        // From here on, each view is written only when its mask matches the snapshot, so a
        // single-property change touches only the views that depend on it.
        if ((flags & 0x40041L) != 0L) {

            ContactItem.loadAvatar(this.avatar, avatarUrl);

        }

        if ((flags & 0x40003L) != 0L) {

            // separator and replyContainer share notNotifyVisibility, so both hide for
            // notification messages.
            this.separator.setVisibility(notNotifyVisibility);

            this.bubbleLayout.setVisibility(fileVisibility);

            this.statusContainer.setVisibility(imageVisibility);

            this.senderName.setVisibility(stringVisibility);

            this.contentContainer.setVisibility(voiceVisibility);

            this.replyContainer.setVisibility(notNotifyVisibility);

            this.forwardText.setVisibility(notifyVisibility);

        }

        if ((0x40021L & flags) != 0L) {

            this.bubbleLayout.setBackground(fileBackground);

            this.senderName.setBackground(bubbleBackground);

            this.footerContainer.setBackground(voiceBackground);

            // setLayoutDirection exists from API 17. A mine value of 1 equals
            // View.LAYOUT_DIRECTION_RTL and 0 equals LTR, so the two containers are mirrored for
            // mine messages.
            if (ViewDataBinding.getBuildSdkInt() >= 17) {

                this.replyContainer.setLayoutDirection(mine);

                this.footerContainer.setLayoutDirection(mine);

            }

        }

        if (imagePathFlags != 0L) {

            MiscUtils.setImageUriString(this.thumbnail, shownImagePath);

        }

        if ((0x40101L & flags) != 0L) {

            this.senderName.setText(content);

        }

        if ((0x48001L & flags) != 0L) {

            ChatMessage.applyVoiceBarProgress(this.contentContainer, voiceText);

        }

        if ((0x40005L & flags) != 0L) {

            // forwardText gets the label regardless; its visibility comes from the type block.
            this.messageText.setText(noticeText);

            this.messageText.setVisibility(noticeVisibility);

            this.forwardText.setText(noticeText);

        }

        if ((0x42001L & flags) != 0L) {

            // TextViewBindingAdapter.setText skips the update when the shown text already matches.
            TextViewBindingAdapter.setText(this.timeText, fileNameText);

        }

        if ((0x44001L & flags) != 0L) {

            TextViewBindingAdapter.setText(this.dateText, fileSizeText);

        }

        if ((flags & 0x40201L) != 0L) {

            this.statusIcon.setVisibility(failedVisibility);

            this.sendingProgress.setIndeterminate(indeterminate);

            this.sendingProgress.setVisibility(progressVisibility);

        }

        if ((flags & 0x4000bL) != 0L) {

            this.reactionContainer.setVisibility(checkBoxVisibility);

        }

        if ((flags & 0x40011L) != 0L) {

            // CompoundButtonBindingAdapter.setChecked changes the box only when the value differs,
            // so binding back a value the listener just stored does not toggle it again.
            CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, checked);

        }

        if ((0x40000L & flags) != 0L) {

            // Only bit 18 reaches here, so the listener is attached on full rebinds and not on
            // every item change; null means no extra checked-change callback.
            CompoundButtonBindingAdapter.setListeners(this.selectCheckBox, null, this.checkedListener);

        }

        if ((0x40081L & flags) != 0L) {

            this.replyText.setText(senderNameText);

        }

        if ((0x60001L & flags) != 0L) {

            this.attachmentIcon.setVisibility(iconVisibility);

        }

        if ((flags & 0x50001L) != 0L) {

            this.editedText.setText(quotedText);

        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 is the item. A value that is not a ChatMessage fails the cast with
        // ClassCastException, and any other id returns false to say it was not handled.
        if (variableId == 1) {
            setItem((ChatMessage) variable);
            return true;
        }
        return false;
    }
}
