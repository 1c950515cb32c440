/*
 * Shows a group invite screen for the id passed in the "tid" intent extra. onCreate builds the
 * binding and a GroupInvitePresenter, then starts two Rx streams whose disposables are held by
 * that presenter. The first listens to the session's group subject and moves data from the io
 * scheduler, through a mapping on computation, to the main thread. A Realm task for the same id is
 * then queued. onPause and onResume pop and push this activity on the DataEncoder task stack.
 */
package com.torrirex.encchat.ui.contact.groupinfo;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.chat3.BindingViewModel;
import app.chat3.GroupInvitePresenter;
import app.chat3.DataRefreshObserver;
import app.chat3.FormUpdateObserver;
import app.chat3.ListenerDispatcher;
import app.databinding.HistoryBinding;
import app.storage.DataEncoder;
import app.task.RealmActionFunction;
import app.task.ResponseHandler;

import app.session.ViewFinder.UserSession;

import com.bumptech.glide.manager.RealmExecutor;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.DialogActivity;

import history.HistoryViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

public class GroupInfoActivity extends DialogActivity {
    public static final int DEFAULT_FLAG = 0;

    public HistoryBinding binding;
    public GroupInvitePresenter presenter;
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
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_group_info, null, false);
        presenter = new GroupInvitePresenter(this,binding,new HistoryViewModel(),this);
        setContentView(binding.getRoot());
        setupTitleBar(false, true, getString(R.string.group_invite), DEFAULT_FLAG);
        // May be null when the extra is absent; it is stored on the presenter before either stream
        // starts and is then passed to the Realm task.
        String toUser = getIntent().getStringExtra("tid");
        presenter.noticeId = toUser;
        Disposable subscription = (Disposable) UserSession.getNotifyCenter().groupSubject.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new ResponseHandler(presenter,6))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DataRefreshObserver(presenter));
        presenter.getDisposables().add(subscription);
        // A second stream built by ListenerDispatcher, produced on io and delivered to
        // FormUpdateObserver on the main thread.
        presenter.getDisposables().add((Disposable) Observable.create(new ListenerDispatcher(presenter, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new FormUpdateObserver(presenter)));
        RealmExecutor.getInstance().execute(new RealmActionFunction(toUser, 5), false);
    }

    @Override
    public void onPause() {
        super.onPause();
        DataEncoder.getInstance().popActivityTask(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        setStatusBarStyle(binding.getRoot(), isNightMode(this));
        // Throws if no view model has been bound to the layout by this point.
        Objects.requireNonNull(binding.getViewModel());
        DataEncoder.getInstance().pushActivityTask(this, null);
    }
}
