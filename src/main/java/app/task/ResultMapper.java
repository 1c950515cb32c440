/*
 * Maps the values of many different reactive chains, choosing the mapping by the kind fixed at
 * construction and casting target and the incoming value to the types that kind expects. Some
 * kinds turn server or database results into CommonResponse success or error objects, and some
 * refresh presenter state such as message lists, contact indexes and the profile menu. One kind
 * starts a chat screen, one runs login-state work in the RTC daemon service, and one checks a
 * server address. Several kinds run work through RealmExecutor or block on reactive streams, so
 * the calling thread waits until that work is done.
 */
package app.task;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.Pair;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.rtc.service.RtcDeamonService;
import com.torrirex.encchat.ui.contact.personinfo.ContactInfoActivity;
import com.torrirex.encchat.ui.ims.chat.ImsChatActivity;
import com.torrirex.ims.core.LocalDataSender;
import com.torrirex.ims.fisecapi.bean.AccountStateBean;
import com.torrirex.ims.http.HttpResponseUtil;
import com.torrirex.ims.httprespbean.DepartmentData;
import com.torrirex.ims.imsprotocol.business.PSessionRequest;
import com.torrirex.ims.imsprotocol.business.PSessionResponse;
import com.torrirex.rtcmodule.sip.protocol.ParsedResponse;

import io.netty.handler.codec.http.FullHttpResponse;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import account.ui.AccountConfigFragment;
import app.chat.ActionModel;
import app.chat.ChatModel;
import app.chat.GroupModel;
import imgreview.ImageReviewAdapter;
import app.chat3.BaseMessageListPresenter;
import app.chat3.BindingViewModel;
import app.chat3.ChatMessagePresenter;
import app.chat3.MineInfoPresenter;
import app.chat3.ContactInfoPresenter;
import app.chat3.ContactListPresenter;
import app.chat3.ConversationPresenter;
import app.chat3.MultiSelectPresenter;
import app.chat3.SimCardPresenter;
import app.settings.controller.ContactItem;
import app.session.ViewFinder;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import app.session.model.SessionGroup;
import app.contact.model.ContactGroupModel;
import logging.Logger;
import app.settings.controller.MineInfoModel;
import app.rtc.ChatSubscriber;
import app.rtc.NoopTask;
import app.rtc.SyncDataTask;
import app.rtc.EmojiSyncTask;
import io.reactivex.schedulers.Schedulers;
import app.model3.LoginedUserInfo;
import app.model3.SessionRecord;
import app.ims.request.ServerConnector;
import app.support.NamedThreadFactory;
import app.ui.StartActivityTask;
import app.util.AppUtils;
import app.bytes.MiscUtils;

// maps results for several callers, selected by kind
public final class ResultMapper implements Function {
 /**
  * Selects the branch of apply: 0 to 13 each have a case, and any other value uses the default
  * branch.
  */
 private final int kind;
 /**
  * The object the branch acts on, for example a PSessionRequest for kind 0, a Context for 2 or a
  * Class for the default; a type that does not match kind only fails when apply casts it.
  */
 private final Object target;
    /**
     * Stores both values without checking them, so a mismatch between kind and target shows only
     * as a ClassCastException on the first apply.
     */
    public ResultMapper(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Return types differ by kind: a CommonResponse for 0, 1, 2, 3, 9 and 10, a List for 6 and 7,
     * a Pair for 8, null for 5, 1 for 11 and a Boolean for 12. Callers must expect the type that
     * belongs to their kind.
     */
    @Override
    public final Object apply(Object o) throws Exception {
    switch(kind)
        {
            case 0:{
                // Kind 0 saves a new session built from the server's PSessionResponse, using
                // ScreenRealmFunction with mode 1 through RealmExecutor.
                final PSessionRequest pSessionRequest = (PSessionRequest)target;
                final CommonResponse commonResponse= (CommonResponse)o;
                if (commonResponse.isSuccess()) {
                    final PSessionResponse sessionResponse = (PSessionResponse) commonResponse.getData();

                    //create save a new session
                    final Boolean b = (Boolean) com.bumptech.glide.manager.RealmExecutor.getInstance()
                            .execute(new com.alibaba.fastjson2.reader.ScreenRealmFunction(sessionResponse, 1), true);
                    // A null result from the executor counts as a failed save, just like false. On
                    // success the response carries the request's own session id, not a value read
                    // from the server data.
                    if (b != null && b) {
                        return ComResponseFactory.createSuccessResonse(pSessionRequest.getSessionId());
                    } else {
                        return ComResponseFactory.createErrorResponse(null, "保存会话失败");
                    }
                } else {
                    // A failed server response is returned unchanged, so its code, action and
                    // message reach the subscriber as they came.
                    return commonResponse;
                }
            }
            case 1:
            {
                // Kind 1 stores the record together with the server reply through ImsTaskFunction
                // mode 2, which yields the session id; a null id means the session could not be
                // found or created.
                final SessionRecord sessionRecord = (SessionRecord) target;
                final CommonResponse response = (CommonResponse) o;
                CommonResponse resp;
                if (response.isSuccess()) {
                     final PSessionResponse sessionResponse = (PSessionResponse) response.getData();
                    final String sessionId = (String) com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new ImsTaskFunction(sessionRecord, sessionResponse, 2), true);
                    if (sessionId == null) {
                        Logger.log(" 创建会话失败2 %s", response.getErrmsg());
                        resp= ComResponseFactory.createErrorResponse(null, "找不到此会话,创建会话失败!");
                    } else {
                        resp= ComResponseFactory.createSuccessResonse(sessionId);
                    }
                } else {
                    // This rebuilds the error with the original response code and message, where
                    // kind 0 passes the failed object itself through.
                    resp= ComResponseFactory.createErrorResponse(response.getRespCode(), null, response.getErrmsg());
                }
             return resp;
            }
            case 2:
            {
                // Kind 2 turns a raw HTTP reply into the department list; preProcessHttpResponse
                // checks it with the signature-valid tag and parses the body.
                final FullHttpResponse httpResponse = (FullHttpResponse) o;
               final Context context = (Context)target;
                final CommonResponse parsedResponse = ComResponseFactory.preProcessHttpResponse(context, httpResponse, HttpResponseUtil.H_SIGN_VALID_TAG);
                // Any code other than CODE_SUCCESS gives a new error that keeps only the action
                // and message, and the parsed data is dropped.
                if (parsedResponse.getRespCode() != CommonResponse.CODE_SUCCESS) {
                   return ComResponseFactory.createErrorResponse(parsedResponse.getAction(), parsedResponse.getErrmsg());
                }

                final JSONObject content = (JSONObject) parsedResponse.getData();
                // The payload must be a JSON object holding an array under the key spelled
                // "orgnization". Each element becomes one DepartmentData, so an array of three
                // objects gives a list of three.
                final JSONArray contents = content.getJSONArray("orgnization");
                final List<DepartmentData> data = contents.toList(DepartmentData.class);
               return ComResponseFactory.createSuccessResonse(data);
            }
            case 3:
            {
                final ServerConnector connector = (ServerConnector)target;
                final ParsedResponse response = (ParsedResponse) o;
                Objects.requireNonNull(connector);
               final CommonResponse res;
                // Kind 3 treats only status 200 as success and passes the response content on as
                // data. For example, code 403 gives the message "register.got errcode: 403, "
                // followed by errMsg.
                if (response.code == 200) {
                    final long time = System.currentTimeMillis();
                    res = ComResponseFactory.createSuccessResonse(response.content);
                } else {
                    res = ComResponseFactory.createErrorResponse(null, "register.got errcode: " + response.code + ", " + response.errMsg);
                }
               return res;
            }
            case 4:
            {
                final BaseMessageListPresenter baseMessageListPresenter = (BaseMessageListPresenter) target;
                // Kind 4 stores the incoming filter on the presenter before loading, so later
                // reads of titleFilter match the list returned here; markGroupedMessages then
                // marks the loaded messages.
                baseMessageListPresenter.titleFilter = (String) o;
                return baseMessageListPresenter.markGroupedMessages(baseMessageListPresenter.loadMessages(baseMessageListPresenter.titleFilter));
            }
            case 5:
            {
                final ContactInfoPresenter  presenter = (ContactInfoPresenter) target;
                final String sid = (String) o;
                Objects.requireNonNull(presenter);
                // Kind 5 opens the chat for the session id it receives, passed as the "tid" extra.
                final Intent intent = new Intent(presenter.context, ImsChatActivity.class);
                intent.putExtra("tid", sid);
                // The activity is started only while the presenter has a view; that view must be a
                // ContactInfoActivity, and the start is posted to its UI thread. With no view
                // nothing happens, and null is returned either way.
                if (presenter.view != null) {
                    final ContactInfoActivity getApplicationContext = (ContactInfoActivity) presenter.view;
                    getApplicationContext.runOnUiThread(new StartActivityTask(getApplicationContext, intent, 3));
                }
               return null;
            }
            case 6:
            {
                final ContactListPresenter listPresenter = (ContactListPresenter) target;
                Objects.requireNonNull(listPresenter);
                final ImsRepository userSession = ViewFinder.userSession;
                List<ContactItem> list;
                // Kind 6 loads contacts only when a user session exists and its readySubject
                // currently holds true; otherwise the list, and the indexes built below, stay
                // empty.
                if (userSession != null && userSession.getStateHub().readySubject.getValue()) {
                    list = (List) com.bumptech.glide.manager.RealmExecutor.getInstance()
                            .execute(new com.alibaba.fastjson2.reader.ListRealmFunction(listPresenter, 3), false);
                } else {
                    list = new ArrayList<ContactItem>();
                }
                // Collects each distinct non-empty sortLetter in the order first seen; sortLetters
                // A, A, B, "", C give [A, B, C].
                final List<String> list2 = new ArrayList<String>();
                if (list != null && list.size() != 0) {
                    for (final ContactItem contactItem : list) {
                        final String j = contactItem.sortLetter;
                        if (j != null && j.length() > 0 && !list2.contains(j)) {
                            list2.add(j);
                        }
                    }
                }
                listPresenter.names = list2;
                // Maps each letter to the index of its first contact; the same example gives A→0,
                // B→2, C→4. An index marks the start of a letter's block only when the list is
                // grouped by letter. 26 is only the initial capacity.
                final HashMap<String, Integer> contactMap = new HashMap<String, Integer>(26);
                for (int i = 0; list != null && i < list.size(); ++i) {
                    final String j2 = list.get(i).sortLetter;
                    if (j2 != null && j2.length() > 0 && !contactMap.containsKey(j2)) {
                        contactMap.put(j2, i);
                    }
                }
                listPresenter.contactMap = contactMap;
                // The returned list is the same one the indexes refer to, so positions in
                // contactMap match positions in the result.
                return list;
            }
            case 7:
            {
                final ConversationPresenter conversationPresenter = (ConversationPresenter) target;
                Objects.requireNonNull(conversationPresenter);
                // Kind 7 ignores its input and loads the conversation list through
                // ListRealmFunction mode 6.
                return (List) com.bumptech.glide.manager.RealmExecutor.getInstance()
                        .execute(new com.alibaba.fastjson2.reader.ListRealmFunction(conversationPresenter, 6), false);
            }
            case 8:
            {
                final ChatMessagePresenter  messagePresenter = (ChatMessagePresenter) target;
                // Kind 8 gets a Pair of mode and items. Modes -1 and 0 replace the adapter
                // contents, mode 1 inserts the items at the top, and any other mode leaves the
                // list as it is.
                final Pair<Integer, List> list3 = (Pair) o;
                Objects.requireNonNull(messagePresenter);
                if (list3.first == -1) {
                    messagePresenter.model.state.submitList(list3.second);
                } else {
                    if (list3.first == 1) {
                        final ImageReviewAdapter adapter = messagePresenter.model.state;
                        final Collection second = list3.second;
                        if (adapter.getItems().size() < 0) {
                            throw new IndexOutOfBoundsException("position: 0. size:" + adapter.getItems().size());
                        }
                        // Inserting at index 0 keeps the items already shown below the new block.
                        adapter.addAll(0, second);
                    } else {
                        if (list3.first == 0) {
                            messagePresenter.model.state.submitList(list3.second);
                        }
                    }
                }
                // position becomes the index of the first item whose title equals conversationId;
                // if none matches, it keeps its old value.
                int k = 0;
                while (k < messagePresenter.model.state.getItems().size()) {
                    // The search runs after every mode, so position follows the current contents
                    // even when the list was not changed.
                    if (messagePresenter.model.state.getItem(k).title.equals(messagePresenter.conversationId)) {
                        messagePresenter.position = k;
                        break;
                    }
                    else ++k;
                }
                // Reports the mode and the number of incoming items, not the adapter size; mode 1
                // with 20 items gives (1, 20) however many rows are shown.
                return new Pair<Integer, Integer>(list3.first, list3.second.size());
            }
            case 9:
            {
                final MineInfoPresenter holder = (MineInfoPresenter) target;
                Objects.requireNonNull(holder);
               final CommonResponse commonResp;
                // Kind 9 builds the profile page model. When isNotificationOn returns false the
                // result is an error with message "notlogin", and no profile is read.
                if (!ViewFinder.userSession.isNotificationOn()) {
                    commonResp = ComResponseFactory.createErrorResponse(null,"notlogin");
                } else {
                   final CommonResponse<LoginedUserInfo> userProfile = ViewFinder.userSession.getUserProfile();
                    if (!userProfile.isSuccess()) {
                        // A failed profile lookup gives an error with no code and no message.
                        commonResp = ComResponseFactory.createErrorResponse(null, null);
                    } else {
                      final LoginedUserInfo retVal = userProfile.getData();
                      final String departmentNames = retVal.loginData.getDepartmentNames();
                      // Element 0 of the split becomes the company and element 1, if present, the
                      // department; a null or empty result leaves both unset.
                      final String[] company = MiscUtils.splitFirstDash(departmentNames);
                      final MineInfoModel model = new MineInfoModel();
                        model.empty = true;
                        model.setName(retVal.loginData.getUsername());
                        model.setPhone(retVal.loginData.getPhone());
                        if (company != null && company.length > 0) {
                            model.setCompany(company[0]);
                            if (company.length > 1) {
                                model.setDepartment(company[1]);
                            }
                        }
                        // The avatar falls back in order: full avatar uri, then thumbnail uri,
                        // then the default avatar at index 0, so the path set below is never null.
                        String avactorImgPath= retVal.avatarUri;
                        if (avactorImgPath == null) {
                            avactorImgPath = retVal.avatarThumbUri;
                            if (avactorImgPath == null) {
                                avactorImgPath = MiscUtils.getAvatarUriWithIndex(holder.context, 0);
                            }
                        }
                        Logger.log("xctag67>>> avactorImgPath: %s", avactorImgPath);
                        model.setAvatarPath(avactorImgPath);
                      // Menu entries are added in display order: general setting, account
                      // security, log, protocol policy, about, and last the exit entry. Each group
                      // entry holds its drawable uri in title and its label in subtitle.
                      final List<ActionModel> modelList = (List<ActionModel>) new ArrayList<ActionModel>();
                      final String resourcePath0 = MiscUtils.getResourceUriString(holder.context, R.drawable.ic_account_security);
                      final String resourcePath = MiscUtils.getResourceUriString(holder.context, R.drawable.ic_about_us);
                      final String resourcePath2 = MiscUtils.getResourceUriString(holder.context, R.drawable.ic_mine_log);
                      final String resourcePath3 = MiscUtils.getResourceUriString(holder.context, R.drawable.ic_mine_policy);
                      final String resourcePath4 = MiscUtils.getResourceUriString(holder.context, R.drawable.general_setting);
                      final GroupModel generalSetting = new GroupModel(ActionModel.ActionType.GENERAL_SETTING, true, false, false);
                        generalSetting.subtitle = holder.context.getString(R.string.general_setting);
                        generalSetting.title = resourcePath4;
                        generalSetting.muted = true;
                        generalSetting.visible = false;
                        modelList.add(generalSetting);
                      final GroupModel acctSettings= new GroupModel(ActionModel.ActionType.MINE_ACCOUNT_SECURITY, false, false, true);
                        acctSettings.subtitle = holder.context.getString(R.string.account_security);
                        acctSettings.title = resourcePath0;
                        acctSettings.muted = true;
                        acctSettings.visible = false;
                        modelList.add(acctSettings);
                      final GroupModel groupSettings = new GroupModel(ActionModel.ActionType.MINE_LOG, false, false, true);
                        groupSettings.subtitle = holder.context.getString(R.string.user_log);
                        groupSettings.title = resourcePath2;
                        groupSettings.muted = true;
                        groupSettings.visible = false;
                        modelList.add(groupSettings);
                      final GroupModel groupModel2 = new GroupModel(ActionModel.ActionType.MINE_PROTOCOL_POLICY, false, false, true);
                        groupModel2.subtitle = holder.context.getString(R.string.protocol_policy);
                        groupModel2.title = resourcePath3;
                        groupModel2.muted = true;
                        groupModel2.visible = false;
                        modelList.add(groupModel2);
                      final GroupModel groupModel3 = new GroupModel(ActionModel.ActionType.MINE_ABOUTUS, false, true, true);
                        groupModel3.subtitle = holder.context.getString(R.string.aboutapp);
                        groupModel3.title = resourcePath;
                        groupModel3.muted = true;
                        groupModel3.visible = false;
                        modelList.add(groupModel3);
                      // The exit entry is a ChatModel, unlike the others; here title holds the
                      // label text rather than an icon uri, and isPinned is set.
                      final ChatModel chatModel2 = new ChatModel(ActionModel.ActionType.MINE_ACCOUNT_EXIT, true, false, false);
                        chatModel2.title = holder.context.getString(R.string.account_exit);
                        // The exit entry carries the warning colour int in count.
                        chatModel2.count = holder.context.getColor(R.color.color_infomodel_warning);
                        chatModel2.isPinned = true;
                        modelList.add(chatModel2);
                        // The menu list travels in the model's contacts field, and the whole model
                        // is wrapped as the success data.
                        model.contacts = modelList;
                        commonResp = ComResponseFactory.createSuccessResonse(model);
                    }
                }
               return commonResp;

            }
            case 10:
            {
                final BindingViewModel simCardPresenter = (SimCardPresenter) target;
                CommonResponse response;
                // Kind 10 succeeds only when the incoming id list contains the group id of the
                // presenter's model; otherwise it returns an error with no fields.
                if (((List) o).contains(((ContactGroupModel) simCardPresenter.model).groupId)) {
                    final ArrayList list = new ArrayList<>();
                    // The new list is handed to ImsTaskFunction mode 6 and returned after execute,
                    // so whatever that work adds becomes the response data.
                    com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new ImsTaskFunction(simCardPresenter, list, 6), false);
                    response = ComResponseFactory.createSuccessResonse(list);
                } else {
                    response = ComResponseFactory.createErrorResponse(null, null);
                }
                return response;
            }
            case 11:
            {
                final BindingViewModel bindingViewModel2 = (MultiSelectPresenter)target;
                final Boolean b2 = (Boolean) o;
                Objects.requireNonNull(bindingViewModel2);
                // Kind 11 passes the pending ids only when the input is true and the group is
                // mounted; every other case calls emitPkey with no arguments. It always returns 1.
                if (b2) {
                    if (((SessionGroup) bindingViewModel2.model).mounted) {
                        final List<String> pendingIds = ViewFinder.userSession.getPendingIds();
                        ViewFinder.userSession.getStateHub().emitPkey(pendingIds);
                    } else {
                        ViewFinder.userSession.getStateHub().emitPkey();
                    }
                } else {
                    ViewFinder.userSession.getStateHub().emitPkey();
                }
                return 1;
            }
            case 12:
            {
                final RtcDeamonService deamonService = (RtcDeamonService) target;
                final AccountStateBean accountStateBean = (AccountStateBean) o;
                // Kind 12 skips all work when the state has not changed and returns true.
                if (deamonService.accountState == accountStateBean.getAccountState()) {
                    return true;
                }
                // The new state is recorded before branching, so a second identical notification
                // takes the early return above.
                deamonService.accountState = accountStateBean.getAccountState();
                // Any state other than LOGINED stops the service if it is idle and returns false
                // without syncing.
                if (accountStateBean.getAccountState() != AccountStateBean.AccountStateEnum.LOGINED) {
                    deamonService.stopServiceIfIdle();
                    return false;
                }
                // The pool is built only when none exists: 4 core threads, at most the larger of 4
                // and availableProcessors threads, a queue of 20, and idle threads kept for 20 s.
                if (deamonService.executor == null) {
                    final ArrayBlockingQueue<Runnable> arrayBlockingQueue = new ArrayBlockingQueue<Runnable>(20);
                    deamonService.executor = new ThreadPoolExecutor(4, Math.max(4, Runtime.getRuntime().availableProcessors()), 20L, TimeUnit.SECONDS, arrayBlockingQueue, new NamedThreadFactory("loginedSyncDataThread"));
                }
                Logger.log(" rtcDeamonService 收到登录成功通知》 开始执行登陆成功请求");
                Log.e("accountState changed", "flag4");
                ViewFinder.userSession.setAccountState(AccountStateBean.AccountStateEnum.LOGINED, "rtcDeamonService asyncMsgProc...");
                final Boolean syncing = ViewFinder.userSession.isSyncing();
                boolean b3;
                // b3 is false only when isSyncing returns exactly false. Null or true first runs
                // the department fetch and syncAll and waits for each; if a stream ends without a
                // value, the default error response is used.
                if (syncing != null && !syncing) {
                    b3 = false;
                } else {
                    ViewFinder.userSession.fetchDepartments(deamonService.getApplicationContext()).blockingFirst(ComResponseFactory.createErrorResponse(null, "获取部门失败"));
                    ViewFinder.userSession.syncAll().blockingFirst(ComResponseFactory.createErrorResponse(null, "查询联系人列表失败"));
                    b3 = true;
                }
                // The three tasks share the pool: with four core threads they can run at once.
                // shutdown accepts no new tasks and lets these finish.
                deamonService.executor.submit(new SyncDataTask(deamonService, b3));
                deamonService.executor.submit(NoopTask.INSTANCE);
                deamonService.executor.submit(new EmojiSyncTask(deamonService));
                deamonService.executor.shutdown();
                try {
                    // Waits at most 30 seconds. If tasks are still running then, they keep running
                    // on the old pool while this method goes on.
                    deamonService.executor.awaitTermination(30L, TimeUnit.SECONDS);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (ex instanceof InterruptedException) {
                        // Restores the interrupt flag that the caught InterruptedException
                        // cleared, so code further up can still see it.
                        Thread.currentThread().interrupt();
                    }
                }
                // Clearing the field makes the next LOGINED change build a fresh pool, since a
                // pool that has been shut down cannot take tasks.
                deamonService.executor = null;
                // The subscription subscribes on io and delivers to ChatSubscriber on the main
                // thread; it is kept in the service's disposables so the service can dispose of
                // it. Each LOGINED change adds another one.
                final Disposable subscribe = ViewFinder.userSession.getStateHub().tagSubject.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ChatSubscriber(deamonService));
                deamonService.disposables.add(subscribe);
                AppContext.getInstance().getStateHub().postDelayed(0);
                ViewFinder.userSession.getStateHub().refreshChatsList();
                ViewFinder.userSession.getStateHub().emitPkey();
                return true;
            }
            case 13:
            {

                final AccountConfigFragment cfg = (AccountConfigFragment) target;
                final String itemTag = (String) o;
                final int flags = AccountConfigFragment.DEFAULT_FLAG;
                Objects.requireNonNull(cfg);
                String s;
                if (itemTag.startsWith("http://")) {
                    final URI uri = new URI(itemTag);
                  final  int port = uri.getPort();
                    s = String.format("%s%s%s", "http://", Inet4Address.getByName(uri.getHost()).getHostAddress(), ":" + ((port == -1) ? 80 : port));
                } else if (itemTag.startsWith("https://")) {
                    final URI uri2 = new URI(itemTag);
                   final int port2 = uri2.getPort();
                    s = String.format("%s%s%s", "https://", Inet4Address.getByName(uri2.getHost()).getHostAddress(), ":" + ((port2 != -1) ? port2 : 443));
                } else {
                    // Input without a scheme is treated as https, so "host" becomes the host's
                    // address with port 443.
                    final URI uri3 = new URI("https://" + itemTag);
                   final int port3 = uri3.getPort();
                    // A malformed address throws URISyntaxException and an unknown host throws
                    // UnknownHostException; both leave apply, which declares Exception.
                    s = String.format("%s%s%s", "https://", InetAddress.getByName(uri3.getHost()).getHostAddress(), ":" + ((port3 != -1) ? port3 : 443));
                }
                // checkPhone receives the raw input, while checkAccount receives the rebuilt
                // address. Both answer with a Single: the first is run here (this runs on io), the
                // second goes on down the flatMap.
                ViewFinder.userSession.checkPhone(cfg.getContext(), itemTag).blockingGet();
                return ViewFinder.userSession.checkAccount(cfg.getContext(), s);
            }
            default:
            {
                // The default branch expects a Class target and an Integer result, and lets
                // LocalDataSender.resolveSendResult produce the value.
                final Class clss = (Class) target;
                final Integer result = (Integer) o;
                return LocalDataSender.resolveSendResult(clss, result);
            }
        }
        }
}
