package app.task;

import android.content.Context;
import android.net.Uri;
import android.util.Pair;

import app.crypto.sm.CryptoApi;
import app.ims.request.ImsStateHub;
import app.model3.LoginedUserInfo;
import app.support.OptionalValue;
import callbacks.ResultCallback;
import io.reactivex.Observable;
import io.reactivex.Single;
import records.RecordItem;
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
import io.realm.i2_2;
import io.realm.r2_2;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Entry point for account, contact, conversation and message operations. Lookups take the Realm as
 * an argument instead of opening their own, and network calls return an Observable or
 * Single.
 */
public interface ImsRepository {
    SmsMessage findSms(Realm realm, String messageId, String conversationId);

    NewFriendRequest findRequestByPhone(Realm realm, String phone);

    PublishSubject<ActionBean> observeActions();

    Observable<CommonResponse> downloadUserKey(Context context, DownUserKeyRequestData requestData, String path);

    BehaviorSubject<Boolean> observeBooleanState();

    List<String> getPendingIds();

    /**
     * Returns the same type as getSystemConfig, so check which of the two a caller expects before
     * swapping them.
     */
    SystemConfigResponseData getAppConfig();

    void downloadEmoPackage(EmoPackage emoPackage, ResultCallback<Boolean, Integer> callback);

    i2_2<SysLocalContacts> queryLocalContacts(Realm realm);

    Observable<CommonResponse<FindEChatUserResponseData>> findUserByPhone(String phone);

    ChatDataManager getChatDataManager(Boolean flag);

    List<GroupNotification> getGroupNotifications(Realm realm);

    void updateTimestamp(String accountId, Long millis);

    void clearLocalCredentials();

    void releaseInstance();

    boolean hasFriend(Realm realm, String number);

    List<SmsMessage> getSmsMessages(Realm realm, String conversationId);

    List<MineFriendShip> getFriendships(Realm realm);

    Observable<CommonResponse> sendSessionRequest(PSessionRequest sessionRequest);

    Boolean isDeviceBound();

    /**
     * Unread counts are exposed twice: as a BehaviorSubject here and as a PublishSubject through
     * observeUnreadTotal.
     */
    BehaviorSubject<Integer> observeUnreadCount();

    void deleteConversation(String conversationId);

    Observable<CommonResponse> uploadAvatar(String userId, String userName, ExecutorService executor);

    AccountStateBean getAccountState();

    CommonResponse<LoginedUserInfo> getUserProfile();

    Boolean isNotificationOn();

    Observable<CommonResponse<Boolean>> checkLoginState();

    /**
     * The confirmation is passed as its own argument next to the new password.
     */
    Observable<CommonResponse> changePassword(String oldPassword, String newPassword, String confirmPassword);

    void markRead(String chatId);

    void deleteFriends(Realm realm, String[] accounts);

    Observable<CommonResponse<PGetUserInfoResponse>> fetchUserInfo(String conversationId);

    List<ImsMessage> queryMessages(Realm realm, List<String> messageIds);

    Observable<Integer> getUnsentCount();

    SystemConfigResponseData getSystemConfig();

    void deleteMessage(Realm realm, String id);

    Observable<CommonResponse<UserStateData>> fetchUserState(Context context, String userId);

    BehaviorSubject<AccountStateBean> observeAccountState();

    /**
     * A varargs call with no accounts passes an empty array, not null.
     */
    void addGroupMembers(Realm realm, String... accounts);

    Observable<CommonResponse> updateSetting(String key, SipMessageListener listener, Boolean enable);

    /**
     * Same varargs rule as addGroupMembers: no accounts means an empty array.
     */
    void removeGroupMembers(Realm realm, String... accounts);

    boolean isInitialized();

    Observable<CommonResponse> syncAll();

    Boolean getNotifyFlag();

    MineFriendShip findFriendship(Realm realm, String name);

    Observable<CommonResponse> replyRequest(PSessionRequest sessionRequest, String reason);

    List<ImsContacts> buildContacts(Realm realm, List<QueryUsersResponseData.UserInfoRespData> users);

    void saveSmsConversation(SmsConversation smsConversation);

    ImsConversation createConversation(Realm realm, String[] conversationIds, boolean allowMultiple);

    Observable<CommonResponse> login(Context context, LoginRequestData requestData, String password);

    Single<CommonResponse> checkPhone(Context context, String phone);

    void deleteConversations(List<String> sessionIds);

    void removeAccount(String accountId);

    Map<Integer, Integer> getUnreadCounts(Realm realm);

    Boolean isOnline();

    Observable<CommonResponse> bindDevice(String deviceId);

    LoginResponseData getLoginResponse();

    SmsConversation createSmsConversation(Realm realm, MineFriendShip friendShip);

    /**
     * Uploads several paths in one call. The response data is a single String.
     */
    Observable<CommonResponse<String>> uploadFiles(String[] filePaths, boolean original);

    void unregisterListener(SipMessageListener sipMessageListener);

    /**
     * Returns an ImsRepository, so the call can be chained straight into further calls.
     */
    ImsRepository init(String value);

    void logout();

    /**
     * Takes a keyword and only a lower time bound. Use queryMessagesBetween when an upper bound is
     * also needed.
     */
    List<ImsMessage> queryMessagesInRange(Realm realm, String sessionId, String keyword, long fromTime);

    Observable<CommonResponse> updateGroupMembers(String groupId, List<String> members, boolean telNumber);

    List<String> queryContactIds(Realm realm, String[] phoneNumbers);

    Observable<CommonResponse> setMemberRoles(String accountId, int role, List<String> memberIds);

    Observable<CommonResponse> downloadAvatar(Context context, String fileName);

    ImsContacts findContact(Realm realm, String number);

    /**
     * Bounded on both sides by fromTime and toTime, with no keyword filter.
     */
    List<ImsMessage> queryMessagesBetween(Realm realm, String sessionId, long fromTime, long toTime);

    MineFriendShip findMineFriendship(Realm realm, String number);

    void updateGroupAnnouncement(String groupId, String text);

    Observable<CommonResponse> deleteGroupsByIds(List<String> chatIds);

    void registerListener(SipMessageListener sipMessageListener);

    void deleteSmsMessages(Realm realm, String[] idArray);

    ImsConversation findConversation(Realm realm, String conversationId);

    Observable<CommonResponse<LoginedUserInfo>> getOrgTree();

    MineFriendShip findFriend(Realm realm, String friendId);

    SysLocalContacts findContactByName(Realm realm, String name);

    Observable<CommonResponse> syncFriends();

    void updateMessageStatus(Realm realm, String messageId, String status);

    void saveKeyStore(UserSecurityKeyStore keyStore);

    Single<CommonResponse> checkAccount(Context context, String username);

    NewFriendRequest findNewFriendRequest(Realm realm, String number);

    Observable<CommonResponse> changeUserInfo(boolean uploadAvatar, String contactId, String nickname, String accountType);

    GroupNotification findGroupNotification(Realm realm, String id);

    void clearConversations(Realm realm);

    ImsMessage findMessage(Realm realm, String msgId);

    Observable<CommonResponse> syncData(String since, ExecutorService executorService);

    void deleteSession(String conversationId);

    String getAccountId();

    Observable<CommonResponse<String>> getToken(String username, String password);

    Depart findDepart(Realm realm, String orgId);

    void setNotifyEnabled(String userId, boolean enabled);

    boolean isNetworkAvailable(Context context);

    Observable<CommonResponse> uploadAvatarUri(String userId, Uri uri);

    CryptoApi getFsecTool();

    void clearConversationHistory(String conversationId);

    Pair<String, String> getCredentials();

    List<ImsConversation> getConversations(Realm realm, int type);

    List<NewFriendRequest> findNewFriendRequests(Realm realm, String number);

    Observable<CommonResponse> groupInfo(String groupId, ExecutorService executor);

    ImsConversation findConversationByNumber(Realm realm, String number);

    Observable<CommonResponse> syncMessages(String since, ExecutorService executor);

    Observable<CommonResponse<ServerKeyBean>> fetchServerKey(Context context);

    void setConversationMuted(Realm realm, String conversationId, boolean muted);

    List<SmsConversation> findSmsConversations(Realm realm, List<String> numbers);

    Observable<CommonResponse<List<DepartmentData>>> fetchDepartments(Context context);

    void deleteContacts(Realm realm, String[] phoneNumbers);

    Observable<CommonResponse<UserKeyStoreBean>> fetchUserKeyStore(Context context, String userId, boolean force);

    void setAccountType(String accountId, boolean flag);

    Observable<CommonResponse> unbindDevice(String accountId);

    void deleteMessages(Realm realm, String sessionId);

    SmsMessage findSmsMessageById(Realm realm, String messageId);

    Observable<CommonResponse<Object>> checkServerStatus();

    List<ImsMessage> queryHistoryMessages(Realm realm, String accountId, long uuid, int startId, int endId, String keyword);

    SipBaseClient getSipClient();

    void addToBlacklist(String userId);

    PublishSubject<Integer> observeUnreadTotal();

    ImsStateHub getStateHub();

    /**
     * Declares a checked Exception, so every caller has to catch or rethrow it.
     */
    void initialize(Context context) throws Exception;

    Single<OptionalValue<String>> fetchUploadToken(Context context);

    void updateAccountState(AccountStateBean.AccountStateEnum state, String message);

    List<EmoPackage> getEmoPackages();

    SysLocalContacts findLocalContact(Realm realm, String id);

    Single<OptionalValue<String>> fetchImageToken(Context context);

    /**
     * fromTime is a boxed Long here, unlike the primitive long in the other range queries.
     */
    List<ImsMessage> queryMessagesSince(Realm realm, String sessionId, Long fromTime);

    List<FileTransferStorage> getFileTransfers(Realm realm);

    Observable<CommonResponse> requestSession(String sessionId, String keyWord, Integer offset, String orgId, Integer userId, Integer limit);

    CommonResponse getLastResponse();

    Observable<CommonResponse<Object>> register(Context context, RegisterRequestData requestData);

    void clearCache();

    UserSecurityKeyStore getKeyStore();

    void saveRecords(Realm realm, List<RecordItem> records);

    Observable<CommonResponse<AppVersionResponseData>> fetchAppVersion();

    Observable<CommonResponse> updateRole(String accountId, String groupId, int role);

    /**
     * limit caps how many messages come back. maxTime is a boxed Long.
     */
    List<ImsMessage> queryRecentMessages(Realm realm, String sessionId, int limit, Long maxTime);

    boolean isValidPhone(String phone);

    Observable<CommonResponse<String>> sendSmsCode(Context context, String userId, HttpRequestUtil.SysSmsType smsType);

    List<ImsMessage> queryMessagesPaged(Realm realm, String sessionId, int page, int pageSize, r2_2 sort);

    UserKeyStoreBean getUserKeyStore(Context context);

    Observable<CommonResponse<Object>> verifySmsCode(String phone, String code, String type);

    UserSecurityKeyStore getKeyStoreFor(String userId);

    boolean isLoggedIn();

    Boolean getSyncFlag();

    void setOnline(Boolean online);

    Observable<CommonResponse> cancelRequest(PSessionRequest sessionRequest, String reason);

    Observable<CommonResponse<List<QueryUsersResponseData.UserInfoRespData>>> queryUsers(String keyword);

    void refreshToken(String oldToken, String newToken);

    String getDeviceId();

    SmsConversation findSmsConversation(Realm realm, String conversationId);

    void setSyncEnabled(String accountId, boolean flag);

    Observable<CommonResponse> syncGroups();

    Observable<CommonResponse> setRemindFlag(Boolean isEnabled, String accountId);
}
