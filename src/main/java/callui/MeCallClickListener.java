package callui;

import android.view.View;

import app.room.CallEngine;
import viewmodel.PeerViewModel;

/**
 * The microphone icon of the local peer's view (kind 0): only ON mutes, any other state turns the
 * microphone on (as the camera box turns the camera).
 */
public final class MeCallClickListener implements View.OnClickListener {
    public final PeerViewModel item;
    public final CallEngine callEngine;
    public final int kind;

    public MeCallClickListener(PeerViewModel item, CallEngine callEngine, int kind) {
        this.item = item;
        this.callEngine = callEngine;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        callEngine.setAudioEnabled(PeerViewModel.ToggleState.ON != item.micState.get());
    }
}
