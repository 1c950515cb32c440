package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.torrirex.encchat.fisecencchatjava.R;

/**
 * The views of the included offline banner (an icon, its label and the button that offers SMS
 * instead), found under a ConstraintLayout root.
 */
public final class AlarmBinding {
    public final ConstraintLayout rootView;
    public final ImageView alarmIcon;
    public final TextView hintView;
    public final Button reloadButton;

    public AlarmBinding(ConstraintLayout rootView, ImageView alarmIcon, TextView hintView, Button reloadButton) {
        this.rootView = rootView;
        this.alarmIcon = alarmIcon;
        this.hintView = hintView;
        this.reloadButton = reloadButton;
    }

    /**
     * Looks up the three views in order; the first one missing throws, naming its id.
     */
    public static AlarmBinding bind(View rootView) {
        int id = R.id.alarm_icon;
        ImageView alarmIcon = ViewBindings.findChildViewById(rootView, id);
        if (alarmIcon != null) {
            id = R.id.offline_txt_label;
            TextView hintView = ViewBindings.findChildViewById(rootView, id);
            if (hintView != null) {
                id = R.id.to_send_sms_btn;
                Button reloadButton = ViewBindings.findChildViewById(rootView, id);
                if (reloadButton != null) {
                    return new AlarmBinding((ConstraintLayout) rootView, alarmIcon, hintView, reloadButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
