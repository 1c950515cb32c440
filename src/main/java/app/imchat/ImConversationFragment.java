/*
 * Shows the IM conversation list inside a ChatDialogFragment and hands list data and behavior to a
 * ConversationListPresenter, which onCreateView builds from the inflated binding. Clicks on the
 * list and header views go to listener objects that call back into this fragment. EventBus events
 * drive the long-press menu actions, back-press handling and a set of banner-menu test actions.
 * Multi-select mode is the main shared state: toggleSelectMode flips the presenter model's checked
 * flag, copies it to the list toggle and shows or hides the host's tab bar. The binding lives only
 * from onCreateView to onDestroyView, and the presenter is null until onCreateView runs.
 */
package app.imchat;

import org.greenrobot.eventbus.Subscribe;
import logging.Logger;
import io.reactivex.schedulers.Schedulers;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.call.ViewClickListener;
import app.chat3.ClickDispatcher;
import app.chat3.ConversationListPresenter;
import app.chat3.BindingViewModel;
import app.input.ListenerDispatcher;
import app.ui.contacts.SearchFocusListener;
import app.databinding.ContactChatBindingBase;
import home.HomeFragment;
import io.reactivex.Observable;
import popup.listener.OnCancelListener;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;
import ui.style.ViewStyle;

import com.torrirex.encchat.event.ActivityMessageEvent;
import com.torrirex.encchat.event.BannerAddEvent;
import com.torrirex.encchat.event.ImsConversationEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.EchatMainActivity;
import com.torrirex.encchat.ui.common.ChatDialogFragment;
import com.torrirex.encchat.ui.common.ConfirmButtomPopupView;
import com.torrirex.encchat.ui.common.Releasable;
import com.torrirex.encchat.ui.common.TextPair;
import com.torrirex.ims.observer.OnNextDisposableObserver;
import com.lxj.xpopup.core.BasePopupView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import androidx.core.view.ViewCompat;

public class ImConversationFragment extends ChatDialogFragment {

    /**
     * Passed as the code of the ItemActionListener on each item's multicheck child view.
     */
    public static final int IDLE=0; //空闲
    /**
     * Set in onCreateView and cleared in onDestroyView, so any handler that reads it must run only
     * while the view exists.
     */
    public ContactChatBindingBase binding;
    /**
     * Host callback passed into the presenter when onCreateView creates it; only the one-argument
     * constructor sets it.
     */
    public Releasable listener;
    /**
     * Created in onCreateView and null before then; the event handlers use it without a null
     * check.
     */
    public ConversationListPresenter controller;
    public BasePopupView popupView;
    /**
     * First index for the test contacts written by ACTION_TEST_FUN1; it moves up by 100 after each
     * run in which every batch succeeds, so repeated runs get new names and numbers.
     */
    public int contactIndex = 8000;

    /**
     * The framework recreates fragments through this public no-argument constructor, which leaves
     * listener null.
     */
    public ImConversationFragment() {
        super();
    }

    /**
     * Stores the listener so that onCreateView can hand it to the new presenter.
     */
    public ImConversationFragment(Releasable listener){
        super();
        this.listener=listener;
        if(controller!=null){
            controller.releasable=listener;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment machinery attaches the returned root view
        // itself.
        this.binding=DataBindingUtil.inflate(inflater, R.layout.fragment_im_conversation, container, false);
        ViewStyle viewStyle = new ViewStyle();
        viewStyle.setLabel(this.getString(R.string.ims));
        // The presenter gets the binding and a ViewStyle labelled with the ims string, which it
        // holds as model; the wiring below reads model.toggle, so it must come after this line.
        this.controller=new ConversationListPresenter(this.getContext(), this.listener, this, this.binding,viewStyle);

        // Long press and plain item click use two different ListenerDispatcher classes with the
        // same code 9, while the multicheck child view reports with code IDLE.
        controller.model.toggle.setOnItemLongClickListener(new ListenerDispatcher(this, 9));
        controller.model.toggle.addOnItemChildClickListener(R.id.multicheck, new ItemActionListener(this, IDLE));
        controller.model.toggle.setOnItemClickListener(new app.chat3.ListenerDispatcher(this, 9));

        binding.messageList.addOnScrollListener(new ScrollStateListener(this));
        binding.sendButton.setOnClickListener(new ChatHistoryClickListener(this,0));
        binding.inputHint.setOnClickListener(new ViewClickListener(this,8));

        // Back and error views share MenuClickListener and are told apart by codes 0 and 1; the
        // send and hint views share ChatHistoryClickListener in the same way.
        binding.backButton.setOnClickListener(new MenuClickListener(this, 0));
        binding.errorView.setOnClickListener(new MenuClickListener(this, 1));
        binding.hintView.setOnClickListener(new ChatHistoryClickListener(this,1));

        // A shared-element transition animates this input only if the other screen uses the same
        // transition name.
        ViewCompat.setTransitionName(binding.messageInput, "searchInput");
        binding.messageInput.setOnFocusChangeListener(new SearchFocusListener(this,1));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Unbinding before dropping the reference detaches the binding from its views; after this,
        // binding is null and onButtonClick would throw if called.
        this.binding.unbind();
        this.binding=null;
        super.onDestroyView();
    }

    @Override
    public boolean isEventBusEnabled() {
        // Returns true; the @Subscribe handlers here receive events only while the fragment is
        // registered with EventBus.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLongClickMenuItemEvent(ImsConversationEvent event) {
        // Actions are checked one at a time, and an action that matches none of the branches is
        // ignored.
        if (event.getAction() == ImsConversationEvent.ACTION_MULTI_SELECT){
            this.toggleSelectMode();
        }else if (event.getAction() == ImsConversationEvent.ACTION_REMOVE_CONVERSATION) {
            Context context = this.getContext();
            PopupInfo popupInfo = new PopupInfo();
            // The confirm sheet opens at the bottom with a corner radius of 8 and is dismissed by
            // a tap outside it.
            popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
            popupInfo.borderRadius = 8;
            popupInfo.popupPosition = PopupPosition.Bottom;
            String content = this.getString(R.string.confirm_to_delete_ims_conversation);
            String cancelText = this.getString(R.string.cancel);
            String confirmText = this.getString(R.string.delete);
            // Only this listener acts on deletion, and it receives the event itself with code 5;
            // the cancel callback below does nothing.
            ClickDispatcher confirmListener = new ClickDispatcher(this, event, 5);
            OnCancelListener cancelListener = () -> { };
            ConfirmButtomPopupView popup = new ConfirmButtomPopupView(context, R.layout.layout_common_confirm_popupview);
            popup.titleText = null;
            popup.contentText = content;
            popup.cancelText = cancelText;
            popup.confirmText = confirmText;
            popup.cancelCallback = cancelListener;
            popup.confirmCallback = confirmListener;
            popup.hideCancel = false;
            popup.popupInfo = popupInfo;
            popup.show();
        } else if (event.getAction() == ImsConversationEvent.ACTION_PINTOP) {
            // Pin and unpin both call addFriend with the event's tid and differ only in the
            // boolean.
            this.controller.addFriend(event.getTid(), true);
        } else if (event.getAction() == ImsConversationEvent.ACTION_CANCEL_PINTOP) {
            this.controller.addFriend(event.getTid(), false);
        } else if (event.getAction() == ImsConversationEvent.ACTION_MARK_SEEN) {
            // Mark-seen passes null plus the tid, while the unread-top action calls subscribeData
            // and ignores the tid.
            this.controller.forwardTo(null, event.getTid());
        } else if (event.getAction() == ImsConversationEvent.ACTION_UNREAD_TOP) {
            this.controller.subscribeData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivityMessageEvent event) {
        if (event.getAction() == ActivityMessageEvent.ACTION_BACKPRESS) {
            // A back press only leaves multi-select mode; when nothing is being selected, the
            // event is ignored here.
            if (this.controller.model.checked) {
                this.toggleSelectMode();
            }
        }
    }

    @Nullable
    @Override
    public BindingViewModel getReleasable() {
        // Null until onCreateView has created the presenter.
        return this.controller;
    }

    public void onButtonClick(View view) {
        // Views are matched by id, so any of these three toggles select mode and every other id is
        // ignored.
        if (view.getId() == binding.backButton.getId() ||view.getId() == binding.sendButton.getId() ||
                view.getId() == binding.inputHint.getId()) {
            this.toggleSelectMode();
        }
    }

    public void toggleSelectMode() {
        ViewStyle viewStyle = this.controller.model;
        // Resets the model's size to 0 on every toggle, whether entering or leaving selection.
        viewStyle.setSize(0);
        // Flips the flag first and then copies the new value to the list toggle, so the two always
        // agree; for example, false becomes true and the toggle is set to true.
        this.controller.model.setChecked(!this.controller.model.checked);
        this.controller.model.toggle.setChecked(this.controller.model.checked);
        // A host that is not a HomeFragment throws ClassCastException here.
        if (this.controller.releasable != null) {
            // 多选模式下隐藏宿主的标签栏
            ((HomeFragment) this.controller.releasable).setTabBarVisibility(this.controller.model.checked ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * It has no thread mode, so EventBus calls it on the posting thread; the work in each branch
     * is moved off that thread.
     */
    @Subscribe
    public void onBannerMenuEvent(BannerAddEvent event) throws Exception {
        // 仅在首个标签页时响应测试菜单
        if (EchatMainActivity.currentTab != 0) return;
        if(event.getAction() == BannerAddEvent.ACTION_TEST_FUN1){
            // 向系统通讯录批量写入100个测试联系人
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // Stays true only if every per-contact batch is applied without an exception.
                    boolean isInputSuc = true;
                    ArrayList<TextPair> testList = new ArrayList<>();
                    // With contactIndex 8000 this builds names 测试local_8000 to 测试local_8099 and
                    // numbers 10000008000 to 10000008099; %04d pads to at least four digits, so
                    // indices from 10000 give one digit more.
                    for (int iii = contactIndex; iii < contactIndex + 100; iii++) {
                        TextPair newTextPair1 = new TextPair();
                        newTextPair1.title = "测试local_" + iii;
                        newTextPair1.text = "1000000" + String.format("%04d", iii);
                        testList.add(newTextPair1);
                        Logger.log("xctag921>>> 测试用户名： %s, %s ", newTextPair1.title, newTextPair1.text);
                    }
                    // Read on the background thread; only its content resolver is used.
                    Context context = ImConversationFragment.this.getContext();
                    try {
                        // Each contact is applied as its own batch, so an exception stops the loop
                        // but keeps the contacts already written; contactIndex then stays the same
                        // and the next run starts at the same index.
                        for (TextPair infoTmp : testList) {
                            // 本联系人的插入操作列表
                            ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
                            // 新建联系人，并添加姓名和手机号
                            operations.add(ContentProviderOperation
                                    .newInsert(ContactsContract.RawContacts.CONTENT_URI)
                                    .withValue("account_type", null)
                                    .withValue("account_name", null).build());
                            // Back reference 0 is the raw contact inserted first in this batch, so
                            // that insert must stay at index 0.
                            operations.add(ContentProviderOperation
                                    .newInsert(ContactsContract.Data.CONTENT_URI)
                                    .withValueBackReference("raw_contact_id", 0)
                                    .withValue("mimetype",
                                            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
                                            infoTmp.title).build());
                            // The phone row links to the same raw contact and is stored with type
                            // mobile.
                            operations.add(ContentProviderOperation
                                    .newInsert(ContactsContract.Data.CONTENT_URI)
                                    .withValueBackReference("raw_contact_id", 0)
                                    .withValue("mimetype",
                                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,
                                            infoTmp.text)
                                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                                            ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE).build());
                            // com.android.contacts is the ContactsContract authority; the three
                            // operations of one contact are applied as one batch.
                            context.getContentResolver().applyBatch("com.android.contacts", operations);
                        }
                    } catch (Exception e) {
                        isInputSuc = false;
                        e.printStackTrace();
                    }
                    if (isInputSuc) {
                        contactIndex += 100;
                    }
                }
            }.start();

        }else if(event.getAction() == BannerAddEvent.ACTION_TEST_FUN2){
            // Shows a message, runs ClearSource on an io thread and delivers what it emits on the
            // main thread.
            showMessageDeferred("正在上传测试文件1");
            Observable.create(new ClearSource(this, 7767, "gethost", "gethost", 0))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new OnNextDisposableObserver<Object>() {
                        @Override
                        public void onNext(@NonNull Object s) {
                            super.onNext(s);
                            // runAfterResume runs before each result is shown, and the emitted
                            // object is cast to String, so an emission of any other type throws
                            // ClassCastException here.
                            ImConversationFragment.this.runAfterResume();
                            String str = (String) s;
                            showConfirmPopup(null,str,null,null);
                        }
                    });
        }else if(event.getAction() == BannerAddEvent.ACTION_TEST_FUN2){
            showMessageDeferred("正在上传测试文件2");
            Observable.create(new RefreshEmitter(this, 7767, "ZX297520V3T_arm32.zip","ZX297520V3T_arm32"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new OnNextDisposableObserver<Object>() {
                        @Override
                        public void onNext(@NonNull Object s) {
                            super.onNext(s);
                            ImConversationFragment.this.runAfterResume();
                            String str = (String) s;
                            showConfirmPopup(null,str,null,null);
                        }
                    });
        }else if(event.getAction() == BannerAddEvent.ACTION_TEST_FUN3){
            // Same pattern with ReloadEmitter and its own file arguments.
            showMessageDeferred("正在上传测试文件3");
            Observable.create(new ReloadEmitter(this, 7767, "testupfile2.apk","testupfile2"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new OnNextDisposableObserver<Object>() {
                        @Override
                        public void onNext(@NonNull Object s) {
                            super.onNext(s);
                            ImConversationFragment.this.runAfterResume();
                            String str = (String) s;
                            showConfirmPopup(null,str,null,null);
                        }
                    });
        }else if(event.getAction() == BannerAddEvent.ACTION_TEST_FUN4){
            // ClearSource again, with different file arguments and a final argument of 1.
            showMessageDeferred("正在上传测试文件4");
            Observable.create(new ClearSource(this, 7767, "libwebrtc.a", "libwebrtc", 1))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new OnNextDisposableObserver<Object>() {
                        @Override
                        public void onNext(@NonNull Object s) {
                            super.onNext(s);
                            ImConversationFragment.this.runAfterResume();
                            String str = (String) s;
                            showConfirmPopup(null,str,null,null);
                        }
                    });
        }
    }
}
