/*
 * Backs a HistoryBinding screen. The constructor puts an empty CapabilityAdapter on the view
 * model, binds the model and routes item clicks to ActionSubscriber, and getData loads a fresh
 * HistoryViewModel through RealmExecutor. DataRefreshObserver and the two response observers act
 * on this presenter's model and loading state.
 */
package app.chat3;

import android.content.Context;

import app.chat.ActionPresenter;
import history.HistoryViewModel;
import app.task.ActionSubscriber;
import app.adapter2.CapabilityAdapter;
import app.databinding.HistoryBinding;

import java.util.ArrayList;

public class GroupInvitePresenter extends BindingViewModel<HistoryBinding, HistoryViewModel> {
    public Context context;
    public String sessionId;
    public String noticeId;

    public GroupInvitePresenter(ActionPresenter.ActionListener host, HistoryBinding binding, HistoryViewModel historyViewModel, Context context) {
        super(host, binding, historyViewModel);
        this.context = context;
        CapabilityAdapter adapter = historyViewModel.adapter = new CapabilityAdapter(new ArrayList<>());
        // The adapter field is assigned directly, so the property change is announced by hand
        // before binding.
        historyViewModel.notifyPropertyChanged(11);
        binding.setViewModel(historyViewModel);
        // Item clicks go to ActionSubscriber, variant 1, with this presenter, view model and
        // context.
        adapter.setOnItemClickListener(new ActionSubscriber(this, historyViewModel, context, 1));
    }

    public final HistoryViewModel getData() {
        return (HistoryViewModel) com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new com.alibaba.fastjson2.reader.ScreenRealmFunction(this, 6), false);
    }
}
