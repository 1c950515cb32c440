/*
 * Applies a HistoryViewModel to GroupInvitePresenter's model: when the value is not marked
 * unchanged, it copies title, subtitle and summary and replaces the adapter's items.
 */
package app.chat3;

import com.torrirex.ims.observer.OnNextDisposableObserver;

import history.HistoryViewModel;

import java.util.ArrayList;

public class FormUpdateObserver extends OnNextDisposableObserver<HistoryViewModel> {
    public final GroupInvitePresenter presenter;
    public FormUpdateObserver(GroupInvitePresenter presenter) {
        this.presenter=presenter;
    }
    @Override
    public void onNext(HistoryViewModel historyViewModel) {
        // A value marked unchanged leaves the screen as it is.
        if(historyViewModel.unchanged ==false){
            presenter.model.setTitle(historyViewModel.title);
            presenter.model.setSubtitle(historyViewModel.subtitle);
            presenter.model.setSummary(historyViewModel.summary);
            //先清空
            presenter.model.adapter.submitList(new ArrayList<>());
            //更新
            presenter.model.adapter.addAll(historyViewModel.items);
            // Clearing then adding leaves only the new items; the full redraw refreshes every
            // visible row.
            presenter.model.adapter.notifyDataSetChanged();
        }
    }
}
