/*
 * Hosts one of five search screens on a shared SearchBindingBase layout, picked by the integer
 * "type" intent extra. onCreate inflates the binding, builds the matching presenter from the
 * binding and a fresh ListItemModel, and styles the header for that type. Only then does it set
 * the content view and wire the cancel button and text watcher. The presenter is kept in
 * searchPresenter and returned by getReleasable. On each onResume a background task runs, and when
 * it completes on the main thread the input takes focus and the soft keyboard is requested.
 */
package com.torrirex.encchat.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.DialogActivity;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.chat3.BaseMessageListPresenter;
import app.chat3.BindingViewModel;
import app.chat3.ContactSelectPresenter;
import app.chat3.FriendDetailPresenter;
import app.chat3.ConversationSearchPresenter;
import app.chat3.SearchPresenter;
import app.chat3.SmsSearchPresenter;
import app.databinding.SearchBindingBase;
import app.model4.ListItemModel;
import app.task.DbLoadTask;
import app.ui.click.ActionClickDispatcher;
import search.ui.SearchTextWatcher;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import androidx.core.view.ViewCompat;
import androidx.core.content.ContextCompat;
import logging.Logger;

public class SearchActivity extends DialogActivity {
    /**
     * Fallback when the "type" extra is missing; 0 matches none of the branches in onCreate, so a
     * launch without the extra reaches the RuntimeException.
     */
    public static final int DEFAULT_SEARCH_TYPE = 0;
    public SearchBindingBase binding;
    /**
     * Holds whichever presenter onCreate picked; the base type lets getReleasable return it
     * whatever the search type.
     */
    public BaseMessageListPresenter searchPresenter;

    @Override
    public BindingViewModel getReleasable() {
        return searchPresenter;
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Finishing after the transition lets a shared-element transition into the "searchInput"
        // view play in reverse rather than the screen closing at once.
        finishAfterTransition();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        // The binding has to exist before the branch below, because every presenter is built with
        // it and the styling calls write to its views.
        binding = SearchBindingBase.inflate(getLayoutInflater());
        ListItemModel model = new ListItemModel();
        // Traced through the branches: 1 builds ConversationSearchPresenter, 2 SmsSearchPresenter,
        // 3 FriendDetailPresenter, 4 ContactSelectPresenter and 5 SearchPresenter. Types 1 and 2
        // only change the banner background, while 3 to 5 also switch to light system bars and
        // restyle the input and cancel button.
        int type = getIntent().getIntExtra("type", DEFAULT_SEARCH_TYPE);
        if (type == 1) {
            searchPresenter = new ConversationSearchPresenter(this, binding, model, this);
            binding.bannerView.setBackgroundResource(R.drawable.bg_search_header);
        } else if (type == 2) {
            searchPresenter = new SmsSearchPresenter(this, binding, model, this);
            binding.bannerView.setBackgroundResource(R.drawable.bg_search_header2);
        } else if (type == 3) {
            searchPresenter = new FriendDetailPresenter(this, binding, model, this);
            // The light status and navigation bar flags draw dark system icons for a light
            // background, and LAYOUT_FULLSCREEN lets the content extend under the status bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            binding.searchInput.setBackgroundResource(R.drawable.bg_corner18_f2f2f2);
            binding.cancelButton.setTextColor(ContextCompat.getColor(this, R.color.textColor2st));
        }else if(type == 4) {
            Logger.log("xctag927>> 进newFriendreq了？？？ ");
            searchPresenter = new ContactSelectPresenter(this, binding, model, this);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            binding.searchInput.setBackgroundResource(R.drawable.bg_corner18_f2f2f2);
            binding.cancelButton.setTextColor(ContextCompat.getColor(this, R.color.textColor2st));
        }else if(type == 5) {
            Logger.log("xctag927>> 进addNewFriend了！ ");
            searchPresenter = new SearchPresenter(this, binding, model, this);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            binding.searchInput.setBackgroundResource(R.drawable.bg_corner18_f2f2f2);
            binding.cancelButton.setTextColor(ContextCompat.getColor(this, R.color.textColor2st));
        } else {
            // Any other value, including the default 0, ends the launch here.
            throw new RuntimeException("unknow searchtype ");
        }

        // Giving the input the shared-element name "searchInput" lets an activity transition
        // started with that same name animate into this field.
        ViewCompat.setTransitionName(binding.searchInput, "searchInput");
        // The content view is set only after the branch, so the per-type styling is already in
        // place when the layout is first shown.
        setContentView(binding.getRoot());
        binding.cancelButton.setOnClickListener(new ActionClickDispatcher(this, 13));
        binding.searchInput.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // 任务完成后让搜索框获取焦点并弹出软键盘
        Disposable disposable = (Disposable) Observable.create(DbLoadTask.ROUTE_SECOND).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new OnNextDisposableObserver<Object>() {
                    @Override
                    public void onComplete() {
                        // subscribeOn runs the task on the IO scheduler and observeOn delivers
                        // completion on the main thread, which the focus and keyboard calls here
                        // need.
                        binding.searchInput.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(binding.searchInput, InputMethodManager.SHOW_IMPLICIT);
                        // Releases the subscription once its work is done, since the Disposable
                        // returned above is held only in a local variable.
                        dispose();
                    }
                });
    }
}
