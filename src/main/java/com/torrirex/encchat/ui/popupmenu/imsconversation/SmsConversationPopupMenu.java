/*
 * Vertical popup of actions for one SMS conversation, taken from a ConversationItem. It always has
 * four rows: mark-seen, a pin or cancel-pin row chosen by the item's selected flag, remove, and
 * multi-select. Each row carries an SmsConversationEvent action constant in count. Taps go to a
 * ListenerDispatcher built with this popup.
 */
package com.torrirex.encchat.ui.popupmenu.imsconversation;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import app.chat3.ListenerDispatcher;
import app.session.model.ConversationItem;

import com.torrirex.encchat.event.SmsConversationEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.MenuItemInfo;
import com.lxj.xpopup.core.AttachPopupView;

import menu.MenuItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class SmsConversationPopupMenu extends AttachPopupView {
    public static final int DEFAULT_FLAG =0;
    /**
     * Copied from the item's title at construction, so if the item's title field is reassigned
     * later, this field keeps the old reference.
     */
    public String address;
    public ConversationItem conversation;

    public SmsConversationPopupMenu(Context context,ConversationItem chatItem) {
        super(context);
        // chatItem is dereferenced here, so a null item fails in the constructor rather than in
        // onCreate.
        this.address = chatItem.title;
        this.conversation = chatItem;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_menu_conversation;
    }

    @Override
    public void onCreate() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.menulist);
        final List<MenuItemInfo> menuItemInfos = new ArrayList();

        // Unlike the IMS conversation menu, mark-seen is added with no condition.
        MenuItemInfo menuItemInfo = new MenuItemInfo();
        menuItemInfo.label = getContext().getString(R.string.markseen);
        menuItemInfo.code = R.drawable.ic_seen;
        menuItemInfo.count = SmsConversationEvent.ACTION_MARK_SEEN;
        menuItemInfos.add(menuItemInfo);

        // selected false offers pin-to-top, and true offers cancel-pin. Both rows use the pin
        // icon.
        if(!conversation.selected) {
            MenuItemInfo pinTopItemInfo = new MenuItemInfo();
            pinTopItemInfo.label = getContext().getString(R.string.pin_top_conversation);
            pinTopItemInfo.code = R.drawable.ic_pintop;
            pinTopItemInfo.count = SmsConversationEvent.ACTION_PINTOP;
            menuItemInfos.add(pinTopItemInfo);
        }else {
            MenuItemInfo cancelPinTopItemInfo = new MenuItemInfo();
            cancelPinTopItemInfo.label = getContext().getString(R.string.cancel_pin_top);
            cancelPinTopItemInfo.code = R.drawable.ic_pintop;
            cancelPinTopItemInfo.count = SmsConversationEvent.ACTION_CANCEL_PINTOP;
            menuItemInfos.add(cancelPinTopItemInfo);
        }

        // Remove and multi-select always close the list, so this menu always has exactly four
        // rows.
        MenuItemInfo menuItemInfo1 = new MenuItemInfo();
        menuItemInfo1.label = getContext().getString(R.string.remove_conversation);
        menuItemInfo1.code = R.drawable.ic_remove;
        menuItemInfo1.count = SmsConversationEvent.ACTION_REMOVE_CONVERSATION;
        menuItemInfos.add(menuItemInfo1);

        MenuItemInfo menuItemInfo2 = new MenuItemInfo();
        menuItemInfo2.label = getContext().getString(R.string.multi_select);
        menuItemInfo2.code = R.drawable.ic_multiselect;
        menuItemInfo2.count = SmsConversationEvent.ACTION_MULTI_SELECT;
        menuItemInfos.add(menuItemInfo2);

        // Uses the same row layout as the IMS conversation and new-friend menus.
        BaseQuickAdapter adapter = new MenuItemAdapter(menuItemInfos, R.layout.layout_conversation_menu_item);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ListenerDispatcher(this,13));

    }

}
