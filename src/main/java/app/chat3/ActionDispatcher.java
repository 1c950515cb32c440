/*
 * Routes callbacks from lists, Rx sources and filters to one of many screens, services and
 * presenters, picking the branch by the integer given at construction. The same instance can serve
 * as an adapter item-click listener, an Observable or Single source, or a predicate. Each branch
 * casts the stored target to the class it expects, so the integer and the target must be chosen
 * together. The Observable branches run their Realm queries through RealmExecutor and hand the
 * result to the emitter.
 */
package app.chat3;

import android.content.Context;
import android.content.Intent;
import android.javax.sip.Dialog;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import app.ChatApplication;
import com.chad.library.adapter4.BaseQuickAdapter;
import app.bytes.MiscUtils;
import app.chat.ActionModel;
import app.chat.history.ChatLogDataModel;
import app.chat.history.ChatLogHistoryImagesModel;
import app.chat2.ChatEmojiModel;
import app.session.ViewFinder;
import org.greenrobot.eventbus.EventBus;
import app.function.ThrowingPredicate;
import app.ims.request.ImageLoader;
import logging.Logger;
import menu.MenuItemAdapter;
import app.mineinfo.EditMineInfoFragment;
import app.model3.LoginedUserInfo;
import app.model4.ContactSearchItem;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.core.PopupInfo;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import app.task.ImsTaskFunction;
import app.task.SplitTaskFunction;
import app.ui.contacts.ContactsFragment;
import com.alibaba.fastjson2.reader.ScreenRealmFunction;
import com.bumptech.glide.manager.RealmExecutor;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.event.AccountStateChangedEvent;
import com.torrirex.encchat.event.BannerAddEvent;
import com.torrirex.encchat.event.OfflineEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.rtc.service.RtcDeamonService;
import com.torrirex.encchat.ui.ims.chat.ImsChatActivity;
import com.torrirex.encchat.ui.ims.history.ChatLogPopupMenu;
import com.torrirex.encchat.ui.ims.info.InputPropertiesActivity;
import com.torrirex.encchat.ui.mine.editinfo.DepartActivity;
import com.torrirex.encchat.ui.mine.logs.MineLogActivity;
import com.torrirex.encchat.ui.popupmenu.banneradd.BannerAddPopupMenu;
import com.torrirex.ims.core.LocalDataSender;
import com.torrirex.ims.http.HttpClient;
import com.torrirex.rtcmodule.sip.protocol.SipDeclineIncomingCall;
import com.lxj.xpopup.impl.BottomListPopupView;
import textutil.FileUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each interface method reads only its own range of type values; onClick and the Observable
 * subscribe share none of theirs.
 */
public final class ActionDispatcher
        implements BaseQuickAdapter.OnItemClickListener, ObservableOnSubscribe, ThrowingPredicate, SingleOnSubscribe {
    /**
     * Branch selector. In onClick, values 0 and 7 to 10 have their own case and every other value
     * falls into the banner menu branch. In the Observable subscribe, values 1 to 6 and 11 have a
     * case and every other value is treated as an HTTP request.
     */
    public final int type;
    /**
     * The object each branch casts and acts on; passing a target of the wrong class for the type
     * fails with a ClassCastException at the cast.
     */
    public final Object target;

    public ActionDispatcher(Object object, int n) {
        this.type = n;
        this.target = object;
    }

    @Override
    public void onClick(BaseQuickAdapter adapter, View view, int position) {
        switch (this.type) {
            case 0: {
                BaseMessageListPresenter baseMessageListPresenter = (BaseMessageListPresenter) this.target;
                // Reads the item from the presenter's own model rather than from the adapter
                // argument, then lets the presenter's bindItem decide what to open.
                ContactSearchItem item = (ContactSearchItem) baseMessageListPresenter.model.item.getItem(position);
                baseMessageListPresenter.bindItem(view, position, item);
                return;
            }
            case 7: {
                ContactsFragment.handleItemClick((ContactsFragment) this.target, adapter, view, position);
                return;
            }
            case 8: {
                ImsChatActivity chatActivity = (ImsChatActivity) this.target;
                String emojiTid = ((ChatEmojiModel) adapter.getItem(position)).tid;
                // Inserts the emoji code at the cursor. The whole text is then re-scanned for
                // codes and rebuilt as a SpannableString, so emoji inserted earlier keep their
                // images too.
                Editable editable = chatActivity.binding.searchInput.getText();
                int n2 = chatActivity.binding.searchInput.getSelectionStart();
                Logger.debug("xctag82>> selectionIndex %d ", n2);
                // a cursor at the start appends at the end
                if (n2 == 0) {
                    n2 = editable.length();
                }
                editable.insert(n2, emojiTid);
                List<FileUtil.UnicodeMatch> list = FileUtil.findUnicodeMatches(editable.toString());
                ConcurrentHashMap<String, ChatEmojiModel> concurrentHashMap = ((ChatApplication) chatActivity.getApplication()).sessionMap;
                // The emoji lookup map lives on the application object; 60 is passed through
                // unchanged to the span builder.
                SpannableString spannableString = ChatPresenter.buildSpannableText(chatActivity, null, editable.toString(), list, concurrentHashMap, 60);
                chatActivity.binding.searchInput.setText(spannableString);
                return;
            }
            case 9: {
                ChatLogPopupMenu chatLogPopupMenu = (ChatLogPopupMenu) this.target;
                // The popup is dismissed before the click is forwarded, so the forwarded listener
                // runs with the menu already closing; with no listener set, the click only closes
                // the menu.
                chatLogPopupMenu.dismiss();
                BaseQuickAdapter.OnItemClickListener listener = chatLogPopupMenu.listener;
                if (listener != null) {
                    listener.onClick(adapter, view, position);
                }
                return;
            }
            case 10: {
                EditMineInfoFragment editMineInfoFragment = (EditMineInfoFragment) this.target;
                // While auditState is 2, every row click in the profile editor is ignored.
                if (editMineInfoFragment.auditState.intValue() != 2) {
                    ActionModel.ActionType actionType = ((ActionModel) adapter.getItem(position)).actionType;
                    if (actionType == ActionModel.ActionType.MINE_INFO_AVACTOR) {
                        // The avatar row opens a bottom list with two choices, album or camera.
                        // The choice goes to a MiscUtils bound to the fragment, and
                        // checkedPosition -1 leaves neither choice marked.
                        String[] stringArray = new String[]{editMineInfoFragment.getString(R.string.pick_from_photoalbum), editMineInfoFragment.getString(R.string.pick_with_camera)};
                        Context context = editMineInfoFragment.getContext();
                        PopupInfo options = new PopupInfo();
                        options.hasShadowBg = Boolean.TRUE;
                        options.borderRadius = 8;
                        options.popupPosition = PopupPosition.Bottom;
                        String title = editMineInfoFragment.getString(R.string.chose_img_to_avactor);
                        MiscUtils selectListener = new MiscUtils(editMineInfoFragment);
                        BottomListPopupView bottomListPopupView = new BottomListPopupView(context, 0, 0);
                        bottomListPopupView.title = title;
                        bottomListPopupView.data = stringArray;
                        bottomListPopupView.iconIds = null;
                        bottomListPopupView.checkedPosition = -1;
                        bottomListPopupView.selectListener = selectListener;
                        bottomListPopupView.popupInfo = options;
                        bottomListPopupView.show();
                    } else if (actionType != ActionModel.ActionType.MINE_INFO_ACCOUNT) {
                        if (actionType == ActionModel.ActionType.MINE_INFO_NAME) {
                            Intent intent = new Intent(editMineInfoFragment.getContext(), InputPropertiesActivity.class);
                            intent.putExtra("type", 3);
                            editMineInfoFragment.startActivity(intent);
                        } else if (actionType == ActionModel.ActionType.MINE_INFO_DEPARTMENT || actionType == ActionModel.ActionType.MINE_INFO_COMPANY) {
                            // Department and company rows open DepartActivity only when the
                            // profile request succeeds; on failure the click has no effect.
                            CommonResponse<LoginedUserInfo> response = ViewFinder.UserSession.current().getUserProfile();
                            if (response.isSuccess()) {
                                LoginedUserInfo data = response.getData();
                                Intent intent = new Intent(editMineInfoFragment.getContext(), DepartActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                String department = data.loginData.getDepartment();
                                if (department != null) {
                                    // The department path is split on '-' and stored in
                                    // ViewFinder.departmentStack for DepartActivity. For example,
                                    // "A-B-C" gives three parts. A string made only of '-' splits
                                    // to an empty array and leaves the stack as it was, and so
                                    // does a null department.
                                    String[] parts = department.split("-");
                                    if (parts.length > 0) {
                                        ViewFinder.departmentStack = (List) RealmExecutor.getInstance().execute(new SplitTaskFunction(parts, 4), false);
                                    }
                                }
                                editMineInfoFragment.startActivity(intent);
                            }
                        }
                    }
                }
                return;
            }
            default: {
                BannerAddPopupMenu bannerAddPopupMenu = (BannerAddPopupMenu) this.target;
                // The menu item's count field is sent as the action code of the BannerAddEvent.
                // The event is posted before the popup closes.
                int action = ((MenuItemAdapter) adapter).getItem(position).count;
                Logger.debug("xctag718>>> BannerMenuClicked!  ");
                EventBus.getDefault().post(new BannerAddEvent().setAction(action));
                bannerAddPopupMenu.dismiss();
                return;
            }
        }
    }

    /**
     * Each branch emits on the emitter it is given. Some branches call onComplete after emitting
     * and others do not.
     */
    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        switch (this.type) {
            case 1: {
                BindingViewModel presenter = (ImagePresenter) this.target;
                // If the query returns no images, the empty list is emitted unchanged and no date
                // headers are added.
                List list = (List) RealmExecutor.getInstance().execute(new ScreenRealmFunction(presenter, 4), false);
                Logger.debug("xctag516>>> 查询imsModels : %s", list);
                if (list.size() != 0) {
                    ChatLogHistoryImagesModel previous = null;
                    // Seeding previous with the last image already in the adapter means a new page
                    // only starts with a header when the adapter is empty or the date has changed.
                    int n = ((ChatLogDataModel) presenter.model).imageItem.getItems().size();
                    if (n > 0) {
                        previous = ((ChatLogDataModel) presenter.model).imageItem.getItem(n - 1);
                    }
                    ArrayList arrayList = new ArrayList<>();
                    for (int i = 0; i < list.size(); ++i) {
                        if (i > 0) {
                            // From the second item on, the comparison uses the raw previous image,
                            // never a header inserted before it. For example, with "Mon" last on
                            // screen and dates Mon, Tue, Tue loaded, the result is Mon, header
                            // Tue, Tue, Tue. If either title is empty, no header is added.
                            previous = (ChatLogHistoryImagesModel) list.get(i - 1);
                        }
                        ChatLogHistoryImagesModel current = (ChatLogHistoryImagesModel) list.get(i);
                        // a date header goes before each new date
                        if (previous == null || !TextUtils.isEmpty(previous.dateTitle) && !TextUtils.isEmpty(current.dateTitle)
                                && !previous.dateTitle.equals(current.dateTitle)) {
                            arrayList.add(new ChatLogHistoryImagesModel(current.dateTitle));
                        }
                        arrayList.add(current);
                    }
                    list = arrayList;
                }
                emitter.onNext(list);
                return;
            }
            case 2: {
                // Emits the stored string as the single item.
                emitter.onNext((String) this.target);
                return;
            }
            case 3: {
                ContactsPresenter presenter = (ContactsPresenter) this.target;
                List list = (List) RealmExecutor.getInstance().execute(new ScreenRealmFunction(presenter, 5), false);
                // A null query result is emitted as an empty list, so subscribers never get null.
                emitter.onNext(list == null ? new ArrayList<>() : list);
                emitter.onComplete();
                return;
            }
            case 4: {
                // The account id is read before logout runs and joined to a fixed text for this
                // call.
                ImageLoader.getInstance().loadImage(ViewFinder.UserSession.getAccountId() + "退出登录", null);
                // Events are posted in a set order: STATE_EXIT before logout, STATE_UNLOGIN after
                // it, then an OfflineEvent carrying a fresh random UUID.
                EventBus.getDefault().post(new AccountStateChangedEvent().setState(AccountStateChangedEvent.AccountStateChangedEnum.STATE_EXIT));
                ViewFinder.UserSession.logout();
                EventBus.getDefault().post(new AccountStateChangedEvent().setState(AccountStateChangedEvent.AccountStateChangedEnum.STATE_UNLOGIN));
                EventBus.getDefault().post(new OfflineEvent(UUID.randomUUID().toString()));
                emitter.onComplete();
                return;
            }
            case 5: {
                SimCardPresenter task = (SimCardPresenter) this.target;
                ArrayList list = new ArrayList<>();
                // ImsTaskFunction fills the list passed to it, and that same list is emitted.
                RealmExecutor.getInstance().execute(new ImsTaskFunction(task, list, 6), false);
                emitter.onNext(list);
                return;
            }
            case 6: {
                RtcDeamonService rtcDeamonService = (RtcDeamonService) this.target;
                // waits up to ten rounds for the emoji data to be ready
                for (int n = 10; ((ChatApplication) rtcDeamonService.getApplication()).sessionMap == null && n > 0
                        && RtcDeamonService.initEmojiPackage(rtcDeamonService.getApplication()) != 0; n--) {
                    emitter.onNext("1");
                    Thread.sleep(100L);
                }
                emitter.onComplete();
                return;
            }
            case 11: {
                MineLogActivity mineLogActivity = (MineLogActivity) this.target;
                // Uses the log executor instance rather than the main one, and emits the query
                // result as is, including null.
                emitter.onNext((List) RealmExecutor.getLogInstance().execute(new ScreenRealmFunction(mineLogActivity, 10), false));
                emitter.onComplete();
                return;
            }
            default: {
                // The HTTP client drives the emitter itself, so this branch neither emits nor
                // completes here.
                HttpClient.requestBusiness((HttpClient) this.target, emitter);
                return;
            }
        }
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        // The target must be the SIP Dialog to decline; the emitter is handed on to signal the
        // outcome.
        SipDeclineIncomingCall.sendDecline((Dialog) this.target, emitter);
    }

    @Override
    public boolean test(Object object) {
        // The target must be a Class; whether an object passes is decided by LocalDataSender
        // against that class.
        return LocalDataSender.isRespInstanceLogged((Class) this.target, object);
    }
}
