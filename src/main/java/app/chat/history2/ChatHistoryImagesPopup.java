package app.chat.history2;

import android.view.View;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.ims.history.ChatHistoryImagesActivity;
import com.lxj.xpopup.core.BasePopupView;

import popup.PopupCallback;

public class ChatHistoryImagesPopup extends PopupCallback {

    public final View maskView;

    /**
     * The activity argument is not kept; only the mask view is stored.
     */
    public ChatHistoryImagesPopup( ChatHistoryImagesActivity activity, View maskView) {
        this.maskView = maskView;
    }

    @Override
    public void onPopupEvent(BasePopupView popupView) {
        // Resets the mask background to color_clear on this popup event.
        maskView.setBackgroundResource(R.color.color_clear);
    }
}
