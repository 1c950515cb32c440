/*
 * Vertical popup of actions for one conversation, built from the TextConfig passed in. A mark-seen
 * row appears only when position is above zero. The pin row switches between pin and cancel-pin
 * based on the enabled flag, and remove and multi-select rows always follow. Each row carries an
 * ImsConversationEvent action in count, and taps go to a ListenerDispatcher built with this popup.
 */
package com.torrirex.encchat.ui.popupmenu.imsconversation;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import app.input.ListenerDispatcher;

import com.torrirex.encchat.event.ImsConversationEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.MenuItemInfo;
import com.lxj.xpopup.core.AttachPopupView;

import menu.MenuItemAdapter;

import java.util.ArrayList;
import java.util.List;

import ui.style.TextConfig;

public class ImsConversationPopupMenu extends AttachPopupView {
    public static final int DEFAULT_FLAG =0;
    /**
     * onCreate reads this field, so it must be non-null by the time the popup is created.
     */
    public TextConfig conversation;
    public ImsConversationPopupMenu(Context context,TextConfig conversation) {
        super(context);
        this.conversation = conversation;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_menu_conversation;
    }

    @Override
    public void onCreate() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.menulist);
        final List<MenuItemInfo> menuItemInfos = new ArrayList();
        // Example: position 0 with enabled true gives three rows (cancel-pin, remove,
        // multi-select). Position 3 with enabled false gives four rows, starting with mark-seen
        // and then pin.
        if(conversation.position>0) {
            MenuItemInfo menuItemInfo = new MenuItemInfo();
            menuItemInfo.label = getContext().getString(R.string.markseen);
            menuItemInfo.code = R.drawable.ic_seen;
            menuItemInfo.count = ImsConversationEvent.ACTION_MARK_SEEN;
            menuItemInfos.add(menuItemInfo);
        }


        // enabled false offers pin-to-top, and true offers cancel-pin instead. Both rows use the
        // same icon.
        if(!conversation.enabled) {
            MenuItemInfo pinTopItemInfo = new MenuItemInfo();
            pinTopItemInfo.label = getContext().getString(R.string.pin_top_conversation);
            pinTopItemInfo.code = R.drawable.ic_pintop;
            pinTopItemInfo.count = ImsConversationEvent.ACTION_PINTOP;
            menuItemInfos.add(pinTopItemInfo);
        }else {
            MenuItemInfo cancelPinTopItemInfo = new MenuItemInfo();
            cancelPinTopItemInfo.label = getContext().getString(R.string.cancel_pin_top);
            cancelPinTopItemInfo.code = R.drawable.ic_pintop;
            cancelPinTopItemInfo.count = ImsConversationEvent.ACTION_CANCEL_PINTOP;
            menuItemInfos.add(cancelPinTopItemInfo);
        }

        // Remove and multi-select are added whatever the conversation's fields are.
        MenuItemInfo menuItemInfo1 = new MenuItemInfo();
        menuItemInfo1.label = getContext().getString(R.string.remove_conversation);
        menuItemInfo1.code = R.drawable.ic_remove;
        menuItemInfo1.count = ImsConversationEvent.ACTION_REMOVE_CONVERSATION;
        menuItemInfos.add(menuItemInfo1);

        MenuItemInfo menuItemInfo2 = new MenuItemInfo();
        menuItemInfo2.label = getContext().getString(R.string.multi_select);
        menuItemInfo2.code = R.drawable.ic_multiselect;
        menuItemInfo2.count = ImsConversationEvent.ACTION_MULTI_SELECT;
        menuItemInfos.add(menuItemInfo2);

        BaseQuickAdapter adapter = new MenuItemAdapter(menuItemInfos, R.layout.layout_conversation_menu_item);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The listener is set after the adapter has been attached to the list.
        adapter.setOnItemClickListener(new ListenerDispatcher(this,17));

    }

}
