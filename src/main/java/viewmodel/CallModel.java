package viewmodel;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import org.webrtc.VideoTrack;

import call.CallSession;

/**
 * What a peer's video tile shows: its video track, name and status lines.
 */
public class CallModel extends AndroidViewModel {
    public final CallSession session;
    public final ObservableField<VideoTrack> videoTrack = new ObservableField<>();
    public final ObservableField<String> nameText = new ObservableField<>();
    public final ObservableField<String> detailText = new ObservableField<>();
    public final ObservableField<String> statusText = new ObservableField<>();
    public final ObservableField<String> infoText = new ObservableField<>();
    public final ObservableField<String> status = new ObservableField<>();

    public CallModel(Application application, CallSession session) {
        super(application);
        this.session = session;
    }
}
