/*
 * Binds a card that shows a remote peer. Two ObservableField<Boolean> flags in
 * RemotePeerViewModel, hideTalker and hideAvatar, set the visibility of the badge and avatar
 * images, and the model itself is handed to the included CallViewBinding. Changes arrive through
 * onFieldChange as dirty bits: 1 hideTalker, 2 the included view, 4 hideAvatar, 8 a new model, 16
 * a full refresh. executeBindings consumes the bits under the lock, re-registers the fields it
 * reads, then runs the included binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.torrirex.encchat.fisecencchatjava.R;

import viewmodel.RemotePeerViewModel;

public class PeerCardBinding extends PeerCardBaseBinding {
    /**
     * Four binding slots; the entry for slot 0, the card root, places the view_peer_view include
     * in slot 3.
     */
    public static final ViewDataBinding.IncludedLayouts includedViews = new ViewDataBinding.IncludedLayouts(4);
    public long mDirtyFlags;

    static {
        includedViews.setIncludes(0, new String[]{"view_peer_view"}, new int[]{3}, new int[]{R.layout.view_peer_view});
    }

    public PeerCardBinding(DataBindingComponent bindingComponent, View root) {
        // No id map is passed, so views come only from the include table and the layout's own
        // markers.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedViews, null));
    }

    private PeerCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed local fields, used as 0 hideTalker, 1 the included peer view and 2
        // hideAvatar, matching the cases in onFieldChange.
        super(bindingComponent, root, 3, (ImageView) bindings[2], (ImageView) bindings[1], (CallViewBinding) bindings[3]);
        this.mDirtyFlags = -1;
        this.avatarView.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        this.badgeView.setTag(null);
        // Registers peerView as a child binding of this one.
        setContainedBinding(this.peerView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.peerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is part of every mask in executeBindings (25, 28, 24), so all views refresh; the
            // child binding is invalidated as well.
            this.mDirtyFlags = 16;
        }
        this.peerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTalker((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onChangePeerView((CallViewBinding) object, fieldId);
            case 2:
                return onChangeViewModelAvatar((ObservableField<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelTalker(ObservableField<Boolean> viewModelTalker, int fieldId) {
        // Only field id 0 counts; any other id returns false and sets no bit.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangePeerView(CallViewBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelAvatar(ObservableField<Boolean> viewModelAvatar, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        int visibleOrGone;
        ObservableField<Boolean> viewModelAvatar;
        ObservableField<Boolean> viewModelTalkerVisibility;
        int talkerBadgeVisible;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RemotePeerViewModel viewModel = this.mViewModel;
        // 29 is 1|4|8|16, so this block runs when any bit needs a value read from the model.
        if ((29 & dirtyFlags) != 0) {
            // 25 is 1|8|16. For example, hideTalker set to true sets bit 1, safeUnbox gives true,
            // the flag becomes false and the badge gets 8 (View.GONE). A null model or null value
            // unboxes to false, giving 0 (View.VISIBLE).
            if ((dirtyFlags & 25) != 0) {
                if (viewModel != null) {
                    viewModelTalkerVisibility = viewModel.hideTalker;
                } else {
                    viewModelTalkerVisibility = null;
                }
                // Done on every pass so that slot 0 follows the current model's field; a null
                // field clears the slot.
                updateRegistration(0, viewModelTalkerVisibility);
                Boolean talkerValue = viewModelTalkerVisibility != null ? viewModelTalkerVisibility.get() : null;
                // the badge is shown while the flag is false
                boolean viewModelTalkerVisibleBoolean = !ViewDataBinding.safeUnbox(talkerValue);
                if ((dirtyFlags & 25) != 0) {
                    if (viewModelTalkerVisibleBoolean) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
                if (!viewModelTalkerVisibleBoolean) {
                    talkerBadgeVisible = 8;
                } else {
                    talkerBadgeVisible = 0;
                }
            } else {
                talkerBadgeVisible = 0;
            }
            // 28 is 4|8|16: the avatar flag is read only for an avatar change, a new model or a
            // full refresh.
            if ((dirtyFlags & 28) != 0) {
                if (viewModel != null) {
                    viewModelAvatar = viewModel.hideAvatar;
                } else {
                    viewModelAvatar = null;
                }
                // Slot 2 tracks hideAvatar the same way slot 0 tracks hideTalker.
                updateRegistration(2, viewModelAvatar);
                Boolean avatarValue = viewModelAvatar != null ? viewModelAvatar.get() : null;
                // the avatar is shown while the flag is false
                boolean viewModelAvatarBoolean = !ViewDataBinding.safeUnbox(avatarValue);
                if ((dirtyFlags & 28) != 0) {
                    if (viewModelAvatarBoolean) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
                if (!viewModelAvatarBoolean) {
                    visibleOrGone = 8;
                } else {
                    visibleOrGone = 0;
                }
            } else {
                visibleOrGone = 0;
            }
        } else {
            visibleOrGone = 0;
            talkerBadgeVisible = 0;
        }
        // Avatar is GONE (8) while hideAvatar is true and VISIBLE (0) otherwise.
        if ((dirtyFlags & 28) != 0) {
            this.avatarView.setVisibility(visibleOrGone);
        }
        if ((dirtyFlags & 25) != 0) {
            this.badgeView.setVisibility(talkerBadgeVisible);
        }
        // 24 is 8|16, so the child gets the model only for a new model or a full refresh, not when
        // a flag alone changes.
        if ((dirtyFlags & 24) != 0) {
            this.peerView.setModel(viewModel);
        }
        // Runs the child's pending bindings after this binding's own view updates.
        executeBindingsOn(this.peerView);
    }

    @Override
    public void setViewModel(RemotePeerViewModel viewModel) {
        // The model object is not registered itself; only its two fields are, during
        // executeBindings.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        // 129 is the same variable id that setVariable accepts.
        notifyPropertyChanged(129);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 129) {
            setViewModel((RemotePeerViewModel) variable);
            return true;
        }
        return false;
    }
}
