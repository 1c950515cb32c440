package com.torrirex.encchat.ui.ims.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.manager.RealmExecutor;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.lxj.xpopup.core.BasePopupView;
import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.datamodule.bean.ImsMessage;
import com.torrirex.encchat.event.ImsChatEvent;
import com.torrirex.encchat.event.ImsConversationChangedEvent;
import com.torrirex.encchat.event.JumpToChatOffsetEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.rtc.NewDialerActivity;
import com.torrirex.encchat.rtc.RtcNotifService;
import com.torrirex.encchat.rtc.service.RtcDeamonService;
import com.torrirex.encchat.ui.common.DialogActivity;
import com.torrirex.encchat.ui.ims.memberlist.MemberAddListActivity;
import com.torrirex.encchat.ui.popupmenu.imsconversation.ImsChatPopupMenu;
import com.torrirex.ims.fisecapi.bean.AccountStateBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.ChatApplication;
import app.call.ViewClickListener;
import app.chat.ui.ChatClickListener;
import app.chat.ui.ChatItemClickListener;
import app.chat.ui.ChatItemLongClickListener;
import app.chat.ui.ChatTitleBarListener;
import app.chat.ui.ImagePreviewClickListener;
import app.chat.ui.KeyboardHideTouchListener;
import app.chat.ui.LoadMoreScrollListener;
import app.chat.ui.MediaType;
import app.chat.ui.VoicePlayClickListener;
import app.chat.ui.VoiceRecordClickListener;
import app.chat.ui.VoiceTouchListener;
import app.chat.ui.EmojiAdapter;
import app.chat2.ChatConversationViewModel;
import app.chat2.ChatEmojiModel;
import app.chat2.ChatMessage;
import app.chat3.ActionDispatcher;
import app.chat3.BindingViewModel;
import app.chat3.ChatPresenter;
import app.chat3.ClickDispatcher;
import app.databinding.ChatInputBinding;
import app.input.ListenerDispatcher;
import app.chat3.ResultFailureDismissObserver;
import app.picker.PhotoPickerLauncher;
import app.session.ViewFinder;
import app.task.AppContext;
import app.task.ImageSendTask;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import photo.config.PhotoPickerConfig;
import realmutil.RealmQueryHelper;

/**
 * The chat screen of one encrypted conversation ("tid"), or of a new one ("from": 1 a new group chat,
 * 2 a new chat, whose members are picked first). The message list, the input row with its emoji and
 * attachment panels and the voice button are bound to the ChatPresenter's ChatConversationViewModel.
 */
public class ImsChatActivity extends DialogActivity implements ChatPannelAdapter.PannelListener {
    public static final int DEFAULT_STATE = 0;
    /** The album's request code. */
    public static final int REQUEST_CODE = 1003;
    /** The member picker's request code, for a new conversation. */
    public static final int REQUEST_MEMBERS = 1004;

    public ChatInputBinding binding;
    public ChatPresenter presenter;
    /** The same presenter under the name the message menus use. */
    public ChatPresenter chatPresenter;
    public final ChatPanelHelper chatPanelHelper = new ChatPanelHelper();
    /** The text or file path the "copy" entry of the message menu takes. */
    public String copySourcePath;
    public BasePopupView popupView;
    public boolean showingPopup;
    public ActivityResultLauncher<Intent> fileLauncher;
    private LoadMoreScrollListener loadMoreScrollListener;
    private KeyboardHideTouchListener keyboardHideTouchListener;

    @Override
    public BindingViewModel getReleasable() {
        return presenter;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ims_chat);
        fileLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ListenerDispatcher(this, 0));
        Intent intent = getIntent();
        int from = intent.getIntExtra("from", 0);
        if (from == 1 || from == 2) {
            // A new conversation: its members are picked first; the chat opens on the conversation the
            // picker makes, announced as an ImsConversationChangedEvent.
            startActivityForResult(new Intent(this, MemberAddListActivity.class).putExtra("action", from == 1 ? 3 : 4), REQUEST_MEMBERS);
            return;
        }
        openConversation(intent.getStringExtra("tid"), intent.getStringExtra("chatTid"), intent.getStringExtra("searchFilter"));
    }

    /** Binds the screen to the conversation tid; chatTid and filter come from a history search hit. */
    public void openConversation(String tid, String chatTid, String filter) {
        if (presenter != null) {
            presenter.release();
        }
        ChatConversationViewModel model = new ChatConversationViewModel();
        model.chatId = tid;
        model.listType = chatTid == null ? 0 : 1;
        binding.messageList.setLayoutManager(new LinearLayoutManager(this));
        presenter = new ChatPresenter(this, binding, model, chatTid, filter);
        chatPresenter = presenter;
        // The emoji panel shows the emoji of the packages the login's follow-up work installed.
        RtcDeamonService.initEmojiPackage(getApplication());
        Map<String, ChatEmojiModel> emoji = ((ChatApplication) getApplication()).sessionMap;
        model.inputManager = new EmojiAdapter(null, emoji == null ? new ArrayList<>() : new ArrayList<>(emoji.values()));
        model.messageAdapter = new ChatPannelAdapter(this, Arrays.asList(MediaType.values()), this);
        binding.viewPager.setAdapter(model.messageAdapter);
        binding.memberList.setLayoutManager(new GridLayoutManager(this, 7));
        binding.setViewModel(model);
        binding.titleBar.setRightIcon(R.drawable.ic_chat_info);
        restoreDraft(tid);

        for (int id : new int[]{R.id.content_layout, R.id.file_layout, R.id.msg_picture, R.id.voice_layout}) {
            presenter.messageAdapter.addOnItemChildLongClickListener(id, new ChatItemLongClickListener(this, 0));
        }
        presenter.messageAdapter.addOnItemChildClickListener(R.id.content_layout, new ChatItemClickListener(this, model, 0));
        presenter.messageAdapter.addOnItemChildClickListener(R.id.file_layout, new ChatItemClickListener(this, model, 1));
        presenter.messageAdapter.addOnItemChildClickListener(R.id.msg_picture, new ImagePreviewClickListener(this, model));
        presenter.messageAdapter.addOnItemChildClickListener(R.id.voice_layout, new VoicePlayClickListener(this, model));
        presenter.messageAdapter.setOnItemClickListener(new ClickDispatcher(this, model, 6));
        model.inputManager.setOnItemClickListener(new ActionDispatcher(this, 8));
        if (loadMoreScrollListener != null) {
            binding.messageList.removeOnScrollListener(loadMoreScrollListener);
        }
        loadMoreScrollListener = new LoadMoreScrollListener(this);
        binding.messageList.addOnScrollListener(loadMoreScrollListener);
        if (keyboardHideTouchListener != null) {
            binding.messageList.removeOnItemTouchListener(keyboardHideTouchListener);
        }
        keyboardHideTouchListener = new KeyboardHideTouchListener(this);
        binding.messageList.addOnItemTouchListener(keyboardHideTouchListener);
        binding.titleBar.setOnTitleBarListener(new ChatTitleBarListener(this));
        binding.moreIcon.setOnClickListener(new ViewClickListener(this, 9));
        binding.backIcon.setOnClickListener(new ChatClickListener(this, 1));
        binding.submitButton.setOnClickListener(new ChatClickListener(this, 0));
        binding.closeImage.setOnClickListener(new ChatClickListener(this, 2));
        binding.searchIcon.setOnClickListener(new VoiceRecordClickListener(this, 0));
        binding.sendImage.setOnClickListener(new VoiceRecordClickListener(this, 1));
        binding.waveView.setOnTouchListener(new VoiceTouchListener(this, model));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_MEMBERS) {
            openConversation(data.getStringExtra("tid"), null, null);
        } else if (requestCode == REQUEST_CODE && presenter != null) {
            List<String> paths = new ArrayList<>();
            for (Photo photo : data.<Photo>getParcelableArrayListExtra(EasyPhotosActivity.RESULT_PHOTOS)) {
                paths.add(photo.path);
            }
            // The pictures go out as image messages, compressed unless the album's original was ticked.
            presenter.getDisposables().add((Disposable) Observable.defer(new ImageSendTask(ViewFinder.UserSession.current(), paths,
                            !PhotoPickerConfig.isOriginalChecked, presenter.model.chatId))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ResultFailureDismissObserver(presenter)));
        }
    }

    /** An entry of the attachment panel: the album, the camera or a file. */
    public void onAttachTypeClicked(MediaType mediaType) {
        hidePanels();
        switch (mediaType) {
            case TYPE_ALBUM:
            case TYPE_CAPTURE:
                PhotoPickerLauncher.start(this, mediaType == MediaType.TYPE_ALBUM ? 1 : 2).setMaxCount(9).launch(REQUEST_CODE);
                return;
            case TYPE_FILE:
                fileLauncher.launch(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE));
                return;
            case TYPE_AUDIO:
            case TYPE_VIDEO:
                startCall(mediaType == MediaType.TYPE_VIDEO ? 1 : 0);
                return;
            default:
        }
    }

    /**
     * Calls the friend of this one-to-one chat (the model's footer, the friend's number) as the
     * friend's page does: calltype 1 video, 0 voice; a call already running is shown instead.
     */
    public void startCall(int callType) {
        if (((ChatApplication) getApplication()).started) {
            startActivity(new Intent(this, NewDialerActivity.class));
            return;
        }
        String userId = ViewFinder.UserSession.getAccountId();
        if (userId == null || ViewFinder.UserSession.getAccountStateBean().getAccountState() != AccountStateBean.AccountStateEnum.LOGINED) {
            showTip(null, getString(R.string.sip_offline), 1500);
            return;
        }
        startService(new Intent(this, RtcNotifService.class).putExtra("dialer", userId)
                .putExtra("dialee", presenter.model.footer).putExtra("calltype", callType));
    }

    /** Opens the message menu at the long-pressed message. */
    public boolean showMessageMenu(View anchor, int position) {
        ChatMessage message = (ChatMessage) presenter.messageAdapter.getItem(position);
        // The menu's chat types: 0 text, 1 image, 2 voice, 3 file (MessageType's order); the
        // message's id is its content; the voice entry offers the other output than the stored one.
        ImsChatPopupMenu menu = new ImsChatPopupMenu(this, presenter.model.chatId, message.content, message.type.ordinal(),
                getSharedPreferences("torrirexEncChatShared", 0).getBoolean("playVoiceBySpeakerOn", true));
        popupView = menu;
        showingPopup = true;
        menu.show();
        return true;
    }

    /** The conversation's draft comes back into the input, and is no longer kept apart. */
    public void restoreDraft(String tid) {
        String draft = RealmExecutor.getInstance().execute(realm -> {
            ImsConversation conversation = ViewFinder.UserSession.findConversationByNumber(realm, tid);
            return conversation == null || conversation.getDraft() == null ? null : conversation.getDraft().getBody();
        }, false);
        if (draft != null) {
            // The input shows the model's emptyText (two-way bound, binding id 85).
            presenter.model.emptyText = draft;
            presenter.model.notifyPropertyChanged(85);
            Observable.create(new app.chat3.ListenerDispatcher(new String[]{tid}, 3)).subscribe();
        }
    }

    /** On leaving the chat, the text typed and not sent is kept as the conversation's draft. */
    @Override
    public void onPause() {
        super.onPause();
        if (presenter == null) {
            return;
        }
        String tid = presenter.model.chatId;
        String text = binding.searchInput.getText().toString();
        boolean changed = RealmExecutor.getInstance().execute(realm -> {
            ImsConversation conversation = ViewFinder.UserSession.findConversationByNumber(realm, tid);
            if (conversation == null || (text.isEmpty() && conversation.getDraft() == null)) {
                return false;
            }
            if (text.isEmpty()) {
                conversation.setDraft(null);
            } else if (conversation.getDraft() != null) {
                conversation.getDraft().setBody(text);
            } else {
                conversation.setDraft(RealmQueryHelper.createObject(realm, ImsMessage.class).setBody(text)
                        .setSender(ViewFinder.UserSession.getAccountId()).setSendTime(new Date()).setRead(true));
            }
            return true;
        }, true);
        if (changed) {
            AppContext.getInstance().getStateHub().notifyImsConversationsChanged(Collections.singletonList(tid));
        }
    }

    public void showTip(String title, String message, int duration) {
        showMessage(title, message, duration);
    }

    public void setMorePanelVisible(boolean visible) {
        chatPanelHelper.switchPanel(visible ? 2 : 0);
    }

    public void setEmojiViewVisible(boolean visible) {
        chatPanelHelper.switchPanel(visible ? 1 : 0);
    }

    public void hidePanels() {
        chatPanelHelper.switchPanel(0);
    }

    public void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
    }

    public void scrollToBottom() {
        int count = presenter.messageAdapter.getItemCount();
        if (count > 0) {
            binding.messageList.scrollToPosition(count - 1);
        }
    }

    /** A new message of this or another conversation. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImsChatEvent event) {
        // The message menu's choice for the message tid of the conversation cid.
        if (presenter == null || !event.getCid().equals(presenter.model.chatId)) {
            return;
        }
        int action = event.getAction();
        if (action == ImsChatEvent.ACTION_REMOVE_CHAT) {
            presenter.deleteMessages(event.getTid());
            presenter.handleChatEvent(event.getTid());
        } else if (action == ImsChatEvent.ACTION_MULTI_SELECT) {
            presenter.model.setEnabled(true);
        } else if (action == ImsChatEvent.ACTION_COPY) {
            ((android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE))
                    .setPrimaryClip(android.content.ClipData.newPlainText(null, copySourcePath));
        } else if (action == ImsChatEvent.ACTION_PLAY_VOICE_BY_SPEAKER_ON || action == ImsChatEvent.ACTION_PLAY_VOICE_BY_SPEAKER_OFF) {
            getSharedPreferences("torrirexEncChatShared", 0).edit()
                    .putBoolean("playVoiceBySpeakerOn", action == ImsChatEvent.ACTION_PLAY_VOICE_BY_SPEAKER_ON).apply();
        }
    }

    /** A new conversation made by the member picker, or the conversation moved to another id. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationTidChanged(ImsConversationChangedEvent event) {
        if (event.getConversationId() != null && (presenter == null || !event.getConversationId().equals(presenter.model.chatId))) {
            openConversation(event.getConversationId(), null, null);
        }
    }

    /** A history search hit: the chat reopens at that message. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJumpToEvent(JumpToChatOffsetEvent event) {
        openConversation(presenter.model.chatId, event.getChatTid(), null);
    }

    /**
     * Which of the input row's panels shows: 0 none, 1 the emoji grid, 2 the attachment panel; and
     * whether the voice button is held (record state 1).
     */
    public class ChatPanelHelper {
        public boolean emojiShown;
        public boolean moreShown;
        public int recordState;

        public void switchPanel(int panel) {
            emojiShown = panel == 1;
            moreShown = panel == 2;
            binding.memberList.setVisibility(emojiShown ? View.VISIBLE : View.GONE);
            binding.viewPager.setVisibility(moreShown ? View.VISIBLE : View.GONE);
            if (panel != 0) {
                hideKeyboard();
            }
        }

        public void setRecordState(int state) {
            recordState = state;
            binding.waveView.setPressed(state == 1);
        }
    }
}
