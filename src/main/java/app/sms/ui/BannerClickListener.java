package app.sms.ui;

import android.view.View;

import com.torrirex.encchat.ui.popupmenu.banneradd.BannerAddPopupMenu;

import hb.BannerAddMenuConfig;

import mb.DisplayUtil;

/**
 * Kind 0 shows the banner popup. Any other kind starts the SMS permission flow.
 */
public final class BannerClickListener implements View.OnClickListener {

    public final SmsConversationFragment owner;
    public final int kind;
    public BannerClickListener(SmsConversationFragment fragment, int i) {
        kind = i;
        this.owner = fragment;
    }
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                SmsConversationFragment fragment = owner;
                // Built once and cached on the fragment. The anchor view and offsets therefore
                // come from the first click and are reused afterwards.
                if (fragment.bannerPopup == null) {
                    fragment.getContext();

                    BannerAddMenuConfig config = new BannerAddMenuConfig();
                    config.anchorView = view;
                    config.shadowBackground = Boolean.FALSE;
                    // Both offsets are 6dp, converted to pixels for the current display density.
                    config.offsetY = DisplayUtil.dpToPx(owner.getContext(), 6.0f);
                    config.offsetX = DisplayUtil.dpToPx(owner.getContext(), 6.0f);

                    BannerAddPopupMenu menu = new BannerAddPopupMenu(owner.getContext());
                    menu.x(DisplayUtil.dpToPx(owner.getContext(), 6.0f));
                    menu.x(DisplayUtil.dpToPx(owner.getContext(), 5.0f));
                    menu.popupInfo = config;
                    fragment.bannerPopup = menu;
                }
                fragment.bannerPopup.t();
                break;
            }
            default: {
                owner.requestSmsPermission();
                break;
            }
        }
    }
}
