package app.imchat;

import android.view.View;

import com.torrirex.encchat.ui.popupmenu.banneradd.BannerAddPopupMenu;

import hb.BannerAddMenuConfig;
import ui.style.ViewStyle;
import mb.DisplayUtils;
import logging.Logger2;

/**
 * type 0 opens the banner-add popup menu. Any other value attaches the owner's listener to the
 * controller.
 */
public final class MenuClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                try {
                    Logger2.warn("GetuiPushException check");
                }catch (Exception e){
                    e.printStackTrace();
                }

                // When the model is in the checked state, the owner's button handler runs before
                // the menu opens.
                if (((ViewStyle) owner.controller.model).isChecked)
                    owner.onButtonClick(view);
                // The popup is built once and cached on the owner. Later clicks reuse it, anchored
                // to the view from the first click.
                if (owner.popupView == null) {
                    owner.getContext();
                    BannerAddMenuConfig config = new BannerAddMenuConfig();
                    config.anchor = view;
                    config.hasDivider=false;
                    config.marginEnd= DisplayUtils.dp(owner.getContext(), 6.0f);
                    config.marginStart=DisplayUtils.dp(owner.getContext(), 6.0f);
                    BannerAddPopupMenu bannerAddPopupMenu = new BannerAddPopupMenu(owner.getContext());
                    bannerAddPopupMenu.setOffset(DisplayUtils.dp(owner.getContext(), 6.0f));
                    bannerAddPopupMenu.setOffset(DisplayUtils.dp(owner.getContext(), 5.0f));
                    bannerAddPopupMenu.config = config;
                    owner.popupView = bannerAddPopupMenu;
                }

                owner.popupView.show();
                return;
            }
            default: {
                owner.controller.attachListener(owner.listener);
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
