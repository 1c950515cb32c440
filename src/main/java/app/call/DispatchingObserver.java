package app.call;

import app.call2.ConsumerRegistry;
import app.call2.LocalPeer;
import app.call2.JoinConfig;
import com.torrirex.encchat.rtc.RtcNotifService;
import app.floatwindow.FloatCallView;
import viewmodel.CallModel;
import viewmodel.CallViewModel;
import viewmodel.RemotePeerViewModel;

/** Shared LiveData observer; the kind selects which target gets updated. */
public final class DispatchingObserver implements androidx.lifecycle.Observer {
  public final int kind;
  public final Object target;

  public DispatchingObserver(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onChanged(Object paramObject) {
    // Kind 0 pairs an RtcNotifService target with ConsumerRegistry values, kind 1 a RemotePeerViewModel
    // with LocalPeer, and any other kind a CallViewModel with JoinConfig. A mismatched
    // pair throws ClassCastException.
    switch (this.kind) {
      case 0: {
        RtcNotifService rs = (RtcNotifService) this.target;
        ConsumerRegistry cr = (ConsumerRegistry) paramObject;
        int flag = RtcNotifService.DEFAULT_FLAG;
        FloatCallView renderHelper = rs.floatView;
        // Until renderHelper is set, changes are ignored.
        if (renderHelper != null) {
          renderHelper.renderVideo(rs.rtcRoomClient);
        }
        return;
      }

      case 1: {
        CallModel pm = (RemotePeerViewModel) this.target;
        LocalPeer cm = (LocalPeer) paramObject;
        pm.status.set(cm.status);
        return;
      }

      default: {
        CallViewModel cm = (CallViewModel) this.target;
        JoinConfig jm = (JoinConfig) paramObject;
        cm.roomId.set(jm.roomId);
        cm.callType.set(jm.callType);
        cm.audioEnabled.set(jm.audioOn);
        cm.videoEnabled.set(jm.videoOn);
        cm.speakerEnabled.set(jm.speakerEnabled);

        return;
      }
    }
  }
}
