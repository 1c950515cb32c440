/*
 * An attached popup that lists a single menu entry for jumping to a message's place in the chat
 * log. It holds the tid and a listener passed in by the caller. onCreate builds the entry list in
 * the menulist RecyclerView and routes item clicks through ActionDispatcher with code 9.
 */
package com.torrirex.encchat.ui.ims.history;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrirex.encchat.event.ImsChatEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.MenuItemInfo;
import com.lxj.xpopup.core.AttachPopupView;

import account.ui.PopupMenuClickListener;

import com.chad.library.adapter4.BaseQuickAdapter;
import app.chat3.ActionDispatcher;
import app.decoration.ListDividerDecoration;

import menu.MenuItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChatLogPopupMenu extends AttachPopupView{

    public String tid;
    public static final int DEFAULT_MODE = 0;

    public BaseQuickAdapter.OnItemClickListener listener;

    public String getTid() { return tid; }

    public ChatLogPopupMenu(Context context, String tid, BaseQuickAdapter.OnItemClickListener listener) {
        super(context);
        this.tid = tid;
        this.listener = listener;
    }

    @Override
    public void onCreate() {

        RecyclerView recyclerView = findViewById(R.id.menulist);

        // The list holds exactly one entry. Its count field carries the
        // ImsChatEvent.ACTION_REMOVE_CHAT constant.
        List<MenuItemInfo> list = new ArrayList<>();
        MenuItemInfo info = new MenuItemInfo();
        info.label = getContext().getString(R.string.jump_to_position_in_chatlog);
        info.count = ImsChatEvent.ACTION_REMOVE_CHAT;
        list.add(info);

        BaseQuickAdapter adapter = new MenuItemAdapter(list, R.layout.layout_chatlog_menu_item);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        ListDividerDecoration divider = new ListDividerDecoration(getContext());
        // The divider is inset by 32 so the lines do not run the full width.
        divider.offset = 32.0F;
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnClickListener(PopupMenuClickListener.CHAT_LOG);
        // The dispatcher gets this popup, so the handler can read the tid through getTid.
        adapter.setOnItemClickListener(new ActionDispatcher(this, 9));
    }

    @Override
    public int getImplLayoutId() {
        // This layout must contain R.id.menulist, which onCreate looks up.
        return com.torrirex.encchat.fisecencchatjava.R.layout.popup_menu_chat;
    }
}
