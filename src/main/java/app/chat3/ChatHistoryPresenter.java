package app.chat3;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.manager.p_2;
import com.torrirex.encchat.ui.ims.history.ChatHistoryActivity;
import com.torrirex.encchat.ui.ims.history.ChatHistoryImagesActivity;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import app.adapter.AdapterConfig;
import app.chat.ActionPresenter;
import app.chat.history.ChatLogItemModel;
import app.chat.history2.EmptyStateAdapter;
import app.databinding.InputBinding;
import logging.Logger2;
import app.session.ViewFinder.UserSession;
import app.ui.click.ListCallbacks;
import app.ui.click.ListOptions;
import app.ui.load.ListLoadState;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * Chat history search presenter. It owns the paged list adapter and the pending search, and holds
 * tid-to-name and tid-to-userId maps.
 */
public class ChatHistoryPresenter extends BindingViewModel<InputBinding, ChatLogItemModel> {
    public Context context;
    public AdapterConfig adapter;
    public Disposable disposable;
    public String query;
    public String userId;
    public Long lastQueryTime = 0L;//0 表示所有
    public Map<String, String> nameMap;//tid name 映射
    public Map<String, String> idMap;

    public ChatHistoryPresenter(ActionPresenter.ActionListener listener, InputBinding binding, ChatLogItemModel model
                , Context context, String subtitle, int viewType) {

        super(listener, binding, model);
        model.subtitle = subtitle;
        model.viewType = viewType;
        this.context = context;
        binding.setViewModel(model);

        //region1. 初始化listModel
        EmptyStateAdapter.EmptyStateCallback callback = new EmptyStateAdapter.EmptyStateCallback() {
            // Position 2 opens chat history with searchType 1 and position 1 opens image history.
            // Both pass model.subtitle as tid; other positions do nothing.
            @Override
            public void onSelect(int position) {
                //1. 查看聊天记录
                if(position == 2){
                    Intent intent = new Intent(ChatHistoryPresenter.this.context, ChatHistoryActivity.class);
                    intent.putExtra("tid", ChatHistoryPresenter.this.model.subtitle);
                    intent.putExtra("searchType", 1);
                    ActionPresenter.ActionListener actionListener = ChatHistoryPresenter.this.listener;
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
        EmptyStateAdapter listModel = new EmptyStateAdapter<>(mDiffUtil, callback, viewType, new ArrayList<>());
        model.viewModel = listModel;

        userId =  UserSession.getUserId();//当前用户
        androidx.recyclerview.widget.g_2.a_2 listLayout = androidx.recyclerview.widget.g_2.a_2.a;
        //region1.1 加载更多回调
        ListCallbacks.LoadListener mListener2 = new ListCallbacks.LoadListener() {
            @Override
            public void onRefresh() {
            }
            @Override
            public void onLoadMore() {
                Logger2.debug("xctag512>>> onload");
                loadList(query, true);
            }
        };
        ListOptions options = new ListOptions( false,1);
        options.callbacks = mListener2;
        adapter = new AdapterConfig(listModel, null, options, listLayout, null);
        options.hasMore = true;
        options.page = 1;//第几页
        options.enabled = false;
        // Layout-specific setup is posted only when options already holds a RecyclerView with a
        // Linear or StaggeredGrid layout manager.
        RecyclerView list =  options.recyclerView;
        if (list != null) {
            RecyclerView.LayoutManager manager = list.getLayoutManager();
            if (manager != null) {
                if (manager instanceof LinearLayoutManager) {
                    list.post(new androidx.appcompat.widget.y0_2(options, 2));
                } else if (manager instanceof StaggeredGridLayoutManager) {
                    list.post(new androidx.emoji2.text.f(manager, options, list, 1));
                }
            }
        }

        //endregion

        model.adapter = this.adapter.multiTypeAdapter;
        model.notifyPropertyChanged(11); //通知更新UI
        p_2.a().h((realm)->{
            // Collectors.toMap throws on duplicate keys and on null values, so tids must be unique
            // and names and userIds non-null in both tables.
            nameMap = realm.where(AvatarObject.class).findAll().stream().collect(Collectors.toMap(AvatarObject::getTid, AvatarObject::getName));
            idMap = realm.where(Friend.class).findAll().stream().collect(Collectors.toMap(Friend::getTid, Friend::getUserId));
        }, false);
        // viewType 1 loads all history at once with an empty query. Other types wait for a query.
        if(model.viewType == 1){
            loadList("",  false);
        }
    }

    /**
     * Disposing the previous subscription plus the 500 ms delay acts as a debounce. Example: a
     * call for "a" followed 200 ms later by "ab" runs only the "ab" search. delay moves work to
     * the computation scheduler, so the mapper runs there and not on io.
     */
    public void loadList(String name, boolean refresh) {
        // 取消之前的结果
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = Observable.create(new ActionDispatcher(name, 2))
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .map(new SearchMapper(this, refresh))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new OnNextDisposableObserver<Object>() {
                    @Override // io.reactivex.Observer
                    public void onNext(Object o) {
                        final List chatLogItems = (List) o;
                        // Load more appends to the current rows. A new search replaces them
                        // through the differ.
                        if(refresh){
                            model.viewModel.addData(chatLogItems);
                        }else {
                            model.viewModel.differ.update(chatLogItems, null);
                        }

                        //处理空数据
                        if(chatLogItems.size() == 0){
                            if(refresh){
                                final ListLoadState.NotLoading empty = new ListLoadState.NotLoading(true);
                                adapter.loadMoreAdapter.setLoadState(empty);
                            }else {
                                adapter.loadMoreAdapter.setLoadState(ListLoadState.None.INSTANCE);
                            }
                        }else {
                            final ListLoadState.NotLoading empty = new ListLoadState.NotLoading(false);
                            adapter.loadMoreAdapter.setLoadState(empty);
                        }

                        // Disposes after the first list, so each call applies one result.
                        dispose();
                    }
                });
    }
}
