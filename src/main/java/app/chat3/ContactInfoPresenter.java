/*
 * Presenter for a contact detail screen: subclasses supply getNumbers and findContact, and this
 * class fills the bound ChatItemViewModel from whatever contact is loaded. At construction it runs
 * getNumbers through ResponseMapper into ContactInfoObserver, which calls applyContactInfo on the
 * main thread; searchFriend reaches the same method through its own background lookup. It also
 * starts calls, opens SMS chats and swaps presenters when a tab changes. An executor is borrowed
 * from the application or, when the application has none, created here and owned.
 */
package app.chat3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.rtc.NewDialerActivity;
import com.torrirex.encchat.rtc.RtcNotifService;
import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.encchat.ui.common.DialogActivity;
import com.torrirex.encchat.ui.common.Marker;
import com.torrirex.encchat.ui.contact.personinfo.ContactInfoActivity;
import com.torrirex.encchat.ui.sms.chat.SmsChatActivity;
import com.torrirex.ims.fisecapi.bean.AccountStateBean;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.ChatApplication;
import app.adapter2.CapabilityAdapter;
import app.chat.ActionModel;
import app.chat.ActionPresenter;
import viewmodel.ChatItemViewModel;
import app.databinding.MainScreenBinding;
import logging.Logger;
import app.input.ListenerDispatcher;
import app.receiver.NetworkSmsReceiver;
import app.receiver.SmsReceiver;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import app.support.NamedThreadFactory;
import app.task.ResponseMapper;
import com.blankj.utilcode.util.StringUtils;
import app.session.ViewFinder.UserSession;
import app.util.AppUtils;

/**
 * 好友 或群好友的基类
 */
public abstract class ContactInfoPresenter extends BindingViewModel<MainScreenBinding, ChatItemViewModel> {
    public Context context;
    public Marker view;
    /**
     * True only when the constructor created executor itself; disposeSubscriptions then shuts it
     * down, while an executor taken from the application is left running.
     */
    public boolean ownsExecutor = false;
    public ExecutorService executor;
    public SmsReceiver smsReceiver;
    public NetworkSmsReceiver sendStatusReceiver;

    public ContactInfoPresenter(Context context, ActionPresenter.ActionListener listener, MainScreenBinding binding, ChatItemViewModel model) {
        super(listener, binding, model);
        this.context = context;
        // An empty adapter is installed before the binding receives the model, so applyContactInfo
        // can later call submitList on it.
        model.adapter = new CapabilityAdapter(new ArrayList<>());
        model.notifyPropertyChanged(11);
        binding.setViewModel(model);

        Logger.info("xctag616>>> setFrom111??? %d ", model.type);
        // Numbers are fetched on io and mapped on computation, and the result reaches
        // ContactInfoObserver on the main thread, where it may update views. The subscription
        // joins the shared disposables.
        Disposable create = (Disposable) getNumbers().subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new ResponseMapper(this, 4))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ContactInfoObserver(this));
        getDisposables().add(create);
        // The context must be a DialogActivity, both to reach ChatApplication and to host dialogs;
        // any other context aborts construction with a RuntimeException.
        if (context instanceof DialogActivity) {
            ChatApplication app = (ChatApplication) ((DialogActivity) context).getApplication();
            executor = app.executor;
            if (executor == null) {
                // Fallback pool with exactly one thread and a queue bounded at 100 tasks, so tasks
                // run one at a time in submission order.
                executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(100),
                        new NamedThreadFactory("contactInfoSingleTaskExecutor"));
                ownsExecutor = true;
            }
        } else {
            throw new RuntimeException("context is not instanceof activity in FriendshipFriendPresenter");
        }

    }

    /** The contact could not be loaded: a dialog says so, and its confirm closes the page. */
    public void showNotFound() {
        showDialog(null, context.getString(R.string.cant_get_contact),
                new ActionItem[]{new ActionItem(context.getString(R.string.confirm), null), null}, new Boolean[]{true, true});
    }

    public abstract Observable<List<String>> getNumbers(); // 好友和group好友有各自不同的好友

    public abstract ChatItemViewModel findContact(String tid);

    @Override
    public void disposeSubscriptions() {
        if (ownsExecutor) {
            executor.shutdown();
        }
        super.disposeSubscriptions();
    }

    /**
     * Resolves the contact's peer id through RealmExecutor and stops with a dialog when it is
     * null. If the application's started flag is false, the service is started with caller, callee
     * and a call type of 1 for FRIEND_VIDEOCALL or 0 for anything else; if it is true, no service
     * starts and NewDialerActivity is opened with a toast.
     */
    public void startCall(Activity activity, ActionModel.ActionType calltype) {
        String peerId = (String) com.bumptech.glide.manager.RealmExecutor.getInstance()
                .execute(new com.alibaba.fastjson2.reader.ScreenRealmFunction(this, 3), true); // 需要这个好友的userId

        if (peerId == null) {
            showDialog(null, "没有找到呼叫联系人,对方可能已经注销或你们还不是好友", null, null);

            return;
        }

        if (!((ChatApplication) activity.getApplication()).started) {
            Intent starter = new Intent(context, RtcNotifService.class);
            String userId = UserSession.getAccountId();
            // Login is checked only on this path: a null account id or any state other than
            // LOGINED shows the offline dialog and starts nothing.
            if (userId == null || UserSession.getAccountStateBean().getAccountState() != (AccountStateBean.AccountStateEnum.LOGINED)) {
                showDialog(null, context.getString(R.string.sip_offline), null, null);
                return;
            }
            starter.putExtra("dialer", userId);
            starter.putExtra("dialee", peerId);
            starter.putExtra("calltype", calltype == ActionModel.ActionType.FRIEND_VIDEOCALL ? 1 : 0);
            context.startService(starter);

        } else {
            Intent intent = new Intent();
            intent.setClass(context, NewDialerActivity.class);
            com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
            ToastUtils.showLong(StringUtils.getString(R.string.jump_to_current_calling));
        }
    }


    /**
     * Same peer-id lookup as startCall but through RealmActionFunction; a found id opens
     * SmsChatActivity with it as tid.
     */
    public void openSmsChat() {
        String peerId = (String) com.bumptech.glide.manager.RealmExecutor.getInstance()
                .execute(new RealmActionFunction(this, 1), true); // 需要这个好友的userId
        if (peerId == null) {
            showDialog(null, "没有找到呼叫联系人,对方可能已经注销或你们还不是好友", null, null);
            return;
        }
        Intent intent = new Intent(context, SmsChatActivity.class);
        intent.putExtra("tid", peerId);
        context.startActivity(intent);
    }

    /**
     * The id is stored in the model before the background lookup is subscribed, so it is in place
     * while the lookup runs and when onTabSelected reads it back.
     */
    public void searchFriend(final Context ctx, String friendshipId) {
        model.contactId = friendshipId; // searching is asynchronic

        Disposable subscribe2 = (Disposable) Observable.create(new ListenerDispatcher(this, 3)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new OnNextDisposableObserver() {
                    @Override
                    public void onNext(Object o) {
                        CommonResponse<ChatItemViewModel> result = (CommonResponse<ChatItemViewModel>) o;
                        // On success an empty userId in the result is filled from the current
                        // model before applying, so the self check in applyContactInfo has an id.
                        // Among failures only response code 4614 shows a dialog with the server
                        // message; others are dropped.
                        if (result.isSuccess()) {
                            ChatItemViewModel data = result.getData();
                            if (TextUtils.isEmpty(data.userId)) {
                                data.userId = model.userId;
                            }
                            applyContactInfo(ContactInfoPresenter.this, data);
                        } else if (result.getRespCode() == 4614) {
                            showDialog(null, ctx.getString(R.string.search_user_info_failed) + "," + result.getErrmsg(),
                                    new ActionItem[]{new ActionItem(ctx.getString(R.string.confirm),
                                            ActivityActionCallback.NOOP), null}, new Boolean[]{false});
                        }
                    }
                });
        getDisposables().add(subscribe2);
    }

    /**
     * Rebuilds the screen's presenter for the chosen tab and reloads the same contact: the id is
     * read before createPresenter runs, and searchFriend is called on m.presenter as it stands
     * afterwards, not on this instance. Nothing happens while view is null.
     */
    public void onTabSelected(int position) {
        if (view != null) {
            ContactInfoActivity m = (ContactInfoActivity) view;
            String tid = m.binding.mViewModel.contactId;
            m.createPresenter(position);
            m.presenter.searchFriend(m, tid);
        }
    }

    /**
     * Nothing changes when the presenter's model already has type 3 or when t is blocked; a null t
     * shows the not-found dialog.
     */
    public static void applyContactInfo(ContactInfoPresenter presenter, ChatItemViewModel t) {
        if (presenter.model.type != 3) {
            if (t==null) {
                presenter.showNotFound();

            } else if (t.blocked == false) { // 屏蔽掉的不可以
                ChatItemViewModel ref = presenter.model;

                Logger.info("xctag66》》》 company: %s, %s", t.title, t.nickname);
                ref.setType(t.type);
                ref.setName(t.name);
                ref.contactId = t.contactId;
                ref.setSignature(t.signature);
                // For type 2 a null remark from t keeps the current one; every other type takes
                // t's remark even when null.
                if (ref.type != 2 || t.remark != null) {
                    ref.setRemark(t.remark);
                }
                ref.setNickname(t.nickname);
                ref.setTitle(t.title);
                ref.direction = t.direction;
                ref.notifyPropertyChanged(126);

                // The remark is written again from t.getRemark() under the same type-2 rule,
                // straight to the field with its own notification.
                String subtitle1 = t.getRemark();
                if (ref.type != 2 || subtitle1 != null) {
                    ref.remark = subtitle1;
                    ref.notifyPropertyChanged(139);
                }

                ref.setPhone(t.phone);
                // self is true only when t.userId equals the logged-in account id.
                if (UserSession.getAccountId().equals(t.userId)) {
                    presenter.model.self = true;
                } else {
                    presenter.model.self = false;
                }
                int value = ref.type;
                Context context = presenter.context;
                // With no context title stays empty and the label is hidden; with a context it is
                // reset to null and only types 0, 1, 2 and 4 assign a string. Example: type 1 with
                // direction 0 shows friend_request_from_me, any other direction
                // friend_request_to_me.
                String title = "";
                if (context != null) {
                    title = null;
                    switch (value) {
                        case 1:
                            if (ref.direction == 0) {
                                title = context.getString(R.string.friend_request_from_me);
                            } else {
                                title = context.getString(R.string.friend_request_to_me);
                            }
                            break;
                        case 2:
                            title = context.getString(R.string.request_friend);
                            break;
                        case 4:
                            title = context.getString(R.string.contact_info);
                            break;
                        case 0:
                            title = context.getString(R.string.friend_info);
                            break;
                        default:
                    }
                }
                if (AppUtils.isEmpty(title)) {
                    presenter.binding.titleBar.titleLabel.setVisibility(View.GONE);
                } else {
                    presenter.binding.titleBar.titleLabel.setVisibility(View.VISIBLE);
                    presenter.binding.titleBar.titleLabel.setText(title);
                }
                // The action list is both kept on the model and submitted to the adapter installed
                // in the constructor.
                ref.actions = t.actions;
                ref.adapter.submitList(t.actions);
            }
        }
    }

}
