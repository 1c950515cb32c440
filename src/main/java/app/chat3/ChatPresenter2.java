package app.chat3;

import android.content.Context;

import c5.c.PageHost;
import history.HistoryViewModel;
import app.task.ItemClickAction;
import app.adapter2.HistoryAdapter;
import app.databinding.HistoryBinding;

import java.util.ArrayList;

public class ChatPresenter2 extends BindingViewModel<HistoryBinding, HistoryViewModel> {
    public Context context;
    public String subtitle;
    public String title;

    public ChatPresenter2(PageHost host, HistoryBinding binding, HistoryViewModel historyViewModel, Context context) {
        super(host, binding, historyViewModel);
        this.context = context;
        // The adapter starts empty and is set on the view model before setViewModel, so the view
        // model already holds it when it is bound.
        HistoryAdapter adapter = historyViewModel.adapter = new HistoryAdapter(new ArrayList<>());
        historyViewModel.e(11);
        binding.setViewModel(historyViewModel);
        // Item clicks go to ItemClickAction, variant 1, with this presenter, view model and
        // context.
        adapter.e_3 = new ItemClickAction(this, historyViewModel, context, 1);
    }

    public final HistoryViewModel getData() {
        return (HistoryViewModel) com.bumptech.glide.manager.p_2.a().h(new com.alibaba.fastjson2.reader.v_2(this, 6), false);
    }
}
