/*
 * Debounces search input: each text change cancels the search still pending in the presenter's
 * shared subscription and schedules a new one 500 ms later. Only text left unchanged that long
 * reaches the ResultMapper, with results delivered to MemberUpdateObserver on the Android main
 * thread.
 */
package search.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.torrirex.encchat.ui.search.SearchActivity;

import app.chat3.BaseMessageListPresenter;
import app.chat3.ActionDispatcher;
import app.chat3.MemberUpdateObserver;
import app.task.ResultMapper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;

public class SearchTextWatcher implements TextWatcher {

    public final SearchActivity activity;

    public SearchTextWatcher(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        BaseMessageListPresenter presenter = activity.searchPresenter;
        String text = s.toString();
        // The new subscription is cast to Disposable on assignment, which needs
        // MemberUpdateObserver to be one, since subscribeWith returns the observer it is given.
        Disposable pending = presenter.subscription;
        // Disposing drops the older query's delayed emission, so its results never reach the
        // observer.
        if (pending != null && !pending.isDisposed()) {
            presenter.subscription.dispose();
        }
        // start a new delayed search for the latest text
        presenter.subscription = (Disposable) Observable.create(new ActionDispatcher(text, 2))
                .delay(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .map(new ResultMapper(presenter, 4))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new MemberUpdateObserver(presenter));
    }

    /**
     * The other two callbacks are left empty; all work happens in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int st, int c, int af) {
    }

    @Override
    public void onTextChanged(CharSequence s, int st, int bf, int c) {
    }
}
