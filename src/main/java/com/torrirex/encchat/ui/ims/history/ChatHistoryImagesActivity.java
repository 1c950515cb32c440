/*
 * Shows the images from one conversation's history in a three-column grid. The presenter receives
 * the binding, a fresh data model and the tid. The activity itself configures the grid layout, the
 * spacing decoration and a scroll listener. It also routes clicks and long clicks on each image
 * cell through the list model's adapter. The event bus is turned off for this screen.
 */
package com.torrirex.encchat.ui.ims.history;

import android.os.Bundle;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.FeQuickGridLayoutManager;
import com.torrirex.encchat.ui.common.DialogActivity;

import com.chad.library.adapter4.BaseQuickAdapter;
import app.chat.history.ChatLogDataModel;
import app.chat.history2.ChatImagesScrollListener;
import app.chat.history2.GridSpacingDecoration;
import app.chat.ui.ChatItemLongClickListener;
import app.chat3.BindingViewModel;
import app.chat3.ImagePresenter;
import app.databinding.ItemChatListBinding;
import app.imchat.ItemActionListener;

public class ChatHistoryImagesActivity extends DialogActivity{

    public ItemChatListBinding binding;
    public ImagePresenter presenter;

    @Override
    public BindingViewModel getReleasable() {
        return presenter;
    }

    public static final int DEFAULT_SEARCH_TYPE = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ItemChatListBinding.inflate(getLayoutInflater());

        ChatLogDataModel model = new ChatLogDataModel();

        String tid = getIntent().getStringExtra("tid");
        presenter = new ImagePresenter(this, binding, model, this, tid);

        setContentView(binding.getRoot());

        setupTitleBar(false, true, getString(R.string.chat_history_of_images),0);

        // Three spans must match the column count given to GridSpacingDecoration, or the gaps
        // would be worked out for the wrong columns.
        FeQuickGridLayoutManager gridLayoutManager = new FeQuickGridLayoutManager(this, 3);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        // A spacing of 5 with includeEdge false puts gaps only between cells, not around the
        // grid's outer edge.
        int spacing = 5;
        boolean includeEdge = false;
        GridSpacingDecoration itemDecoration = new GridSpacingDecoration(3, spacing, includeEdge);
        binding.recyclerView.addItemDecoration(itemDecoration);
        // The scroll listener is given the activity to act on as the grid scrolls.
        binding.recyclerView.addOnScrollListener(new ChatImagesScrollListener(this));

        BaseQuickAdapter adapter = binding.getListModel().imageItem;
        // The same itemimage view handles taps through ItemActionListener code 2 and long presses
        // through ChatItemLongClickListener code 1.
        adapter.addOnItemChildClickListener(R.id.itemimage, new ItemActionListener(this, 2));
        adapter.addOnItemChildLongClickListener(R.id.itemimage, new ChatItemLongClickListener(this, 1));
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }
}
