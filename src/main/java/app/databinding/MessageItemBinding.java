/*
 * Binds one ChatMessage to a chat message row. The row's 26 views are mapped once, and each
 * executeBindings pass then copies only the message properties whose change bits are set into
 * text, visibility, background, layout direction, checkbox and image-loading calls. onFieldChange
 * turns a property id reported by the observed message into one bit of mDirtyFlags, and
 * invalidateAll sets the full-refresh bit. The library later calls executeBindings, which takes
 * and clears those bits under the object lock. Within a pass, higher bits are set on a local copy
 * to record which branch a condition took, so dependent values are computed only when needed, and
 * the checkbox listener carries user changes back into the message's read flag.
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

import app.chat2.ChatMessage;
import app.chat2.MessageType;
import app.settings.controller.ContactItem;

import com.torrirex.encchat.fisecencchatjava.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.makeramen.roundedimageview.RoundedImageView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

public class MessageItemBinding
extends ItemLayoutBinding {
    /**
     * Maps six view ids to array slots 20–25, so mapBindings finds those views by id; it fills the
     * other slots from tagged views.
     */
    public static final SparseIntArray sViewsWithIds;
    // Writes the checkbox state back to the view model
    public InverseBindingListener selectCheckBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the checked state straight from the view. If no message is bound, the change
            // is dropped.
            boolean checked = MessageItemBinding.this.selectCheckBox.isChecked();
            ChatMessage viewModel = MessageItemBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setRead(checked);
            }
        }
    };
    /**
     * Bits 0x1 through 0x10000 come from onFieldChange, one per observed property, and 0x20000
     * comes from invalidateAll. The -1 start value is replaced by 0x20000 when the constructor
     * calls invalidateAll. Bits above 0x20000 are only ever set on the local copy inside
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray;
        sViewsWithIds = sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.hor_line, 20);
        sparseIntArray.put(R.id.avactorImg, 21);
        sparseIntArray.put(R.id.ic_file_img, 22);
        sparseIntArray.put(R.id.voice_icon, 23);
        sparseIntArray.put(R.id.barrier_of_content, 24);
        sparseIntArray.put(R.id.barrier_bottom_of_content, 25);
    }

    public MessageItemBinding(DataBindingComponent f2, View view) {
        // mapBindings walks the inflated view tree once and returns 26 slots, which the private
        // constructor casts into typed fields.
        this(f2, view, ViewDataBinding.mapBindings(f2, view, 26, null, sViewsWithIds));
    }

    private MessageItemBinding(DataBindingComponent f2, View view, Object[] object) {
        // The casts must follow the superclass constructor's parameter order. Slot 0 is the root
        // ConstraintLayout, and slots 20–25 are the views mapped by id.
        super(f2, view, 1, (ImageView)object[21], (Barrier)object[25], (Barrier)object[24], (View)object[1], (ConstraintLayout)object[0], (ConstraintLayout)object[13], (RoundedImageView)object[12], (ConstraintLayout)object[11], (TextView)object[8], (ConstraintLayout)object[16], (TextView)object[6], (TextView)object[14], (TextView)object[15], (Guideline)object[20], (RoundedImageView)object[22], (ImageView)object[10], (ProgressBar)object[9], (ConstraintLayout)object[5], (ConstraintLayout)object[3], (MaterialCheckBox)object[4], (TextView)object[7], (TextView)object[2], (ImageView)object[19], (ConstraintLayout)object[17], (ImageView)object[23], (TextView)object[18]);
        // The tags used to locate bound views are cleared, now that those views are held in
        // fields.
        this.divider.setTag(null);
        this.contentContainer.setTag(null);
        this.actionContainer.setTag(null);
        this.avatarImage.setTag(null);
        this.sideContainer.setTag(null);
        this.subtitleText.setTag(null);
        this.bottomContainer.setTag(null);
        this.titleText.setTag(null);
        this.countText.setTag(null);
        this.dateText.setTag(null);
        this.iconImage.setTag(null);
        this.progressBar.setTag(null);
        this.headerContainer.setTag(null);
        this.rowContainer.setTag(null);
        this.selectCheckBox.setTag(null);
        this.timeText.setTag(null);
        this.statusText.setTag(null);
        this.badgeImage.setTag(null);
        this.footerContainer.setTag(null);
        this.detailText.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so the library can look it up
        // from the view.
        view.setTag(R.id.dataBinding, this);
        // Sets the full-refresh bit and schedules the first pass. That pass writes every view,
        // using defaults if no message is bound yet.
        this.invalidateAll();
    }

    // Applies the view model values whose dirty bits are set
    @Override
    public void executeBindings() {
        MessageType notifyType = MessageType.TYPE_CONVERSATION_NOTIFY;
        long dirtyFlags;
        // Taking and zeroing the flags under the lock means a property change arriving during this
        // pass sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // viewModel may be null. Every read below checks it and falls back to null, false or 0.
        ChatMessage viewModel = this.viewModel;
        // 8 is View.GONE, and the 0 used below is View.VISIBLE.
        int goneVisibility = 8;
        String quote;
        int voiceReadVisibility;
        boolean selectMode;
        String time;
        int failedVisibility;
        int isImage;
        int sendStatus;
        int notNotifyVisibility;
        String fileSize;
        Drawable fileBackground;
        int fileVisibility;
        Drawable voiceBackground;
        SpannableString content;
        int voiceVisibility;
        int imageVisibility;
        String voiceDuration;
        int notifyVisibility;
        int labelVisibility;
        int notNotify;
        String fileName;
        boolean checked;
        int isSending;
        int stringVisibility;
        MessageType type;
        int mine;
        String label;
        // 0x3ffff is the union of the bits from onFieldChange and invalidateAll. When none of them
        // is set, every derived value keeps its default.
        if ((0x3ffffL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x20011L) != 0L) {
                // checked comes from the message's read flag; safeUnbox turns a null Boolean into
                // false.
                checked = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.read : null);
            } else {
                checked = false;
            }
            content = (dirtyFlags & 0x20081L) != 0L && viewModel != null ? viewModel.spannableText : null;
            if ((dirtyFlags & 0x20041L) != 0L && viewModel != null) {
                // timeText is filled from imagePath, refreshed under bit 0x40 (property id 152).
                time = viewModel.imagePath;
            } else {
                time = null;
            }
            // For send status, 2 sets isSending and 3 sets isFailed. The failed icon (iconImage)
            // is VISIBLE only for status 3.
            long statusDirty = dirtyFlags & 0x20101L;
            if (statusDirty != 0L) {
                if (viewModel != null) {
                    sendStatus = viewModel.status;
                } else {
                    sendStatus = 0;
                }
                if (sendStatus == 2) {
                    isSending = 1;
                } else {
                    isSending = 0;
                }
                int isFailed;
                if (sendStatus == 3) {
                    isFailed = 1;
                } else {
                    isFailed = 0;
                }
                if (statusDirty != 0L) {
                    if (isSending != 0) {
                        // Bit 0x80000 or 0x40000 records whether isSending holds. The 0x40000 case
                        // later enables the status-1 check for the progress bar.
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x20101L) != 0L) {
                    dirtyFlags |= isFailed != 0 ? 562949953421312L : 281474976710656L;
                }
                if (isFailed != 0) {
                    failedVisibility = 0;
                } else {
                    failedVisibility = 8;
                }
            } else {
                sendStatus = 0;
                isSending = 0;
                failedVisibility = 0;
            }
            // A null label makes titleText GONE; any other label shows it. The same label is also
            // written to statusText.
            long labelDirty = 0x20005L & dirtyFlags;
            if (labelDirty != 0L) {
                if (viewModel != null) {
                    label = viewModel.label;
                } else {
                    label = null;
                }
                int labelMissing;
                if (label == null) {
                    labelMissing = 1;
                } else {
                    labelMissing = 0;
                }
                if (labelDirty != 0L) {
                    dirtyFlags |= labelMissing != 0 ? 8589934592L : 4294967296L;
                }
                if (labelMissing != 0) {
                    labelVisibility = 8;
                } else {
                    labelVisibility = 0;
                }
            } else {
                label = null;
                labelVisibility = 0;
            }
            long selectDirty = dirtyFlags & 0x2000bL;
            if (selectDirty != 0L) {
                // selectMode comes from the message's playing flag. When it is true, bit
                // 0x80000000000 makes a later block recheck the type for the row container.
                selectMode = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.playing : null);
                if (selectDirty != 0L) {
                    if (selectMode) {
                        dirtyFlags |= 0x80000000000L;
                    } else {
                        dirtyFlags |= 0x40000000000L;
                    }
                }
            } else {
                selectMode = false;
            }
            if ((dirtyFlags & 0x28001L) != 0L) {
                // Passes the sender and the left curly quote character to StringHelper.concat; the
                // result goes to detailText.
                quote = util.StringHelper.concat(viewModel != null ? viewModel.sender : null, '\u201c');
            } else {
                quote = null;
            }
            // The message's avatar value is handed to applyVoiceBarProgress on bottomContainer.
            voiceDuration = (dirtyFlags & 0x24001L) != 0L && viewModel != null ? viewModel.avatar : null;
            if ((dirtyFlags & 0x21001L) != 0L && viewModel != null) {
                fileName = viewModel.fileName;
            } else {
                fileName = null;
            }
            long voiceReadDirty = dirtyFlags & 0x30001L;
            // badgeImage is GONE when selected is true, and VISIBLE when it is false or null.
            if (voiceReadDirty != 0L) {
                Boolean voiceRead;
                if (viewModel != null) {
                    voiceRead = viewModel.selected;
                } else {
                    voiceRead = null;
                }
                boolean isVoiceRead = ViewDataBinding.safeUnbox(voiceRead);
                if (voiceReadDirty != 0L) {
                    dirtyFlags |= isVoiceRead ? 2097152L : 1048576L;
                }
                if (isVoiceRead) {
                    voiceReadVisibility = 8;
                } else {
                    voiceReadVisibility = 0;
                }
            } else {
                voiceReadVisibility = 0;
            }
            // The type is read when either the visibility bits (0x20003) or bits 0x400 and 0x800
            // are dirty. Those two bits come from property ids 73 and 75 and feed only the
            // image-source choice.
            if ((dirtyFlags & 0x20c03L) != 0L) {
                if (viewModel != null) {
                    type = viewModel.type;
                } else {
                    type = null;
                }
                long typeDirty = dirtyFlags & 0x20003L;
                // Each type drives its own visibility. For example, TYPE_VOICE makes
                // voiceVisibility VISIBLE and fileVisibility, stringVisibility and
                // notifyVisibility GONE, while notNotifyVisibility stays VISIBLE.
                if (typeDirty != 0L) {
                    if (type != notifyType) {
                        notNotify = 1;
                    } else {
                        notNotify = 0;
                    }
                    int isFile;
                    if (type == MessageType.TYPE_FILE) {
                        isFile = 1;
                    } else {
                        isFile = 0;
                    }
                    int isVoice;
                    if (type == MessageType.TYPE_VOICE) {
                        isVoice = 1;
                    } else {
                        isVoice = 0;
                    }
                    int isString;
                    if (type == MessageType.TYPE_STRING) {
                        isString = 1;
                    } else {
                        isString = 0;
                    }
                    int isNotify;
                    if (type == notifyType) {
                        isNotify = 1;
                    } else {
                        isNotify = 0;
                    }
                    if (typeDirty != 0L) {
                        dirtyFlags |= notNotify != 0 ? 134217728L : 67108864L;
                    }
                    if ((dirtyFlags & 0x20003L) != 0L) {
                        dirtyFlags |= isFile != 0 ? 8388608L : 4194304L;
                    }
                    if ((dirtyFlags & 0x20003L) != 0L) {
                        dirtyFlags |= isVoice != 0 ? 35184372088832L : 17592186044416L;
                    }
                    if ((dirtyFlags & 0x20003L) != 0L) {
                        dirtyFlags |= isString != 0 ? 137438953472L : 68719476736L;
                    }
                    if ((dirtyFlags & 0x20003L) != 0L) {
                        dirtyFlags |= isNotify != 0 ? 9007199254740992L : 4503599627370496L;
                    }
                    notNotifyVisibility = notNotify != 0 ? 0 : 8;
                    voiceVisibility = isVoice != 0 ? 0 : 8;
                    stringVisibility = isString != 0 ? 0 : 8;
                    notifyVisibility = isNotify != 0 ? 0 : 8;
                    fileVisibility = isFile != 0 ? 0 : 8;
                } else {
                    // When only bits 0x400 or 0x800 are dirty, these values are not applied,
                    // because their setters require 0x20003.
                    voiceVisibility = 0;
                    stringVisibility = 0;
                    notNotifyVisibility = 0;
                    notNotify = 0;
                    notifyVisibility = 0;
                    fileVisibility = 0;
                }
                // isImage is computed whenever the type was read, because the image-source choice
                // below needs it even without a visibility change.
                if (type == MessageType.TYPE_IMG) {
                    isImage = 1;
                } else {
                    isImage = 0;
                }
                if ((dirtyFlags & 0x20c03L) != 0L) {
                    if (isImage != 0) {
                        // 0x20000000 makes the next stage fetch fileName as a candidate local
                        // image path.
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                if ((dirtyFlags & 0x20003L) != 0L) {
                    dirtyFlags |= isImage != 0 ? 34359738368L : 17179869184L;
                }
                // sideContainer is GONE for every type other than TYPE_IMG, including a null type.
                imageVisibility = (dirtyFlags & 0x20003L) != 0L && isImage == 0 ? 8 : 0;
            } else {
                type = null;
                fileVisibility = 0;
                isImage = 0;
                voiceVisibility = 0;
                stringVisibility = 0;
                notNotifyVisibility = 0;
                imageVisibility = 0;
                notNotify = 0;
                notifyVisibility = 0;
            }
            if ((dirtyFlags & 0x22001L) != 0L && viewModel != null) {
                // The message's extra value is shown in dateText.
                fileSize = viewModel.extra;
            } else {
                fileSize = null;
            }
            long mineDirty = dirtyFlags & 0x20021L;
            if (mineDirty != 0L) {
                Boolean isMine;
                if (viewModel != null) {
                    // A true checked value selects the bg_chatview_*_mine drawables and layout
                    // direction 1 (RTL) for the header and footer. A null or false value gives the
                    // other drawables and direction 0 (LTR).
                    isMine = viewModel.checked;
                } else {
                    isMine = null;
                }
                mine = ViewDataBinding.safeUnbox(isMine) ? 1 : 0;
                if (mineDirty != 0L) {
                    long flagsWithMine;
                    long mineFlag;
                    if (mine != 0) {
                        flagsWithMine = dirtyFlags | 0x2000000L | 0x20000000000L;
                        mineFlag = 2251799813685248L;
                    } else {
                        flagsWithMine = dirtyFlags | 0x1000000L | 0x10000000000L;
                        mineFlag = 1125899906842624L;
                    }
                    dirtyFlags = flagsWithMine | mineFlag;
                }
                // AppCompatResources resolves the drawables, which also handles vector drawables
                // on older platform versions.
                voiceBackground = AppCompatResources.getDrawable(this.footerContainer.getContext(),
                        mine != 0 ? R.drawable.bg_chatview_voice_mine : R.drawable.bg_chatview_voice);
                if (mine != 0) {
                    fileBackground = AppCompatResources.getDrawable(this.actionContainer.getContext(), R.drawable.bg_chatview_file_mine);
                } else {
                    fileBackground = AppCompatResources.getDrawable(this.actionContainer.getContext(), R.drawable.bg_chatview_file_other);
                }
            } else {
                fileBackground = null;
                voiceBackground = null;
                mine = 0;
            }
        } else {
            fileBackground = null;
            voiceBackground = null;
            quote = null;
            fileSize = null;
            fileName = null;
            label = null;
            type = null;
            content = null;
            time = null;
            voiceDuration = null;
            mine = 0;
            imageVisibility = 0;
            notifyVisibility = 0;
            notNotifyVisibility = 0;
            stringVisibility = 0;
            fileVisibility = 0;
            isImage = 0;
            sendStatus = 0;
            voiceVisibility = 0;
            voiceReadVisibility = 0;
            checked = false;
            isSending = 0;
            labelVisibility = 0;
            selectMode = false;
            notNotify = 0;
            failedVisibility = 0;
        }
        int showProgress;
        // Status 1 also shows the progress bar when isSending is off, and bit 0x40000 marks that
        // case. For example, status 1 gives isSending 0, sets 0x40000 and makes showProgress 1.
        if ((dirtyFlags & 0x40000L) != 0L) {
            showProgress = 1;
            if (sendStatus != 1) {
                showProgress = 0;
            }
        } else {
            showProgress = 0;
        }
        String localPath;
        int hasLocalPath;
        // For an image message, a non-null fileName counts as a local path.
        if ((dirtyFlags & 0x20000000L) != 0L) {
            if (viewModel != null) {
                localPath = viewModel.fileName;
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
        // In select mode, notNotify is recomputed from the type, so the row container appears only
        // for non-notify messages.
        if ((dirtyFlags & 0x80000000000L) != 0L) {
            if (viewModel != null) {
                type = viewModel.type;
            }
            if (type != notifyType) {
                notNotify = 1;
            } else {
                notNotify = 0;
            }
            if ((dirtyFlags & 0x20003L) != 0L) {
                dirtyFlags |= notNotify != 0 ? 134217728L : 67108864L;
            }
        }
        long statusFlags = dirtyFlags & 0x20101L;
        int progressVisibility;
        if (statusFlags != 0L) {
            // Progress is VISIBLE for status 1 or 2 and GONE otherwise. For example, status 3
            // leaves showProgress 0, so the bar is hidden while iconImage is shown.
            if (isSending != 0) {
                showProgress = 1;
            }
            if (statusFlags != 0L) {
                dirtyFlags |= showProgress != 0 ? 549755813888L : 274877906944L;
            }
            if (showProgress == 0) {
                progressVisibility = 8;
            } else {
                progressVisibility = 0;
            }
        } else {
            progressVisibility = 0;
        }
        long imageFlags = dirtyFlags & 0x20c03L;
        if (imageFlags != 0L) {
            // A non-image type never uses the local path, so title is chosen for it.
            if (isImage == 0) {
                hasLocalPath = 0;
            }
            if (imageFlags != 0L) {
                if (hasLocalPath != 0) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
        } else {
            hasLocalPath = 0;
        }
        long selectFlags = dirtyFlags & 0x2000bL;
        int selectVisibility;
        if (selectFlags != 0L) {
            // rowContainer is VISIBLE only when playing is true and the type is not
            // TYPE_CONVERSATION_NOTIFY; every other case gives GONE.
            if (!selectMode) {
                notNotify = 0;
            }
            if (selectFlags != 0L) {
                dirtyFlags |= notNotify != 0 ? 140737488355328L : 70368744177664L;
            }
            selectVisibility = notNotify != 0 ? 0 : goneVisibility;
        } else {
            selectVisibility = 0;
        }
        // Worked case: TYPE_IMG with a non-null fileName loads fileName into avatarImage. TYPE_IMG
        // with a null fileName, or any other type, loads title instead.
        String imageSource = (dirtyFlags & 0x40000000L) != 0L && viewModel != null ? viewModel.title : null;
        if ((dirtyFlags & 0x80000000L) != 0L && viewModel != null) {
            localPath = viewModel.fileName;
        }
        long imageSourceFlags = dirtyFlags & 0x20c03L;
        if (imageSourceFlags != 0L) {
            // A local image path wins over the remote one
            if (hasLocalPath != 0) {
                imageSource = localPath;
            }
        } else {
            imageSource = null;
        }
        // A view is touched only when its mask has a bit set. Every mask below includes 0x20000,
        // and all but the listener mask include 0x1, so a full refresh or a property-0 change
        // updates them all.
        if ((dirtyFlags & 0x20003L) != 0L) {
            this.divider.setVisibility(notNotifyVisibility);
            this.actionContainer.setVisibility(fileVisibility);
            this.sideContainer.setVisibility(imageVisibility);
            this.subtitleText.setVisibility(stringVisibility);
            this.bottomContainer.setVisibility(voiceVisibility);
            this.headerContainer.setVisibility(notNotifyVisibility);
            this.statusText.setVisibility(notifyVisibility);
        }
        if ((0x20021L & dirtyFlags) != 0L) {
            this.actionContainer.setBackground(fileBackground);
            this.footerContainer.setBackground(voiceBackground);
            // setLayoutDirection exists only from API 17, hence the check. mine holds 1 (RTL) or 0
            // (LTR).
            if (ViewDataBinding.getBuildSdkInt() >= 17) {
                this.headerContainer.setLayoutDirection(mine);
                this.footerContainer.setLayoutDirection(mine);
            }
        }
        if (imageSourceFlags != 0L) {
            // imageSource is null when the chosen path or title is null, and it is passed on as
            // is.
            ContactItem.loadImage(this.avatarImage, imageSource);
        }
        if ((0x20081L & dirtyFlags) != 0L) {
            this.subtitleText.setText(content);
        }
        if ((0x24001L & dirtyFlags) != 0L) {
            ChatMessage.applyVoiceBarProgress(this.bottomContainer, voiceDuration);
        }
        if ((0x20005L & dirtyFlags) != 0L) {
            this.titleText.setText(label);
            this.titleText.setVisibility(labelVisibility);
            this.statusText.setText(label);
        }
        if ((0x21001L & dirtyFlags) != 0L) {
            // TextViewBindingAdapter.setText returns early when the text is unchanged, which
            // avoids needless relayout.
            TextViewBindingAdapter.setText(this.countText, fileName);
        }
        if ((0x22001L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.dateText, fileSize);
        }
        if ((dirtyFlags & 0x20101L) != 0L) {
            this.iconImage.setVisibility(failedVisibility);
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x2000bL) != 0L) {
            this.rowContainer.setVisibility(selectVisibility);
        }
        if ((dirtyFlags & 0x20011L) != 0L) {
            // setChecked changes the checkbox only if the value differs, so an unchanged value
            // does not fire the inverse listener.
            CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, checked);
        }
        if ((0x20000L & dirtyFlags) != 0L) {
            // The inverse listener is attached only on a full refresh (0x20000), because the
            // listener object never changes afterwards.
            CompoundButtonBindingAdapter.setListeners(this.selectCheckBox, null, this.selectCheckBoxandroidCheckedAttrChanged);
        }
        if ((0x20041L & dirtyFlags) != 0L) {
            this.timeText.setText(time);
        }
        if ((0x30001L & dirtyFlags) != 0L) {
            this.badgeImage.setVisibility(voiceReadVisibility);
        }
        if ((dirtyFlags & 0x28001L) != 0L) {
            this.detailText.setText(quote);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending work. Reading under the lock pairs with
            // executeBindings clearing the flags.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so 0x20000 replaces any pending property bits. That is
            // enough because 0x20000 is in every mask those bits feed.
            this.mDirtyFlags = 131072L;
        }
        // requestRebind schedules executeBindings rather than running it at once.
        this.requestRebind();
    }

    // Maps a changed property id of the view model to its dirty bit
    @Override
    public boolean onFieldChange(int n2, Object object, int n3) {
        // Only local field 0, the bound ChatMessage, is observed, matching the field count of 1
        // passed to super.
        if (n2 != 0) {
            return false;
        }
        ChatMessage chatMessage = (ChatMessage) object;
        // Example: property id 108 sets bit 0x2. That bit lies in masks 0x20003, 0x20c03 and
        // 0x2000b, so the next pass refreshes the type-based visibilities, the image source and
        // the row container.
        if (n3 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
        } else if (n3 == 108) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
        } else if (n3 == 26) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
        } else if (n3 == 111) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
        } else if (n3 == 112) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
        } else if (n3 == 101) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
        } else if (n3 == 152) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
        } else if (n3 == 160) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
        } else if (n3 == 159) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }
        } else if (n3 == 74) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
            }
        } else if (n3 == 73) {
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
            }
        } else if (n3 == 75) {
            synchronized (this) {
                this.mDirtyFlags |= 2048L;
            }
        } else if (n3 == 57) {
            synchronized (this) {
                this.mDirtyFlags |= 4096L;
            }
        } else if (n3 == 58) {
            synchronized (this) {
                this.mDirtyFlags |= 8192L;
            }
        } else if (n3 == 168) {
            synchronized (this) {
                this.mDirtyFlags |= 16384L;
            }
        } else if (n3 == 167) {
            synchronized (this) {
                this.mDirtyFlags |= 32768L;
            }
        } else {
            // An unknown property id returns false, so no rebind is requested.
            if (n3 != 137) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 65536L;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // the layout declares no variables
        return true;
    }
}
