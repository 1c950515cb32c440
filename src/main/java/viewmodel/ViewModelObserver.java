package viewmodel;

import androidx.lifecycle.Observer;

import app.call2.JoinConfig;

/**
 * Follows the room for a remote peer's tile (kind 2): the talker mark shows on the active speaker.
 */
public final class ViewModelObserver implements Observer {
    public final RemotePeerViewModel viewModel;
    public final int kind;

    public ViewModelObserver(RemotePeerViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        JoinConfig room = (JoinConfig) value;
        String peerId = viewModel.observers.peerId;
        viewModel.hideTalker.set(peerId == null || !peerId.equals(room.activeSpeakerId));
    }
}
