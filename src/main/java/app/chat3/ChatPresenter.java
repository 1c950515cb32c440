/*
 * Drives one chat conversation screen. It wires a message adapter with a trailing load-state
 * footer into the bound view model, listens to account, friend and key-value event streams, and
 * turns stored messages into list rows. toViewModel reads the nickNames and photoUris maps, which
 * buildMemberMaps must fill first, and it widens the minSeqIndex..maxSeqIndex range as messages
 * pass through. Voice playback and recording share the voiceLevel counter, playbackTimer and
 * recorder fields. disposeSubscriptions stops these before the inherited teardown.
 */
package app.chat3;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrirex.datamodule.bean.ImsContacts;
import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.datamodule.bean.ImsConversationMember;
import com.torrirex.datamodule.bean.ImsMessage;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.DialogActivity;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.ChatApplication;
import com.chad.library.adapter4.QuickAdapterHelper;
import com.chad.library.adapter4.loadState.LoadState;
import com.chad.library.adapter4.loadState.trailing.DefaultTrailingLoadStateAdapter;
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter;
import com.caverock.androidsvg.SVG;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ConcatAdapter;
import app.bytes.MiscUtils;
import app.chat.ActionPresenter;
import app.chat.ui.ChatConversationAdapter;
import app.chat.ui.SvgEmojiSpan;
import app.chat2.ChatConversationViewModel;
import app.chat2.ChatEmojiModel;
import app.chat2.ChatMessage;
import app.chat2.MessageType;
import app.session.ViewFinder;
import app.databinding.PagerLayoutBinding;
import textutil.FileUtil;
import logging.Logger;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import util.StringHelper;
import app.task.ActionSubscriber;
import app.task.FileSendTask;
import app.task.LoginResultProcessor;
import app.task.ResponseHandler;
import app.task.ResponseMapper;
import app.util.AppUtils;
import app.voice.RecordSubscriber;
import app.voice.RecorderInfoListener;
import app.voice.VoiceRecorder;

public class ChatPresenter extends BindingViewModel<PagerLayoutBinding, ChatConversationViewModel> {
    /**
     * Wraps messageAdapter with the trailing footer. Its getAdapter() is what the list shows, and
     * setLoadState switches the footer through it.
     */
    public QuickAdapterHelper stateController = null;
    public ChatConversationAdapter messageAdapter;
    public String currentUserId;
    /**
     * Both maps are keyed by each member's number address and rebuilt by buildMemberMaps. They
     * stay null until then, so toViewModel would fail on them.
     */
    public Map<String, String> nickNames;
    public Map<String, String> photoUris;
    /**
     * The lowest and highest seqIndex seen by toViewModel; 0 for both means no message has been
     * converted yet.
     */
    public long minSeqIndex;
    public long maxSeqIndex;
    public Disposable stateSubscription;
    public Context activityContext;
    public String searchText;
    public String highlightText;
    /**
     * Icon frame for voice playback. The playback timer moves it through 1, 2, 3 and sets it back
     * to 0 after 3.
     */
    public int voiceLevel = 0;
    /**
     * The 300 ms voice-icon ticker; playVoice disposes any earlier one first, so at most one
     * ticker is held here.
     */
    public Disposable playbackTimer = null;
    /**
     * Panel mode 1 copies firstTitle/firstSubtitle into the model, and mode 2 copies
     * secondTitle/secondSubtitle (see setPanelMode).
     */
    public String firstTitle;
    public String firstSubtitle;
    public String secondTitle;
    public String secondSubtitle;
    /**
     * Created on the first startRecording and reused after that; disposeSubscriptions stops it and
     * releases its player.
     */
    public VoiceRecorder recorder;

    public ChatPresenter(ActionPresenter.ActionListener listener, PagerLayoutBinding binding, ChatConversationViewModel model,
                         String highlightText, String highlightText2) {
        super(listener, binding, model);
        this.searchText = highlightText;
        this.highlightText = highlightText2;
        // The listener must be a DialogActivity, or this cast throws ClassCastException.
        this.activityContext = (DialogActivity) listener;
        ContactDiffCallback diffCallback = new ContactDiffCallback();
        this.messageAdapter = new ChatConversationAdapter(diffCallback, new ArrayList<>());
        ConcatAdapter.Config asyncExecutor = ConcatAdapter.Config.DEFAULT;
        // The footer callbacks only log, and isAllowLoading always returns true, so nothing is
        // fetched here when the footer triggers.
        TrailingLoadStateAdapter.OnTrailingListener loadCallback = new TrailingLoadStateAdapter.OnTrailingListener() {
            @Override
            public void onLoad() {
                Logger.info("devtag425>>>>> onload!!!!!!!!!!!!!!");
            }

            @Override
            public void onFailRetry() {
                Logger.info("devtag425>>>????? fail????");
            }

            @Override
            public boolean isAllowLoading() {
                return true;
            }
        };
        TrailingLoadStateAdapter clickHandler = new DefaultTrailingLoadStateAdapter();
        clickHandler.setOnLoadMoreListener(loadCallback);
        this.stateController = new QuickAdapterHelper.Builder(this.messageAdapter)
                .setTrailingLoadStateAdapter(clickHandler)
                .setConfig(asyncExecutor)
                .build();
        new ArrayList<>();
        new SparseArray<>(3);
        new SparseArray<>(3);
        ChatConversationViewModel chatViewModel = this.model;
        // The model gets two views of the list: chatManager is the bare message adapter (playVoice
        // indexes rows through it), and adapter is the concatenated one that also holds the
        // footer.
        chatViewModel.chatManager = this.messageAdapter;
        chatViewModel.notifyPropertyChanged(24);
        chatViewModel.adapter = this.stateController.getAdapter();
        chatViewModel.notifyPropertyChanged(59);
        binding.setViewModel(chatViewModel);
        // The saved scroll position is restored only for list type 0.
        if (chatViewModel.listType == 0) {
            restoreScrollPosition();
        }
        // The account-state stream is subscribed on io, delivered on the main thread and
        // switch-mapped through the login wait/retry mapper. Each new account state replaces the
        // previous inner stream.
        Disposable loginSubscription = (Disposable) ViewFinder.UserSession.observeAccountState().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .switchMap(app.ims.request.ResponseMapper.LOGIN_WAIT_RETRY)
                .subscribeWith(new LoginStateObserver(this));
        getDisposables().add(loginSubscription);
        // Friend updates are mapped on io and then handed to TitleUpdateObserver on the main
        // thread.
        Disposable d1 = (Disposable) ViewFinder.UserSession.getNotifyCenter().friendsSubject
                .subscribeOn(Schedulers.io())
                .map(new ResponseMapper(this, 9))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new TitleUpdateObserver(this));
        getDisposables().add(d1);
        // Key-value events are mapped on the computation scheduler, not on io, before
        // ChatListObserver handles them on the main thread.
        Disposable d2 = (Disposable) ViewFinder.UserSession.getNotifyCenter().keyValueEvents
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new ResponseHandler(this, 7))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ChatListObserver(this));
        getDisposables().add(d2);
    }

    /**
     * Returns str2 with each matched emoji code drawn as an SVG span of size i, and the first
     * occurrence of str colored. A match with no entry in map stays plain text. A read or parse
     * failure is logged, and only that match is skipped.
     */
    public static SpannableString buildSpannableText(Context context, String str, String str2, List<FileUtil.UnicodeMatch> list, Map<String, ChatEmojiModel> map, int i) {
        SpannableString spannableString = new SpannableString(str2);
        for (int i2 = 0; i2 < list.size(); i2++) {
            FileUtil.UnicodeMatch unicodeMatch = list.get(i2);
            String str3 = unicodeMatch.text;
            ChatEmojiModel chatEmojiModel = map.get(str3);
            if (chatEmojiModel != null) {
                try {
                    FileInputStream fileInputStream = new FileInputStream(new File(chatEmojiModel.imagePath));
                    SVG svg;
                    try {
                        svg = SVG.getFromInputStream(fileInputStream);
                    } finally {
                        fileInputStream.close();
                    }
                    SvgEmojiSpan svgEmojiSpan = new SvgEmojiSpan(0, svg, i);
                    int i3 = unicodeMatch.start;
                    // Text typed at either edge does not join the span.
                    spannableString.setSpan(svgEmojiSpan, i3, str3.length() + i3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        }
        // Only the first occurrence is colored. For str "cat" in "a cat and cat", only offsets 2
        // to 5 get the color, and 33 is the SPAN_EXCLUSIVE_EXCLUSIVE flag.
        if (!AppUtils.isEmpty(str) && str2.contains(str)) {
            int indexOf = str2.indexOf(str);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff4000)), indexOf, str.length() + indexOf, 33);
        }
        return spannableString;
    }

    /**
     * Replaces each emoji code found in str that has an entry in the application's emoji map with
     * "[" + its tts text + "]". A code mapped to tts "smile" becomes "[smile]", and other text is
     * unchanged.
     */
    public static String resolveMentionNames(Context context, String str) {
        // A cheap check comes first: the match scan runs only when the text contains both a
        // backslash-U and a semicolon.
        List<FileUtil.UnicodeMatch> findUnicodeMatches = (str.contains("\\U") && str.contains(";")) ? FileUtil.findUnicodeMatches(str) : null;
        // context must be an Activity whose Application is a ChatApplication.
        Map<String, ChatEmojiModel> sessionMap = ((ChatApplication) ((Activity) context).getApplication()).sessionMap;
        if (!(findUnicodeMatches == null || sessionMap == null || sessionMap.isEmpty())) {
            for (int i = 0; i < findUnicodeMatches.size(); i++) {
                String str2 = findUnicodeMatches.get(i).text;
                if (sessionMap.containsKey(str2)) {
                    // String.replace swaps every copy of the code at once, so a code listed twice
                    // in the matches finds nothing left to replace on its second pass.
                    str = str.replace(str2, StringHelper.newBuilder("[").append(sessionMap.get(str2).tts).append("]").toString());
                }
            }
        }
        return str;
    }

    @Override
    public void disposeSubscriptions() {
        VoiceRecorder voiceRecorder = this.recorder;
        if (voiceRecorder != null) {
            voiceRecorder.stopRecording();
            VoiceRecorder voiceRecorder2 = this.recorder;
            MediaPlayer mediaPlayer = voiceRecorder2.player;
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    voiceRecorder2.player.stop();
                }
                voiceRecorder2.player.release();
            }
            // Set to null even when no player existed, so no released player stays reachable.
            voiceRecorder2.player = null;
        }
        if (this.playbackTimer != null) {
            this.playbackTimer.dispose();
            this.playbackTimer = null;
        }
        super.disposeSubscriptions();
        ViewFinder.UserSession.withAccount(null);
    }

    /**
     * Clears each label in list2 that repeats the previous label, scanning list2 from the end
     * toward the start. The scan is seeded with the first non-empty label in list, and notify rows
     * are skipped. Example: the seed is "10:00" and list2 has "9:59","10:00","10:00"; the two
     * "10:00" labels become null and "9:59" stays. list2 is changed in place and returned.
     */
    public final List<ChatMessage> clearRepeatedNicknames(List<ChatMessage> list, List<ChatMessage> list2) {
        String str = null;
        if (list != null) {
            // The seed is the first non-notify row with a non-empty label. It stays null when list
            // is null or has no such row.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).type != MessageType.TYPE_CONVERSATION_NOTIFY) {
                    str = list.get(i).label;
                    if (!AppUtils.isEmpty(str)) {
                        break;
                    }
                }
            }
        }
        if (list2.size() > 0) {
            int size = list2.size();
            // Walks index size-1 down to 0. An empty label is skipped and does not reset the
            // comparison.
            while (true) {
                int i2 = size - 1;
                if (i2 < 0) {
                    break;
                }
                if (list2.get(i2).type != MessageType.TYPE_CONVERSATION_NOTIFY) {
                    String str2 = list2.get(i2).label;
                    if (!AppUtils.isEmpty(str2)) {
                        if (str2.equals(str)) {
                            list2.get(i2).setLabel(null);
                        } else {
                            str = list2.get(i2).label;
                        }
                    }
                }
                size = i2;
            }
        }
        return list2;
    }

    /**
     * Looks up a scroll target for the current chat off the main thread. ActionSubscriber and
     * LoginResultProcessor share the AtomicInteger, which starts at -1. The result is delivered
     * 200 ms later on the main thread.
     */
    public final void restoreScrollPosition() {
        String str = this.model.chatId;

        AtomicInteger atomicInteger = new AtomicInteger(-1);
        Disposable scrollSubscription = (Disposable) Observable.create(new ActionSubscriber(this, str, atomicInteger, 3)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).map(new LoginResultProcessor(this, atomicInteger, 6)).delay(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new OnNextDisposableObserver() {
            @Override
            public void onNext(Object obj) {
                Integer num = (Integer) obj;
                // Only a positive index scrolls, so 0 or -1 leaves the list where it is. The
                // observer disposes itself after its first value.
                if (num.intValue() > 0) {
                    ChatPresenter.this.scrollToIndex(num);
                    Disposable tintSubscription = (Disposable) Observable.create(ImsMiscHelper.FILE_OPENED).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new TintModeObserver(ChatPresenter.this, num));
                }
                dispose();
            }
        });
        getDisposables().add(scrollSubscription);
    }

    /**
     * Rebuilds both maps from scratch for every member, keyed by the member's number address. If
     * two members share an address, the later one wins.
     */
    public final void buildMemberMaps(ImsConversation imsConversation) {
        this.nickNames = new HashMap();
        this.photoUris = new HashMap();
        Optional optional = Optional.ofNullable(imsConversation.getGroupInfo()).map(com.alibaba.fastjson2.schema.ImsDataFunctions.SHOW_NICKNAME);
        // A missing group info gives 0, so nicknames are shown only when the group's flag is
        // exactly 1.
        boolean booleanValue = (Integer) optional.orElse(0) == 1;
        for (int i = 0; i < imsConversation.getMembers().size(); i++) {
            ImsConversationMember imsConversationMember = imsConversation.getMembers().get(i);
            String address = imsConversationMember.getLinkedMan().getNumber().getAddress();
            // The member's nickname is used only when the flag is on and the nickname is non-null;
            // otherwise the linked contact's name is used.
            this.nickNames.put(address, (imsConversationMember.getNickName() == null || !booleanValue) ? imsConversationMember.getLinkedMan().getName() : imsConversationMember.getNickName());
            ImsContacts imsContacts = imsConversationMember.getLinkedMan();
            // Avatar priority is the local photo, then the local thumbnail, then a generated
            // avatar picked by the contact's tint index.
            if (imsContacts.getPhotoLocalUri() != null) {
                this.photoUris.put(address, imsContacts.getPhotoLocalUri());
            } else if (imsContacts.getPhotoLocalThumbUri() != null) {
                this.photoUris.put(address, imsContacts.getPhotoLocalThumbUri());
            } else {
                this.photoUris.put(address, MiscUtils.getAvatarUriWithIndex(this.activityContext, imsContacts.getRandTintIndex()));
            }
        }
    }

    /**
     * The list's layout manager must be a LinearLayoutManager. Position 0 scrolls smoothly; any
     * other position jumps there with its top aligned to the list's top.
     */
    public void scrollToIndex(int i) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.binding.messageList.getLayoutManager();
        if (i == 0) {
            linearLayoutManager.smoothScrollToPosition(this.binding.messageList, new RecyclerView.State(), i);
            return;
        }
        linearLayoutManager.scrollToPositionWithOffset(i, 0);
    }

    /**
     * Builds one list row from a stored message. It fills the common fields first, then the fields
     * for its type (0 text, 1 image, 2 voice, 3 file, 7 notice), then the avatar, and finally
     * widens the seq range.
     */
    public final ChatMessage toViewModel(ImsMessage imsMessage) {
        Logger.info("dbg  computeDbToViewModel  msgType:%d  getSyncState:%s", imsMessage.getMsgType(), imsMessage.getSyncState());
        ChatMessage chatMessage = new ChatMessage();
        // The account id is fetched once and cached for later messages.
        if (this.currentUserId == null) {
            this.currentUserId = ViewFinder.UserSession.getAccountId();
        }
        // A flag taken from the account id and the message; it is false when there is no account
        // id. When true, the sender name is left empty.
        boolean booleanValue = (Boolean) Optional.ofNullable(this.currentUserId).map(new com.alibaba.fastjson2.reader.ScreenRealmFunction(imsMessage, 9)).orElse(Boolean.FALSE);
        String senderName;
        // When the adapter's lastType is 1, every row shows the system-notification name and,
        // further down, the app logo.
        if (this.messageAdapter.lastType == 1) {
            senderName = this.activityContext.getString(R.string.system_notification);
        } else if (!booleanValue) {
            senderName = this.nickNames.get(imsMessage.getSender());
        } else {
            senderName = "";
        }
        chatMessage.tid = imsMessage.getThreadId().toString();
        chatMessage.content = imsMessage.get_id().toString();
        chatMessage.time = imsMessage.getSendTime();
        // The label starts as the formatted send time. clearRepeatedNicknames later blanks
        // repeats, and a type 7 notice overwrites it with its body.
        chatMessage.setLabel(AppUtils.formatChatTime(chatMessage.time.getTime()));
        // The row holds the sender name in imagePath and the avatar uri in name.
        chatMessage.imagePath = senderName;
        chatMessage.notifyPropertyChanged(152);
        chatMessage.checked = booleanValue;
        chatMessage.notifyPropertyChanged(101);
        chatMessage.status = imsMessage.getSyncState();
        chatMessage.notifyPropertyChanged(159);
        chatMessage.setName(photoUris.get(imsMessage.getSender()));
        chatMessage.setSelected(imsMessage.isRead());
        if (imsMessage.getMsgType() == 0) {
            chatMessage.type = MessageType.TYPE_STRING;
            chatMessage.notifyPropertyChanged(108);
            chatMessage.setTts(imsMessage.getBody());
            String body = imsMessage.getBody();
            // Emoji spans are built only when the body holds codes and the application's emoji map
            // is non-empty. Otherwise the body only gets keyword highlighting.
            List<FileUtil.UnicodeMatch> findUnicodeMatches = (body.contains("\\U") && body.contains(";")) ? FileUtil.findUnicodeMatches(body) : null;
            Map<String, ChatEmojiModel> map = ((ChatApplication) ((Activity) this.activityContext).getApplication()).sessionMap;
            if (findUnicodeMatches == null || map == null || map.isEmpty()) {
                chatMessage.highlightKeyword(this.activityContext, this.highlightText, imsMessage.getBody());
            } else {
                chatMessage.spannableText = buildSpannableText(this.activityContext, this.highlightText, imsMessage.getBody(), findUnicodeMatches, map, 60);
                chatMessage.notifyPropertyChanged(160);
            }
        } else if (imsMessage.getMsgType() == 1) {
            String str = "";
            String imgThumbLocalPath = imsMessage.getImgThumbLocalPath();
            // The thumbnail is preferred, then the full image path. When both are null the path is
            // "".
            if (imgThumbLocalPath == null) {
                imgThumbLocalPath = imsMessage.getImgLocalPath();
            }
            if (imgThumbLocalPath != null) {
                str = imgThumbLocalPath;
            }
            chatMessage.type = MessageType.TYPE_IMG;
            chatMessage.notifyPropertyChanged(108);
            chatMessage.fileName = str;
            chatMessage.notifyPropertyChanged(73);
            chatMessage.title = "";
            chatMessage.notifyPropertyChanged(75);
            chatMessage.clearSpannableText(null);
        } else if (imsMessage.getMsgType() == 2) {
            chatMessage.type = MessageType.TYPE_VOICE;
            chatMessage.notifyPropertyChanged(108);
            // Duration in ms becomes seconds, and f is its share of 60 s as a percent. Example:
            // 15000 ms gives 15.0 s, f = 25.0 and the label "15"; 400 ms truncates to 0 and is
            // shown as "1".
            float audioDuration = ((float) imsMessage.getAudioDuration()) / 1000.0f;
            float f = (audioDuration / 60.0f) * 100.0f;
            int i2 = (int) audioDuration;
            if (i2 == 0) {
                i2 = 1;
            }
            String format = String.format("%d", Integer.valueOf(i2));
            chatMessage.avatar = String.valueOf(f);
            chatMessage.notifyPropertyChanged(168);
            chatMessage.sender = format;
            chatMessage.notifyPropertyChanged(167);
            chatMessage.setTts(imsMessage.getBody());
            chatMessage.clearSpannableText(null);
        } else if (imsMessage.getMsgType() == 3) {
            String str2 = "";
            chatMessage.type = MessageType.TYPE_FILE;
            chatMessage.notifyPropertyChanged(108);
            chatMessage.clearSpannableText(null);
            chatMessage.description = imsMessage.getBody();
            String description = chatMessage.getDescription();
            // The icon comes from the file extension. endsWith is case-sensitive, so ".PDF" falls
            // through to the unknown-file icon.
            Drawable resolveDrawable = description.endsWith(".txt") ? ContextCompat.getDrawable(this.activityContext, R.drawable.ic_ims_file_txt) : (description.endsWith(".doc") || description.endsWith(".docx")) ? ContextCompat.getDrawable(this.activityContext, R.drawable.ic_ims_file_doc) : (description.endsWith(".xls") || description.endsWith(".xlsx")) ? ContextCompat.getDrawable(this.activityContext, R.drawable.ic_ims_file_xls) : description.endsWith(".pdf") ? ContextCompat.getDrawable(this.activityContext, R.drawable.ic_ims_file_pdf) : description.endsWith(".rar") ? ContextCompat.getDrawable(this.activityContext, R.drawable.ic_ims_file_rar) : ContextCompat.getDrawable(this.activityContext, R.drawable.ic_ims_file_unknow);
            Drawable drawable = resolveDrawable;
            chatMessage.icon = drawable;
            chatMessage.notifyPropertyChanged(56);
            String body2 = imsMessage.getBody();
            if (body2 != null) {
                // The display name is parts 1 and 2 of splitFilePath, with a dot added before a
                // non-empty part 2. A null body leaves it "".
                String[] splitFilePath = AppUtils.splitFilePath(body2);
                String str3 = splitFilePath[2];
                if (!AppUtils.isEmpty(str3)) {
                    str3 = StringHelper.concat(".", str3);
                }
                str2 = StringHelper.appendAll(new StringBuilder(), splitFilePath[1], str3);
            }
            chatMessage.extra = imsMessage.getFileSize();
            chatMessage.notifyPropertyChanged(58);
            chatMessage.url = str2;
            chatMessage.notifyPropertyChanged(57);
        } else if (imsMessage.getMsgType() == 7) {
            chatMessage.type = MessageType.TYPE_CONVERSATION_NOTIFY;
            chatMessage.notifyPropertyChanged(108);
            chatMessage.setLabel(imsMessage.getBody());
        }
        if (this.messageAdapter.lastType == 1) {
            chatMessage.setName(MiscUtils.getResourceUriString(this.activityContext, R.drawable.ic_app_logo));
        } else if (chatMessage.name == null && imsMessage.getMsgType() != 7) {
            chatMessage.setName(MiscUtils.getAvatarUriWithIndex(this.activityContext, 0));
        }
        // Both bounds start at 0; the first message initializes them
        long j = this.maxSeqIndex;
        if (j == this.minSeqIndex && j == 0) {
            this.maxSeqIndex = imsMessage.getSeqIndex();
            this.minSeqIndex = imsMessage.getSeqIndex();
        }
        // Only one bound can move per message. Example: seqs 5, 9, 3 give 5..5, then 5..9, then
        // 3..9. A message with seqIndex 0 leaves an unset 0..0 range unset.
        if (imsMessage.getSeqIndex() > this.maxSeqIndex) {
            this.maxSeqIndex = imsMessage.getSeqIndex();
        } else if (imsMessage.getSeqIndex() < this.minSeqIndex) {
            this.minSeqIndex = imsMessage.getSeqIndex();
        }
        return chatMessage;
    }

    /**
     * Plays the voice message at position; b chooses the speaker. The previous ticker is disposed
     * first, and a row with no tts path returns at once. Otherwise the row is marked selected, a
     * realm task runs on it, and playback starts alongside a new icon ticker.
     */
    public void playVoice(final boolean b, final int position) {
        final Disposable previousTimer = this.playbackTimer;
        if (previousTimer != null) {
            previousTimer.dispose();
            this.playbackTimer = null;
        }
        ChatMessage chatMessage = (ChatMessage) this.model.chatManager.getItem(position);
        String str = chatMessage.tts;
        if (str == null) {
            return;
        }
        else {
            chatMessage.setSelected(Boolean.TRUE);

            com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new com.alibaba.fastjson2.reader.ScreenRealmFunction(chatMessage, 8), true);
            Disposable speakSubscription = (Disposable) Observable.create(new SpeakerPlaybackSource(this, str, b))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new OnNextDisposableObserver() {
                        @Override
                        public void onNext(Object obj) {
                            Integer integer = (Integer) obj;
                            int intValue = integer;
                            int i = 1500;
                            String str;
                            // Result 2 means the voice could not be played. With the speaker on,
                            // result 1 adds a low-volume warning and shows the toast for 2000 ms
                            // instead of 1500.
                            if (intValue == 2) {
                                str = activityContext.getString(R.string.cant_play_voice);
                            } else if (b) {
                                str = activityContext.getString(R.string.playing_by_speaker_on);
                                if (integer.intValue() == 1) {
                                    i = 2000;
                                    str = StringHelper.newBuilder(str, "\n").append(activityContext.getString(R.string.your_volume_too_small)).toString();
                                }
                            } else {
                                str = activityContext.getString(R.string.playing_by_speaker_off);
                            }

                            notifyStatus(null, str, i);

                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            ((ChatMessage) ChatPresenter.this.model.chatManager.getItem(position)).count = 0;
                            Logger.debug("播放完成 " + Thread.currentThread().getName());
                        }
                    });
            getDisposables().add(speakSubscription);

            // Observable.interval never completes by itself. This ticker runs until the next
            // playVoice or disposeSubscriptions disposes it, and VoiceLevelResetTask then runs for
            // this position.
            this.playbackTimer = (Disposable) Observable.interval(300, TimeUnit.MILLISECONDS)
                    .doOnSubscribe(new ResultHandler(this, 1))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnDispose(new VoiceLevelResetTask(this, position))
                    .subscribeWith(new OnNextDisposableObserver<Object>() {
                        @Override
                        public void onComplete() {
                            StringBuilder sb = new StringBuilder();
                            sb.append(voiceLevel);
                            sb.append(" 播放onComplete");
                            Logger.debug(sb.toString());
                            super.onComplete();
                        }


                        @Override
                        public void onNext(Object o) {
                            super.onNext(o);
                            // The frame goes 1, 2, 3 and then resets to 0, so the icons shown
                            // cycle through voice_icon_level_1 to voice_icon_level_3.
                            ChatPresenter.this.voiceLevel++;
                            StringBuilder sb = new StringBuilder();
                            sb.append(ChatPresenter.this.voiceLevel);
                            sb.append(" 播放 onNext");
                            Logger.debug(sb.toString());
                            ChatMessage chatItem = (ChatMessage) ChatPresenter.this.model.chatManager.getItem(position);
                            ChatPresenter chatPresenter = ChatPresenter.this;
                            chatItem.count = chatPresenter.voiceLevel;
                            chatPresenter.model.chatManager.setIcon(position, StringHelper.newBuilder("voice_icon_level_").append(ChatPresenter.this.voiceLevel).toString());
                            ChatPresenter chatPresenter2 = ChatPresenter.this;
                            if (chatPresenter2.voiceLevel == 3) {
                                chatPresenter2.voiceLevel = 0;
                            }
                        }
                    });
            return;
        }
    }

    public void sendMessages(String... strArr) {
        // ResponseSubscriber does the work on io with these strings; the observer disposes itself
        // after the first value.
        Disposable sendSubscription = (Disposable) Observable.create(new ResponseSubscriber(strArr, 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new OnNextDisposableObserver<Object>() {
            @Override
            public void onNext(Object obj) {
                dispose();
            }
        });
    }

    /**
     * Deletes the messages with these ids (each row's content) from the store and takes their rows
     * off the list.
     */
    public void deleteMessages(String... messageIds) {
        com.bumptech.glide.manager.RealmExecutor.getInstance().execute(realm -> {
            ViewFinder.UserSession.current().deleteImsMessages(realm, messageIds);
            return null;
        }, false);
        // content holds each row's message id (set in toViewModel), so rows whose id is in
        // messageIds are dropped, and a fresh list is submitted.
        List<String> ids = java.util.Arrays.asList(messageIds);
        List<ChatMessage> rest = new ArrayList<>();
        for (Object item : this.messageAdapter.getItems()) {
            if (!ids.contains(((ChatMessage) item).content)) {
                rest.add((ChatMessage) item);
            }
        }
        this.messageAdapter.submitList(rest);
    }

    /** The message menu's delete of one message (tid is its id), once confirmed. */
    public void handleChatEvent(String tid) {
        deleteMessages(tid);
    }

    /**
     * true shows the footer's loading state; false hides it with the None state.
     */
    public void setLoadState(boolean z) {
        Logger.info("devtag425>>>准备切换loadState %b", z);
        if (z) {
            QuickAdapterHelper adapterController = this.stateController;
            LoadState loading = LoadState.Loading.INSTANCE;
            adapterController.setTrailingLoadState(loading);
            return;
        }
        QuickAdapterHelper adapterController2 = this.stateController;
        LoadState idle = LoadState.None.INSTANCE;
        adapterController2.setTrailingLoadState(idle);
    }

    /**
     * Stores the mode in the model. Modes 1 and 2 also copy their title pair; any other value
     * leaves subtitle and notice unchanged. Mode 2 also stops a finished recording from being
     * sent.
     */
    public void setPanelMode(int i) {
        ChatConversationViewModel chatConversationViewModel = this.model;
        chatConversationViewModel.position = i;
        chatConversationViewModel.notifyPropertyChanged(169);
        if (i == 1) {
            chatConversationViewModel.subtitle = this.firstTitle;
            chatConversationViewModel.notifyPropertyChanged(171);
            chatConversationViewModel.notice = this.firstSubtitle;
            chatConversationViewModel.notifyPropertyChanged(170);
        } else if (i == 2) {
            chatConversationViewModel.subtitle = this.secondTitle;
            chatConversationViewModel.notifyPropertyChanged(171);
            chatConversationViewModel.notice = this.secondSubtitle;
            chatConversationViewModel.notifyPropertyChanged(170);
        }
    }

    /**
     * Starts a new recording into a fresh file in the account's cache folder. A new MediaRecorder
     * is made on each call, and the previous level poller is disposed first.
     */
    public void startRecording() {
        if (this.recorder == null) {
            this.recorder = new VoiceRecorder();
        }
        VoiceRecorder voiceRecorder = this.recorder;
        Context context = this.activityContext;
        String userId = ViewFinder.UserSession.getAccountId();
        VoiceRecorder.Callback callback = new VoiceRecorder.Callback() {
            // A recording released over the cancel zone (panel mode 2) is not sent.
            @Override
            public void onRecorded(String path, long durationMs) {
                ChatConversationViewModel chat = ChatPresenter.this.model;
                if (chat.position != 2) {
                    getDisposables().add((Disposable) Observable.defer(new FileSendTask(ViewFinder.UserSession.current(), path, chat.chatId))
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new ResultFailureDismissObserver(ChatPresenter.this)));
                }
            }
        };
        Disposable levelSubscription = voiceRecorder.levelSubscription;
        if (levelSubscription != null) {
            levelSubscription.dispose();
        }
        voiceRecorder.callback = callback;
        int sdkInt = Build.VERSION.SDK_INT;
        // From API 31 the recorder is built with the context; older versions use the no-argument
        // constructor.
        if (sdkInt >= Build.VERSION_CODES.S) {
            voiceRecorder.mediaRecorder = new MediaRecorder(context);
        } else {
            voiceRecorder.mediaRecorder = new MediaRecorder();
        }
        // The MediaRecorder state machine needs this order: source (1, the microphone), then
        // output format (1), then encoder (3, AAC), then the output file, all before prepare.
        voiceRecorder.mediaRecorder.reset();
        voiceRecorder.mediaRecorder.setAudioSource(1);
        voiceRecorder.mediaRecorder.setOutputFormat(1);
        voiceRecorder.mediaRecorder.setAudioEncoder(3);
        String outputPath = voiceRecorder.outputPath = AppUtils.resolveCachePath(context, userId, UUID.randomUUID().toString() + ".m4a");
        voiceRecorder.mediaRecorder.setOutputFile(outputPath);
        // Recording stops at 60 s; RecorderInfoListener receives the recorder's info events.
        voiceRecorder.mediaRecorder.setMaxDuration(60000);
        voiceRecorder.mediaRecorder.setOnInfoListener(new RecorderInfoListener(voiceRecorder));
        try {
            // Short vibration to signal that recording starts
            (sdkInt >= Build.VERSION_CODES.S ? ((VibratorManager) context.getSystemService("vibrator_manager")).getDefaultVibrator()
                    : (Vibrator) context.getSystemService("vibrator"))
                    .vibrate(VibrationEffect.createWaveform(new long[]{0L, 50L}, -1));
            voiceRecorder.mediaRecorder.prepare();
            voiceRecorder.mediaRecorder.start();
        } catch (IOException e) {
            Logger.error(e);
            return;
        }
        // While recording, the level is sampled every 150 ms and RecordSubscriber handles it on
        // the main thread.
        voiceRecorder.levelSubscription = (Disposable) Observable.interval(150L, TimeUnit.MILLISECONDS).map(new ResponseMapper(voiceRecorder, 15))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RecordSubscriber(voiceRecorder));
    }

    /**
     * Sends the file behind uri into this chat. A failed response shows its error message, and the
     * observer disposes itself after the first response.
     */
    public void sendFile(Uri uri) {
        Disposable fileSubscription = (Disposable) ViewFinder.UserSession.current().sendFileUri(this.model.chatId, uri).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new OnNextDisposableObserver() {
            @Override
            public void onNext(Object obj) {
                CommonResponse commonResponse = (CommonResponse) obj;
                if (!commonResponse.isSuccess()) {
                    ChatPresenter.this.notifyMedia(null, commonResponse.getErrmsg(), null, null);
                }
                dispose();
            }
        });
    }
}
