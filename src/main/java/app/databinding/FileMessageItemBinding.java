/*
 * Binds one ChatMessage to a file-message row. From the message's type, status, label, checked
 * flag, playing flag and file name it decides which parts of the row show, which background and
 * layout direction the row uses, and what text and images appear. It also writes the checkbox
 * state back to the message. setListModel registers the message and marks it dirty, and
 * onFieldChange turns each changed property id into a dirtyFlags bit. executeBindings takes those
 * bits under the lock and updates only the views whose masks they hit, with dirtyFlags guarded by
 * synchronizing on the binding.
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
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import app.settings.controller.ContactItem;
import de.hdodenhof.circleimageview.CircleImageView;
import app.bytes.MiscUtils;
import app.chat2.ChatMessage;
import app.chat2.MessageType;

public class FileMessageItemBinding extends ContactItemBinding  {

    /**
     * Gives the views that have ids but no binding expressions slots 15, 16 and 17 of the 18-slot
     * array built by mapBindings. The other slots come from the layout's binding tags.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * This is the inverse side of the checkbox's two-way binding. When the user toggles the box,
     * the new state is written to the message through setRead. executeBindings later reads the
     * same value back from the message's read field.
     */
    public InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = selectCheckBox.isChecked();
            ChatMessage listModel1 = mListModel;
            // With no message bound, the toggle is dropped.
            if ((listModel1) != null) {
                listModel1.setRead(checked);
            }
        }
    };
    /**
     * Bits 0x1 to 0x800 mark a change to the whole message or to one property, and 0x1000 marks a
     * full rebind. executeBindings ORs higher bits into its local copy to record which branch each
     * value took. The field starts at -1 so every bit is set, but the constructor's invalidateAll
     * replaces it with 0x1000.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.maxlen_guideline, 15);
        viewIdMap.put(R.id.ic_file_img, 16);
        viewIdMap.put(R.id.barrier_of_content, 17);
    }

    public FileMessageItemBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 18, null, viewIdMap));
    }

    private FileMessageItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 1, (CircleImageView) bindings[6], (Barrier) bindings[17], (View) bindings[1],
                (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[10], (RoundedImageView) bindings[14],
                (ConstraintLayout) bindings[13], (TextView) bindings[3], (TextView) bindings[11],
                (TextView) bindings[12], (RoundedImageView) bindings[16], (ImageView) bindings[9],
                (ProgressBar) bindings[8], (Guideline) bindings[15], (ConstraintLayout) bindings[5],
                (MaterialCheckBox) bindings[4], (TextView) bindings[7], (TextView) bindings[2]);
        // Once mapBindings has read the binding tags, they are cleared from each bound view.
        this.avatarImage.setTag(null);
        this.dividerView.setTag(null);
        this.headerLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.bannerImage.setTag(null);
        this.footerLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.captionText.setTag(null);
        this.iconImage.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout.setTag(null);
        this.selectCheckBox.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        // Storing the binding under R.id.dataBinding lets DataBindingUtil get it back from the
        // root. invalidateAll then queues the first bind with every view refreshed.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags1;
        // Taking and zeroing the flags under the lock lets changes made during this pass set bits
        // for the next pass.
        synchronized (this) {
            dirtyFlags1 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ChatMessage listModel1 = this.mListModel;
        String senderName;
        int notNotifyVisibility;
        int senderVisibility;
        String name;
        int mine;
        int isFile;
        int notifyVisibility;
        int labelVisibility;
        boolean read;
        int statusIs2;
        int status;
        int checkBoxVisibility;
        Drawable contentBackground;
        int failedVisibility;
        String label;
        String extra;
        String fileName;
        String url;
        // 0x1fff covers the thirteen base bits, so this block runs whenever anything about the
        // message changed. Each value below is computed only when its own mask (its property bit
        // plus 0x1 and 0x1000) is set. Values whose mask is clear keep defaults that the view
        // updates further down skip, because those updates test the same masks.
        if ((0x1fffL & dirtyFlags1) != 0L) {
            if ((dirtyFlags1 & 0x1001L) != 0L && listModel1 != null) {
                fileName = listModel1.getDescription();
            } else {
                fileName = null;
            }
            if ((dirtyFlags1 & 0x1009L) != 0L) {
                // safeUnbox turns a null Boolean, or a missing message, into false, so the
                // checkbox ends up unchecked.
                read = ViewDataBinding.safeUnbox(listModel1 != null ? listModel1.read : null);
            } else {
                read = false;
            }
            if ((dirtyFlags1 & 0x1201L) != 0L && listModel1 != null) {
                url = listModel1.url;
            } else {
                url = null;
            }
            long extraChangeFlags = dirtyFlags1 & 0x1801L;
            int extraChangeSign = extraChangeFlags < 0L ? -1 : extraChangeFlags == 0L ? 0 : 1;
            // The type decides three things. The divider and root layout show for every type
            // except TYPE_CONVERSATION_NOTIFY, the time text shows only for that type, and only
            // TYPE_FILE lets the file box or preview appear. A null type counts as neither notify
            // nor file.
            long typeFlags = dirtyFlags1 & 0x1003L;
            if (typeFlags != 0L) {
                MessageType type;
                if (listModel1 != null) {
                    type = listModel1.type;
                } else {
                    type = null;
                }
                MessageType notifyType = MessageType.TYPE_CONVERSATION_NOTIFY;
                int notNotify;
                if (type != notifyType) {
                    notNotify = 1;
                } else {
                    notNotify = 0;
                }
                if (type == MessageType.TYPE_FILE) {
                    isFile = 1;
                } else {
                    isFile = 0;
                }
                int isNotify;
                if (type == notifyType) {
                    isNotify = 1;
                } else {
                    isNotify = 0;
                }
                if (typeFlags != 0L) {
                    // Each of these ORs records, in the local copy only, which side of a choice
                    // was taken; the field itself was already cleared.
                    dirtyFlags1 |= notNotify != 0 ? 1073741824L : 536870912L;
                }
                if ((dirtyFlags1 & 0x1003L) != 0L) {
                    // The isFile bits 0x100000 and 0x400000000 are what later switch on the
                    // image-name check.
                    if (isFile != 0) {
                        dirtyFlags1 = dirtyFlags1 | 0x100000L | 0x400000000L;
                    } else {
                        dirtyFlags1 = dirtyFlags1 | 0x80000L | 0x200000000L;
                    }
                }
                if ((dirtyFlags1 & 0x1003L) != 0L) {
                    dirtyFlags1 |= isNotify != 0 ? 1099511627776L : 549755813888L;
                }
                if (notNotify != 0) {
                    notNotifyVisibility = 0;
                } else {
                    notNotifyVisibility = 8;
                }
                if (isNotify != 0) {
                    notifyVisibility = 0;
                } else {
                    notifyVisibility = 8;
                }
            } else {
                notifyVisibility = 0;
                notNotifyVisibility = 0;
                isFile = 0;
            }
            if ((dirtyFlags1 & 0x1041L) != 0L && listModel1 != null) {
                name = listModel1.name;
            } else {
                name = null;
            }
            if ((dirtyFlags1 & 0x1401L) != 0L && listModel1 != null) {
                extra = listModel1.extra;
            } else {
                extra = null;
            }
            if ((dirtyFlags1 & 0x1081L) != 0L && listModel1 != null) {
                // The sender text for nameText is taken from the message's imagePath field.
                senderName = listModel1.imagePath;
            } else {
                senderName = null;
            }
            long statusFlags = dirtyFlags1 & 0x1101L;
            // Status 2 and status 3 are singled out here. Status 1 is tested later, after 0x8000
            // records that the status is not 2.
            if (statusFlags != 0L) {
                if (listModel1 != null) {
                    status = listModel1.status;
                } else {
                    status = 0;
                }
                if (status == 2) {
                    statusIs2 = 1;
                } else {
                    statusIs2 = 0;
                }
                int statusIs3;
                if (status == 3) {
                    statusIs3 = 1;
                } else {
                    statusIs3 = 0;
                }
                if (statusFlags != 0L) {
                    if (statusIs2 != 0) {
                        dirtyFlags1 |= 0x10000L;
                    } else {
                        dirtyFlags1 |= 0x8000L;
                    }
                }
                if ((dirtyFlags1 & 0x1101L) != 0L) {
                    dirtyFlags1 |= statusIs3 != 0 ? 4294967296L : 2147483648L;
                }
                // Status 3 shows iconImage, and every other status hides it.
                if (statusIs3 != 0) {
                    failedVisibility = 0;
                } else {
                    failedVisibility = 8;
                }
            } else {
                status = 0;
                statusIs2 = 0;
                failedVisibility = 0;
            }
            long mineFlags = dirtyFlags1 & 0x1021L;
            if (mineFlags != 0L) {
                // A null checked value counts as false, which gives mine 0.
                mine = ViewDataBinding.safeUnbox(listModel1 != null ? listModel1.checked : null) ? 1 : 0;
                if (mineFlags != 0L) {
                    long visibilityFlags;
                    long directionFlag;
                    if (mine != 0) {
                        visibilityFlags = dirtyFlags1 | 0x1000000L | 0x1000000000L;
                        directionFlag = 274877906944L;
                    } else {
                        visibilityFlags = dirtyFlags1 | 0x800000L | 0x800000000L;
                        directionFlag = 137438953472L;
                    }
                    dirtyFlags1 = visibilityFlags | directionFlag;
                }
                // mine selects bg_chatview_file_mine over bg_chatview_file_other, loaded with the
                // content layout's context.
                if (mine != 0) {
                    contentBackground = AppCompatResources.getDrawable(contentLayout.getContext(), R.drawable.bg_chatview_file_mine);
                } else {
                    contentBackground = AppCompatResources.getDrawable(contentLayout.getContext(), R.drawable.bg_chatview_file_other);
                }
                // The sender's name is hidden when mine is 1 and shown otherwise.
                senderVisibility = mine != 0 ? 8 : 0;
            } else {
                senderVisibility = 0;
                mine = 0;
                contentBackground = null;
            }
            long labelFlags = dirtyFlags1 & 0x1005L;
            if (labelFlags != 0L) {
                if (listModel1 != null) {
                    label = listModel1.label;
                } else {
                    label = null;
                }
                int labelMissing;
                // A null label hides titleText, while an empty but non-null label keeps it
                // visible.
                if (label == null) {
                    labelMissing = 1;
                } else {
                    labelMissing = 0;
                }
                if (labelFlags != 0L) {
                    dirtyFlags1 |= labelMissing != 0 ? 16384L : 8192L;
                }
                if (labelMissing != 0) {
                    labelVisibility = 8;
                } else {
                    labelVisibility = 0;
                }
            } else {
                labelVisibility = 0;
                label = null;
            }
            long checkBoxFlags = dirtyFlags1 & 0x1011L;
            if (checkBoxFlags != 0L) {
                // The checkbox is visible only when playing is true, and a null playing value
                // hides it.
                boolean playing = ViewDataBinding.safeUnbox(listModel1 != null ? listModel1.playing : null);
                if (checkBoxFlags != 0L) {
                    dirtyFlags1 |= playing ? 262144L : 131072L;
                }
                checkBoxVisibility = playing ? 0 : 8;
            } else {
                checkBoxVisibility = 0;
            }
        } else {
            // When no base bit is set, every value keeps a default and all the view updates below
            // are skipped.
            status = 0;
            senderVisibility = 0;
            statusIs2 = 0;
            labelVisibility = 0;
            mine = 0;
            notifyVisibility = 0;
            notNotifyVisibility = 0;
            checkBoxVisibility = 0;
            isFile = 0;
            read = false;
            failedVisibility = 0;
            contentBackground = null;
            label = null;
            url = null;
            name = null;
            extra = null;
            fileName = null;
            senderName = null;
        }
        int imagePreviewVisibility;
        int fileBoxVisibility;
        // Runs only on the TYPE_FILE branch. fileName is read again because it was left null when
        // only the type changed.
        if ((dirtyFlags1 & 0x400100000L) != 0L) {
            if (listModel1 != null) {
                fileName = listModel1.getDescription();
            }
            // image files get a preview instead of the file box
            String lowerFileName = fileName != null ? fileName.toLowerCase() : "";
            int isImage;
            // For example, "Photo.JPG" lowercases to "photo.jpg" and counts as an image, while
            // "notes.pdf" or a null name does not. The png suffix is matched without its dot.
            if (!lowerFileName.endsWith(".jpg") && !lowerFileName.endsWith(".jpeg") && !lowerFileName.endsWith("png")) {
                isImage = 0;
            } else {
                isImage = 1;
            }
            if ((dirtyFlags1 & 0x400000000L) != 0L) {
                dirtyFlags1 |= isImage != 0 ? 67108864L : 33554432L;
            }
            if ((dirtyFlags1 & 0x100000L) != 0L) {
                dirtyFlags1 |= isImage != 0 ? 268435456L : 134217728L;
            }
            // An image file hides the file box and shows the preview. Any other file shows the box
            // and hides the preview.
            if ((dirtyFlags1 & 0x400000000L) != 0L && isImage != 0) {
                fileBoxVisibility = 8;
            } else {
                fileBoxVisibility = 0;
            }
            if ((dirtyFlags1 & 0x100000L) != 0L) {
                imagePreviewVisibility = isImage != 0 ? 0 : 8;
            } else {
                imagePreviewVisibility = 0;
            }
        } else {
            fileBoxVisibility = 0;
            imagePreviewVisibility = 0;
        }
        boolean statusIs1;
        boolean indeterminate;
        // Bit 0x8000 is set only when status is not 2, so the status 1 test runs only then.
        if ((dirtyFlags1 & 0x8000L) != 0L) {
            indeterminate = true;
            if (status == 1) {
                statusIs1 = true;
            } else {
                statusIs1 = false;
            }
        } else {
            indeterminate = true;
            statusIs1 = false;
        }
        long progressFlags = dirtyFlags1 & 0x1101L;
        int progressVisibility;
        // Worked through: status 1 sets indeterminate to true and shows the bar, and status 2
        // keeps the initial true. Status 0 or 3 sets indeterminate to false and hides the bar.
        if (progressFlags != 0L) {
            if (statusIs2 == 0) {
                indeterminate = statusIs1;
            }
            if (progressFlags != 0L) {
                dirtyFlags1 |= indeterminate ? 4194304L : 2097152L;
            }
            if (indeterminate) {
                progressVisibility = 0;
            } else {
                progressVisibility = 8;
            }
        } else {
            progressVisibility = 0;
            indeterminate = false;
        }
        long typeFlags = dirtyFlags1 & 0x1003L;
        int contentVisibility;
        int footerVisibility;
        if (typeFlags != 0L) {
            // A non-file message hides both the content layout and the footer. A file message
            // takes the file-box and preview visibilities computed above.
            contentVisibility = isFile != 0 ? fileBoxVisibility : 8;
            footerVisibility = isFile != 0 ? imagePreviewVisibility : 8;
        } else {
            contentVisibility = 0;
            footerVisibility = 0;
        }
        if ((dirtyFlags1 & 0x1041L) != 0L) {
            // ContactItem.setAvatar receives the message's name field, even when it is null.
            ContactItem.setAvatar(avatarImage, name);
        }
        // Notify messages hide the divider and root layout and show the time text, and all other
        // types do the reverse.
        if (typeFlags != 0L) {
            dividerView.setVisibility(notNotifyVisibility);
            contentLayout.setVisibility(contentVisibility);
            footerLayout.setVisibility(footerVisibility);
            rootLayout.setVisibility(notNotifyVisibility);
            timeText.setVisibility(notifyVisibility);
        }
        if ((0x1021L & dirtyFlags1) != 0L) {
            contentLayout.setBackground(contentBackground);
            nameText.setVisibility(senderVisibility);
            if (ViewDataBinding.getBuildSdkInt() >= 17) {
                // mine doubles as the layout direction: 1 is View.LAYOUT_DIRECTION_RTL and 0 is
                // LAYOUT_DIRECTION_LTR. setLayoutDirection exists only from API 17, hence the
                // version check.
                rootLayout.setLayoutDirection(mine);
            }
        }
        if ((dirtyFlags1 & 0x1001L) != 0L) {
            // The banner is loaded from the file-name string, and a null name is passed through.
            MiscUtils.setImageUriString(bannerImage, fileName);
        }
        if ((0x1005L & dirtyFlags1) != 0L) {
            // The same label text fills both titleText and timeText.
            titleText.setText(label);
            titleText.setVisibility(labelVisibility);
            timeText.setText(label);
        }
        if ((dirtyFlags1 & 0x1201L) != 0L) {
            // TextViewBindingAdapter.setText skips the update when the text is unchanged.
            TextViewBindingAdapter.setText(subtitleText, url);
        }
        if ((0x1401L & dirtyFlags1) != 0L) {
            TextViewBindingAdapter.setText(captionText, extra);
        }
        if ((dirtyFlags1 & 0x1101L) != 0L) {
            // The failure icon, the indeterminate flag and the bar's visibility all follow from
            // status, so they update together.
            iconImage.setVisibility(failedVisibility);
            progressBar.setIndeterminate(indeterminate);
            progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags1 & 0x1009L) != 0L) {
            // CompoundButtonBindingAdapter.setChecked only changes the box when the state differs,
            // so the inverse listener is not fed its own write in a loop.
            CompoundButtonBindingAdapter.setChecked(selectCheckBox, read);
        }
        if ((0x1011L & dirtyFlags1) != 0L) {
            selectCheckBox.setVisibility(checkBoxVisibility);
        }
        if ((0x1000L & dirtyFlags1) != 0L) {
            // The change listener is attached only on a full rebind (bit 0x1000), since it does
            // not depend on the message.
            CompoundButtonBindingAdapter.setListeners(selectCheckBox, null, checkedListener);
        }
        if ((dirtyFlags1 & 0x1081L) != 0L) {
            nameText.setText(senderName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including right after construction, since invalidateAll sets
        // 0x1000.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1000 is part of every base mask in executeBindings, so a full rebind refreshes
            // every view and also attaches the checkbox listener.
            dirtyFlags = 4096L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the registered message, is watched; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeList((ChatMessage) object, fieldId);
        }
        return false;
    }
    /**
     * Each property id sets its own bit: 0 (whole message) sets 0x1, 108 sets 0x2 for type, 26
     * sets 0x4 for label, 112 sets 0x8 for read, 111 sets 0x10 for playing, 101 sets 0x20 for
     * checked, 15 sets 0x40 for name, 152 sets 0x80 for imagePath, 159 sets 0x100 for status, 57
     * sets 0x200 for url, 58 sets 0x400 for extra, and 74 sets 0x800. An unknown id returns false.
     */
    private boolean onChangeList(ChatMessage list, int objectId) {
        if (objectId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        else if (objectId == 108) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        else if (objectId == 26) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        else if (objectId == 112) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        else if (objectId == 111) {
            synchronized (this) {
                dirtyFlags |= 16;
            }
            return true;
        }
        else if (objectId == 101) {
            synchronized (this) {
                dirtyFlags |= 32;
            }
            return true;
        }
        else if (objectId == 15) {
            synchronized (this) {
                dirtyFlags |= 64;
            }
            return true;
        }
        else if (objectId == 152) {
            synchronized (this) {
                dirtyFlags |= 128;
            }
            return true;
        }
        else if (objectId == 159) {
            synchronized (this) {
                dirtyFlags |= 256;
            }
            return true;
        }
        else if (objectId == 57) {
            synchronized (this) {
                dirtyFlags |= 512;
            }
            return true;
        }
        else if (objectId == 58) {
            synchronized (this) {
                dirtyFlags |= 1024;
            }
            return true;
        }
        else if (objectId == 74) {
            synchronized (this) {
                dirtyFlags |= 2048;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setListModel(ChatMessage list) {
        // updateRegistration(0, list) moves change callbacks to the new message and drops the old
        // one's. The message is then marked changed and a rebind requested, so views update later
        // rather than at once.
        updateRegistration(0, list);
        this.mListModel = list;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 1 is the message variable, and the cast fails for any other type.
        if (variableId == 1) {
            setListModel((ChatMessage) variable);
            return true;
        }
        return false;
    }
}
