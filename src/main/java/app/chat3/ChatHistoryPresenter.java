/*
 * Drives a paged search over one conversation's chat history. The constructor builds an
 * EmptyStateAdapter whose action callback opens the text or image history screen, wraps it in a
 * QuickAdapterHelper with a trailing load-more footer, and fills member name and avatar maps from
 * Realm. loadList emits the query through ActionDispatcher, waits 500 ms, maps it to rows with
 * SearchMapper, then on the main thread replaces or appends the rows and sets the footer state.
 * SearchMapper writes query and lastQueryTime back into this presenter, and the footer's onLoad
 * calls loadList again with that stored query to fetch the next page.
 */
package app.chat3;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.manager.RealmExecutor;
import com.torrirex.encchat.ui.ims.history.ChatHistoryActivity;
import com.torrirex.encchat.ui.ims.history.ChatHistoryImagesActivity;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import com.chad.library.adapter4.QuickAdapterHelper;
import com.chad.library.adapter4.loadState.LoadState;
import com.chad.library.adapter4.loadState.trailing.DefaultTrailingLoadStateAdapter;
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter;
import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.datamodule.bean.ImsConversationMember;
import app.chat.ActionPresenter;
import app.chat.history.ChatLogItemModel;
import app.chat.history2.EmptyStateAdapter;
import app.databinding.InputBinding;
import logging.Logger;
import app.session.ViewFinder.UserSession;
import androidx.recyclerview.widget.ConcatAdapter;
import org.bson.types.ObjectId;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

public class ChatHistoryPresenter extends BindingViewModel<InputBinding, ChatLogItemModel> {
    public Context context;
    public QuickAdapterHelper adapter;
    /**
     * The search in flight; loadList disposes it before starting another, so an older search
     * cannot deliver rows after a newer one has started.
     */
    public Disposable disposable;
    /**
     * Last query text, written by SearchMapper and reused by load-more.
     */
    public String query;
    public String userId;
    /**
     * Reset to 0 by SearchMapper on every non-append load and on a blank query in viewType 0; left
     * as is when a page is appended.
     */
    public Long lastQueryTime = 0L;//0 表示所有
    public Map<String, String> nameMap;//成员地址 name 映射
    public Map<String, String> avatarMap;//成员地址 头像 映射

    public ChatHistoryPresenter(ActionPresenter.ActionListener listener, InputBinding binding, ChatLogItemModel model
                , Context context, String subtitle, int viewType) {

        super(listener, binding, model);
        // subtitle carries the conversation id: it is parsed as an ObjectId for the member lookup
        // and sent as the tid extra.
        model.subtitle = subtitle;
        model.viewType = viewType;
        this.context = context;
        binding.setViewModel(model);

        //region1. 初始化listModel
        EmptyStateAdapter.EmptyStateCallback callback = new EmptyStateAdapter.EmptyStateCallback() {
            @Override
            public void onAction(int position) {
                //1. 查看聊天记录
                if(position == 2){
                    Intent intent = new Intent(ChatHistoryPresenter.this.context, ChatHistoryActivity.class);
                    intent.putExtra("tid", ChatHistoryPresenter.this.model.subtitle);
                    intent.putExtra("searchType", 1);
                    ActionPresenter.ActionListener actionListener = ChatHistoryPresenter.this.listener;
                    // Without a listener the tap is dropped.
                    if (actionListener != null) {
                        actionListener.startActivity(intent);
                    }
                }
                //2. 查看图片
                else if(position == 1){
                    Intent intent = new Intent(ChatHistoryPresenter.this.context, ChatHistoryImagesActivity.class);
                    intent.putExtra("tid", ChatHistoryPresenter.this.model.subtitle);
                    ActionPresenter.ActionListener actionListener = ChatHistoryPresenter.this.listener;
                    if (actionListener != null) {
                        actionListener.startActivity(intent);
                    }
                }
            }
        };
        ContactDiffCallback mDiffUtil = new ContactDiffCallback();
        EmptyStateAdapter listModel = new EmptyStateAdapter(mDiffUtil, callback, viewType, new ArrayList<>());
        model.viewModel = listModel;

        userId =  UserSession.getAccountId();//当前用户
        ConcatAdapter.Config listLayout = ConcatAdapter.Config.DEFAULT;
        //region1.1 加载更多回调
        TrailingLoadStateAdapter.OnTrailingListener mListener2 = new TrailingLoadStateAdapter.OnTrailingListener() {
            @Override
            public void onFailRetry() {
            }
            @Override
            public void onLoad() {
                Logger.debug("xctag512>>> onload");
                // Passing true appends the next page and keeps lastQueryTime instead of restarting
                // from 0.
                loadList(query, true);
            }
        };
        TrailingLoadStateAdapter options = new DefaultTrailingLoadStateAdapter();
        options.setOnLoadMoreListener(mListener2);
        adapter = new QuickAdapterHelper.Builder(listModel).setTrailingLoadStateAdapter(options).setConfig(listLayout).build();
        options.setAutoLoadMore(true);
        // Load-more fires when the list is within one item of its end.
        options.setPreloadSize(1);//第几页
        // Stops the footer from triggering onLoad when the first page does not fill the screen.
        options.checkDisableLoadMoreIfNotFullPage();

        //endregion

        model.adapter = this.adapter.getAdapter();
        // Published after model.adapter is set, so the bound list picks up the helper's combined
        // adapter with its footer.
        model.notifyPropertyChanged(11); //通知更新UI
        RealmExecutor.getInstance().execute((realm)->{
            // Each member's display name and avatar, by the member's address (the sender of its
            // messages).
            nameMap = new java.util.HashMap<>();
            avatarMap = new java.util.HashMap<>();
            // subtitle must be a valid ObjectId hex string, otherwise the ObjectId constructor
            // throws.
            ImsConversation conversation = realm.where(ImsConversation.class).equalTo("_id", new ObjectId(model.subtitle)).findFirst();
            for (ImsConversationMember member : conversation.getMembers()) {
                // A member address seen twice keeps the last member's name and avatar.
                nameMap.put(member.getLinkedMan().getNumber().getAddress(), member.getLinkedMan().getName());
                avatarMap.put(member.getLinkedMan().getNumber().getAddress(), ConversationListPresenter.contactAvatar(member.getLinkedMan(), context));
            }
        }, false);
        // Only viewType 1 loads at once, with an empty query; other view types wait for an
        // explicit loadList call.
        if(model.viewType == 1){
            loadList("",  false);
        }
    }

    public void loadList(String name, boolean refresh) {
        // 取消之前的结果
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = (Disposable) Observable.create(new ActionDispatcher(name, 2))
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .map(new SearchMapper(this, refresh))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new OnNextDisposableObserver<Object>() {
                    @Override // io.reactivex.Observer
                    public void onNext(Object o) {
                        final List chatLogItems = (List) o;
                        // An appended page goes through addAll; a fresh search replaces the whole
                        // list through the differ.
                        if(refresh){
                            model.viewModel.addAll(chatLogItems);
                        }else {
                            model.viewModel.submitList(chatLogItems, null);
                        }

                        //处理空数据
                        if(chatLogItems.size() == 0){
                            if(refresh){
                                final LoadState.NotLoading empty = new LoadState.NotLoading(true);
                                adapter.setTrailingLoadState(empty);
                            }else {
                                adapter.setTrailingLoadState(LoadState.None.INSTANCE);
                            }
                        }else {
                            final LoadState.NotLoading empty = new LoadState.NotLoading(false);
                            adapter.setTrailingLoadState(empty);
                        }

                        dispose();
                    }
                });
    }
}
