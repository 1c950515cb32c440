/*
 * Bubble-style popup that shows a vertical list of four fixed actions: new group chat, new chat,
 * encrypted SMS and add friend. onCreate builds one MenuItemInfo per action and gives the list to
 * a MenuItemAdapter on the menulist RecyclerView. Item taps go to an ActionDispatcher that
 * receives this popup. For each entry, label holds a string resource, code holds its icon drawable
 * and count holds the matching BannerAddEvent action constant.
 */
package com.torrirex.encchat.ui.popupmenu.banneradd;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import app.chat3.ActionDispatcher;

import com.torrirex.encchat.event.BannerAddEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.MenuItemInfo;
import com.lxj.xpopup.core.BubbleAttachPopupView;

import menu.MenuItemAdapter;

import java.util.ArrayList;
import java.util.List;

import app.chat.client.ClientConfig;

public class BannerAddPopupMenu extends BubbleAttachPopupView {
    public static final int DEFAULT_FLAG = 0;

    public BannerAddPopupMenu(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        // The layout returned here must contain the menulist RecyclerView that onCreate looks up.
        return R.layout.popup_menu_banner_add;
    }

    @Override
    public void onCreate() {
        // The cast requires the menulist view in this layout to be a RecyclerView.
        RecyclerView recyclerView = (RecyclerView) this.findViewById(R.id.menulist);
        List<MenuItemInfo> menuItems = new ArrayList<>();
        MenuItemInfo newGroupChat = new MenuItemInfo();
        newGroupChat.label = getContext().getString(R.string.new_group_chat);
        newGroupChat.code = R.drawable.ic_menu_chatgroup;
        // count holds an action constant, not a number of items. The three entries that follow use
        // the same pattern with their own constants.
        newGroupChat.count = BannerAddEvent.ACTION_NEW_GROUP_CHAT;
        menuItems.add(newGroupChat);

        MenuItemInfo newChatItem = new MenuItemInfo();
        newChatItem.label = getContext().getString(R.string.new_chat);
        newChatItem.code = R.drawable.ic_newchat;
        newChatItem.count = BannerAddEvent.ACTION_NEW_CHAT;
        menuItems.add(newChatItem);

        MenuItemInfo newEncSms = new MenuItemInfo();
        newEncSms.label = getContext().getString(R.string.new_enc_sms);
        newEncSms.code = R.drawable.ic_sms;
        newEncSms.count = BannerAddEvent.ACTION_SEND_ENC_SMS;
        menuItems.add(newEncSms);

        MenuItemInfo addFriendItem = new MenuItemInfo();
        addFriendItem.label = getContext().getString(R.string.add_new_friend);
        addFriendItem.code = R.drawable.ic_menu_addfriend;
        addFriendItem.count = BannerAddEvent.ACTION_ADD_FRIEND;
        menuItems.add(addFriendItem);

        String spk = ClientConfig.token;
        // Entries are shown in the order they were added, each using layout_banner_menu_item.
        BaseQuickAdapter menuListAdapter = new MenuItemAdapter(menuItems,R.layout.layout_banner_menu_item);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(menuListAdapter);

        // The listener is attached after the adapter is set on the list, and the dispatcher is
        // built with this popup.
        menuListAdapter.setOnItemClickListener(new ActionDispatcher(this,12));
    }

}
