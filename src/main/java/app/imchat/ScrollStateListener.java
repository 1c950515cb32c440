/*
 * Listens to scrolling on the conversation list of an ImConversationFragment and reaches the
 * adapter through owner.controller.model.toggle.
 */
package app.imchat;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;

/**
 * The adapter is refreshed only once scrolling stops, and only when the model holds one.
 */
public class ScrollStateListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        // scrolling stopped
        if (i == RecyclerView.SCROLL_STATE_IDLE) {
            // The adapter is read again at every idle state, so an adapter assigned to the model
            // later is still picked up. notifyDataSetChanged rebinds every visible row.
            BaseQuickAdapter adapter = owner.controller.model.toggle;
            if (null != adapter) {
                adapter.notifyDataSetChanged();
            }
        }
    }
    public ScrollStateListener(ImConversationFragment owner) {
        this.owner = owner;
    }

    public final ImConversationFragment owner;
}
