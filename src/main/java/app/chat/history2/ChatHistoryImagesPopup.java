/*
 * Ties a mask view to a popup's lifecycle for the images history screen. Only the dismissal hook
 * is overridden, so other popup events keep SimpleCallback's behavior.
 */
package app.chat.history2;

import android.view.View;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.ims.history.ChatHistoryImagesActivity;
import com.lxj.xpopup.core.BasePopupView;

import com.lxj.xpopup.interfaces.SimpleCallback;

public class ChatHistoryImagesPopup extends SimpleCallback {

    public final View maskView;

    /**
     * Only the mask is kept, and the activity argument is not stored.
     */
    public ChatHistoryImagesPopup( ChatHistoryImagesActivity activity, View maskView) {
        this.maskView = maskView;
    }

    @Override
    public void onDismiss(BasePopupView popupView) {
        // Resets the mask background to color_clear when the popup closes.
        maskView.setBackgroundResource(R.color.color_clear);
    }
}
