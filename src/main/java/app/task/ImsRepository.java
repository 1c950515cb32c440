/*
 * Declares one contract for login, keys, contacts, friendships, IMS and SMS conversations,
 * messages, groups, files and SIP registration. Callers learn about state changes by subscribing
 * to the exposed RxJava subjects. A BehaviorSubject hands a new subscriber the latest value at
 * once, while a PublishSubject delivers only events sent after subscription. The other methods are
 * plain getters and setters for cached state.
 */
package app.task;

import android.content.Context;
import android.net.Uri;
import android.util.Pair;

import app.crypto.sm.CryptoApi;
import app.ims.request.ImsStateHub;
import app.model3.LoginedUserInfo;
import app.support.OptionalValue;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.Single;
import filetransfer.TransferResult;
import sip.SipMessageListener;
import sip2.SipBaseClient;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.BehaviorSubject;

import com.torrirex.datamodule.bean.Depart;
import com.torrirex.datamodule.bean.EmoPackage;
import com.torrirex.datamodule.bean.FileTransferStorage;
import com.torrirex.datamodule.bean.GroupNotification;
import com.torrirex.datamodule.bean.ImsContacts;
import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.datamodule.bean.ImsMessage;
import com.torrirex.datamodule.bean.MineFriendShip;
import com.torrirex.datamodule.bean.NewFriendRequest;
import com.torrirex.datamodule.bean.SmsConversation;
import com.torrirex.datamodule.bean.SmsMessage;
import com.torrirex.datamodule.bean.SysLocalContacts;
import com.torrirex.datamodule.observertarget.ActionBean;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.fisecapi.bean.AccountStateBean;
import com.torrirex.ims.fisecapi.bean.ServerKeyBean;
import com.torrirex.ims.fisecapi.bean.UserKeyStoreBean;
import com.torrirex.ims.fisecapi.bean.UserSecurityKeyStore;
import com.torrirex.ims.http.HttpRequestUtil;
import com.torrirex.ims.httprespbean.AppVersionResponseData;
import com.torrirex.ims.httprespbean.DepartmentData;
import com.torrirex.ims.httprespbean.DownUserKeyRequestData;
import com.torrirex.ims.httprespbean.FindEChatUserResponseData;
import com.torrirex.ims.httprespbean.LoginRequestData;
import com.torrirex.ims.httprespbean.LoginResponseData;
import com.torrirex.ims.httprespbean.QueryUsersResponseData;
import com.torrirex.ims.httprespbean.RegisterRequestData;
import com.torrirex.ims.httprespbean.SystemConfigResponseData;
import com.torrirex.ims.httprespbean.UserStateData;
import com.torrirex.ims.imsprotocol.business.PGetUserInfoResponse;
import com.torrirex.ims.imsprotocol.business.PSessionRequest;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Entry point for account, contact, conversation and message operations. Lookups take the Realm as
 * an argument instead of opening their own, and network calls return an Observable or
 * Single.
 */
public interface ImsRepository {
    SmsMessage replySms(Realm realm, String messageId, String conversationId);

    NewFriendRequest findRequestByPhone(Realm realm, String phone);

    /**
     * A PublishSubject: subscribe before triggering an action, because earlier ActionBean items
     * are not replayed.
     */
    PublishSubject<ActionBean> observeActions();

    Observable<CommonResponse> downloadUserKey(Context context, DownUserKeyRequestData requestData, String path);

    /**
     * A BehaviorSubject: a new subscriber first receives the latest Boolean, if one was set, and
     * then every later one.
     */
    BehaviorSubject<Boolean> observeBooleanState();

    List<String> getPendingIds();

    SystemConfigResponseData loadLocalSystemConfig();

    /**
     * callback is RxJava's Function, whose apply(Boolean) returns an Integer and may throw a
     * checked Exception; it is not the java.util.function.Function that the task classes
     * implement.
     */
    void installEmoPackage(EmoPackage emoPackage, Function<Boolean, Integer> callback);

    /**
     * RealmResults are live in Realm Java: they update as data changes, are confined to the
     * Realm's thread and become unusable once that Realm is closed.
     */
    RealmResults<SysLocalContacts> getSysLocalContacts(Realm realm);

    Observable<CommonResponse<FindEChatUserResponseData>> findUserByPhone(String phone);

    /**
     * Returns ChatDataManager rather than ImsRepository, so a chained call continues on that type.
     */
    ChatDataManager setPendingFlag(Boolean flag);

    List<GroupNotification> getGroupNotifications(Realm realm);

    void updateTimestamp(String accountId, Long millis);

    void goOffline();

    void release();

    boolean hasFriend(Realm realm, String number);

    List<SmsMessage> getSmsMessages(Realm realm, String conversationId);

    List<MineFriendShip> getFriendShips(Realm realm);

    Observable<CommonResponse> sendSessionRequest(PSessionRequest sessionRequest);

    /**
     * Boxed Boolean: unboxing it in a condition throws NullPointerException if null comes back,
     * and the same holds for isNotificationOn, isSyncing, getPendingFlag and signOut.
     */
    Boolean getLoginFlag();

    /**
     * Unread counts are exposed twice: as a BehaviorSubject here and as a PublishSubject through
     * observeUnreadTotal.
     */
    BehaviorSubject<Integer> observeInitCount();

    void setRegId(String conversationId);

    /**
     * Takes a caller-supplied ExecutorService, as syncData, downloadFile and agreeFriendRequest
     * also do.
     */
    Observable<CommonResponse> applyRequest(String userId, String userName, ExecutorService executor);

    AccountStateBean getAccountStateBean();

    CommonResponse<LoginedUserInfo> getUserProfile();

    Boolean isNotificationOn();

    Observable<CommonResponse<Boolean>> queryOfflineMessages();

    Observable<CommonResponse> changePassword(String oldPassword, String newPassword, String confirmPassword);

    void markRead(String chatId);

    /**
     * Takes an array of message ids, whereas deleteMessage takes one id and deleteMessages takes a
     * sessionId; pass the matching kind of identifier to each.
     */
    void deleteImsMessages(Realm realm, String[] ids);

    Observable<CommonResponse<PGetUserInfoResponse>> getUserInfo(String conversationId);

    List<ImsMessage> queryMessages(Realm realm, List<String> messageIds);

    Observable<Integer> getUnsentCount();

    SystemConfigResponseData getSystemConfig();

    void deleteMessage(Realm realm, String id);

    Observable<CommonResponse<UserStateData>> fetchUserState(Context context, String userId);

    /**
     * Another BehaviorSubject, so a late subscriber still gets the current AccountStateBean;
     * getAccountStateBean returns one synchronously instead.
     */
    BehaviorSubject<AccountStateBean> getState();

    /**
     * accounts is varargs: a call with no accounts passes an empty array, and an existing String[]
     * can be passed directly.
     */
    void deleteSmsConversations(Realm realm, String... accounts);

    Observable<CommonResponse> registerSip(String key, SipMessageListener listener, Boolean enable);

    /**
     * Same varargs rule as deleteSmsConversations: no accounts means an empty array.
     */
    void markSmsConversationsRead(Realm realm, String... accounts);

    boolean isInitialized();

    Observable<CommonResponse> syncAll();

    Boolean isSyncing();

    MineFriendShip getFriendShip(Realm realm, String name);

    Observable<CommonResponse> replyRequest(PSessionRequest sessionRequest, String reason);

    /**
     * Takes the same UserInfoRespData element type that queryUsers emits inside its
     * CommonResponse.
     */
    List<ImsContacts> buildContacts(Realm realm, List<QueryUsersResponseData.UserInfoRespData> users);

    void saveSmsConversation(SmsConversation smsConversation);

    ImsConversation createConversation(Realm realm, String[] conversationIds, boolean allowMultiple);

    /**
     * Overloaded with login(Context, String, boolean): this form takes LoginRequestData and a
     * password and emits a plain CommonResponse, while the other emits
     * CommonResponse<UserKeyStoreBean>.
     */
    Observable<CommonResponse> login(Context context, LoginRequestData requestData, String password);

    /**
     * A Single signals exactly one value or one error, unlike the Observable calls; checkAccount
     * has the same shape.
     */
    Single<CommonResponse> checkPhone(Context context, String phone);

    void markSmsUploaded(List<String> sessionIds);

    void removeFromBlacklist(String accountId);

    Map<Integer, Integer> getUnreadCounts(Realm realm);

    Boolean getPendingFlag();

    Observable<CommonResponse> prepareAccount(String deviceId);

    LoginResponseData getLoginResponse();

    SmsConversation createSmsConversation(Realm realm, MineFriendShip friendShip);

    Observable<CommonResponse<String>> uploadFiles(String[] filePaths, boolean original);

    void unregisterListener(SipMessageListener sipMessageListener);

    /**
     * Returns an ImsRepository, so calls such as withAccount(id).getAccountId() can be chained.
     */
    ImsRepository withAccount(String value);

    void logout();

    /**
     * fromTime is a primitive long here and must be supplied, unlike the boxed Long in
     * queryMessagesSince, which also accepts null.
     */
    List<ImsMessage> queryMessagesInRange(Realm realm, String sessionId, String keyword, long fromTime);

    Observable<CommonResponse> updateGroupMembers(String groupId, List<String> members, boolean telNumber);

    List<String> deleteImsConversations(Realm realm, String[] phoneNumbers);

    Observable<CommonResponse> addGroupMembers(String accountId, int role, List<String> memberIds);

    Observable<CommonResponse> downloadAvatar(Context context, String fileName);

    ImsContacts findContact(Realm realm, String number);

    List<ImsMessage> queryMessagesBetween(Realm realm, String sessionId, long fromTime, long toTime);

    MineFriendShip findFriendShip(Realm realm, String number);

    void updateNickname(String groupId, String text);

    Observable<CommonResponse> deleteGroups(List<String> chatIds);

    void registerListener(SipMessageListener sipMessageListener);

    void deleteSmsMessages(Realm realm, String[] idArray);

    ImsConversation findConversation(Realm realm, String conversationId);

    Observable<CommonResponse<LoginedUserInfo>> getOrgTree();

    /**
     * findFriend takes a friendId, findFriendShip a number and getFriendShip a name; the parameter
     * names are the only difference between these three signatures.
     */
    MineFriendShip findFriend(Realm realm, String friendId);

    SysLocalContacts findSysLocalContact(Realm realm, String name);

    Observable<CommonResponse> refreshToken();

    void updateMessageStatus(Realm realm, String messageId, String status);

    void saveKeyStore(UserSecurityKeyStore keyStore);

    Single<CommonResponse> checkAccount(Context context, String username);

    NewFriendRequest findNewFriendRequest(Realm realm, String number);

    Observable<CommonResponse> changeUserInfo(boolean uploadAvatar, String contactId, String nickname, String accountType);

    GroupNotification findGroupNotification(Realm realm, String id);

    void markGroupNotificationsRead(Realm realm);

    ImsMessage findMessage(Realm realm, String msgId);

    Observable<CommonResponse> syncData(String since, ExecutorService executorService);

    void deleteSession(String conversationId);

    String getAccountId();

    Observable<CommonResponse<String>> getToken(String username, String password);

    Depart findDepart(Realm realm, String orgId);

    void setNotifyEnabled(String userId, boolean enabled);

    boolean isNetworkAvailable(Context context);

    Observable<CommonResponse> sendFileUri(String conversationId, Uri uri);

    CryptoApi getFsecTool();

    void clearSession(String conversationId);

    Pair<String, String> getCredentials();

    List<ImsConversation> getImsConversations(Realm realm, int type);

    List<NewFriendRequest> findNewFriendRequests(Realm realm, String number);

    Observable<CommonResponse> agreeFriendRequest(String groupId, ExecutorService executor);

    ImsConversation findConversationByNumber(Realm realm, String number);

    Observable<CommonResponse> downloadFile(String since, ExecutorService executor);

    Observable<CommonResponse<ServerKeyBean>> getServerKey(Context context);

    void pinSmsConversation(Realm realm, String conversationId, boolean muted);

    List<SmsConversation> findSmsConversations(Realm realm, List<String> numbers);

    Observable<CommonResponse<List<DepartmentData>>> fetchDepartments(Context context);

    void deleteContacts(Realm realm, String[] phoneNumbers);

    Observable<CommonResponse<UserKeyStoreBean>> login(Context context, String userId, boolean force);

    void updateSmsSent(String accountId, boolean flag);

    Observable<CommonResponse> unbindDevice(String accountId);

    void deleteMessages(Realm realm, String sessionId);

    SmsMessage findMessageById(Realm realm, String messageId);

    Observable<CommonResponse<Object>> checkServerStatus();

    List<ImsMessage> queryHistory(Realm realm, String accountId, long uuid, int startId, int endId, String keyword);

    SipBaseClient getSipClient();

    void postInitState(String userId);

    /**
     * A PublishSubject, so unlike observeInitCount a new subscriber gets nothing until the next
     * emission.
     */
    PublishSubject<Integer> observeBadge();

    ImsStateHub getStateHub();

    /**
     * This is the only method here with a throws clause, so every caller must catch or rethrow a
     * checked Exception.
     */
    void initialize(Context context) throws Exception;

    /**
     * RxJava 2 streams reject null items, so the token arrives wrapped in OptionalValue rather
     * than as a bare String; fetchImageToken does the same.
     */
    Single<OptionalValue<String>> fetchUploadToken(Context context);

    /**
     * This takes an AccountStateEnum and a message, while getState and getAccountStateBean expose
     * the whole AccountStateBean.
     */
    void setAccountState(AccountStateBean.AccountStateEnum state, String message);

    List<EmoPackage> getEmoPackages();

    SysLocalContacts getSysLocalContact(Realm realm, String id);

    Single<OptionalValue<String>> fetchImageToken(Context context);

    List<ImsMessage> queryMessagesSince(Realm realm, String sessionId, Long fromTime);

    List<FileTransferStorage> getPendingFileTransfers(Realm realm);

    Observable<CommonResponse> createGroup(String sessionId, String keyWord, Integer offset, String orgId, Integer userId, Integer limit);

    CommonResponse getLastResponse();

    Observable<CommonResponse<Object>> register(Context context, RegisterRequestData requestData);

    void clearAll();

    UserSecurityKeyStore getKeyStore();

    void saveMessages(Realm realm, List<TransferResult> records);

    Observable<CommonResponse<AppVersionResponseData>> checkAppVersion();

    Observable<CommonResponse> renameGroup(String accountId, String groupId, int role);

    /**
     * maxTime is a boxed Long, like fromTime in queryMessagesSince, so null can be passed.
     */
    List<ImsMessage> queryRecentMessages(Realm realm, String sessionId, int limit, Long maxTime);

    boolean isValidPhone(String phone);

    Observable<CommonResponse<String>> requestSmsCode(Context context, String userId, HttpRequestUtil.SysSmsType smsType);

    /**
     * sort is Realm's Sort enum, ASCENDING or DESCENDING.
     */
    List<ImsMessage> queryMessagesPaged(Realm realm, String sessionId, int page, int pageSize, Sort sort);

    UserKeyStoreBean getUserKeyStore(Context context);

    Observable<CommonResponse<Object>> verifySmsCode(String phone, String code, String type);

    UserSecurityKeyStore getKeyStoreByPhone(String userId);

    boolean hasPendingRequest();

    /**
     * Returns a boxed Boolean, while logout and goOffline return nothing.
     */
    Boolean signOut();

    void setOnline(Boolean online);

    Observable<CommonResponse> cancelRequest(PSessionRequest sessionRequest, String reason);

    Observable<CommonResponse<List<QueryUsersResponseData.UserInfoRespData>>> queryUsers(String keyword);

    void bindPhone(String encKey, String encIv);

    String getLocalDeviceId();

    SmsConversation findSmsConversation(Realm realm, String conversationId);

    void updateSmsDelivered(String accountId, boolean flag);

    Observable<CommonResponse> sendImsHeart();

    Observable<CommonResponse> saveMineAvatar(Boolean useSecondIdentity, String filePath);

}
