/*
 * Routes many UI and Rx callbacks through one object: each instance pairs a target object with an
 * integer kind. Every callback casts target to the class that its kind implies and runs that
 * branch. Adapter long-clicks and taps, Rx Observable and Single subscriptions, an activity result
 * and a predicate test all enter here, and onItemClick forwards to onClick so both share the tap
 * branches. The caller must pair each kind with a target of the matching type; a mismatch fails
 * with ClassCastException only when the callback fires. Several subscribe branches sleep or
 * iterate blocking streams, so they hold up whatever thread subscribes.
 */
package app.chat3;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.javax.sip.Dialog;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.SwitchCompat;

import com.chad.library.adapter4.BaseQuickAdapter;
import app.list.ImsRecyclerAdapter;
import app.bytes.MiscUtils;
import app.call.DialerActivity;
import app.chat.ActionModel;
import app.chat.ActionModel.ActionType;
import app.chat.ActionPresenter;
import app.chat.ContactModel;
import app.chat.history2.ChatHistoryPopup;
import app.chat2.ChatMessage;
import app.contact.info.ContactInfoAction;
import app.contact.model.ChatMessageItem;
import app.contact.model.ContactGroupModel;
import app.settings.controller.ContactItem;
import app.crypto.sm.CryptoApi;
import app.crypto.sm.CryptoManager;
import com.lxj.xpopup.util.XPopupUtils;
import org.greenrobot.eventbus.EventBus;
import app.filetransfer.FileTransferMapper;
import app.filetransfer.GroupKeyMapper;
import app.files.FileUtils;
import app.function.ThrowingPredicate;
import app.imchat.ImConversationFragment;
import ui.style.TextConfig;
import ui.style.ViewStyle;
import app.ims.request.ChatTask;
import logging.Logger;
import app.mineinfo.EditMineInfoFragment;
import app.model3.LoginedUserInfo;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;
import com.lxj.xpopup.core.PopupInfo;
import menu.MenuItemAdapter;
import app.room.CallEngine;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import app.support.NamedThreadFactory;
import app.task.AppContext;
import app.task.ContactTask;
import app.task.ResponseHandler;
import app.task.ResultMapper;
import app.util.AppUtils;
import app.session.ViewFinder.UserSession;
import com.torrirex.datamodule.bean.FileTransferStorage;
import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.event.ImsConversationEvent;
import com.torrirex.encchat.event.SmsConversationEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.rtc.NewDialerActivity;
import com.torrirex.encchat.rtc.service.RtcDeamonService;
import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.encchat.ui.contact.personinfo.ContactInfoActivity;
import com.torrirex.encchat.ui.ims.chat.ImsChatActivity;
import com.torrirex.encchat.ui.ims.history.ChatHistoryActivity;
import com.torrirex.encchat.ui.ims.history.ChatLogPopupMenu;
import com.torrirex.encchat.ui.mine.setting.GeneralSettingActivity;
import com.torrirex.encchat.ui.popupmenu.contact.ContactsNewFriendPopupMenu;
import com.torrirex.encchat.ui.popupmenu.imsconversation.SmsConversationPopupMenu;
import com.torrirex.encchat.ui.sms.chat.SmsChatActivity;
import com.torrirex.ims.core.LocalDataSender;
import com.torrirex.ims.fisecapi.bean.AccountStateBean;
import com.torrirex.ims.httprespbean.SystemConfigResponseData;
import com.torrirex.ims.imsprotocol.business.PSessionRequest;
import com.torrirex.rtcmodule.sip.protocol.SipAnwserIncomingCall;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

/**
 * Implements the adapter long-click and click listeners, Rx ObservableOnSubscribe and
 * SingleOnSubscribe, ActivityResultCallback and ThrowingPredicate, so one instance can be
 * registered wherever any of these is expected. onLongClick, onClick and
 * subscribe(ObservableEmitter) branch on kind, while onActivityResult, subscribe(SingleEmitter)
 * and test ignore kind and cast target to one fixed type each.
 */
public final class ListenerDispatcher implements BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener, ObservableOnSubscribe, ActivityResultCallback, ThrowingPredicate, SingleOnSubscribe {
    // Selects which callback body runs for the shared target object.
    public final int kind;
    /**
     * Held as a plain Object and cast per callback; only some branches null-check it, and kind 7
     * of subscribe accepts a null target.
     */
    public final Object target;

    /**
     * Stores both values without checks, so a wrong kind/target pairing shows up only when a
     * callback casts target.
     */
    public ListenerDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Ignores kind and treats target as an SmsChatActivity. On RESULT_OK it reads the "tid" extra
     * from the returned intent and hands it with the activity's chatPresenter to a ContactTask
     * with code 8, run through the RealmExecutor singleton. Nothing is queued unless both the
     * presenter and the "tid" extra are non-null.
     */
    @Override
    public void onActivityResult(final Object o) {
        final SmsChatActivity smsChatActivity = (SmsChatActivity) target;
        final ActivityResult result = (ActivityResult) o;
        int i = SmsChatActivity.DEFAULT_CHAT_TYPE;
        // A null target throws NullPointerException here, before the result code is checked.
        Objects.requireNonNull(smsChatActivity);
        // Cancelled or other results are ignored.
        if (result.getResultCode() == Activity.RESULT_OK) {
            final Intent data = result.getData();
            Logger.log("xctag419\u300b\u300b\u300b \u6536\u5230\u5df2\u9009\u62e9\u8054\u7cfb\u4eba\uff1a%s", data.getStringExtra("tid"));
            SimCardPresenter chatPresenter = smsChatActivity.chatPresenter;
            if (chatPresenter != null) {
                final String stringExtra = data.getStringExtra("tid");
                if (stringExtra != null) {
                    // The task holds the presenter and the selected id; the work is scheduled
                    // through RealmExecutor rather than run on this callback's thread.
                    com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new ContactTask(chatPresenter, stringExtra, 8), true);
                }
            }
        }
    }

    /**
     * Kind 1 shows the contacts popup menu; any other kind treats target as ChatHistoryActivity
     * and shows the message menu. Returns true only when a popup was shown, and false for rows
     * that get no menu, so the adapter knows whether the long press was consumed.
     */
    @Override
    public boolean onLongClick(final BaseQuickAdapter itemAdapter, final View view, final int n) {
        switch (kind) {
            case 1: {
                final ContactsPresenter target = (ContactsPresenter) this.target;
                final ContactItem contactItem = (ContactItem) target.model.adapter.getItem(n);
                boolean handled;
                // Rows whose showMenu is false get no highlight and no popup.
                if (!contactItem.showMenu) {
                    handled = false;
                } else {
                    // The row is highlighted before the popup opens; the same view is handed to
                    // PopupBackgroundResetListener as the popup callback.
                    view.setBackgroundResource(R.color.bg_selected);
                    // Fetched again at the same position n, so it is the same item checked above.
                    final ContactItem contactItem2 = (ContactItem) target.model.adapter.getItem(n);
                    final PopupInfo config = new PopupInfo();
                    config.atView = view;
                    config.xPopupCallback = new PopupBackgroundResetListener(target, view);
                    config.hasShadowBg = false;
                    config.isRequestFocus = true;
                    // A dp value of -6 is converted to pixels with the presenter's context, so the
                    // popup is offset 6 dp upward from the anchor regardless of screen density.
                    config.offsetY = XPopupUtils.dp2px(target.context, -6.0f);
                    final ContactsNewFriendPopupMenu contactsNewFriendPopupMenu = new ContactsNewFriendPopupMenu(target.context, contactItem2);
                    contactsNewFriendPopupMenu.popupInfo = config;
                    contactsNewFriendPopupMenu.show();
                    handled = true;
                }
                return handled;
            }
            default: {
                final ChatHistoryActivity target2 = (ChatHistoryActivity) this.target;
                // Reads the text of the ChatMessage at position n from the view model's adapter; a
                // null content yields no menu and a false return.
                final String content = ((ChatMessage) target2.binding.getViewModel().viewModel.getItem(n)).content;
                boolean handled;
                if (content == null) {
                    handled = false;
                } else {
                    final PopupInfo config = new PopupInfo();
                    config.atView = view;
                    // Unlike the contacts popup, this one stays open when back is pressed.
                    config.isDismissOnBackPressed = false;
                    config.xPopupCallback = new ChatHistoryPopup(target2, view);
                    config.hasShadowBg = false;
                    config.isRequestFocus = true;
                    // The menu receives the message text both directly and inside a ChatTask (code
                    // 5) built from the same activity and text.
                    final ChatLogPopupMenu popupMenu = new ChatLogPopupMenu(target2, content, new ChatTask(target2, content, 5));
                    popupMenu.popupInfo = config;
                    popupMenu.show();
                    handled = true;
                }
                return handled;
            }
        }
    }

    /** A child view registered under this listener (the SMS chat rows) is handled like a row tap. */
    @Override
    public void onItemClick(final BaseQuickAdapter itemAdapter, final View view, final int n) {
        onClick(itemAdapter, view, n);
    }

    /**
     * Dispatches taps by kind: 13 SMS conversation popup menu, 12 general settings, 9 conversation
     * list fragment, 8 contact info screen, 0 conversation info presenter, and any other kind a
     * ContactGroupModel.
     */
    @Override
    public void onClick(final BaseQuickAdapter itemAdapter, final View view, final int n) {
        switch (kind) {
            case 13: {
                final SmsConversationPopupMenu target = (SmsConversationPopupMenu) this.target;
                int i = SmsConversationPopupMenu.DEFAULT_FLAG;
                Objects.requireNonNull(target);
                // The event carries the tapped menu item's count field as its action and the
                // popup's address as tid; it is posted on the default EventBus before the popup is
                // dismissed.
                EventBus.getDefault().post(new SmsConversationEvent().setAction(((MenuItemAdapter) itemAdapter).getItem(n).count).setTid(target.address));
                target.dismiss();
                return;
            }
            case 12: {
                final GeneralSettingActivity target2 = (GeneralSettingActivity) this.target;
                final int i = GeneralSettingActivity.DEFAULT_FLAG;
                Objects.requireNonNull(target2);
                final ActionType enable_NOTIFICATION = ActionType.GENERAL_SETTING_ENABLE_NOTIFICATION;
                final ActionType actionType = ((ActionModel) itemAdapter.getItem(n)).actionType;
                // Only the unread-on-top and notification rows react; a tap on any other row
                // returns with nothing changed.
                if (actionType != ActionType.GENERAL_SETTING_UNREAD_TOP && actionType != enable_NOTIFICATION) {
                    return;
                }
                final SwitchCompat switchCompat = view.findViewById(R.id.switchbtn);
                // The switch is flipped in code because the tap lands on the row; every later read
                // of isChecked sees the new state.
                switchCompat.setChecked(!switchCompat.isChecked());
                final CryptoManager cryptoManager = AppContext.getInstance().getCryptoApi();
                if (actionType == ActionType.GENERAL_SETTING_UNREAD_TOP) {
                    final Boolean checked = switchCompat.isChecked();
                    // The new value is persisted under "ck_unread_top" through the CryptoManager
                    // from AppContext, then an ImsConversationEvent with ACTION_UNREAD_TOP is
                    // broadcast.
                    cryptoManager.putBoolean("ck_unread_top", checked);
                    EventBus.getDefault().post(new ImsConversationEvent().setAction(ImsConversationEvent.ACTION_UNREAD_TOP));
                    return;
                }
                if (actionType == enable_NOTIFICATION) {
                    final Boolean checked2 = switchCompat.isChecked();
                    cryptoManager.putBoolean("ck_enable_notification", checked2);
                    // Besides persisting "ck_enable_notification", the notification choice is
                    // pushed to the activity itself.
                    target2.setNotificationEnabled(switchCompat.isChecked());
                }
                return;
            }
            case 9: {
                final ImConversationFragment target5 = (ImConversationFragment) this.target;
                int i = ImConversationFragment.IDLE;
                Objects.requireNonNull(target5);
                Log.i("TAG", "onItemClicked>>>> " + n);
                final ViewStyle viewModel = target5.binding.mViewModel;
                // When the view model's checked flag is true the list is in selection mode: a tap
                // flips the item's underlined flag and the count of selected items is written back
                // through setSize instead of opening a chat.
                if (viewModel.checked == true) {
                    final TextConfig textConfig = viewModel.toggle.getItem(n);
                    textConfig.setUnderlined(!textConfig.underlined);
                    viewModel.setSize(((ArrayList) viewModel.toggle.getSelectedItems()).size());
                } else {
                    final BindingViewModel controller = target5.controller;
                    final ImsRecyclerAdapter toggle = ((ViewStyle) controller.model).toggle;
                    TextConfig _data = null;
                    // Guards a null adapter and out-of-range positions; with 3 items only n from 0
                    // to 2 open a chat, and n = 3 or -1 leaves _data null so nothing starts.
                    if (toggle != null && n >= 0 && n <= toggle.getItems().size() - 1) {
                        _data = ((ViewStyle) controller.model).toggle.getItem(n);
                    }
                    if (_data != null) {
                        final Intent intent = new Intent(target5.getContext(), (Class) ImsChatActivity.class);
                        // The item's secondaryText is passed as the "tid" extra that
                        // ImsChatActivity is opened with.
                        intent.putExtra("tid", _data.secondaryText);
                        target5.startActivity(intent);
                    }
                }
                return;
            }
            case 8: {
                final ContactInfoActivity target6 = (ContactInfoActivity) this.target;
                final ActionType fd_SMS = ActionType.FRIEND_SENDSMS;
                final ActionModel actionModel = target6.binding.mViewModel.adapter.getItem(n);
                Logger.log("xctag523>>> onclicklistener>>>> %s", actionModel.actionType);
                // When the account state is not LOGINED, every action except FRIEND_SENDSMS is
                // refused with a 1500 ms message joining the offline and cannot-execute strings
                // with a comma.
                if (UserSession.getAccountStateBean().getAccountState() != AccountStateBean.AccountStateEnum.LOGINED && actionModel.actionType != fd_SMS) {
                    target6.showMessage(null, target6.getString(R.string.device_offline) + ',' + target6.getString(R.string.cant_exec_operator), 1500);
                } else {
                    final ActionType actionType4 = actionModel.actionType;
                    // Sending a friend request shows a loading message, sets the model state to 3
                    // before the call, runs applyRequest on the io scheduler and observes on the
                    // main thread with AddFriendObserver; the subscription is kept in the
                    // presenter's disposables.
                    if (actionType4 == ActionType.NEWFRIEND_SENDREQ) {
                        final ContactInfoPresenter presenter = target6.presenter;
                        final String message = presenter.model.getRequestMessage();
                        presenter.showLoading(presenter.context.getString(R.string.sending_friend_request));
                        presenter.model.setState(3);
                        final Disposable subscribeWith = UserSession.current().applyRequest(presenter.model.contactId, message, presenter.executor).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new AddFriendObserver(presenter));
                        presenter.getDisposables().add(subscribeWith);
                    } else if (actionType4 == ActionModel.ActionType.NEWFRIEND_ACCEPT) {
                        final ContactInfoPresenter presenter2 = target6.presenter;
                        final String tid = presenter2.model.contactId;
                        presenter2.showLoading(presenter2.context.getString(R.string.in_request));
                        final Disposable subscribeWith2 = UserSession.current().agreeFriendRequest(tid, presenter2.executor).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new AgreeFriendObserver(presenter2));
                        presenter2.getDisposables().add(subscribeWith2);
                    } else if (actionType4 == ActionModel.ActionType.NEWFRIEND_IGNORE) {
                        final ContactInfoPresenter presenter3 = target6.presenter;
                        final String tid2 = presenter3.model.contactId;
                        presenter3.showLoading(presenter3.context.getString(R.string.in_request));
                        final Disposable subscribeWith3 = UserSession.current().syncData(tid2, presenter3.executor).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new IgnoreFriendObserver(presenter3));
                        presenter3.getDisposables().add(subscribeWith3);
                    } else if (actionType4 == ActionModel.ActionType.FRIEND_DELETE) {
                        // Deleting only opens a confirmation; the delete button runs
                        // ContactInfoAction kind 1, and the cancel button carries no action.
                        target6.showConfirmPopup(null, target6.getString(R.string.delete_friend_confirm), new ActionItem(target6.getString(R.string.delete), new ContactInfoAction(target6, 1)), new ActionItem(target6.getString(R.string.cancel), null));
                    } else if (actionType4 == ActionModel.ActionType.FRIEND_SENDIMS) {
                        final ContactInfoPresenter presenter4 = target6.presenter;
                        // A one-element array holding the contact id is shared by
                        // ResponseSubscriber (kind 0) and ResponseHandler (kind 2), so both stages
                        // of the chain see the same id.
                        final String[] array = {presenter4.model.contactId};
                        presenter4.showLoading(presenter4.context.getString(R.string.in_request));
                        final ResultMapper resultMapper = new ResultMapper(presenter4, 5);
                        // The created Observable is flat-mapped through ResponseHandler, runs on
                        // io and delivers on the main thread to a ConversationObserver paired with
                        // a ResultMapper (kind 5) for the same presenter.
                        final Disposable subscribeWith4 = (Disposable) Observable.create(new ResponseSubscriber(array, 0)).flatMap(new ResponseHandler(array, 2)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ConversationObserver(presenter4, resultMapper));
                        presenter4.getDisposables().add(subscribeWith4);
                    } else {
                        final ActionType actionType6 = ActionModel.ActionType.FRIEND_VIDEOCALL;
                        // Video and voice calls share startCall; the action type passed in tells
                        // the presenter which kind of call to start.
                        if (actionType4 == actionType6) {
                            target6.presenter.startCall(target6, actionType6);
                        } else {
                            final ActionType actionType7 = ActionModel.ActionType.FRIEND_VOICECALL;
                            if (actionType4 == actionType7) {
                                target6.presenter.startCall(target6, actionType7);
                            } else if (actionType4 == fd_SMS) {
                                // With the SMS permissions already granted the SMS chat opens at
                                // once and no permission flow runs.
                                if (EasyPermissions.hasPermissions(target6, ContactInfoActivity.SMS_PERMISSIONS)) {
                                    target6.presenter.openSmsChat();
                                } else if (EasyPermissions.hasPermissions(target6, ContactInfoActivity.SMS_PERMISSIONS)) {
                                    target6.presenter.openSmsChat();
                                } else {
                                    // The request asks for the full PERMISSIONS_ALL set, not only
                                    // the SMS permissions, under request code 1005.
                                    final String[] perms_ALL = ContactInfoActivity.PERMISSIONS_ALL;
                                    final PermissionHelper helper = PermissionHelper.newInstance(target6);
                                    String s3 = target6.getString(R.string.need_permission_sms);
                                    // Falls back to the helper's generic rationale text if the SMS
                                    // rationale string comes back null.
                                    if (s3 == null) {
                                        s3 = helper.getContext().getString(R.string.rationale_ask);
                                    }
                                    final String string = helper.getContext().getString(android.R.string.ok);
                                    final String string2 = helper.getContext().getString(android.R.string.cancel);
                                    // Each later stage works on its own copy of the permission
                                    // array, so no stage can alter the activity's shared
                                    // PERMISSIONS_ALL array.
                                    final String[] array2 = perms_ALL.clone();
                                    // If every permission is already granted, no request is made.
                                    // A result for code 1005 is delivered directly with every
                                    // entry PackageManager.PERMISSION_GRANTED, so the same
                                    // result path runs either way.
                                    if (EasyPermissions.hasPermissions(helper.getContext(), array2.clone())) {
                                        final Object host = helper.getHost();
                                        final String[] granted = array2.clone();
                                        final int[] grantResults = new int[granted.length];
                                        for (int i2 = 0; i2 < granted.length; i2++) {
                                            grantResults[i2] = PackageManager.PERMISSION_GRANTED;
                                        }
                                        EasyPermissions.onRequestPermissionsResult(1005, granted, grantResults, host);
                                    } else {
                                        final String[] array3 = array2.clone();
                                        // If any permission was denied before, a themed rationale
                                        // dialog with OK and Cancel precedes the request;
                                        // otherwise the system prompt is requested directly.
                                        if (helper.somePermissionDenied(array3)) {
                                            helper.showRequestPermissionRationale(s3, string, string2, R.style.Theme_FeAlertDialog, 1005, array3);
                                        } else {
                                            helper.directRequestPermissions(1005, array3);
                                        }
                                    }
                                    // Marks the activity as waiting for the outcome of the SMS
                                    // permission flow; it is set on every path that started that
                                    // flow.
                                    target6.waitingForSmsPermission = true;
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 0: {
                final ConversationInfoPresenter target4 = (ConversationInfoPresenter) this.target;
                final ActionType info_SWITCH_PINNED = ActionType.INFO_SWITCH_PINNED;
                final ActionType info_SWITCH_NODISTUB = ActionType.INFO_SWITCH_NODISTUB;
                // The tapped position indexes the presenter's settingItems list directly.
                final ActionModel actionModel = target4.settingItems.get(n);
                final ActionType actionType = actionModel.actionType;
                final ActionType info_SWITCH_ENABLE_NICK = ActionType.INFO_SWITCH_ENABLE_NICK;
                // These three rows hold switches: the switch is flipped in code and the new state
                // is sent to the server as a single changed field.
                if (actionType == info_SWITCH_ENABLE_NICK || actionType == info_SWITCH_NODISTUB || actionType == info_SWITCH_PINNED) {
                    final SwitchCompat switchCompat = (SwitchCompat) view.findViewById(R.id.switchbtn);
                    switchCompat.setChecked(!switchCompat.isChecked());
                    final ActionModel.ActionType actionType2 = actionModel.actionType;
                    int i = 0;
                    Integer value;
                    Integer value2;
                    Integer value3;
                    if (actionType2 == info_SWITCH_ENABLE_NICK) {
                        int n2;
                        if (switchCompat.isChecked()) {
                            n2 = 1;
                        } else {
                            n2 = 0;
                        }
                        value3 = n2;
                        value = null;
                        value2 = null;
                    } else if (actionType2 == info_SWITCH_NODISTUB) {
                        if (switchCompat.isChecked()) {
                            i = 1;
                        }
                        value = null;
                        value3 = null;
                        value2 = i;
                    } else {
                        int i3;
                        if (actionType2 == info_SWITCH_PINNED) {
                            if (switchCompat.isChecked()) {
                                i3 = 1;
                            } else {
                                i3 = 0;
                            }
                            value3 = null;
                            value2 = null;
                            value = i3;
                        } else {
                            value3 = (value2 = (value = null));
                        }
                    }
                    // Exactly one of the three values is non-null: the pinned flag goes in the
                    // second argument, the nickname flag in the fourth and the no-disturb flag in
                    // the fifth, with 1 for checked and 0 for unchecked. Turning no-disturb on
                    // calls updateGroupInfo(null, null, null, null, 1).
                    target4.updateGroupInfo(null, value, null, value3, value2);
                    return;
                } else {
                    if (actionType == ActionType.INFO_ACTION_SEARCH_CHAT) {
                        final String tid = target4.model.contactId;
                        final Intent intent = new Intent(target4.context, (Class) ChatHistoryActivity.class);
                        intent.putExtra("tid", tid);
                        // The search intent carries the contact id as "tid"; with no listener
                        // attached the intent is built but never started.
                        final ActionPresenter.ActionListener listener = target4.listener;
                        if (listener != null) {
                            listener.startActivity(intent);
                        }
                        return;
                    }
                    if (actionType == ActionType.INFO_INPUT_GROUP_NAME) {
                        // Input mode 2 edits the group name and mode 3 below edits the user's own
                        // nickname in this conversation.
                        target4.openInputProperties(2);
                        return;
                    }
                    if (actionType == ActionType.INFO_INPUT_MINE_NICKNAME) {
                        target4.openInputProperties(3);
                        return;
                    }
                    if (actionType == ActionType.CONVERSATION_EXIT) {
                        final String string = target4.context.getString(R.string.delete_and_exit_groupchat);
                        final String string2 = target4.context.getString(R.string.are_u_sure_delete_and_exit_groupchat);
                        // The exit dialog's confirm button runs DialogActionCallback kind 0 and
                        // cancel has no action; the parallel Boolean array holds one FALSE per
                        // button.
                        final ActionItem[] array = {new ActionItem(target4.context.getString(R.string.confirm_to_exit_chatgroup), new DialogActionCallback(target4, 0)), new ActionItem(target4.context.getString(R.string.cancel), null)};
                        final Boolean false1 = Boolean.FALSE;
                        final Boolean[] array2 = {false1, false1};
                        target4.showDialog(string, string2, array, array2);
                        return;
                    }
                    if (actionType == ActionType.CONVERSATION_DISBAND) {
                        final String string3 = target4.context.getString(R.string.disband_conversation);
                        final String string4 = target4.context.getString(R.string.disband_conversation_desc);
                        // Disbanding uses the same two-button dialog, with confirm running
                        // ActionCallbackDispatcher kind 0.
                        final ActionItem[] array3 = {new ActionItem(target4.context.getString(R.string.disband_conversation), new ActionCallbackDispatcher(target4, 0)), new ActionItem(target4.context.getString(R.string.cancel), null)};
                        final Boolean false2 = Boolean.FALSE;
                        final Boolean[] array4 = {false2, false2};
                        target4.showDialog(string3, string4, array3, array4);
                        return;
                    }
                    if (actionType == ActionType.CONVERSATION_REMOVE) {
                        final String string5 = target4.context.getString(R.string.remove_conversation);
                        final String string6 = target4.context.getString(R.string.remove_conversation_desc);
                        // Removing the conversation confirms through ChatActionRunner kind 1.
                        final ActionItem[] array5 = {new ActionItem(target4.context.getString(R.string.delete), new ChatActionRunner(target4, 1)), new ActionItem(target4.context.getString(R.string.cancel), null)};
                        final Boolean false3 = Boolean.FALSE;
                        final Boolean[] array6 = {false3, false3};
                        target4.showDialog(string5, string6, array5, array6);
                        return;
                    }
                    return;
                }
            }
            // Taps only matter while the model is expanded: the item's muted flag is flipped and
            // isPrivate is recomputed from the selection count, so one selected item out of five
            // sets it true and zero sets it false. Property id 109 is notified in both cases so
            // bound views refresh.
            default: {
                final ContactGroupModel target3 = (ContactGroupModel) this.target;
                int i = SmsChatActivity.DEFAULT_CHAT_TYPE;
                if (target3.isExpanded) {
                    final ChatMessageItem chatMessageItem = target3.messageRepository.getItem(n);
                    chatMessageItem.setMuted(!chatMessageItem.muted);
                    if (((ArrayList) target3.messageRepository.getSelectedItems()).size() > 0) {
                        target3.isPrivate = true;
                        target3.notifyPropertyChanged(109);
                    } else {
                        target3.isPrivate = false;
                        target3.notifyPropertyChanged(109);
                    }
                }
                return;
            }
        }
    }

    /**
     * Emits by kind: 5 and 4 hand the emitter to a dialer activity, 7 runs a Function, 3 schedules
     * a RealmExecutor task, 2 queries a group session, 6 runs pending file transfers, 11 builds
     * profile rows, and any other kind updates a CallEngine after a delay. InterruptedException is
     * declared for that delay.
     */
    @Override
    public void subscribe(final ObservableEmitter emitter) throws InterruptedException {
        switch (kind) {
            case 5: {
                final NewDialerActivity target2 = (NewDialerActivity) this.target;
                // The emitter is stored on the activity so later values can be pushed through it;
                // one "1" is emitted now and the stream is left open.
                target2.permissionSubject = emitter;
                emitter.onNext("1");
                return;
            }
            case 7: {
                final Function target5 = (Function) this.target;
                // A null target skips the call; the function is applied with null and then an
                // empty string is emitted without completing.
                if (target5 != null) {
                    target5.apply(null);
                }
                emitter.onNext("");
                return;
            }
            case 3: {
                // Here target is a String array handed to RealmOperationFunction kind 2 and run
                // through RealmExecutor; nothing is emitted on this path.
                com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new RealmOperationFunction((String[]) this.target, 2), true);
                return;
            }
            case 2: {
                final GroupInvitePresenter target6 = (GroupInvitePresenter) this.target;
                // Subscribers get the presenter's data twice, before and after a CTRL_QUERY
                // session request sent with the current account as sender. blockingFirst holds
                // this thread until the first response arrives, or yields the supplied error
                // response if the stream ends empty, and then the stream completes.
                emitter.onNext(target6.getData());
                final PSessionRequest request = new PSessionRequest();
                request.setType(PSessionRequest.ConversationOperatorEnum.CTRL_QUERY).setSender(UserSession.getAccountId()).setSessionId(target6.sessionId);
                UserSession.current().sendSessionRequest(request).blockingFirst(ComResponseFactory.createErrorResponse(null, "\u4f1a\u8bdd\u64cd\u4f5c\u5931\u8d25\uff01"));
                emitter.onNext(target6.getData());
                emitter.onComplete();
                return;
            }
            case 4: {
                final DialerActivity target7 = (DialerActivity) this.target;
                // Same pattern as kind 5, but the emitter is kept as the DialerActivity's
                // throttleSubject.
                target7.throttleSubject = emitter;
                emitter.onNext("1");
                return;
            }
            case 6: {
                final RtcDeamonService target8 = (RtcDeamonService) this.target;
                int zero = RtcDeamonService.ZERO;
                Objects.requireNonNull(target8);
                Logger.log(" \u4e0b\u8f7d\u6587\u4ef6Observable\u542f\u52a8\uff01");
                final String f = UserSession.getAccountId();
                // Transfers use two per-account locations: a "fileStore" folder under the app data
                // directory and an "imsFileStore" folder under the external files directory.
                final String absolutePath = AppUtils.getDataSubDir(target8, f + "/fileStore").getPath();
                final String absolutePath2 = target8.getExternalFilesDir("imsFileStore/" + f).getPath();
                // Pending transfers are taken through RealmExecutor; a null or empty list
                // completes the stream without emitting anything.
                final List list = (List) com.bumptech.glide.manager.RealmExecutor.getInstance().execute(com.alibaba.fastjson2.reader.RealmUpdates.TAKE_PENDING_FILE_TRANSFERS, false);
                if (list != null && list.size() != 0) {
                    ArrayList list2 = new ArrayList<FileTransferStorage>();
                    for (final FileTransferStorage fileTransferStorage : (List<FileTransferStorage>) list) {
                        // Outgoing files of type 4 are moved to the front of the queue.
                        if (fileTransferStorage.getOrigin() == 1 && fileTransferStorage.getStoreExt() != null && fileTransferStorage.getStoreExt().getFileType() == 4) {
                            // Each outgoing (origin 1) item of file type 4 is inserted at index 0,
                            // so they run first in reverse order of discovery: A(type 4), B,
                            // C(type 4) becomes C, A, B.
                            list2.add(0, fileTransferStorage);
                        } else {
                            list2.add(fileTransferStorage);
                        }
                    }
                    // Logs the size of the list read from storage, which matches the reordered
                    // list.
                    Logger.log("\u8981\u4f20\u8f93\u7684\u6587\u4ef6\u6570\uff1a%d", list.size());
                    final int availableProcessors = Runtime.getRuntime().availableProcessors();
                    final ArrayBlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<Runnable>(10);
                    // Core size is 4 and the maximum is the processor count (at least 4), and extra threads
                    // only start once the 10-slot queue is full. With 8 processors that means 4
                    // threads, then 10 queued tasks, then up to 8 threads. Extra threads end after
                    // 20 s idle, and further tasks go to the default rejection policy.
                    final ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(4, Math.max(4, availableProcessors), 20L, TimeUnit.SECONDS, workQueue, new NamedThreadFactory("filetransferThread"));
                    final Scheduler from = Schedulers.from(threadPoolExecutor);
                    // The counter and the processor count are given to GroupKeyMapper, which picks
                    // a group key for each transfer.
                    final AtomicInteger counter = new AtomicInteger();
                    final SystemConfigResponseData config = UserSession.current().getSystemConfig();
                    try {
                        // Each group is flat-mapped into FileTransferMapper with the pool-backed
                        // scheduler, the system config and both storage paths. blockingIterable
                        // makes this subscribing thread wait until every transfer result has
                        // arrived.
                        final Iterable blockingIterable = Observable.fromIterable(list2).groupBy(new GroupKeyMapper(counter, availableProcessors)).flatMap(new FileTransferMapper(target8, from, config, absolutePath, absolutePath2)).blockingIterable();
                        final ArrayList list3 = new ArrayList<>();
                        // ContactCollector kind 1 gathers every transfer result into list3, whose
                        // size and contents are then logged.
                        blockingIterable.forEach(new ContactCollector(list3, 1));
                        Logger.log("\u6587\u4ef6\u4f20\u8f93\u7ed3\u675f\u300b resp:%d, %s", list3.size(), list3);
                        // The collected results are written back through RealmActionFunction kind
                        // 8 before the pool is shut down.
                        com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new RealmActionFunction(list3, 8), false);
                    } finally {
                        // The scheduler and pool are shut down once the blocking iteration has
                        // ended, whether it drained every result or failed. Shutting them down
                        // earlier would stop pending transfer tasks from being accepted.
                        from.shutdown();
                        threadPoolExecutor.shutdown();
                    }
                    // "succ" is emitted only after the blocking iteration finishes and the pool is
                    // shut down; if the iteration throws, the exception leaves subscribe after the
                    // finally block and Observable.create turns it into onError.
                    emitter.onNext("succ");
                    emitter.onComplete();
                } else {
                    emitter.onComplete();
                }
                return;
            }
            case 11: {
                final EditMineInfoFragment target3 = (EditMineInfoFragment) this.target;
                int mode_NONE = EditMineInfoFragment.NONE;
                Objects.requireNonNull(target3);
                // A missing local system config is replaced by a fresh default object so
                // auditState can still be read.
                SystemConfigResponseData systemConfig = UserSession.current().loadLocalSystemConfig();
                if (systemConfig == null) {
                    systemConfig = new SystemConfigResponseData();
                }
                target3.auditState = systemConfig.getUpdateMineInfo(); //  编辑mineinfo 配置项，
                Logger.log("xctag0908> canIEditMineInfo? %d ", target3.auditState);
                CommonResponse<LoginedUserInfo> response = UserSession.current().getUserProfile();
                // A failed profile load emits an empty row list and returns without completing.
                if (!response.isSuccess()) {
                    emitter.onNext(new ArrayList<>());
                    return;
                }
                LoginedUserInfo data = response.getData();
                Logger.log("xctag75>>> \u52a0\u8f7d\u4e2a\u4eba\u4fe1\u606f\uff1f\uff1f\uff1f %s , %s", data.toString(), data.loginData.toString());
                // The review state comes from the login data of the fetched profile, separately
                // from the audit state read from the config.
                target3.reviewState = data.loginData.getMineState();
                // Mode 0 builds the avatar, username and account rows; any other mode builds the
                // company and department rows.
                if (target3.mode == 0) {
                    final List<ContactModel> list = new ArrayList<ContactModel>();
                    Logger.log("xctag66>>> userInfoAvactorUri\uff1a%s ", data.avatarUri);
                    final ContactModel contactItem = new ContactModel(ActionModel.ActionType.MINE_INFO_AVACTOR, false, false, false);
                    contactItem.title = target3.getString(R.string.avactor);
                    // Every row's pinned flag is auditState != 2, so an audit state of 2 clears it
                    // on all rows and any other value sets it.
                    contactItem.pinned = (target3.auditState != 2);
                    // The avatar row's subtitle holds the URI produced by MiscUtils.getAvatarUri
                    // from the profile's avatarUri.
                    contactItem.subtitle = MiscUtils.getAvatarUri(target3.getContext(), data.avatarUri, 0);
                    list.add(contactItem);
                    final ContactModel contactItem2 = new ContactModel(ActionModel.ActionType.MINE_INFO_NAME, false, false, true);
                    contactItem2.title = target3.getString(R.string.username);
                    contactItem2.footer = data.loginData.getUsername();
                    contactItem2.pinned = (target3.auditState != 2);
                    list.add(contactItem2);
                    final ContactModel contactItem3 = new ContactModel(ActionModel.ActionType.MINE_INFO_ACCOUNT, false, false, true);
                    contactItem3.title = target3.getString(R.string.account);
                    // The account is shown masked through MiscUtils.maskPhoneNumber rather than as
                    // stored.
                    contactItem3.footer = MiscUtils.maskPhoneNumber(data.loginData.getAccount());
                    contactItem3.pinned = (target3.auditState != 2);
                    list.add(contactItem3);
                    emitter.onNext(list);
                } else {
                    final String departmentNames = data.loginData.getDepartmentNames();
                    final String[] twoParts = MiscUtils.splitFirstDash(departmentNames);
                    String department = null;
                    String company;
                    // Company is the first element of the split department string and department
                    // the second if one exists; a null split leaves both null and the rows show
                    // empty footers.
                    if (twoParts != null) {
                        company = twoParts[0];
                        if (twoParts.length > 1) {
                            department = twoParts[1];
                        }
                    } else {
                        company = null;
                    }
                    Logger.log("xctag714>>> dept> %s, %s, %d ", company, department, twoParts == null ? 0 : twoParts.length);
                    final List<ContactModel> list2 = new ArrayList<ContactModel>();
                    final ContactModel contactItem5 = new ContactModel(ActionModel.ActionType.MINE_INFO_COMPANY, false, false, false);
                    contactItem5.title = target3.getString(R.string.company_org_name);
                    contactItem5.footer = company;
                    contactItem5.pinned = (target3.auditState != 2);
                    list2.add(contactItem5);
                    final ContactModel contactItem6 = new ContactModel(ActionModel.ActionType.MINE_INFO_DEPARTMENT, false, false, true);
                    contactItem6.title = target3.getString(R.string.department);
                    contactItem6.footer = department;
                    contactItem6.pinned = (target3.auditState != 2);
                    list2.add(contactItem6);
                    // Like the mode 0 branch, this emits one list and leaves the stream open.
                    emitter.onNext(list2);
                }
                return;
            }
            default: {
                final CallEngine target = (CallEngine) this.target;
                Objects.requireNonNull(target);
                // Blocks the subscribing thread for 1500 ms before the engine state is updated and
                // the stream completes, which is why InterruptedException is declared.
                Thread.sleep(1500L);
                target.updateState(25, false);
                emitter.onComplete();
                return;
            }
        }
    }

    /**
     * Ignores kind and casts target to a SIP Dialog; answerCall receives the emitter, so it
     * decides whether the Single succeeds or fails.
     */
    @Override
    public void subscribe(final SingleEmitter singleEmitter) {
        SipAnwserIncomingCall.answerCall((Dialog) target, singleEmitter);
    }

    /**
     * Ignores kind; target must be a Class, and the match is decided by
     * LocalDataSender.isRespInstanceLogged for that class and the tested object.
     */
    @Override
    public boolean test(final Object o) {
        return LocalDataSender.isRespInstanceLogged((Class) target, o);
    }
}
