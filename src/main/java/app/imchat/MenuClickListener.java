/*
 * Handles a click for an ImConversationFragment, chosen by type. Type 0 shows the add menu popup
 * anchored to the clicked view. Any other type copies the fragment's listener into the
 * controller's releasable field. The popup is built on the first click and cached in the
 * fragment's popupView, so later clicks reuse the same instance.
 */
package app.imchat;

import android.view.View;

import com.torrirex.encchat.ui.popupmenu.banneradd.BannerAddPopupMenu;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.util.XPopupUtils;
import logging.Logger;

public final class MenuClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                try {
                    Logger.warn("GetuiPushException check");
                }catch (Exception e){
                    e.printStackTrace();
                }

                // When the model's checked flag is set, onButtonClick runs with the same view
                // before the menu is shown.
                if (owner.controller.model.checked)
                    owner.onButtonClick(view);
                if (owner.popupView == null) {
                    owner.getContext();
                    PopupInfo config = new PopupInfo();
                    config.atView = view;
                    config.hasShadowBg=false;
                    config.offsetX= XPopupUtils.dp2px(owner.getContext(), 6.0f);
                    config.offsetY=XPopupUtils.dp2px(owner.getContext(), 6.0f);
                    BannerAddPopupMenu bannerAddPopupMenu = new BannerAddPopupMenu(owner.getContext());
                    // These assignments overwrite the offsets set just above, so the menu ends
                    // with a 6 dp x offset and a 5 dp y offset.
                    config.offsetX = XPopupUtils.dp2px(owner.getContext(), 6.0f);
                    config.offsetY = XPopupUtils.dp2px(owner.getContext(), 5.0f);
                    bannerAddPopupMenu.popupInfo = config;
                    owner.popupView = bannerAddPopupMenu;
                }

                // A cached popup keeps the anchor from the click that created it, because atView
                // is set only on creation.
                owner.popupView.show();
                return;
            }
            default: {
                owner.controller.releasable = owner.listener;
                return;
            }
        }
    }

    public final int type;

    public final ImConversationFragment owner;

    public MenuClickListener(ImConversationFragment owner, int index) {
        this.type = index;
        this.owner = owner;
    }
}
