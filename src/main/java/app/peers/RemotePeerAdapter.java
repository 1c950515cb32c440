/*
 * Shows one remote participant per entry of peers, each in a PeerView driven by its own
 * RemotePeerViewModel. onCreateViewHolder records the parent's height, builds a holder whose view
 * model wraps the shared CallSession, and registers that holder in holders by viewKey.
 * onBindViewHolder sizes the item from the peer count, points the view model's LiveData observers
 * at the bound peer and initialises the renderer. releaseHolders releases every registered holder
 * and sets holders to null, so onCreateViewHolder must not run after it.
 */
package app.peers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import android.app.Activity;

import app.call.DispatchingObserver;

import app.call2.Peer;

import logging.Logger;

import app.room.CallEngine;

import call.CallSession;

import viewmodel.RemotePeerViewModel;
import viewmodel.ViewModelObserver;

import app.webrtc.egl.EglContextHolder;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.rtc.view.PeerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RemotePeerAdapter extends RecyclerView.Adapter<RemotePeerViewHolder> {

    /**
     * Callers replace or edit this list directly and must notify the adapter; adapter positions
     * index into it.
     */
    public List<Peer> peers = new ArrayList<>();
    public LifecycleOwner lifecycleOwner;
    public CallSession peerViewModel;
    /**
     * Parent height captured in onCreateViewHolder; it stays 0 until a holder is created, and it
     * is 0 if the parent has not been laid out.
     */
    public int peerHeight = 0;
    public HashMap<String, RemotePeerViewHolder> holders;
    /**
     * One observer per view model is kept, so a rebind can remove the same instance it added
     * before observing again.
     */
    private final HashMap<RemotePeerViewModel, DispatchingObserver> meObservers = new HashMap<>();
    private final HashMap<RemotePeerViewModel, ViewModelObserver> settingsObservers = new HashMap<>();

    public RemotePeerAdapter(CallSession peerViewModel, LifecycleOwner lifecycleOwner, CallEngine callEngine) {
        this.peerViewModel = peerViewModel;
        this.lifecycleOwner = lifecycleOwner;
        this.holders = new HashMap<>();
    }

    @Override
    public int getItemCount() {
        int peerNum = peers.size();
        Logger.log("remotePeerItemCount: %d", peerNum);

        return peerNum;
    }

    @Override
    public void onBindViewHolder(RemotePeerViewHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.peerView.getLayoutParams();

        int itemCount = getItemCount();
        // With a parent height of 900: one peer gets 900, two get 450, three get 300, and four or
        // more get (int)(900 / 3.2) = 281. Heights are set only here, so already bound items keep
        // their old height until they are rebound.
        if (itemCount <= 1) {
            layoutParams.height = peerHeight;
        } else if (itemCount <= 3) {
            layoutParams.height = peerHeight / itemCount;
        } else {
            layoutParams.height = (int) (peerHeight / 3.2);
        }

        holder.peerView.setLayoutParams(layoutParams);

        LifecycleOwner owner = lifecycleOwner;
        Peer peer = peers.get(position);
        Logger.log("bind() id: %s, name: %s", peer.id, peer.displayName);

        // Bind the holder's view model to this peer's session updates
        RemotePeerViewModel viewModel = holder.viewModel;
        String peerId = peer.id;
        DispatchingObserver meObserver = meObservers.get(viewModel);
        if (meObserver == null) {
            meObserver = new DispatchingObserver(viewModel, 1);
            meObservers.put(viewModel, meObserver);
        }
        ViewModelObserver settingsObserver = settingsObservers.get(viewModel);
        if (settingsObserver == null) {
            settingsObserver = new ViewModelObserver(viewModel, 2);
            settingsObservers.put(viewModel, settingsObserver);
        }
        // Removing before observing keeps one registration per observer across rebinds. LiveData
        // rejects the same observer under a different owner, and the fresh observe delivers the
        // current value to it.
        viewModel.session.me.removeObserver(meObserver);
        viewModel.session.me.observe(owner, meObserver);
        viewModel.session.settings.removeObserver(settingsObserver);
        viewModel.session.settings.observe(owner, settingsObserver);
        RemotePeerViewModel.PeerObservers observers = viewModel.observers;
        CallSession session = viewModel.session;
        // peerId is set before the peer and consumer observers are re-added, so it is already in
        // place when they receive the current value.
        observers.peerId = peerId;
        session.peers.removeObserver(observers.peerObserver);
        session.peers.observe(owner, observers.peerObserver);
        session.consumers.removeObserver(observers.trackObserver);
        session.consumers.observe(owner, observers.trackObserver);

        PeerView peerView = holder.peerView;
        RemotePeerViewModel holderViewModel = holder.viewModel;
        // The renderer is initialised with the shared EGL context on every bind; onViewRecycled
        // releases it again.
        peerView.binding.peerView.remoteRenderer.init(EglContextHolder.getSharedEglContext(), null);
        peerView.binding.peerView.setModel(holderViewModel);
        peerView.binding.setViewModel(holderViewModel);
    }

    @Override
    public RemotePeerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        peerHeight = parent.getHeight();

        Context context = parent.getContext();

        LayoutInflater li = LayoutInflater.from(context);
        View view = li.inflate(R.layout.item_remote_peer, parent, false);

        RemotePeerViewHolder holder =
            new RemotePeerViewHolder(view, new RemotePeerViewModel(((Activity) context).getApplication(), peerViewModel));

        holders.put(holder.viewKey, holder);

        return holder;
    }

    @Override public void onViewDetachedFromWindow(RemotePeerViewHolder holder) {
        Logger.log("xctag918>> onViewDetached>>> %s ", holder.hashCode());
    }

    @Override public void onViewRecycled(RemotePeerViewHolder holder) {
        int pos = holder.getBindingAdapterPosition();
        Logger.log("xctag918>>. onViewRecycled!!! %s \uff0c %d", holder.hashCode(), pos);
        // Releases the renderer and unbinds the view; the holder stays in holders, so
        // releaseHolders releases it again.
        holder.releaseView();
    }

    public void releaseHolders() {
        if (holders.isEmpty()) {
            return;
        }

        for (String viewKey : holders.keySet()) {
            RemotePeerViewHolder holder = holders.get(viewKey);
            holder.releaseView();
        }

        holders.clear();
        holders = null;
    }
}
