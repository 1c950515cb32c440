/*
 * Binds a CallViewModel to the call screen layout. Each of fifteen observable fields of the view
 * model owns one bit of mDirtyFlags (bits 0–14), with bit 15 marking a new view model and bit 16 a
 * full invalidate. onFieldChange and setViewModel set bits and request a rebind. executeBindings
 * later takes and clears the bits under the object lock, re-registers listeners on the current
 * model's fields, derives visibilities, texts and drawables, and writes only the views whose bits
 * are dirty. The remote-info row is the one view that depends on two fields, showAccept and
 * showHangup.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.rtc.view.MeView;

import de.hdodenhof.circleimageview.CircleImageView;

import viewmodel.CallViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

import org.webrtc.SurfaceViewRenderer;

public class ActivityDialerBinding extends CallScreenBinding {

    /**
     * Maps view ids to slots in the bindings array for views that mapBindings finds by id rather
     * than by a data-binding tag; slots 19–28 come from here, slots 0–18 from tagged views.
     */
    public static final SparseIntArray VIEW_IDS;
    public final LinearLayout acceptLayout;
    public final LinearLayout declineLayout;
    public final LinearLayout durationLayout;
    public final LinearLayout hangupLayout;
    public final LinearLayout remoteInfoLayout;
    public final LinearLayout switchCamLayout;
    public final TextView muteLabel;
    public final TextView speakerLabel;
    public final TextView statusText2;
    /**
     * Dirty bits: 1<<n for observable local field n (0–14, matching onFieldChange), 32768 (bit 15)
     * when a new view model is set, 65536 (bit 16) for invalidateAll; executeBindings reads and
     * zeroes it under the object lock.
     */
    public long mDirtyFlags;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.call_widget_group, 19);
        VIEW_IDS.put(R.id.remote_peers, 20);
        VIEW_IDS.put(R.id.avactor_img, 21);
        VIEW_IDS.put(R.id.name_label, 22);
        VIEW_IDS.put(R.id.switch_cam_btn, 23);
        VIEW_IDS.put(R.id.decline_call, 24);
        VIEW_IDS.put(R.id.accept_call, 25);
        VIEW_IDS.put(R.id.call_info_group, 26);
        VIEW_IDS.put(R.id.call_result_icon, 27);
        VIEW_IDS.put(R.id.call_result_label, 28);
    }

    public ActivityDialerBinding(DataBindingComponent bindingComponent, View root) {
        // 29 is the size of the bindings array (slots 0–28); the null argument means the layout
        // has no included bindings.
        this(bindingComponent, root, mapBindings(
                bindingComponent, root, 29, null, VIEW_IDS));
    }

    private ActivityDialerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 15 tells ViewDataBinding how many observable local fields to track, one per id 0–14 used
        // by updateRegistration and onFieldChange; each cast pulls a view from its slot, so a slot
        // holding another view type fails here with a ClassCastException.
        super(bindingComponent, root, 15, (ImageButton)
                        bindings[25], (CircleImageView) bindings[21], (ConstraintLayout) bindings[3],
        (Group) bindings[26], (ImageView) bindings[27], (TextView) bindings[28], (ConstraintLayout) bindings[19], (SurfaceViewRenderer) bindings[1], (ImageButton) bindings[24], (ConstraintLayout) bindings[0], (MeView) bindings[2], (ImageButton) bindings[9], (TextView) bindings[22], (LinearLayout) bindings[7], (RecyclerView) bindings[20], (ImageButton) bindings[17], (TextView) bindings[4], (ImageButton) bindings[23], (TextView) bindings[5], (TextView) bindings[6]);
        // -1 marks everything dirty during construction; invalidateAll below then replaces it with
        // the single full-rebind bit.
        this.mDirtyFlags = -1;

        // These views carried data-binding tags from the layout so mapBindings could place them;
        // once mapped, the tags are cleared.
        this.videoContainer.setTag(null);
        this.remoteRenderer.setTag(null);
        this.controlsContainer.setTag(null);
        TextView textView = (TextView) bindings[10];
        this.muteLabel = textView;
        textView.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[11];
        this.remoteInfoLayout = linearLayout;
        linearLayout.setTag(null);
        LinearLayout linearLayout2 = (LinearLayout) bindings[12];
        this.hangupLayout = linearLayout2;
        linearLayout2.setTag(null);
        LinearLayout linearLayout3 = (LinearLayout) bindings[13];
        this.acceptLayout = linearLayout3;
        linearLayout3.setTag(null);
        TextView textView2 = (TextView) bindings[14];
        this.statusText2 = textView2;
        textView2.setTag(null);
        LinearLayout linearLayout4 = (LinearLayout) bindings[15];
        this.durationLayout = linearLayout4;
        linearLayout4.setTag(null);
        LinearLayout linearLayout5 = (LinearLayout) bindings[16];
        this.switchCamLayout = linearLayout5;
        linearLayout5.setTag(null);
        TextView textView3 = (TextView) bindings[18];
        this.speakerLabel = textView3;
        textView3.setTag(null);
        LinearLayout linearLayout6 = (LinearLayout) bindings[8];
        this.declineLayout = linearLayout6;
        linearLayout6.setTag(null);
        this.meView.setTag(null);
        this.micButton.setTag(null);
        this.participantList.setTag(null);
        this.hangupButton.setTag(null);
        this.timerText.setTag(null);
        this.qualityText.setTag(null);
        this.durationText.setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets
        // DataBindingUtil.getBinding(root) return this instance.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first full bind; no view reflects the view model until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 16 alone is enough, because every view's mask in
            // executeBindings includes it, so all views are rewritten on the next pass.
            this.mDirtyFlags = 65536L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including bits set by field listeners since the last
            // pass.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings, so these cases
        // must stay in step with those calls; an id outside 0–14 is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelShowVideo((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModelCallStatus((ObservableField) object, fieldId);
            case 2:
                return onChangeViewModelShowHangup((ObservableField) object, fieldId);
            case 3:
                return onChangeViewModelShowRemote((ObservableField) object, fieldId);
            case 4:
                return onChangeViewModelShowDuration((ObservableField) object, fieldId);
            case 5:
                return onChangeViewModelTimerText((ObservableField) object, fieldId);
            case 6:
                return onChangeViewModelShowSpeaker((ObservableField) object, fieldId);
            case 7:
                return onChangeViewModelMuted((ObservableField) object, fieldId);
            case 8:
                return onChangeViewModelShowSwitchCam((ObservableField) object, fieldId);
            case 9:
                return onChangeViewModelShowRemoteParticipants((ObservableField) object, fieldId);
            case 10:
                return onChangeViewModelConnectedTime((ObservableField) object, fieldId);
            case 11:
                return onChangeViewModelShowDecline((ObservableField) object, fieldId);
            case 12:
                return onChangeViewModelShowMeMedia((ObservableField) object, fieldId);
            case 13:
                return onChangeViewModelShowQuality((ObservableField) object, fieldId);
            case 14:
                return onChangeViewModelShowMe((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelShowVideo(ObservableField showVideo, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableField.set reports; other ids are
        // ignored. Each handler sets bit 1<<localFieldId (showVideo, id 0, sets 1; muted, id 7,
        // sets 128), and returning true makes ViewDataBinding schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelCallStatus(ObservableField callStatus, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelShowHangup(ObservableField showHangup, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelShowRemote(ObservableField showRemote, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelShowDuration(ObservableField showDuration, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    @Override
    public void setViewModel(CallViewModel callViewModel) {
        // Listeners on the old model's fields stay until executeBindings re-registers them; bit
        // 32768 is in every view mask, so the next pass rereads every field of the new model.
        this.viewModel = callViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32768L;
        }
        // 141 is the variable id that setVariable accepts for the view model.
        notifyPropertyChanged(141);
        requestRebind();
    }

    private boolean onChangeViewModelTimerText(ObservableField timerText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeViewModelShowSpeaker(ObservableField showSpeaker, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeViewModelMuted(ObservableField muted, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    private boolean onChangeViewModelShowSwitchCam(ObservableField showSwitchCam, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    private boolean onChangeViewModelShowRemoteParticipants(ObservableField showRemoteParticipants, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    private boolean onChangeViewModelConnectedTime(ObservableField connectedTime, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        return true;
    }

    private boolean onChangeViewModelShowDecline(ObservableField showDecline, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        return true;
    }

    private boolean onChangeViewModelShowMeMedia(ObservableField showMeMedia, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        return true;
    }

    private boolean onChangeViewModelShowQuality(ObservableField showQuality, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8192;
        }
        return true;
    }

    private boolean onChangeViewModelShowMe(ObservableField showMe, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16384;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags under the lock means a field that changes while views are
        // being written sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CallViewModel callViewModel = this.viewModel;
        Boolean missingShowMe = null;
        // Declared outside the branches because the showHangup field is fetched again further down
        // when showAccept is false.
        ObservableField showHangupField = null;
        // Same bit that the showHangup group sets when showHangup is false.
        long hangupHiddenFlag = 8388608L;
        boolean showRemote;
        int acceptVisibility;
        String timerTextValue;
        String muteText;
        String callStatusValue;
        int hangupVisibility;
        int participantsVisibility;
        Drawable muteDrawable;
        int switchCamVisibility;
        String connectedTimeValue;
        int meVisibility;
        int durationVisibility;
        Boolean showHangupValue;
        int remoteRendererVisibility;
        int videoVisibility;
        int declineVisibility;
        String speakerText;
        Drawable speakerDrawable;
        boolean showHangup;
        int qualityVisibility;
        // 0x1ffff covers bits 0–16, all field bits plus the view-model and invalidate bits; when
        // none is set, every value keeps its default and no view is written below, since each
        // view's mask lies inside this range.
        if ((dirtyFlags & 0x1ffffL) != 0L) {
            // Every per-view mask has the form 0x18000 | own bit, so a new view model (32768) or a
            // full invalidate (65536) refreshes the view as well as its own field changing.
            long videoDirty = dirtyFlags & 0x18001L;
            if (videoDirty != 0L) {
                ObservableField showVideoField = callViewModel != null ? callViewModel.showVideo : null;
                // Re-registering with the current model's field moves the listener for local id 0
                // when the model changes; a null field leaves id 0 without an observed field.
                updateRegistration(0, showVideoField);
                // safeUnbox turns a missing model, a missing field or a null value into false, so
                // the container is hidden (8, GONE) in all of those cases; true gives 0, VISIBLE.
                boolean showVideo = ViewDataBinding.safeUnbox(showVideoField != null ? (Boolean) showVideoField.get() : null);
                if (videoDirty != 0L) {
                    // The branch bits OR-ed into the local copy here and in the later groups
                    // record which value was chosen; of these, only bit 43 (0x80000000000) is
                    // tested again in this method.
                    dirtyFlags |= showVideo ? 17179869184L : 8589934592L;
                }
                videoVisibility = showVideo ? 0 : 8;
            } else {
                videoVisibility = 0;
            }
            if ((dirtyFlags & 0x18002L) != 0L) {
                // statusText feeds statusText2 below; a missing model or field gives null text.
                ObservableField callStatusField = callViewModel != null ? callViewModel.statusText : null;
                updateRegistration(1, callStatusField);
                if (callStatusField != null) {
                    callStatusValue = (String) callStatusField.get();
                } else {
                    callStatusValue = null;
                }
            } else {
                callStatusValue = null;
            }
            long hangupDirty = dirtyFlags & 0x18004L;
            if (hangupDirty != 0L) {
                if (callViewModel != null) {
                    showHangupField = callViewModel.showHangup;
                } else {
                    showHangupField = null;
                }
                updateRegistration(2, showHangupField);
                if (showHangupField != null) {
                    showHangupValue = (Boolean) showHangupField.get();
                } else {
                    showHangupValue = null;
                }
                showHangup = ViewDataBinding.safeUnbox(showHangupValue);
                if (hangupDirty != 0L) {
                    dirtyFlags |= showHangup ? 0x1000000L : 0x800000L;
                }
                hangupVisibility = showHangup ? 0 : 8;
            } else {
                showHangupField = null;
                showHangupValue = null;
                hangupVisibility = 0;
                showHangup = false;
            }
            // Mask 0x1800c is dirty when either showAccept (bit 3) or showHangup (bit 2) changed,
            // because both feed the remote-info row; showAccept is read in either case.
            if ((dirtyFlags & 0x1800cL) != 0L) {
                ObservableField showRemoteField = callViewModel != null ? callViewModel.showAccept : null;
                updateRegistration(3, showRemoteField);
                showRemote = ViewDataBinding.safeUnbox(showRemoteField != null ? (Boolean) showRemoteField.get() : null);
                if ((dirtyFlags & 0x18008L) != 0L) {
                    dirtyFlags |= showRemote ? 268435456L : 134217728L;
                }
                if ((dirtyFlags & 0x1800cL) != 0L) {
                    // Sets bit 43 only when showAccept is false, which tells the step after these
                    // groups to read showHangup for the remote-info row.
                    dirtyFlags |= showRemote ? 0x100000000000L : 0x80000000000L;
                }
                // acceptVisibility becomes GONE only when showAccept's own bits are dirty and it
                // is false; when only showHangup changed it stays 0, but the accept row is then
                // not written, because that write uses the same 0x18008 mask.
                if ((dirtyFlags & 0x18008L) != 0L && !showRemote) {
                    acceptVisibility = 8;
                } else {
                    acceptVisibility = 0;
                }
            } else {
                showRemote = false;
                acceptVisibility = 0;
            }
            long durationDirty = dirtyFlags & 0x18010L;
            if (durationDirty != 0L) {
                // showStatus drives durationLayout's visibility.
                ObservableField showDurationField = callViewModel != null ? callViewModel.showStatus : null;
                updateRegistration(4, showDurationField);
                boolean showDuration = ViewDataBinding.safeUnbox(showDurationField != null ? (Boolean) showDurationField.get() : null);
                if (durationDirty != 0L) {
                    dirtyFlags |= showDuration ? 262144L : 131072L;
                }
                durationVisibility = showDuration ? 0 : 8;
            } else {
                durationVisibility = 0;
            }
            if ((dirtyFlags & 0x18020L) != 0L) {
                // timerText ends up on durationText, while the timerText view gets connectedTime.
                ObservableField timerTextField = callViewModel != null ? callViewModel.timerText : null;
                updateRegistration(5, timerTextField);
                if (timerTextField != null) {
                    timerTextValue = (String) timerTextField.get();
                } else {
                    timerTextValue = null;
                }
            } else {
                timerTextValue = null;
            }
            long speakerDirty = dirtyFlags & 0x18040L;
            if (speakerDirty != 0L) {
                // speakerEnabled picks both the speaker label string and a drawable; the drawable
                // is applied as micButton's background further down.
                ObservableField showSpeakerField = callViewModel != null ? callViewModel.speakerEnabled : null;
                updateRegistration(6, showSpeakerField);
                boolean showSpeaker = ViewDataBinding.safeUnbox(showSpeakerField != null ? (Boolean) showSpeakerField.get() : null);
                if (speakerDirty != 0L) {
                    if (showSpeaker) {
                        dirtyFlags |= 0x100000000L | 4398046511104L;
                    } else {
                        dirtyFlags |= 0x80000000L | 2199023255552L;
                    }
                }
                // Both lookups go through the views' own resources and context, so they follow the
                // current configuration, such as locale and theme.
                speakerText = this.speakerLabel.getResources().getString(showSpeaker ? R.string.speaker_on : R.string.speaker_off);
                Context context = this.hangupButton.getContext();
                speakerDrawable = AppCompatResources.getDrawable(context,
                        showSpeaker ? R.drawable.ic_incall_speaker : R.drawable.ic_incall_speaker_disable);
            } else {
                speakerDrawable = null;
                speakerText = null;
            }
            long mutedDirty = dirtyFlags & 0x18080L;
            if (mutedDirty != 0L) {
                // muted picks the mute label string and the drawable applied to hangupButton's
                // background below; a null field counts as not muted, giving mute_enable and the
                // open-mic icon.
                ObservableField mutedField = callViewModel != null ? callViewModel.muted : null;
                updateRegistration(7, mutedField);
                boolean muted = ViewDataBinding.safeUnbox(mutedField != null ? (Boolean) mutedField.get() : null);
                if (mutedDirty != 0L) {
                    if (muted) {
                        dirtyFlags |= 0x100000L | 1099511627776L;
                    } else {
                        dirtyFlags |= 0x80000L | 549755813888L;
                    }
                }
                muteText = this.muteLabel.getResources().getString(muted ? R.string.mute_cancel : R.string.mute_enable);
                Context context = this.micButton.getContext();
                muteDrawable = AppCompatResources.getDrawable(context,
                        muted ? R.drawable.ic_incall_mic_disable : R.drawable.ic_incall_open_mic);
            } else {
                muteDrawable = null;
                muteText = null;
            }
            long switchCamDirty = dirtyFlags & 0x18100L;
            if (switchCamDirty != 0L) {
                ObservableField showSwitchCamField = callViewModel != null ? callViewModel.showSwitchCam : null;
                updateRegistration(8, showSwitchCamField);
                boolean showSwitchCam = ViewDataBinding.safeUnbox(showSwitchCamField != null ? (Boolean) showSwitchCamField.get() : null);
                if (switchCamDirty != 0L) {
                    dirtyFlags |= showSwitchCam ? 1073741824L : 536870912L;
                }
                // GONE rather than INVISIBLE, so the layout closes the gap when the switch-camera
                // row is hidden.
                switchCamVisibility = showSwitchCam ? 0 : 8;
            } else {
                switchCamVisibility = 0;
            }
            long participantsDirty = dirtyFlags & 0x18200L;
            if (participantsDirty != 0L) {
                ObservableField participantsField = callViewModel != null ? callViewModel.showRemoteParticipants : null;
                updateRegistration(9, participantsField);
                boolean showRemoteParticipants = ViewDataBinding.safeUnbox(participantsField != null ? (Boolean) participantsField.get() : null);
                if (participantsDirty != 0L) {
                    dirtyFlags |= showRemoteParticipants ? 281474976710656L : 140737488355328L;
                }
                // hidden participants keep their space (INVISIBLE)
                participantsVisibility = showRemoteParticipants ? 0 : 4;
            } else {
                participantsVisibility = 0;
            }
            if ((dirtyFlags & 0x18400L) != 0L) {
                // connectedTime is shown in the timerText view.
                ObservableField connectedTimeField = callViewModel != null ? callViewModel.connectedTime : null;
                updateRegistration(10, connectedTimeField);
                if (connectedTimeField != null) {
                    connectedTimeValue = (String) connectedTimeField.get();
                } else {
                    connectedTimeValue = null;
                }
            } else {
                connectedTimeValue = null;
            }
            long declineDirty = dirtyFlags & 0x18800L;
            if (declineDirty != 0L) {
                // showHangupLabel controls declineLayout.
                ObservableField showDeclineField = callViewModel != null ? callViewModel.showHangupLabel : null;
                updateRegistration(11, showDeclineField);
                boolean showDecline = ViewDataBinding.safeUnbox(showDeclineField != null ? (Boolean) showDeclineField.get() : null);
                if (declineDirty != 0L) {
                    dirtyFlags |= showDecline ? 4194304L : 2097152L;
                }
                declineVisibility = showDecline ? 0 : 8;
            } else {
                declineVisibility = 0;
            }
            long meMediaDirty = dirtyFlags & 0x19000L;
            if (meMediaDirty != 0L) {
                // showPreview controls remoteRenderer's visibility.
                ObservableField showMeMediaField = callViewModel != null ? callViewModel.showPreview : null;
                updateRegistration(12, showMeMediaField);
                boolean showMeMedia = ViewDataBinding.safeUnbox(showMeMediaField != null ? (Boolean) showMeMediaField.get() : null);
                if (meMediaDirty != 0L) {
                    dirtyFlags |= showMeMedia ? 70368744177664L : 35184372088832L;
                }
                remoteRendererVisibility = showMeMedia ? 0 : 8;
            } else {
                remoteRendererVisibility = 0;
            }
            long qualityDirty = dirtyFlags & 0x1a000L;
            if (qualityDirty != 0L) {
                // showVoiceInfo yields one visibility shared by qualityText and durationText.
                ObservableField showQualityField = callViewModel != null ? callViewModel.showVoiceInfo : null;
                updateRegistration(13, showQualityField);
                boolean showQuality = ViewDataBinding.safeUnbox(showQualityField != null ? (Boolean) showQualityField.get() : null);
                if (qualityDirty != 0L) {
                    dirtyFlags |= showQuality ? 68719476736L : 34359738368L;
                }
                qualityVisibility = showQuality ? 0 : 8;
            } else {
                qualityVisibility = 0;
            }
            long meDirty = dirtyFlags & 0x1c000L;
            if (meDirty != 0L) {
                // showMute controls meView; missingShowMe is null, so a missing field unboxes to
                // false and hides meView.
                ObservableField showMeField = callViewModel != null ? callViewModel.showMute : null;
                updateRegistration(14, showMeField);
                boolean showMe = ViewDataBinding.safeUnbox(showMeField != null ? (Boolean) showMeField.get() : missingShowMe);
                if (meDirty != 0L) {
                    dirtyFlags |= showMe ? 67108864L : 33554432L;
                }
                meVisibility = showMe ? 0 : 8;
            } else {
                meVisibility = 0;
            }
        } else {
            // No tracked bit is set, so none of these defaults reaches a view: every write below
            // is guarded by a mask inside 0x1ffff.
            callStatusValue = null;
            muteText = null;
            speakerText = null;
            speakerDrawable = null;
            muteDrawable = null;
            showHangupValue = null;
            connectedTimeValue = null;
            timerTextValue = null;
            remoteRendererVisibility = 0;
            switchCamVisibility = 0;
            videoVisibility = 0;
            durationVisibility = 0;
            hangupVisibility = 0;
            showRemote = false;
            acceptVisibility = 0;
            qualityVisibility = 0;
            meVisibility = 0;
            declineVisibility = 0;
            showHangup = false;
            participantsVisibility = 0;
        }
        // showHangup is only needed here when showRemote is false
        if ((dirtyFlags & 0x80000000000L) != 0L) {
            // If only showAccept changed, the hangup group above was skipped and left
            // showHangupField null, so the field is fetched again from the model here and local id
            // 2 stays registered on it.
            if (callViewModel != null) {
                showHangupField = callViewModel.showHangup;
            }
            updateRegistration(2, showHangupField);
            // showHangupValue is the fallback only when the field is null, and it is then null
            // too, so safeUnbox yields false.
            showHangup = ViewDataBinding.safeUnbox(showHangupField != null ? (Boolean) showHangupField.get() : showHangupValue);
            if ((dirtyFlags & 0x18004L) != 0L) {
                dirtyFlags |= showHangup ? 16777216L : hangupHiddenFlag;
            }
        }
        // The remote-info row is VISIBLE when showAccept is true, otherwise when showHangup is
        // true: showAccept=false with showHangup=true gives 0, and both false gives 8.
        long remoteInfoDirty = dirtyFlags & 0x1800cL;
        int remoteInfoVisibility;
        if (remoteInfoDirty != 0L) {
            // showAccept true overrides whatever showHangup held, so the row shows regardless of
            // the hangup flag.
            if (showRemote) {
                showHangup = true;
            }
            if (remoteInfoDirty != 0L) {
                dirtyFlags |= showHangup ? 274877906944L : 137438953472L;
            }
            remoteInfoVisibility = showHangup ? 0 : 8;
        } else {
            remoteInfoVisibility = 0;
        }
        if ((dirtyFlags & 0x18001L) != 0L) {
            // Each view is written only if its own mask is dirty, so a change to one field touches
            // only the views that depend on it.
            this.videoContainer.setVisibility(videoVisibility);
        }
        if ((dirtyFlags & 0x19000L) != 0L) {
            this.remoteRenderer.setVisibility(remoteRendererVisibility);
        }
        if ((dirtyFlags & 0x18080L) != 0L) {
            this.muteLabel.setText(muteText);
            // The background is set only when ViewDataBinding.getBuildSdkInt() is at least 16. The label text
            // above is updated regardless.
            if (ViewDataBinding.getBuildSdkInt() >= 16) {
                this.hangupButton.setBackground(muteDrawable);
            }
        }
        if ((dirtyFlags & 0x1800cL) != 0L) {
            // Uses the combined 0x1800c mask, so a change to either showAccept or showHangup
            // rewrites this row.
            this.remoteInfoLayout.setVisibility(remoteInfoVisibility);
        }
        if ((dirtyFlags & 0x18004L) != 0L) {
            this.hangupLayout.setVisibility(hangupVisibility);
        }
        if ((dirtyFlags & 0x18008L) != 0L) {
            this.acceptLayout.setVisibility(acceptVisibility);
        }
        if ((dirtyFlags & 0x18002L) != 0L) {
            this.statusText2.setText(callStatusValue);
        }
        if ((dirtyFlags & 0x18010L) != 0L) {
            this.durationLayout.setVisibility(durationVisibility);
        }
        if ((dirtyFlags & 0x18100L) != 0L) {
            this.switchCamLayout.setVisibility(switchCamVisibility);
        }
        if ((dirtyFlags & 0x18040L) != 0L) {
            this.speakerLabel.setText(speakerText);
            // Same SDK gate as the mute drawable; the speaker text above is set regardless.
            if (ViewDataBinding.getBuildSdkInt() >= 16) {
                this.micButton.setBackground(speakerDrawable);
            }
        }
        if ((dirtyFlags & 0x18800L) != 0L) {
            this.declineLayout.setVisibility(declineVisibility);
        }
        if ((dirtyFlags & 0x1c000L) != 0L) {
            this.meView.setVisibility(meVisibility);
        }
        if ((dirtyFlags & 0x18200L) != 0L) {
            this.participantList.setVisibility(participantsVisibility);
        }
        if ((dirtyFlags & 0x18400L) != 0L) {
            this.timerText.setText(connectedTimeValue);
        }
        if ((dirtyFlags & 0x1a000L) != 0L) {
            // Both views share the showVoiceInfo visibility; durationText's text comes separately
            // from timerText just below.
            this.qualityText.setVisibility(qualityVisibility);
            this.durationText.setVisibility(qualityVisibility);
        }
        if ((dirtyFlags & 0x18020L) != 0L) {
            // TextViewBindingAdapter.setText skips the call when the new text equals the current
            // one.
            TextViewBindingAdapter.setText(this.durationText, timerTextValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the view-model variable (id 141) is accepted; any other id returns false, so the
        // caller knows it was not applied.
        if (variableId == 141) {
            setViewModel((CallViewModel) variable);
            return true;
        }
        return false;
    }
}
