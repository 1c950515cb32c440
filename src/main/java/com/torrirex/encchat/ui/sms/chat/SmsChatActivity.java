/*
 * Shows an SMS conversation driven by a SimCardPresenter, which works on the ContactGroupModel
 * view model held by the TitleBarLayoutBinding. onCreate reads the "tid", "chatTid" and
 * "searchFilter" extras, builds the presenter, then attaches click, long-click, focus and title
 * bar listeners to the binding and the message adapter. ImsChatEvent posts reach onEvent on the
 * main thread, which enters multi-select, asks before removing the chat, or copies a message's
 * text. The view model's isExpanded flag ties multi-select to the back key. onResume and onPause
 * push and pop this activity in DataEncoder under the conversation's groupId.
 */
package com.torrirex.encchat.ui.sms.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.bumptech.glide.manager.RealmExecutor;
import com.torrirex.encchat.event.ImsChatEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.ConfirmButtomPopupView;
import com.torrirex.encchat.ui.common.DialogActivity;

import app.message.ui.MessageAdapter;

import app.task.DbLoadTask;
import app.task.RealmCallback;

import org.greenrobot.eventbus.Subscribe;

import app.ui.widget.FocusListener;

import org.greenrobot.eventbus.ThreadMode;

import app.ims.request.ChatTask;
import app.contact.model.ContactGroupModel;
import app.chat3.BindingViewModel;
import app.chat3.ClickDispatcher;
import app.chat3.ListenerDispatcher;
import app.chat3.SimCardPresenter;
import app.databinding.TitleBarLayoutBinding;
import app.util.AppUtils;
import app.storage.DataEncoder;
import app.ui.click.TitleClickDispatcher;
import app.call.ViewClickListener;
import com.lxj.xpopup.core.PopupInfo;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import smschat.SmsChatClickListener;
import smschat.SmsChatTitleBarListener;

/**
 * 短信会话聊天窗口
 */
public class SmsChatActivity extends DialogActivity {
    public TitleBarLayoutBinding binding;
    public static final int DEFAULT_CHAT_TYPE = 0;
    public SimCardPresenter chatPresenter;
    public ActivityResultLauncher<Intent> activityLauncher;

    @Override
    public BindingViewModel getReleasable() {
        return chatPresenter;
    }

    @Override
    public void onBackPressed() {
        // While multi-select is open, back unchecks everything instead of leaving the screen.
        if (binding.getViewModel().isExpanded) {
            binding.getViewModel().setAllChecked(Boolean.FALSE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity result launchers must be registered before the activity reaches STARTED, so
        // this is done first in onCreate; results are handed to a ListenerDispatcher.
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ListenerDispatcher(this, 14));
        // Any of these extras may be absent and read as null; a null "tid" leads to the pinned
        // branch at the end of onCreate.
        String contactTid = getIntent().getStringExtra("tid");
        String chatTid = getIntent().getStringExtra("chatTid");
        String searchFilter = getIntent().getStringExtra("searchFilter");
        binding = TitleBarLayoutBinding.inflate(getLayoutInflater());
        ContactGroupModel model = new ContactGroupModel();
        chatPresenter = new SimCardPresenter(this, binding, model,
                this, chatTid, searchFilter);
        setContentView(binding.getRoot());
        binding.confirmBtn.setOnClickListener(new SmsChatClickListener(this, 0));
        // The view model is read back from the binding after the presenter is built, and the
        // adapter listeners below are attached to that object.
        ContactGroupModel viewModel = binding.getViewModel();
        MessageAdapter messageRepository = viewModel.messageRepository;
        // Long presses on messages go to a ChatTask holding the view model, and taps inside an
        // item's content_layout go to a ListenerDispatcher on the same view model.
        messageRepository.setOnItemLongClickListener(new ChatTask(this, viewModel, 6));
        messageRepository.addOnItemChildClickListener(R.id.content_layout, new ListenerDispatcher(viewModel, 15));
        binding.inputEdit.setOnFocusChangeListener(new FocusListener(this, 2));
        binding.titlebar.setOnTitleBarListener(new SmsChatTitleBarListener(this));
        binding.middleImage.setOnClickListener(new ViewClickListener(this, 13));
        binding.startImage.setOnClickListener(new TitleClickDispatcher(this, 11));
        binding.endImage.setOnClickListener(new SmsChatClickListener(this, 1));
        // With a contact id the presenter looks up that number; without one the model is marked
        // pinned instead.
        if (contactTid != null) {
            chatPresenter.searchNumber(contactTid);
        } else {
            chatPresenter.model.setPinned(Boolean.TRUE);
        }
    }

    @Override
    public void onDestroy() {
        // The binding is unbound after super.onDestroy and then cleared, so nothing may use it
        // once the activity is destroyed.
        super.onDestroy();
        binding.unbind();
        binding = null;
    }

    /**
     * Runs on the main thread because every branch touches views, a popup or the clipboard.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImsChatEvent event) {
        if (event.getAction() == ImsChatEvent.ACTION_MULTI_SELECT) {
            // Checks every item, the reverse of what onBackPressed does while the view model is
            // expanded.
            binding.getViewModel().setAllChecked(Boolean.TRUE);
        } else if (event.getAction() == ImsChatEvent.ACTION_REMOVE_CHAT) {
            // The chat is not removed here. A bottom confirm popup appears that a touch outside
            // can dismiss, and only its confirm callback, a ClickDispatcher carrying this event,
            // acts on the removal.
            PopupInfo config = new PopupInfo();
            config.isDismissOnTouchOutside = Boolean.TRUE;
            config.borderRadius = 8;
            ConfirmButtomPopupView dialog = new ConfirmButtomPopupView(this, R.layout.layout_common_confirm_popupview);
            dialog.titleText = null;
            dialog.contentText = getString(R.string.confirm_to_remove_chat);
            dialog.cancelText = getString(R.string.cancel);
            dialog.confirmText = getString(R.string.delete);
            dialog.cancelCallback = DbLoadTask.SEARCH_WAIT;
            dialog.confirmCallback = new ClickDispatcher(this, event, 10);
            dialog.hideCancel = false;
            dialog.popupInfo = config;
            dialog.show();
        } else if (event.getAction() == ImsChatEvent.ACTION_COPY) {
            // 复制消息文本到剪贴板
            SimCardPresenter presenter = chatPresenter;
            String tid = event.getTid();
            // Looks up the message text by the event's tid through RealmExecutor and a
            // RealmCallback; if AppUtils.isEmpty reports the result empty, neither the copy nor
            // the notice happens.
            String text = (String) RealmExecutor.getInstance().execute(new RealmCallback(tid, 2), false);
            if (!AppUtils.isEmpty(text)) {
                ((ClipboardManager) presenter.context.getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("esms text", text));
                // Android 13 and later show their own system confirmation when an app writes to
                // the clipboard, so the in-app status notice is limited to older versions.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    presenter.notifyStatus(null, presenter.context.getString(R.string.copy_to_clipboard_already), 1500);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the push made in onResume, keeping the two calls paired across each pause and
        // resume.
        DataEncoder.getInstance().popActivityTask(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status bar style is reapplied on every resume from the current night-mode state, so
        // a theme change made while paused shows on return.
        setStatusBarStyle(binding.getRoot(), isNightMode(this));
        bindKeyboardHeightListener(binding.getRoot(), null);
        // Registers this activity under the conversation's groupId taken from the view model;
        // onPause pops it again.
        DataEncoder.getInstance().pushActivityTask(this, binding.getViewModel().groupId);
    }

    @Override
    public boolean isEventBusEnabled() {
        // Returns true, matching the @Subscribe onEvent handler above; the search screen returns
        // false and has no handler.
        return true;
    }
}
