/*
 * Click handler for the fragment's attach button (kind 0) and its reload button (any other kind).
 * Kind 0 shows the banner add menu with an arrow, anchored to the clicked view and without a
 * shadow background. Any other kind asks for SMS permissions.
 */
package app.sms.ui;

import android.view.View;

import com.torrirex.encchat.ui.popupmenu.banneradd.BannerAddPopupMenu;

import com.lxj.xpopup.core.PopupInfo;

import com.lxj.xpopup.util.XPopupUtils;

public final class BannerClickListener implements View.OnClickListener {

    public final SmsConversationFragment owner;
    public final int kind;
    public BannerClickListener(SmsConversationFragment fragment, int kind) {
        this.kind = kind;
        this.owner = fragment;
    }
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                SmsConversationFragment fragment = owner;
                // The menu is built once and cached on the fragment, so later clicks reuse it, and
                // its anchor stays the view from the first click.
                if (fragment.bannerPopup == null) {
                    fragment.getContext();

                    PopupInfo config = new PopupInfo();
                    config.atView = view;
                    config.hasShadowBg = Boolean.FALSE;
                    // Offsets and arrow sizes are given in dp and converted to pixels for the
                    // current screen density.
                    config.offsetY = XPopupUtils.dp2px(owner.getContext(), 6.0f);
                    config.offsetX = XPopupUtils.dp2px(owner.getContext(), 6.0f);

                    BannerAddPopupMenu menu = new BannerAddPopupMenu(owner.getContext());
                    menu.setArrowWidth(XPopupUtils.dp2px(owner.getContext(), 6.0f));
                    menu.setArrowHeight(XPopupUtils.dp2px(owner.getContext(), 5.0f));
                    menu.popupInfo = config;
                    fragment.bannerPopup = menu;
                }
                fragment.bannerPopup.show();
                break;
            }
            default: {
                owner.requestSmsPermission();
                break;
            }
        }
    }
}
