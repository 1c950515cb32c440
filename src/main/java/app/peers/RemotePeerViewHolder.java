/*
 * Item holder that pairs the remote_peer PeerView with a RemotePeerViewModel and a random UUID
 * viewKey, which RemotePeerAdapter uses as its map key.
 */
package app.peers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import logging.Logger;

import viewmodel.RemotePeerViewModel;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.rtc.view.PeerView;

import java.util.UUID;

public class RemotePeerViewHolder extends RecyclerView.ViewHolder {
    public RemotePeerViewModel viewModel;
    public PeerView peerView;
    public String viewKey = UUID.randomUUID().toString();

    public RemotePeerViewHolder(View itemView, RemotePeerViewModel viewModel) {
        super(itemView);

        this.viewModel = viewModel;

        peerView = itemView.findViewById(R.id.remote_peer);
    }

    public void releaseView() {
        PeerView peerView = this.peerView;
        // findViewById yields null when the layout lacks remote_peer, and release is then skipped;
        // otherwise the renderer is released and the binding is unbound.
        if (peerView != null) {
            Logger.log("xctag918>>> ??? PeerView onDestroy! ");
            peerView.binding.peerView.remoteRenderer.release();
            peerView.binding.unbind();
        }
    }
}
