/*
 * Abstract base for a peer card binding: it holds the avatar and badge images, the included
 * CallViewBinding, and the RemotePeerViewModel slot that PeerCardBinding fills in setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import viewmodel.RemotePeerViewModel;

public abstract class PeerCardBaseBinding extends ViewDataBinding {
    public final ImageView avatarView;
    public final ImageView badgeView;
    public RemotePeerViewModel mViewModel;
    public final CallViewBinding peerView;

    public abstract void setViewModel(RemotePeerViewModel viewModel);

    /**
     * View arguments are stored as given, in parameter order.
     */
    public PeerCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarView, ImageView badgeView, CallViewBinding peerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.peerView = peerView;
    }
}
