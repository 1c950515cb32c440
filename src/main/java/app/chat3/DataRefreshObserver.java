package app.chat3;

import com.torrirex.ims.observer.OnNextDisposableObserver;

import history.HistoryViewModel;
import app.adapter2.HistoryAdapter;

import java.util.ArrayList;

public class DataRefreshObserver extends OnNextDisposableObserver {
    public final ChatPresenter2 presenter;

    public DataRefreshObserver(ChatPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object obj) {
        HistoryViewModel historyViewModel = (HistoryViewModel) obj;
        // A failed result leaves title, summary, detail and list as they were.
        if (!historyViewModel.failed) {
            HistoryViewModel model = this.presenter.model;
            model.setTitle(historyViewModel.title);
            model.setSummary(historyViewModel.summary);
            model.setSubtitle(historyViewModel.subtitle);
            HistoryAdapter adapter = ((HistoryViewModel) this.presenter.model).adapter;
            // An empty list goes to S before y receives the new items, so nothing from the old
            // list is passed in.
            adapter.S(new ArrayList<>());
            adapter.y(historyViewModel.items);
            adapter.a.b();
        }
    }
}
