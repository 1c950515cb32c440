/*
 * A search screen over one conversation's history. The searchType extra picks message, file or
 * voice log search, sets the title to match, and goes to the presenter together with the tid. Text
 * typed into the input goes to SearchTextWatcher; long clicks on results and clicks on file
 * layouts go to their listeners. A JumpToChatOffsetEvent closes the screen, which is why the event
 * bus is enabled.
 */
package com.torrirex.encchat.ui.ims.history;

import android.os.Bundle;
import android.view.View;

import com.torrirex.encchat.event.JumpToChatOffsetEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.DialogActivity;

import com.chad.library.adapter4.BaseQuickAdapter;
import app.chat.history.ChatLogItemModel;
import chathistory.SearchTextWatcher;
import app.chat3.ChatHistoryPresenter;
import app.chat3.BindingViewModel;
import app.chat3.ListenerDispatcher;
import app.databinding.InputBinding;
import app.imchat.ItemActionListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatHistoryActivity extends DialogActivity{

    public InputBinding binding;
    public ChatHistoryPresenter presenter;

    @Override
    public BindingViewModel getReleasable() {
        return presenter;
    }

    /**
     * Type 0 is the plain chat-log search.
     */
    public static final int DEFAULT_SEARCH_TYPE = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = InputBinding.inflate(getLayoutInflater());

        ChatLogItemModel model = new ChatLogItemModel();

        String tid = getIntent().getStringExtra("tid");
        int type = getIntent().getIntExtra("searchType",ChatHistoryActivity.DEFAULT_SEARCH_TYPE );
        presenter = new ChatHistoryPresenter(this, binding, model, this, tid, type);

        setContentView(binding.getRoot());

        // A searchType other than 0, 1 or 2 sets up no title bar.
        if(type == 0){
            setupTitleBar(false, true, getString(R.string.search_chat_log),0);
        }else if(type == 1){
            setupTitleBar(false, true, getString(R.string.search_file_log), 0);
        }else if(type == 2){
            setupTitleBar(false, true, getString(R.string.search_voice_log), 0);
        }

        // The divider under the title is hidden but still takes up its space.
        findViewById(R.id.divierline).setVisibility(View.INVISIBLE);
        binding.inputField.addTextChangedListener(new SearchTextWatcher(ChatHistoryActivity.this));

        BaseQuickAdapter adapter = binding.getViewModel().viewModel;
        adapter.setOnItemLongClickListener(new ListenerDispatcher(this, 10));
        adapter.addOnItemChildClickListener(R.id.content_file_layout, new ItemActionListener(this, 1));
    }


    /**
     * Delivered on the main thread only because isEventBusEnabled returns true. Any jump event
     * finishes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJumpToEvent(JumpToChatOffsetEvent event){ finish(); }

    @Override
    public void onResume() {
        super.onResume();
        setStatusBarStyle(binding.getRoot(), isNightMode(this));
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }
}
