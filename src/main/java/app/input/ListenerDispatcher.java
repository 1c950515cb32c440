/*
 * Routes many unrelated UI, Realm and RxJava callbacks through one class. Each instance holds a
 * target object and an int type, and whichever interface method is called casts the target to the
 * class it expects. onClick and subscribe switch on type to choose a branch for a particular
 * screen or presenter. onActivityResult, onLongClick, execute, test and performCommit ignore type
 * and assume a fixed target class. The creator must therefore pair each type with a matching
 * target, or the cast throws ClassCastException; performCommit is reached from
 * ContentInputConnection and expects a View.
 */
package app.input;

import android.app.Activity;

import app.call.DialerActivity;
import app.chat.client.ChatClientManager;
import app.settings.controller.ContactItem;
import app.ui.contacts.ContactsFragment;
import app.imchat.BackgroundResetCallback;
import app.imchat.ImConversationFragment;
import app.session.ViewFinder;
import ui.style.TextConfig;
import app.model.KeyInfo;
import app.task.ResponseMapper;
import app.function.ThrowingPredicate;
import menu.MenuItemAdapter;
import app.chat3.ActionCallbackDispatcher;
import app.chat3.ActivityActionCallback;
import app.chat3.ContactsAgreeFriendObserver;
import app.chat3.BaseContactListPresenter;
import app.chat3.ChatActionRunner;
import app.chat3.ChatPresenter;
import app.chat3.MineInfoPresenter;
import app.chat3.ContactInfoPresenter;
import app.chat3.ContactsPresenter;
import app.chat3.RealmActionFunction;
import app.chat3.SimCardPresenter;
import app.session.model.ConversationItem;
import app.session.model.SessionGroup;
import app.sms.ui.SmsConversationFragment;
import app.task.RealmTaskFunction;
import app.chat.ui.UploadResultConsumer;
import app.chat.ActionModel;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.AppCompatButton;

import com.bumptech.glide.manager.RealmExecutor;
import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.event.ContactNewFriendEvent;
import com.torrirex.encchat.event.ImsConversationEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.rtc.NewDialerActivity;
import com.torrirex.encchat.ui.account.PrivacyPolicyActivity;
import com.torrirex.encchat.ui.account.depart.DepartmentFragment;
import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.encchat.ui.contact.personinfo.ContactInfoActivity;
import com.torrirex.encchat.ui.ims.chat.ImsChatActivity;
import com.torrirex.encchat.ui.mine.AboutUs;
import com.torrirex.encchat.ui.mine.logs.MineLogActivity;
import com.torrirex.encchat.ui.mine.security.ChangePwdActivity;
import com.torrirex.encchat.ui.mine.security.SecurityActivity;
import com.torrirex.encchat.ui.mine.setting.GeneralSettingActivity;
import com.torrirex.encchat.ui.mine.setting.SettingsProtocolPolicyActivity;
import com.torrirex.encchat.ui.popupmenu.contact.ContactsNewFriendPopupMenu;
import com.torrirex.encchat.ui.popupmenu.imsconversation.ImsConversationPopupMenu;
import com.torrirex.ims.core.LocalDataSender;
import com.torrirex.ims.fisecapi.bean.AccountStateBean;
import com.torrirex.ims.imsprotocol.business.PGetUserInfoResponse;

import com.chad.library.adapter4.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.realm.RealmResults;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.util.XPopupUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import logging.Logger;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

public final class ListenerDispatcher
        implements ItemListener, Realm.Transaction, ObservableOnSubscribe, BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.OnItemClickListener, ActivityResultCallback, ThrowingPredicate {

    /**
     * Receiver of every callback; its runtime class must match the cast made by the invoked method
     * and, for onClick and subscribe, by the branch that type selects.
     */
    public final Object target;
    /**
     * Selects the branch in onClick and subscribe. Values with no case there fall to the default
     * branch, which casts target to SmsConversationFragment in onClick and to ResponseMapper in
     * subscribe.
     */
    public final int type;

    public ListenerDispatcher(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    /**
     * Realm transaction body: sets the boolean field readable to true on every object in the
     * target RealmResults. It relies on Realm running it inside a write transaction, since Realm
     * rejects field writes outside one.
     */
    @Override
    public void execute(Realm object) {
        ((RealmResults) target).setBoolean("readable", true);
    }

    /**
     * Handles a file-pick result for ImsChatActivity. On success it waits 1500 ms before handing
     * the picked URI to UploadResultConsumer. The delay operator runs on RxJava's computation
     * scheduler by default, so the consumer is not called on the main thread.
     */
    @Override
    public void onActivityResult(Object object) {
        ImsChatActivity activity = (ImsChatActivity) target;
        ActivityResult result = (ActivityResult) object;
        // A cancelled or failed pick returns without touching the data intent.
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        // A RESULT_OK result is expected to carry an Intent whose data is the chosen file URI.
        Uri uri = result.getData().getData();
        Logger.log("xctag427》》》 已选择文件地址：%s", uri.getPath());
        Observable.just("等待登录状态")
                .delay(1500L, TimeUnit.MILLISECONDS)
                .subscribe(new UploadResultConsumer(activity, uri));
    }

    /**
     * Long-press handler for the IM conversation list. Outside edit mode it highlights the row,
     * shows ImsConversationPopupMenu anchored to that row and returns true to consume the press;
     * BackgroundResetCallback receives the popup callbacks together with the same row view. In
     * edit mode it returns false, so the press is left to other handlers.
     */
    @Override
    public boolean onLongClick(BaseQuickAdapter itemAdapter, View view, int position) {
        ImConversationFragment fragment = (ImConversationFragment) target;
        boolean handled = true;
        if (!fragment.controller.model.toggle.editMode) {
            view.setBackgroundResource(R.color.bg_selected);
            TextConfig item = fragment.controller.model.toggle.getItem(position);
            fragment.getContext();
            PopupInfo popupInfo = new PopupInfo();
            popupInfo.atView = view;
            popupInfo.xPopupCallback = new BackgroundResetCallback(fragment, view);
            popupInfo.hasShadowBg = false;
            popupInfo.isRequestFocus = true;
            // Moves the popup 6 dp upward from the anchor row; dp2px converts that offset to
            // pixels for the current screen density.
            popupInfo.offsetY = XPopupUtils.dp2px(fragment.getContext(), -6.0f);
            ImsConversationPopupMenu chatMenu = new ImsConversationPopupMenu(fragment.getContext(), item);
            chatMenu.popupInfo = popupInfo;
            chatMenu.show();
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Item-click handler shared by several lists, where type decides how target and position are
     * interpreted. Every branch returns without a value, so the caller is never told whether a
     * click was handled.
     */
    @Override
    public void onClick(BaseQuickAdapter itemAdapter, View view, int position) {
        // Used only by the default branch, as the loop index over the leading pinned items.
        int groupIndex = 0;
        switch (this.type) {
            // Contacts list: rows that are not clickable are ignored. A tap on an AppCompatButton
            // inside the row accepts the friend request for that row's tid, but only while the
            // account state is LOGINED; otherwise a device-offline message is shown for 1500 ms. A
            // tap anywhere else opens ContactInfoActivity with the tid and from=1.
            case 4:
                ContactsPresenter contactsPresenter = (ContactsPresenter) target;
                if (((ContactItem) contactsPresenter.model.adapter.getItem(position)).clickable) {
                    if (view instanceof AppCompatButton) {
                        if (ViewFinder.UserSession.getAccountStateBean().getAccountState() != AccountStateBean.AccountStateEnum.LOGINED) {
                            contactsPresenter.showMessage(null, contactsPresenter.context.getString(R.string.device_offline) + "," + contactsPresenter.context.getString(R.string.cant_process_request), 1500);
                            return;
                        }
                        String tid = ((ContactItem) contactsPresenter.model.adapter.getItem(position)).tid;
                        contactsPresenter.showLoading(contactsPresenter.context.getString(R.string.in_request));
                        // The agree request is subscribed on the io scheduler, and its result is
                        // delivered to ContactsAgreeFriendObserver on the main thread.
                        Disposable disposable = ViewFinder.userSession.agreeFriendRequest(tid, contactsPresenter.executor).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ContactsAgreeFriendObserver(contactsPresenter));
                        return;
                    }
                    Intent intent = new Intent(contactsPresenter.context, ContactInfoActivity.class);
                    intent.putExtra("tid", ((ContactItem) contactsPresenter.model.adapter.getItem(position)).tid).putExtra("from", 1);
                    // Launching is delegated to the presenter's listener; when no listener is
                    // attached, the tap has no effect.
                    if (contactsPresenter.listener != null) {
                        contactsPresenter.listener.startActivity(intent);
                    }
                }
                return;
            // Profile menu: each action type opens one screen, except account exit, which asks for
            // confirmation first. MINE_SETTING and GENERAL_SETTING both open
            // GeneralSettingActivity. Every launch is skipped when the presenter has no listener.
            case 6:
                MineInfoPresenter mineInfoPresenter = (MineInfoPresenter) target;
                if (mineInfoPresenter.model.contacts == null) {
                    return;
                }
                // Bounds check: with 3 entries, positions 0 to 2 pass (3 >= position + 1), while
                // position 3 returns without acting.
                if (mineInfoPresenter.model.contacts.size() >= position + 1) {
                    ActionModel.ActionType type2 = mineInfoPresenter.model.contacts.get(position).actionType;
                    if (type2 == ActionModel.ActionType.MINE_ACCOUNT_EXIT) {
                        String string = mineInfoPresenter.context.getString(R.string.exit_confirm);
                        String string2 = mineInfoPresenter.context.getString(R.string.are_u_sure_to_exit_account);
                        // The confirm item runs ChatActionRunner on the presenter with mode 3; the
                        // cancel item passes null instead of a runner.
                        ActionItem[] actions = new ActionItem[]{new ActionItem(mineInfoPresenter.context.getString(R.string.account_exit), new ChatActionRunner(mineInfoPresenter, 3)), new ActionItem(mineInfoPresenter.context.getString(R.string.cancel), null)};
                        // showDialog receives one Boolean per action, and both are FALSE here.
                        Boolean[] boolArr = new Boolean[2];
                        boolArr[0] = Boolean.FALSE;
                        boolArr[1] = boolArr[0];
                        mineInfoPresenter.showDialog(string, string2, actions, boolArr);
                        return;
                    } else if (type2 == ActionModel.ActionType.MINE_ACCOUNT_SECURITY) {
                        Intent intent2 = new Intent(mineInfoPresenter.context, SecurityActivity.class);
                        if (mineInfoPresenter.listener != null) {
                            mineInfoPresenter.listener.startActivity(intent2);
                            return;
                        }
                        return;
                    } else if (type2 == ActionModel.ActionType.MINE_SETTING) {
                        Intent intent3 = new Intent(mineInfoPresenter.context, GeneralSettingActivity.class);
                        if (mineInfoPresenter.listener != null) {
                            mineInfoPresenter.listener.startActivity(intent3);
                            return;
                        }
                        return;
                    } else if (type2 == ActionModel.ActionType.MINE_LOG) {
                        Intent intent4 = new Intent(mineInfoPresenter.context, MineLogActivity.class);
                        if (mineInfoPresenter.listener != null) {
                            mineInfoPresenter.listener.startActivity(intent4);
                            return;
                        }
                        return;
                    } else if (type2 == ActionModel.ActionType.MINE_ABOUTUS) {
                        Intent intent5 = new Intent(mineInfoPresenter.context, AboutUs.class);
                        if (mineInfoPresenter.listener != null) {
                            mineInfoPresenter.listener.startActivity(intent5);
                            return;
                        }
                        return;
                    } else if (type2 == ActionModel.ActionType.GENERAL_SETTING) {
                        Intent intentGeneral = new Intent(mineInfoPresenter.context, GeneralSettingActivity.class);
                        if (mineInfoPresenter.listener != null) {
                            mineInfoPresenter.listener.startActivity(intentGeneral);
                            return;
                        }
                        return;
                    } else if (type2 == ActionModel.ActionType.MINE_PROTOCOL_POLICY) {
                        Intent intent6 = new Intent(mineInfoPresenter.context, SettingsProtocolPolicyActivity.class);
                        if (mineInfoPresenter.listener != null) {
                            mineInfoPresenter.listener.startActivity(intent6);
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            // Department browser. ViewFinder.departmentStack is a shared path of selected KeyInfo
            // entries. When the path is non-empty, row 0 acts as a back row. Any other row either
            // pushes an enabled department onto the path and reloads the list, or, if the
            // department is disabled, opens it through openDepartment.
            case 10:
                DepartmentFragment departmentFragment = (DepartmentFragment) target;
                KeyInfo selected = departmentFragment.departmentList.get(position);
                List list3 = ViewFinder.departmentStack;
                // The condition is false only when the stack has at least one entry and position
                // is 0, which is the back case below. For example, stack [A] with position 0 pops
                // A, while an empty stack with position 0 treats row 0 as an ordinary row.
                if ((list3 != null && !list3.isEmpty() ? Boolean.FALSE : Boolean.TRUE).booleanValue() || position != 0) {
                    if (selected.enabled) {
                        List list4 = Optional.ofNullable(ViewFinder.departmentStack).orElse(new ArrayList());
                        // contains relies on KeyInfo.equals, so a department already on the path
                        // is not added twice, yet the list is still refreshed.
                        if (!list4.contains(selected)) {
                            list4.add(selected);
                        }
                        ViewFinder.departmentStack = list4;
                        departmentFragment.refreshDepartments();
                        return;
                    }
                    departmentFragment.openDepartment(selected);
                    return;
                }
                // The first row steps back one level in the department path
                List list5 = Optional.ofNullable(ViewFinder.departmentStack).orElse(new ArrayList());
                // Reaching this line means the stack held at least one entry, so remove(size - 1)
                // always has an element to drop. Popping the last entry leaves an empty list, not
                // null.
                list5.remove(list5.size() - 1);
                ViewFinder.departmentStack = list5;
                departmentFragment.refreshDepartments();
                return;
            // Clicks on the contacts fragment are handled entirely by the static
            // ContactsFragment.handleItemClick, which gets the same arguments.
            case 11:
                ContactsFragment.handleItemClick((ContactsFragment) target, itemAdapter, view, position);
                return;
            // Security screen: the clicked ActionModel's type picks one of four actions. These are
            // changing the login password (ChangePwdActivity with action 0 and the session phone),
            // changing the protect password, a revoke confirmation, and enabling biometrics; other
            // types are ignored.
            case 14:
                SecurityActivity securityActivity = (SecurityActivity) target;
                ActionModel.ActionType type3 = ((ActionModel) itemAdapter.getItem(position)).actionType;
                if (type3 == ActionModel.ActionType.MINE_SECURITY_CHANGE_LOGINPWD) {
                    Intent intent7 = new Intent(securityActivity, ChangePwdActivity.class);
                    String phone = ViewFinder.UserSession.getPhone();
                    intent7.putExtra("action", 0);
                    intent7.putExtra("phone", phone);
                    securityActivity.startActivity(intent7);
                    return;
                } else if (type3 == ActionModel.ActionType.MINE_SECURITY_CHANGE_PROTECTPWD) {
                    securityActivity.changeProtectPassword(null);
                    return;
                } else if (type3 == ActionModel.ActionType.MINE_SECURITY_USER_REVOKE) {
                    // In the revoke confirmation, the cancel item uses
                    // ActivityActionCallback.OPEN_SECURITY, and the revoke item dispatches mode 9
                    // to securityActivity through ActionCallbackDispatcher.
                    securityActivity.showConfirmPopup(securityActivity.getString(R.string.u_are_revoking_account), securityActivity.getString(R.string.revoke_user_alart), new ActionItem(securityActivity.getString(R.string.cancel), ActivityActionCallback.OPEN_SECURITY), new ActionItem(securityActivity.getString(R.string.revoke), new ActionCallbackDispatcher(securityActivity, 9)));
                    return;
                } else if (type3 == ActionModel.ActionType.MINE_SECURITY_ENABLE_BIOMETRIC) {
                    securityActivity.enableBiometric(null);
                    return;
                } else {
                    return;
                }
            // Protocol and policy screen: both entries open PrivacyPolicyActivity and differ only
            // in the type extra, which is 1 for MINE_PROTOCOL and 2 for MINE_POLICY.
            case 15:
                SettingsProtocolPolicyActivity settingsProtocolPolicyActivity = (SettingsProtocolPolicyActivity) target;
                ActionModel.ActionType type4 = ((ActionModel) itemAdapter.getItem(position)).actionType;
                if (type4 == ActionModel.ActionType.MINE_PROTOCOL) {
                    Intent intent8 = new Intent(settingsProtocolPolicyActivity, PrivacyPolicyActivity.class);
                    intent8.putExtra("type", 1);
                    settingsProtocolPolicyActivity.startActivity(intent8);
                    return;
                } else if (type4 == ActionModel.ActionType.MINE_POLICY) {
                    Intent intent9 = new Intent(settingsProtocolPolicyActivity, PrivacyPolicyActivity.class);
                    intent9.putExtra("type", 2);
                    settingsProtocolPolicyActivity.startActivity(intent9);
                    return;
                } else {
                    return;
                }
            // New-friend popup: the clicked menu item's count field is posted on the default
            // EventBus as the action code of a ContactNewFriendEvent, tagged with the listener's
            // tid. The popup is dismissed only after the event is posted.
            case 16:
                ContactsNewFriendPopupMenu contactsNewFriendPopupMenu = (ContactsNewFriendPopupMenu) target;
                MenuItemAdapter menuItemAdapter = (MenuItemAdapter) itemAdapter;
                int friendAction = menuItemAdapter.getItem(position).count;
                EventBus.getDefault().post(new ContactNewFriendEvent().setAction(friendAction).setTid(contactsNewFriendPopupMenu.listener.tid));
                contactsNewFriendPopupMenu.dismiss();
                return;
            // Same pattern for the conversation popup, except that an ImsConversationEvent is
            // posted and its tid comes from the conversation item's secondaryText.
            case 17:
                ImsConversationPopupMenu imsConversationPopupMenu = (ImsConversationPopupMenu) target;
                MenuItemAdapter menuItemAdapter2 = (MenuItemAdapter) itemAdapter;
                int conversationAction = menuItemAdapter2.getItem(position).count;
                EventBus.getDefault().post(new ImsConversationEvent().setAction(conversationAction).setTid(imsConversationPopupMenu.conversation.secondaryText));
                imsConversationPopupMenu.dismiss();
                return;
            // SMS conversation list. In select-all mode a tap toggles the row's enabled flag and
            // recomputes the selected count; outside that mode it opens the conversation at that
            // position.
            default:
                SmsConversationFragment smsConversationFragment = (SmsConversationFragment) target;
                Log.i("TAG", "onItemClicked>>>> " + position);
                SessionGroup sessionGroup = smsConversationFragment.binding.state;
                if (sessionGroup.selectAll) {
                    ConversationItem item = sessionGroup.items.getItem(position);
                    item.setEnabled(!item.enabled);
                    List<ConversationItem> data = sessionGroup.items.getItems();
                    ArrayList arrayList = new ArrayList();
                    // Count the selected items among the leading pinned ones
                    while (true) {
                        if (groupIndex >= data.size()) {
                            break;
                        }
                        ConversationItem conversationItem = data.get(groupIndex);
                        if (!conversationItem.pinned) {
                            break;
                        } else if (conversationItem.enabled) {
                            arrayList.add(conversationItem);
                        }
                        groupIndex++;
                    }
                    // The count stops at the first unpinned item. For example, [pinned and
                    // enabled, pinned, unpinned and enabled] passes 1, because the third item is
                    // never reached.
                    sessionGroup.setSelectedIndex(arrayList.size());
                    return;
                }
                smsConversationFragment.openConversation(position);
                return;
        }
    }

    /**
     * Converts an input-method content commit into a ContentInfoCompat and offers it to the target
     * View through ViewCompat.performReceiveContent. It returns true only when that call returns
     * null, meaning the receiver consumed all of the content. Leftover content or a failed
     * permission request yields false, so ContentInputConnection falls back to the wrapped
     * connection.
     */
    public boolean performCommit(ContentCommitRequest request, int flags, Bundle bundle) {
        View view = (View) target;
        ContentInfoCompat.Builder builder;
        boolean z = false;
        // When the low bit of flags is set, permission on the content is requested before the
        // content is passed on. If requestPermission throws, the commit is abandoned with false.
        if ((flags & 1) != 0) {
            try {
                ((ContentCommitRequest.InputContentInfoWrapper) request.wrapper).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            InputContentInfo inputContentInfo = (InputContentInfo) ((ContentCommitRequest.InputContentInfoWrapper) request.wrapper).getContentInfo();
            // The caller's bundle is copied rather than modified, and the InputContentInfo is
            // stored under the androidx INPUT_CONTENT_INFO key so a receiver can reach it. Without
            // the flag, the caller's bundle, which may be null, is used as-is.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        // The clip takes the content's description as its ClipDescription and holds a single item
        // with the content URI.
        ClipData clipData = new ClipData(((ContentCommitRequest.InputContentInfoWrapper) request.wrapper).contentInfo.getDescription(), new ClipData.Item(((ContentCommitRequest.InputContentInfoWrapper) request.wrapper).contentInfo.getContentUri()));
        // API 31 and above use one builder and older releases the other. Both receive the same
        // clip and source ContentInfoCompat.SOURCE_INPUT_METHOD.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder = new ContentInfoCompat.Builder(clipData, ContentInfoCompat.SOURCE_INPUT_METHOD);
        } else {
            builder = new ContentInfoCompat.Builder(clipData, ContentInfoCompat.SOURCE_INPUT_METHOD);
        }
        // The optional link URI and the extras bundle travel with the content to the receiver.
        builder.setLinkUri(((ContentCommitRequest.InputContentInfoWrapper) request.wrapper).contentInfo.getLinkUri());
        builder.setExtras(bundle);
        if (ViewCompat.performReceiveContent(view, builder.build()) == null) {
            z = true;
        }
        return z;
    }

    /**
     * ObservableOnSubscribe body, where type chooses which target runs. Branches 2, 3, 5 and 7
     * complete the stream after emitting, while 8, 9 and 19 emit "1" and leave it open. The
     * default branch delegates all emission to LocalDataSender.emitApplyResult.
     */
    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        switch (this.type) {
            case 2:
                BaseContactListPresenter baseContactListPresenter = (BaseContactListPresenter) target;
                // Loads the contact list from Realm synchronously through RealmExecutor and emits
                // it first; the second emission is the list of distinct sort letters.
                List list = (List) RealmExecutor.getInstance().execute(new RealmActionFunction(baseContactListPresenter, 0), false);
                emitter.onNext(list);
                ArrayList arrayList = new ArrayList();
                if (list != null) {
                    // Letters are kept in first-seen order, and positionIndex maps each letter to
                    // the index of its first contact. For example, sort letters [A, A, B] emit [A,
                    // B] and record A→0 and B→2.
                    for (int i2 = 0; i2 < list.size(); i2++) {
                        ContactItem contactItem = (ContactItem) list.get(i2);
                        String str = contactItem.sortLetter;
                        if (!arrayList.contains(str)) {
                            arrayList.add(str);
                            baseContactListPresenter.positionIndex.put(str, i2);
                        }
                    }
                }
                emitter.onNext(arrayList);
                emitter.onComplete();
                return;
            case 3:
                ContactInfoPresenter contactInfoPresenter = (ContactInfoPresenter) target;
                // The locally found contact is emitted first, wrapped as a success response, so
                // subscribers get an item before any server check.
                emitter.onNext(ComResponseFactory.createSuccessResonse(contactInfoPresenter.findContact(contactInfoPresenter.model.contactId)));
                // Without an address there is nothing to query on the server, so the stream
                // completes after the local result.
                if (contactInfoPresenter.model.address == null) {
                    Logger.log("xctag628??? 没有找到localPhone ");
                    emitter.onComplete();
                    return;
                }
                if (ViewFinder.UserSession.getAccountStateBean().getAccountState() == AccountStateBean.AccountStateEnum.LOGINED) {
                    Logger.log("xctag628>> 向服务器查询 ");
                    // blockingFirst waits on the subscribing thread for the server reply, and uses
                    // the supplied error response if the source completes empty. Only a failed
                    // response is emitted as a second item; a successful one is not forwarded.
                    CommonResponse<PGetUserInfoResponse> response = ViewFinder.userSession.getUserInfo(contactInfoPresenter.model.address).blockingFirst(ComResponseFactory.createErrorResponse(null, "查询联系人失败!"));
                    if (!response.isSuccess()) {
                        Logger.error("查询联系人信息失败");
                        emitter.onNext(response);
                    }
                }
                emitter.onComplete();
                return;
            case 5:
                ChatPresenter chatPresenter = (ChatPresenter) target;
                emitter.onNext((List) RealmExecutor.getInstance().execute(new RealmActionFunction(chatPresenter, 6), false));
                emitter.onComplete();
                return;
            case 7:
                SimCardPresenter simCardPresenter = (SimCardPresenter) target;
                // RealmTaskFunction receives the emitter as well as mode 10. Its returned
                // CommonResponse is emitted, and then the stream is completed.
                emitter.onNext((CommonResponse) RealmExecutor.getInstance().execute(new RealmTaskFunction(simCardPresenter, emitter, 10), true));
                emitter.onComplete();
                return;
            // The emitter is stored on DialerActivity as acceptSubject, so later values can be
            // pushed into this open stream from there. "1" is emitted once on subscription.
            case 8:
                ((DialerActivity) target).acceptSubject = emitter;
                emitter.onNext("1");
                return;
            // Same pattern as the dialer accept case, with the emitter kept as hangupSubject on
            // NewDialerActivity.
            case 9:
                ((NewDialerActivity) target).hangupSubject = emitter;
                emitter.onNext("1");
                return;
            // Each subscription sends one keep-alive through the client core's daemon and emits
            // "1"; the stream is not completed here.
            case 19:
                ChatClientManager chatClientManager = (ChatClientManager) target;
                chatClientManager.clientCoreSdk.getKeepAliveDaemon().sendKeepAlive();
                emitter.onNext("1");
                return;
            // All other types treat target as a ResponseMapper and let LocalDataSender drive the
            // emitter.
            default:
                LocalDataSender.emitApplyResult((ResponseMapper) target, emitter);
                return;
        }
    }

    /**
     * Predicate whose target must be a Class; the check on object is done entirely by
     * LocalDataSender.isRespInstanceLogged.
     */
    @Override
    public boolean test(Object object) {
        return LocalDataSender.isRespInstanceLogged((Class) target, object);
    }

}
