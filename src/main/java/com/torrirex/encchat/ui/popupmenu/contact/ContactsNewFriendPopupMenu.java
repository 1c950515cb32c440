/*
 * Attached popup with a single action, removing a new-friend request. Its one row carries
 * ContactNewFriendEvent.ACTION_REMOVE_CONTACT in count, and taps go through a ListenerDispatcher
 * that receives this popup. It uses the same popup layout and menu item layout as the conversation
 * menus.
 */
package com.torrirex.encchat.ui.popupmenu.contact;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import app.input.ListenerDispatcher;

import com.torrirex.encchat.event.ContactNewFriendEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.MenuItemInfo;
import com.lxj.xpopup.core.AttachPopupView;

import app.settings.controller.ContactItem;

import menu.MenuItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class ContactsNewFriendPopupMenu extends AttachPopupView {
    public static final int DEFAULT_FLAG =0;
    /**
     * ContactItem supplied by the caller and stored as given; the constructor does not check it
     * for null.
     */
    public ContactItem listener;
    public ContactsNewFriendPopupMenu(Context context, ContactItem listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        // This is the same layout as the conversation popups, so it must also contain the menulist
        // RecyclerView.
        return R.layout.popup_menu_conversation;
    }

    @Override
    public void onCreate() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.menulist);
        final List<MenuItemInfo> menuItemInfos = new ArrayList();

        MenuItemInfo menuItemInfo = new MenuItemInfo();
        menuItemInfo.label = getContext().getString(R.string.remove_newfriend_request);
        menuItemInfo.code = R.drawable.ic_remove;
        // count carries this row's action constant.
        menuItemInfo.count = ContactNewFriendEvent.ACTION_REMOVE_CONTACT;
        menuItemInfos.add(menuItemInfo);

        BaseQuickAdapter adapter = new MenuItemAdapter(menuItemInfos,R.layout.layout_conversation_menu_item);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The listener is set after the adapter is attached. A tap on the only row reaches the
        // dispatcher built with this popup.
        adapter.setOnItemClickListener(new ListenerDispatcher(this,16));

    }
}
