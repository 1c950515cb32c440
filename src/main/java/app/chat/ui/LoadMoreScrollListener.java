/*
 * Watches the chat list's scroll state to start loading more history. When an idle list shows its
 * last item and holds at least 30 items, it sets the presenter's load state. Unless a load
 * subscription is already live, it then schedules a load one second later, subscribed on an io
 * thread and observed on the main thread. An idle list showing its first item instead resets the
 * view model's scroll offset.
 */
package app.chat.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat2.ChatConversationViewModel;
import app.chat3.ChatPresenter;
import app.chat3.ConversationListObserver;
import app.input.ListenerDispatcher;

import com.torrirex.encchat.ui.ims.chat.ImsChatActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import logging.Logger;

public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final ImsChatActivity activity;

    public LoadMoreScrollListener(ImsChatActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        int lastVisibleItemPosition;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The layout manager must be a LinearLayoutManager; any other type throws
        // ClassCastException here.
        lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // More history is loaded only when scrolling is idle, the last item is visible,
        // and at least 30 items exist. For example, 25 items at the bottom never load more.
        // Otherwise, an idle list resting on its first item resets scrollOffset and notifies
        // property 122.
        if (lastVisibleItemPosition != (this.activity.presenter.model.chatManager.getItemCount() - 1) || this.activity.presenter.model.chatManager.getItemCount() < 30 || newState != RecyclerView.SCROLL_STATE_IDLE) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
            if (((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() != 0) return;
            ChatConversationViewModel model = this.activity.presenter.model;
            model.scrollOffset = 0;
            model.notifyPropertyChanged(122);
            return;
        }

        Logger.debug("xctag425>>> 准备加载更多！");

        // The load state is set on each qualifying idle stop, even while a load is already
        // pending.
        activity.presenter.setLoadState(true);


        ChatPresenter presenter = activity.presenter;

        Disposable subscription = presenter.stateSubscription;
        // A live subscription means a load is still pending, so repeated idle stops at the bottom
        // don't start a second one. A null or disposed subscription is replaced.
        if (subscription == null || subscription.isDisposed()) {
            Logger.debug("xctag425>>>> loadMore???");
            // ListenerDispatcher in mode 5 is the source and delay holds its output for 1000 ms.
            // ConversationListObserver receives the result on the main thread. The returned
            // Disposable is stored for the check above.
            presenter.stateSubscription = (Disposable) Observable.create(new ListenerDispatcher(presenter, 5)).delay(1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ConversationListObserver(presenter));
        }


    }
}
