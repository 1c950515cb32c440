/*
 * Handles the result of a chat-list load. A failed response shows its error message in a dialog
 * when there is one. A successful one submits its ChatMessage list to the adapter and sets the
 * unread count. When the list was near the top, it scrolls to the first item and clears the count
 * instead.
 */
package app.chat3;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.chat2.ChatMessage;
import logging.Logger;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import java.util.List;

public class ChatListObserver extends OnNextDisposableObserver {
    public final ChatPresenter presenter;

    public ChatListObserver(ChatPresenter presenter) {this.presenter = presenter;}

    @Override
    public void onNext(Object o) {
        CommonResponse response = (CommonResponse) o;
        LinearLayoutManager lm = (LinearLayoutManager) presenter.binding.messageList.getLayoutManager();
        lm.findLastVisibleItemPosition();
        // The first visible position is read before submitList, so it reflects where the user was
        // before the new list arrives.
        int st = lm.findFirstVisibleItemPosition();
        if (!response.isSuccess()) {
            if (response.getErrmsg() != null) {presenter.showDialog(null, response.getErrmsg(), null, null);}
        } else {
            List<ChatMessage> items = (List<ChatMessage>) response.getData();
            int selected = 0;
            if (items != null) {
                // Counts items whose selected flag is false; with a null list nothing is submitted
                // and the count stays 0.
                for (int i = 0; i < items.size(); i++) {if (!items.get(i).selected) {selected++;}}
                presenter.messageAdapter.submitList(items, null);
            }
            // Example: with st = 2 the list scrolls to index 0 and unread becomes 0; with st = 10
            // and three unselected items, unread becomes 3.
            if (st <= 3) {
                Logger.log("xctag512>>. 滚动到头部！");
                presenter.scrollToIndex(0);
                presenter.model.setUnreadCount(0);
            } else {presenter.model.setUnreadCount(selected);}
        }
    }
}
