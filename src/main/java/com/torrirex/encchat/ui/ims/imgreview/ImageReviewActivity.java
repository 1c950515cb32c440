/*
 * Shows a paged image preview for one conversation. onCreate inflates a pager layout, builds a
 * ChatMessagePresenter over it and a fresh ObservableState, then starts an Rx chain that runs a
 * ChatTask on the io scheduler and passes its output through two mappers on the main thread into
 * an UnreadCountObserver. The subscription is kept in the presenter's disposables, and the
 * presenter is what getReleasable hands to the DialogActivity base. The pager carries a shared
 * transition name, so the back key closes the screen with finishAfterTransition.
 */
package com.torrirex.encchat.ui.ims.imgreview;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.core.view.ViewCompat;
import androidx.viewpager2.widget.ViewPager2;

import app.chat3.ItemChildClickDispatcher;
import app.chat3.BindingViewModel;
import app.chat3.ChatMessagePresenter;
import app.chat3.LoggingPageChangeListener;
import app.chat3.UnreadCountObserver;
import app.databinding.PagerBindingBase;
import app.ims.request.ChatTask;
import app.model2.ObservableState;
import app.task.ResponseMapper;
import app.task.ResultMapper;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.DialogActivity;

import imgreview.ImageReviewFinishListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ImageReviewActivity extends DialogActivity {
    public static final int DEFAULT_VALUE = 0;
    public ChatMessagePresenter presenter;
    public PagerBindingBase binding;

    @Override
    public BindingViewModel getReleasable() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PagerBindingBase.inflate(getLayoutInflater());
        ObservableState model = new ObservableState();
        // The presenter needs the binding, so the binding must be inflated first; the pager is
        // later read back through presenter.binding.
        presenter = new ChatMessagePresenter(this, binding, model, this);
        setContentView(binding.getRoot());

        // A missing "tid" extra gives null, which goes unchanged to both the presenter and the
        // ChatTask.
        String conversationId = getIntent().getStringExtra("tid");
        presenter.conversationId = conversationId;
        // load the conversation's data in the background and hand the result to the presenter on the main thread
        Disposable disposable = (Disposable) Observable.create(new ChatTask(presenter, conversationId, 3))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMapper(presenter, 8))
                .map(new ResponseMapper(presenter, 8))
                .subscribeWith(new UnreadCountObserver(presenter));
        // The subscription goes into the presenter's container, not the activity's own
        // disposables.
        presenter.getDisposables().add(disposable);
        ViewPager2 pager = presenter.binding.pager;
        pager.registerOnPageChangeCallback(new LoggingPageChangeListener(presenter));

        // Both listeners are keyed on the review_view child id: taps go to
        // ItemChildClickDispatcher with code 2, and long presses to ImageReviewFinishListener.
        model.state.addOnItemChildClickListener(R.id.review_view, new ItemChildClickDispatcher(this, 2));
        model.state.addOnItemChildLongClickListener(R.id.review_view, new ImageReviewFinishListener(this));

        // For a shared-element transition, this name has to match the one used by the screen that
        // launches the preview.
        ViewCompat.setTransitionName(binding.pager, "imagePreview");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling does not also run and
        // finish without the transition.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAfterTransition();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }
}
