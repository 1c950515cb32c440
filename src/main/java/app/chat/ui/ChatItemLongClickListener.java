/*
 * Handles item-child long clicks for the chat screen (type 0) and the history images screen (any
 * other type), with owner cast to that screen's activity. On the chat screen it records the text
 * to copy and opens the message menu. On the history screen it shows a popup menu for an image
 * item, but only if the item has a tid.
 */
package app.chat.ui;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.DialogActivity;
import com.torrirex.encchat.ui.ims.chat.ImsChatActivity;
import com.torrirex.encchat.ui.ims.history.ChatHistoryImagesActivity;
import com.torrirex.encchat.ui.ims.history.ChatLogPopupMenu;
import com.lxj.xpopup.core.BasePopupView;

import com.chad.library.adapter4.BaseQuickAdapter;
import app.chat.history.ChatLogHistoryImagesModel;
import app.chat.history2.ChatHistoryImagesPopup;
import app.chat2.ChatMessage;
import app.ims.request.ChatUiTask;

import com.lxj.xpopup.core.PopupInfo;

import java.util.Objects;

public final class ChatItemLongClickListener implements BaseQuickAdapter.OnItemChildLongClickListener {

    public final int type;
    public final Object owner;

    @Override
    public final boolean onItemLongClick(BaseQuickAdapter adapter, View view, int index) {
        switch (type) {
            case 0: {
                ImsChatActivity self = (ImsChatActivity) owner;

                Objects.requireNonNull(self);
                Log.e("imLongclickPosition", "position:" + index);

                View baseline = view.getRootView().findViewById(R.id.baseline);
                ChatMessage chatItem = (ChatMessage) self.binding.mViewModel.chatManager.getItem(index);

                // A message with a file name copies that name; one without a file name copies its
                // description.
                if (TextUtils.isEmpty(chatItem.fileName)) {
                    self.copySourcePath = chatItem.getDescription();
                } else {
                    self.copySourcePath = chatItem.fileName;
                }
                // The menu is anchored to the long-pressed view. Its result is returned as whether
                // the long press was consumed.
                return self.showMessageMenu(view, index);
            }
            default: {
                ChatHistoryImagesActivity self = (ChatHistoryImagesActivity) owner;
                ChatLogHistoryImagesModel item = self.binding.getListModel().imageItem.getItem(index);
                // An item without a tid returns false, so the long press is not consumed and no
                // menu shows.
                if (item.tid == null) {
                    return false;
                }

                // The popup is anchored to the pressed view, has no shadow background, has
                // autoDismiss turned off, and is destroyed when dismissed.
                PopupInfo c = new PopupInfo();
                c.atView = view;
                c.hasShadowBg = false;
                c.xPopupCallback = new ChatHistoryImagesPopup(self, view);
                c.autoDismiss = false;
                c.isDestroyOnDismiss = true;

                String tid = item.tid;
                // The menu is built with a ChatUiTask in mode 5 for the same tid.
                ChatUiTask task = new ChatUiTask(self, tid, 5);
                BasePopupView popupView = new ChatLogPopupMenu(self, tid, task);
                popupView.popupInfo = c;
                popupView.show();

                return true;
            }
        }

    }

    /**
     * index is stored as the type that picks the branch, and target as the owner.
     */
    public ChatItemLongClickListener(DialogActivity target, int index) {
        this.type = index;
        this.owner = target;
    }
}
