/*
 * Horizontal popup menu for a single chat item, whose rows depend on chatType and, for type 2, on
 * the current speaker state. onCreate collects MenuItemInfo rows in a fixed order and shows them
 * with divider spacing in the menulist RecyclerView. It then gives both the popup and the same row
 * list to a ClickDispatcher. Within this class, cid and tid are only stored and read back through
 * their getters.
 */
package com.torrirex.encchat.ui.popupmenu.imsconversation;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import app.chat3.ClickDispatcher;

import com.torrirex.encchat.event.ImsChatEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.MenuItemInfo;
import com.lxj.xpopup.core.AttachPopupView;

import account.ui.PopupMenuClickListener;

import app.decoration.ListDividerDecoration;

import menu.MenuItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImsChatPopupMenu extends AttachPopupView {
    public static final int DEFAULT_FLAG =0;
    public String cid,tid;
    /**
     * The value -1 is replaced by the caller's value in both constructors.
     */
    public int chatType = -1;
    /**
     * Only read when chatType is 2. The four-argument constructor leaves it false.
     */
    public boolean speakerOn = false;
    public ImsChatPopupMenu(Context context, int chatType, String cid, String tid) {
        super(context);
        this.cid = cid;
        this.tid = tid;
        this.chatType = chatType;
    }

    /**
     * The parameter order differs from the other constructor: here the ids come before chatType,
     * and speakerOn is added at the end.
     */
    public ImsChatPopupMenu(Context context, String cid, String tid,int chatType, boolean speakerOn) {
        super(context);
        this.cid = cid;
        this.tid = tid;
        this.chatType = chatType;
        this.speakerOn = speakerOn;
    }

    public String getCid() {
        return cid;
    }

    public String getTid() {
        return tid;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_menu_chat;
    }

    @Override
    public void onCreate() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.menulist);
        final List<MenuItemInfo> menuItemInfos = new ArrayList<>();

        // Rows by chatType: 2 gives speaker toggle, delete and multi-select. 1 or 3 gives save-as,
        // delete and multi-select. 5 gives delete and multi-select. Any other value, such as 0 or
        // -1, gives delete, multi-select and copy.
        if(chatType==2) {
            // With speakerOn false, the row shows the play_by_speaker_off label but carries
            // ACTION_PLAY_VOICE_BY_SPEAKER_ON. With speakerOn true it is the reverse, so in both
            // branches the label and the action have opposite suffixes.
            if(!speakerOn) {
                MenuItemInfo menuItem = new MenuItemInfo();
                menuItem.label = getContext().getString(R.string.play_by_speaker_off);
                menuItem.code = R.drawable.ic_remove;
                menuItem.count = ImsChatEvent.ACTION_PLAY_VOICE_BY_SPEAKER_ON;
                menuItemInfos.add(menuItem);
            }else {
                MenuItemInfo menuItem = new MenuItemInfo();
                menuItem.label = getContext().getString(R.string.play_by_speaker_on);
                menuItem.code = R.drawable.ic_remove;
                menuItem.count = ImsChatEvent.ACTION_PLAY_VOICE_BY_SPEAKER_OFF;
                menuItemInfos.add(menuItem);
            }
        }else if(chatType==3||chatType==1) {
            MenuItemInfo menuItem = new MenuItemInfo();
            menuItem.label = getContext().getString(R.string.file_save_as);
            menuItem.code = R.drawable.baseline_save_as;
            menuItem.count = ImsChatEvent.ACTION_FILE_SAVE_AS;
            menuItemInfos.add(menuItem);
        }

        // Delete and multi-select are added for every chatType, after any type-specific row.
        MenuItemInfo menuItemInfo = new MenuItemInfo();
        menuItemInfo.label = getContext().getString(R.string.delete);
        menuItemInfo.code = R.drawable.ic_remove;
        menuItemInfo.count = ImsChatEvent.ACTION_REMOVE_CHAT;
        menuItemInfos.add(menuItemInfo);

        MenuItemInfo multimenuItemInfo = new MenuItemInfo();
        multimenuItemInfo.label = getContext().getString(R.string.multi_select);
        multimenuItemInfo.code = R.drawable.ic_multiselect;
        multimenuItemInfo.count = ImsChatEvent.ACTION_MULTI_SELECT;
        menuItemInfos.add(multimenuItemInfo);

        // Copy is offered only when chatType is none of 1, 2, 3 and 5, and it is always the last
        // row.
        if(chatType!=5&&chatType!=1&&chatType!=3&&chatType!=2) {
            MenuItemInfo copyItem = new MenuItemInfo();
            copyItem.label = getContext().getString(R.string.copy);
            copyItem.code = R.drawable.ic_copy;
            copyItem.count = ImsChatEvent.ACTION_COPY;
            menuItemInfos.add(copyItem);
        }

        BaseQuickAdapter menuListAdapter = new MenuItemAdapter(menuItemInfos, R.layout.layout_chat_menu_item);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        // Horizontal orientation lays the rows side by side. The divider decoration gets its 32.0F
        // offset before it is added to the list.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        ListDividerDecoration itemDecoration = new ListDividerDecoration(getContext());
        itemDecoration.offset = 32.0F;
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(menuListAdapter);
        recyclerView.setOnClickListener(PopupMenuClickListener.IMS_CHAT_MENU);

        // The dispatcher receives the same menuItemInfos list that was given to the adapter.
        menuListAdapter.setOnItemClickListener(new ClickDispatcher(this,menuItemInfos,8));
    }

}
