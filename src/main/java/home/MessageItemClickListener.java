package home;

import com.torrirex.encchat.ui.EchatMainActivity;
import com.torrirex.encchat.ui.common.Releasable;

/**
 * Handed to the conversation tabs of the main screen, which show or hide its tab bar through it.
 */
public class MessageItemClickListener implements Releasable, HomeFragment {
    public final EchatMainActivity activity;

    public MessageItemClickListener(EchatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setTabBarVisibility(int visibility) {
        if (activity.binding != null) {
            activity.binding.buttonRow.setVisibility(visibility);
        }
    }
}
