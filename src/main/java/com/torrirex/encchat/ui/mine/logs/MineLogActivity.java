package com.torrirex.encchat.ui.mine.logs;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.chat3.ActionDispatcher;
import app.chat3.BindingViewModel;
import app.databinding.ActivityMineUserlogsBinding;
import app.list.ListDataSource;
import app.settings.controller.ContactItem;
import app.settings.controller.ListBinding;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.DialogActivity;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * The user's operation log (password and protect key changes, revocation requests ...), newest
 * first, as ActionDispatcher (kind 11) reads it from the log store.
 */
public class MineLogActivity extends DialogActivity {
    public ActivityMineUserlogsBinding binding;
    public ListBinding listModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityMineUserlogsBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_mine_userlogs, null, false);
        listModel = new ListBinding();
        listModel.dataSource = new ListDataSource();
        listModel.layoutManager = listModel.dataSource;
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.setItem(listModel);
        setContentView(binding.getRoot());
        setupTitleBarWithBgColor(false, true, getString(R.string.user_log), DEFAULT_FLAGS, R.color.bg_common_normal);
        Disposable disposable = (Disposable) Observable.create(new ActionDispatcher(this, 11))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new OnNextDisposableObserver() {
                    @Override
                    public void onNext(Object o) {
                        listModel.dataSource.setItems((List<ContactItem>) o);
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void onResume() {
        super.onResume();
        setStatusBarStyle(binding.getRoot(), isNightMode(this));
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public BindingViewModel getReleasable() {
        return null;
    }
}
