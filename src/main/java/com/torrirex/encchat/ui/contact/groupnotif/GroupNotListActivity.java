/*
 * Lists group notifications. onCreate inflates the list binding, builds a ConversationPresenter
 * with a new AdapterHolder, and queues a Realm update that marks group notices as read. It then
 * merges the session's data subject with its badge-count subject into one stream. Each item is
 * mapped on the computation scheduler by ResultMapper and handed to GroupNoticeListObserver on the
 * main thread. The subscription is stored in the presenter's disposables.
 */
package com.torrirex.encchat.ui.contact.groupnotif;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.chat3.BindingViewModel;
import app.chat3.ConversationPresenter;
import app.chat3.GroupNoticeListObserver;
import app.databinding.RecyclerListBinding;
import app.task.ResultMapper;

import app.session.ViewFinder.UserSession;

import com.alibaba.fastjson2.reader.RealmUpdates;
import com.bumptech.glide.manager.RealmExecutor;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.DialogActivity;

import app.conversation.AdapterHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

public class GroupNotListActivity extends DialogActivity {
    public RecyclerListBinding binding;
    public ConversationPresenter presenter;

    @Override
    public BindingViewModel getReleasable() {
        return presenter;
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_groupnotif_list, null, false);
        presenter = new ConversationPresenter(this,binding,new AdapterHolder(),this);
        setContentView(binding.getRoot());
        setupTitleBarWithBgColor(false, true, getString(R.string.chat_group_notf), 0,R.color.bg_common_normal);
        Objects.requireNonNull(presenter);
        // The second argument is true here, while the group-info screen passes false for its own
        // task.
        RealmExecutor.getInstance().execute(RealmUpdates.MARK_GROUP_NOTICES_READ, true);
        // Either source emitting triggers one mapping and one delivery, so list updates and badge
        // changes share a single observer.
        Disposable subscription = (Disposable) Observable.merge((Observable) UserSession.getNotifyCenter().dataSubject, UserSession.getNotifyCenter().badgeCountSubject)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new ResultMapper(presenter, 7))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GroupNoticeListObserver(presenter));
        presenter.getDisposables().add(subscription);
    }
    @Override
    public void onResume() {
        super.onResume();
        setStatusBarStyle(binding.getRoot(), isNightMode(this));
    }
}
