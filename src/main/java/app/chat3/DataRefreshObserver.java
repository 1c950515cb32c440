/*
 * Applies a HistoryViewModel emitted for GroupInvitePresenter to the presenter's own model. Title,
 * summary and subtitle are copied, and the adapter's rows are replaced with the new items. A
 * result whose failed flag is set leaves both the model and the list untouched.
 */
package app.chat3;

import com.torrirex.ims.observer.OnNextDisposableObserver;

import history.HistoryViewModel;
import app.adapter2.CapabilityAdapter;

import java.util.ArrayList;

public class DataRefreshObserver extends OnNextDisposableObserver {
    public final GroupInvitePresenter presenter;

    public DataRefreshObserver(GroupInvitePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object obj) {
        HistoryViewModel historyViewModel = (HistoryViewModel) obj;
        if (!historyViewModel.failed) {
            HistoryViewModel model = this.presenter.model;
            model.setTitle(historyViewModel.title);
            model.setSummary(historyViewModel.summary);
            model.setSubtitle(historyViewModel.subtitle);
            CapabilityAdapter adapter = this.presenter.model.adapter;
            // The list is emptied before the new items are added, so nothing from the old
            // list is passed in.
            adapter.setItems(new ArrayList<>());
            adapter.addAll(historyViewModel.items);
            // A full notifyDataSetChanged is used because every row may have changed.
            adapter.notifyDataSetChanged();
        }
    }
}
