package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import viewmodel.CallViewModel;

import com.torrirex.encchat.rtc.view.MeView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.webrtc.SurfaceViewRenderer;

public abstract class CallScreenBinding extends ViewDataBinding {

    public static final int NONE;

    static {
        NONE = 0;
    }

    /**
     * Arguments are positional and many share a type (ImageButton, TextView, ConstraintLayout), so
     * a swapped pair compiles yet binds the wrong view.
     */
    public CallScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageButton muteButton,CircleImageView avatar_image,ConstraintLayout local_video_container, Group group,ImageView speaker_icon,TextView nameLabel, ConstraintLayout video_container,
                          SurfaceViewRenderer remote_renderer,ImageButton camera_button,final ConstraintLayout controlsCardView, final MeView localvideoo, final ImageButton hang_up,
                          final TextView statusText, final LinearLayout participantsLayout, final RecyclerView participants,
                          final ImageButton micButton, final TextView timescall, final ImageButton callendEnd, final TextView qualityScreen, final TextView duration) {
        super(_bindingComponent, _root, _localFieldCount);
        this.muteButton = muteButton;
        // Several parameter names differ from their fields: controlsCardView goes to
        // controlsContainer, localvideoo to meView, hang_up to hangupButton, participantsLayout to
        // participantList, participants to participantRecycler, timescall to timerText, callendEnd
        // to endCallButton, qualityScreen to qualityText and duration to durationText.
        this.controlsContainer = controlsCardView;
        this.meView = localvideoo;
        this.hangupButton = hang_up;
        this.statusText = statusText;
        this.participantList = participantsLayout;
        this.participantRecycler = participants;
        this.micButton = micButton;
        this.timerText = timescall;
        this.endCallButton = callendEnd;
        this.qualityText = qualityScreen;
        this.durationText = duration;
        this.avatarImage = avatar_image;
        this.localVideoContainer = local_video_container;
        this.videoContainer = video_container;
        this.group = group;
        this.nameLabel = nameLabel;
        this.speakerIcon = speaker_icon;
        this.remoteRenderer = remote_renderer;
        this.cameraButton = camera_button;
    }

    public final ImageButton cameraButton;
    public final ConstraintLayout controlsContainer;
    public final ImageButton hangupButton;
    public final SurfaceViewRenderer remoteRenderer;
    public final MeView meView;
    public final Group group;
    public final ImageButton endCallButton;
    public final ImageButton micButton;
    public final TextView statusText;
    public final LinearLayout participantList;
    public final TextView nameLabel;
    public final TextView qualityText;
    public final RecyclerView participantRecycler;
    public final ImageView speakerIcon;
    public final TextView durationText;
    public final ConstraintLayout videoContainer;
    public final ConstraintLayout localVideoContainer;
    public final TextView timerText;
    public final CircleImageView avatarImage;

    public final ImageButton muteButton;

    public CallViewModel viewModel;
    public abstract void setViewModel(CallViewModel viewModel);
}
