/*
 * Loads more items into the images history list: each time scrolling comes to rest with the last
 * item visible, the activity's presenter is asked for more.
 */
package app.chat.history2;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrirex.encchat.ui.ims.history.ChatHistoryImagesActivity;

import logging.Logger;

public class ChatImagesScrollListener extends RecyclerView.OnScrollListener {

public final ChatHistoryImagesActivity activity;

public ChatImagesScrollListener(ChatHistoryImagesActivity activity) {
    this.activity = activity;
}

/**
* 滑动停止且最后一项可见时加载更多
*/
@Override
public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    // The layout manager must be a LinearLayoutManager or a subclass such as GridLayoutManager, or
    // this cast throws.
    int end = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

    // total is the last index, so 30 items give 29. An empty list gives -1, which equals
    // NO_POSITION from an empty layout, so loadMore also fires then.
    int total = activity.binding.recyclerView.getAdapter().getItemCount() - 1;
    if (newState == RecyclerView.SCROLL_STATE_IDLE && end == total) {
        Logger.log("xctag425>>> 准备加载更多！");
        activity.presenter.loadMore();
    }
}
}
