package app.task;

import realmutil.RealmQueryHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.JSONReader;
import com.torrirex.datamodule.bean.Depart;
import com.torrirex.datamodule.bean.EmoPackage;
import com.torrirex.datamodule.bean.FileTransferStorage;
import com.torrirex.datamodule.bean.GroupNotification;
import com.torrirex.datamodule.bean.ImsContacts;
import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.datamodule.bean.ImsConversationMember;
import com.torrirex.datamodule.bean.ImsMessage;
import com.torrirex.datamodule.bean.LogDbModule;
import com.torrirex.datamodule.bean.MainDbModule;
import com.torrirex.datamodule.bean.MineFriendShip;
import com.torrirex.datamodule.bean.NewFriendRequest;
import com.torrirex.datamodule.bean.SmsConversation;
import com.torrirex.datamodule.bean.SmsMessage;
import com.torrirex.datamodule.bean.SmsRecipients;
import com.torrirex.datamodule.bean.SysLocalContacts;
import com.torrirex.datamodule.observertarget.ActionBean;
import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.datamodule.providers.businesshandler.BusEditMineInfoResponse;
import com.torrirex.datamodule.providers.businesshandler.BusFriendListResponse;
import com.torrirex.datamodule.providers.businesshandler.BusFriendsOperatorRequest;
import com.torrirex.datamodule.providers.businesshandler.BusFriendsOperatorResponse;
import com.torrirex.datamodule.providers.businesshandler.BusGetUserInfoResponse;
import com.torrirex.datamodule.providers.businesshandler.BusImsAutoJoinSessionRequest;
import com.torrirex.datamodule.providers.businesshandler.BusImsConversationRequest;
import com.torrirex.datamodule.providers.businesshandler.BusImsConversationResponse;
import com.torrirex.datamodule.providers.businesshandler.BusMessageRequest;
import com.torrirex.datamodule.providers.businesshandler.BusMessageResponse;
import com.torrirex.datamodule.providers.businesshandler.BusOfflineResponse;
import com.torrirex.datamodule.providers.businesshandler.BusRandomResponse;
import com.torrirex.datamodule.providers.businesshandler.BusSipMsgFromServer;
import com.torrirex.datamodule.providers.businesshandler.BusSystemNotifyRequest;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.ims.core.ClientCoreSdk;
import com.torrirex.ims.fisecapi.bean.AccountStateBean;
import com.torrirex.ims.fisecapi.bean.ServerKeyBean;
import com.torrirex.ims.fisecapi.bean.UserKeyStoreBean;
import com.torrirex.ims.fisecapi.bean.UserSecurityKeyStore;
import com.torrirex.ims.http.HttpClient;
import com.torrirex.ims.http.HttpRequestUtil;
import com.torrirex.ims.httprespbean.AppVersionResponseData;
import com.torrirex.ims.httprespbean.ChangeLoginPwdRequestData;
import com.torrirex.ims.httprespbean.DepartmentData;
import com.torrirex.ims.httprespbean.DownUserKeyRequestData;
import com.torrirex.ims.httprespbean.FindEChatUserRequestData;
import com.torrirex.ims.httprespbean.FindEChatUserResponseData;
import com.torrirex.ims.httprespbean.LoginRequestData;
import com.torrirex.ims.httprespbean.LoginResponseData;
import com.torrirex.ims.httprespbean.QueryUserRequestData;
import com.torrirex.ims.httprespbean.QueryUsersResponseData;
import com.torrirex.ims.httprespbean.RegisterRequestData;
import com.torrirex.ims.httprespbean.SystemConfigResponseData;
import com.torrirex.ims.httprespbean.UploadEsmsRequestData;
import com.torrirex.ims.httprespbean.UserRevokeRequestData;
import com.torrirex.ims.httprespbean.UserStateData;
import com.torrirex.ims.imsprotocol.Protocal;
import com.torrirex.ims.imsprotocol.business.PAddFriendsRequest;
import com.torrirex.ims.imsprotocol.business.PGetUserInfoResponse;
import com.torrirex.ims.imsprotocol.business.PGetUserListRequest;
import com.torrirex.ims.imsprotocol.business.PGetUserListResponse;
import com.torrirex.ims.imsprotocol.business.PKickoutInfo;
import com.torrirex.ims.imsprotocol.business.PLoginResponse;
import com.torrirex.ims.imsprotocol.business.POffMessageRequest;
import com.torrirex.ims.imsprotocol.business.POffMessageResponse;
import com.torrirex.ims.imsprotocol.business.PRandomRequest;
import com.torrirex.ims.imsprotocol.business.PRandomResponse;
import com.torrirex.ims.imsprotocol.business.PSessionRequest;
import com.torrirex.ims.imsprotocol.business.PSessionResponse;
import com.torrirex.ims.imsprotocol.business.PUpdateInfoRequest;
import com.torrirex.ims.imsprotocol.business.PUpdateInfoResponse;
import com.torrirex.rtcmodule.sip.protocol.NewSipRegister;
import com.torrirex.rtcmodule.sip.protocol.SipInfo;
import com.leo618.zip.IZipCallback;
import com.leo618.zip.ZipManager;

import io.netty.handler.codec.http.FullHttpRequest;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.exceptions.RealmException;
import io.realm.internal.android.AndroidCapabilities;
import io.realm.log.RealmLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;

import org.bson.types.ObjectId;

import app.bytes.MiscUtils;
import app.chat.client.ChatClientManager;
import app.chat.client.ClientConfig;
import app.chat.event.ChatEventHandler;
import app.chat.event.ChatRepository;
import app.chat.event.ConnectionEvent;
import app.crypto.sm.CryptoApi;
import app.crypto.sm.CryptoManager;
import app.crypto.sm.SecKeyStore;
import app.crypto.sm.SmCrypto;
import app.files.FileTransferFeedback;
import app.files.FileTransferManager;
import app.files.FriendSyncState;
import app.files.SmsConversationHelper;
import filetransfer.TransferResult;
import util.StringHelper;
import app.ims.request.ChatDataRepository;
import app.ims.request.CommonResponseMapper;
import app.ims.request.GroupNotificationHandler;
import app.ims.request.HttpManager;
import app.ims.request.ImsService;
import app.ims.request.ImsStateHub;
import app.ims.request.KeyMaterialLoader;
import app.ims.request.LoginResultMapper;
import app.ims.request.ResponseConverter;
import app.ims.request.ServerConnector;
import app.ims.request.ServerInfo;
import call.CallRinger;
import logging.Logger;
import app.model3.LoginedUserInfo;
import app.model3.SessionRecord;
import app.input.ListenerDispatcher;
import app.support.Base64Util;
import app.support.OptionalValue;
import util.StringUtils;
import app.util.AppUtils;
import errors.CryptoException;
import sip.SipManager;
import sip.SipMessageListener;
import sip2.SipBaseClient;
import textutil.FileUtil;
import textutil.LoginCache;
import textutil.PinyinUtil;

/**
 * 管理 SMS 重发、加载、ID 查找及相关状态维护
 * 内部使用各类数据辅助工具，并提供应用上下文和登录相关缓存
 */
public class ChatDataManager implements ImsRepository, ChatEventHandler {

    // ---- 常量与静态实例 ----
    public static Long sessionTimeoutMillis = 30L*24*60*60*1000;
    /**
     * Set lazily by getInstance. The constructor is public as well, so a caller that uses new
     * directly gets a separate object that this field does not track.
     */
    public static ChatDataManager instance = null;
    /** What an encrypted SMS body starts with, before the ciphertext characters. */
    public static final String SMS_PREFIX = "\u8bf7\u6253\u5f00\u6668\u661f\u804aApp\u89e3\u5bc6:";
    /**
     * Null until initialize stores it. getHttpService, initImsClient, installEmoPackage and
     * onKickout read it, so calling them before initialize passes a null context on.
     */
    public Context context;
    /**
     * Sent with the account phone in refreshToken's SIP heartbeat.
     */
    public String sipSessionId;
    /**
     * Written by withAccount and by deleteMessage, which records the thread it just marked read.
     */
    public String threadId;

    // ---- 缓存 ----
    public LoginResponseData loginResponse;
    public PLoginResponse.ResponseData loginData;

    // ---- 订阅器 ----
    public PublishSubject<Integer> badgeSubject;
    /**
     * Starts as an empty string. setRegId pushes new values, and login reads the current value
     * when it builds the login request chain.
     */
    public BehaviorSubject<String> regId = BehaviorSubject.createDefault("");
    /**
     * Starts as an empty string. clearSession pushes its argument here, and login reads the
     * current value alongside regId.
     */
    public BehaviorSubject<String> phoneType = BehaviorSubject.createDefault("");
    /**
     * Starts at false in the constructor.
     */
    public BehaviorSubject<Boolean> dbInitState;

    // ---- 状态时间戳 ----
    public long lastDbInitTime;
    /**
     * Starts at 0. postInitState adds one per call, and observeInitCount hands the subject out so
     * subscribers see every count.
     */
    public BehaviorSubject<Integer> postInitCount;

    // ---- 配置 ----
    public Boolean loginFlag;
    /**
     * Tri-state: null until setPendingFlag stores TRUE or FALSE, so readers of getPendingFlag must
     * handle null.
     */
    public Boolean pendingFlag;

    /**
     * Sets the starting values of the state subjects and flags; regId and phoneType already start
     * empty from their initializers.
     */
    public ChatDataManager() {
        Boolean falseValue = Boolean.FALSE;
        dbInitState = BehaviorSubject.createDefault(falseValue);
        lastDbInitTime = 0L;
        postInitCount = BehaviorSubject.createDefault(0);
        loginFlag = falseValue;
        pendingFlag = null;
    }

    /**
     * 获取助手实例
     */
    public static ChatDataManager getInstance() {
        // Lazy creation on first call; every later call returns the same object held in the static
        // field.
        if (instance == null) {
            instance = new ChatDataManager();
        }
        return instance;
    }

    /**
     * Builds an outgoing SMS reply and attaches it to its conversation, adding an encrypted body
     * when the conversation holds a session key. The caller must hold a Realm write transaction,
     * because createObject and the setters write without opening one.
     */
    @Override
    public SmsMessage replySms(Realm realm, String conversationId, String content) {
        ChatDataRepository repo = (ChatDataRepository) AppContext.getInstance().getChatDataRepository();
        SmsConversation conversation = RealmQueryHelper.findByKey(conversationId,
                RealmQueryHelper.createQuery(realm, realm, SmsConversation.class), "_id");
        // The loop keeps the last recipient whose address differs from the account's own phone:
        // with recipients A, own phone, B, the reply goes to B. If every recipient is the own
        // phone, to stays null.
        RealmList<SmsRecipients> recipients = conversation.getRecipients();
        String to = null;
        for (int i = 0; i < recipients.size(); i++) {
            if (!recipients.get(i).getAddress().equals(repo.myPhone)) {
                to = recipients.get(i).getAddress();
            }
        }
        SmsMessage msgEntity = realm.createObject(SmsMessage.class, new ObjectId()).setDecState(4);
        CryptoApi cTool = AppContext.getInstance().getCryptoApi();
        Context appContext = AppContext.getInstance().context;
        repo.messageHelper.fillSmsMessage(appContext, realm, msgEntity, conversation.getThreadId(), to, "",
                System.currentTimeMillis(), 1, 0);
        // decbody keeps the plain text as typed; encbody is written further down only when
        // encryption produces bytes.
        msgEntity.setOwner(conversation.get_id()).setDecbody(content);
        realm.checkIfValid();
        // Looks up the contact whose number.mine field matches 1 and reads its address through the
        // mapping chain. Optional turns a missing contact or any empty step into null instead of
        // an exception.
        String minePhone = Optional.ofNullable(RealmQueryHelper.findFirst(1,
                new RealmQuery<>(realm, ImsContacts.class), "number.mine")).map(com.alibaba.fastjson2.schema.ImsDataFunctions.CONTACT_NUMBER)
                .map(com.alibaba.fastjson2.reader.RealmQueries.PHONE_NUMBER_ADDRESS).map(com.alibaba.fastjson2.reader.RealmUpdates.TRIM).orElse(null);
        // The returned Pair is read twice below: second is the conversation whose session key
        // encrypts the body, and first is the Boolean that decides whether listeners are told
        // about the change.
        Pair chatWrapper = repo.messageHelper.attachMessageToConversation(appContext, cTool, realm, minePhone,
                conversation.getThreadId(), msgEntity);
        SmsConversation cchat = (SmsConversation) chatWrapper.second;
        // Without a session key the reply is stored with its plain body only and no encbody.
        if (cchat.getSessionKey() != null) {
            byte[] smKeyBin = Base64Util.decodeBase64(cchat.getSessionKey());
            try {
                // UTF-8 is a charset every Java runtime must support, so the
                // UnsupportedEncodingException catch below only satisfies the compiler.
                byte[] rawContents = content.getBytes("utf-8");
                byte[] encrypted;
                try {
                    // SM4 encryption with the key decoded from the conversation's Base64 session
                    // key. A failure is logged and leaves encrypted null, so the loop appends
                    // nothing and encbody stays unset.
                    encrypted = SmCrypto.sm4Encrypt(smKeyBin, rawContents);
                } catch (Exception e) {
                    Logger.error(e);
                    encrypted = null;
                }
                // 密文按字节映射为常用汉字
                StringBuffer sb = new StringBuffer();
                sb.append(SMS_PREFIX);
                // Each ciphertext byte picks one character from the fixed table. Masking with 0xff
                // turns Java's signed byte into 0..255, so byte -1 selects index 255 and byte 16
                // selects index 16. One byte yields one character, so 32 bytes of ciphertext add
                // 32 characters after the prefix.
                for (int i = 0; encrypted != null && i < encrypted.length; i++) {
                    sb.append("\u7684\u4e00\u56fd\u5728\u4eba\u4e86\u6709\u4e2d\u662f\u5e74\u548c\u5927\u4e1a\u4e0d\u4e3a\u53d1\u4f1a\u5de5\u7ecf\u4e0a\u5730\u5e02\u8981\u4e2a\u4ea7\u8fd9\u51fa\u884c\u4f5c\u751f\u5bb6\u4ee5\u6210\u5230\u65e5\u6c11\u6765\u6211\u90e8\u5bf9\u8fdb\u591a\u5168\u5efa\u4ed6\u516c\u5f00\u4eec\u573a\u5c55\u65f6\u7406\u65b0\u65b9\u4e3b\u4f01\u8d44\u5b9e\u5b66\u62a5\u5236\u653f\u6d4e\u7528\u540c\u4e8e\u6cd5\u9ad8\u957f\u73b0\u672c\u6708\u5b9a\u5316\u52a0\u52a8\u5408\u54c1\u91cd\u5173\u673a\u5206\u529b\u81ea\u5916\u8005\u533a\u80fd\u8bbe\u540e\u5c31\u7b49\u4f53\u4e0b\u4e07\u5143\u793e\u8fc7\u524d\u9762\u519c\u4e5f\u5f97\u4e0e\u8bf4\u4e4b\u5458\u800c\u52a1\u5229\u7535\u6587\u4e8b\u53ef\u79cd\u603b\u6539\u4e09\u5404\u597d\u91d1\u7b2c\u53f8\u5176\u4ece\u5e73\u4ee3\u5f53\u5929\u6c34\u7701\u63d0\u5546\u5341\u7ba1\u5185\u5c0f\u6280\u4f4d\u76ee\u8d77\u6d77\u6240\u7acb\u5df2\u901a\u5165\u91cf\u5b50\u95ee\u5ea6\u5317\u4fdd\u5fc3\u8fd8\u79d1\u59d4\u90fd\u672f\u4f7f\u660e\u7740\u6b21\u5c06\u589e\u57fa\u540d\u5411\u95e8\u5e94\u91cc\u7f8e\u7531\u89c4\u4eca\u9898\u8bb0\u70b9\u8ba1\u53bb\u5f3a\u4e24\u4e9b\u8868\u7cfb\u529e\u6559\u6b63\u6761\u6700\u8fbe\u7279\u9769\u6536\u4e8c\u671f\u5e76\u7a0b\u5382\u5982\u9053\u9645\u53ca\u897f\u53e3\u4eac\u534e\u4efb\u8c03\u6027\u5bfc\u7ec4\u4e1c\u8def\u6d3b\u5e7f\u610f\u6bd4\u6295\u51b3\u4ea4\u7edf\u5357\u5b89\u6b64\u9886\u7ed3\u8425\u9879\u60c5\u89e3\u8bae\u4e49\u5c71\u5148\u8f66\u7136\u4ef7\u653e\u4e16\u95f4\u56e0\u5171\u9662\u6b65\u7269\u754c\u96c6\u628a\u6301\u65e0\u4f46\u57ce\u76f8\u4e66\u6751\u6c42\u6cbb\u53d6\u539f\u5904\u5e9c\u7814\u8d28\u4fe1\u56db\u8fd0\u53bf\u519b\u4ef6\u80b2\u5c40\u5e72\u961f\u56e2\u53c8\u9020\u5f62\u7ea7\u6807\u8054\u4e13\u5c11\u8d39\u6548\u636e\u624b\u65bd\u6743\u6c5f\u8fd1\u6df1\u66f4\u8ba4\u679c\u683c\u51e0\u770b\u6ca1\u804c\u670d\u53f0\u5f0f\u76ca\u60f3\u6570\u5355\u6837\u53ea\u88ab\u4ebf\u8001\u53d7\u4f18\u5e38\u9500\u5fd7\u6218\u6d41\u5f88\u63a5\u4e61\u5934\u7ed9\u81f3\u96be\u89c2\u6307\u521b\u8bc1\u7ec7\u8bba\u522b\u4e94\u534f\u53d8\u98ce\u6279\u89c1\u7a76\u652f\u90a3\u67e5\u5f20\u7cbe\u6bcf\u6797\u8f6c\u5212\u51c6\u505a\u9700\u4f20\u4e89\u7a0e\u6784\u5177\u767e\u6216\u624d\u79ef\u52bf\u4e3e\u5fc5\u578b\u6613\u89c6\u5feb\u674e\u53c2\u56de\u5f15\u9547\u9996\u63a8\u601d\u5b8c\u6d88\u503c\u8be5\u8d70\u88c5\u4f17\u8d23\u5907\u5dde\u4f9b\u5305\u526f\u6781\u6574\u786e\u77e5\u8d38\u5df1\u73af\u8bdd\u53cd\u8eab\u9009\u4e9a\u4e48\u5e26\u91c7\u738b\u7b56\u771f\u5973\u8c08\u4e25\u65af\u51b5\u8272\u6253\u5fb7\u544a\u4ec5\u5b83\u6c14\u6599\u795e\u7387\u8bc6\u52b3\u5883\u6e90\u9752\u62a4\u5217\u5174\u8bb8\u6237\u9a6c\u6e2f\u5219\u8282\u6b3e\u62c9\u76f4\u6848\u80a1\u5149\u8f83\u6cb3\u82b1\u6839\u5e03\u7ebf\u571f\u514b\u518d\u7fa4\u533b\u6e05\u901f\u5f8b\u5979\u65cf\u5386\u975e\u611f\u5360\u7eed\u5e08\u4f55\u5f71\u529f\u8d1f\u9a8c\u671b\u8d22\u7c7b\u8d27\u7ea6\u827a\u552e\u8fde\u7eaa\u6309\u8baf\u53f2\u793a\u8c61\u517b\u83b7\u77f3\u98df\u6293\u5bcc\u6a21\u59cb\u4f4f\u8d5b\u5ba2\u8d8a\u95fb\u592e\u5e2d\u575a"
                            .charAt(encrypted[i] & 0xff));
                }
                if (encrypted != null) {
                    msgEntity.setEncbody(sb.toString());
                }
            } catch (UnsupportedEncodingException e) {
                Logger.error(e);
            }
        }
        // Committing makes the new message visible to other Realm instances before the state hub
        // notifies anyone. Beginning again means the caller still finds an open transaction when
        // control returns.
        if (realm.isInTransaction()) {
            realm.commitTransaction();
            realm.beginTransaction();
        }
        Logger.debug("xctag418>>> 更新了吗？ %b", chatWrapper.first);
        // Listeners hear about the conversation only when the helper reported in first that it was
        // updated.
        if ((Boolean) chatWrapper.first) {
            AppContext.getInstance().getStateHub().notifySmsConversationChanged(cchat.getPrimaryKey());
        }
        return msgEntity;
    }

    /**
     * Returns NewFriendRequest.EmptyObj() instead of null when no request has that key, so callers
     * can use the result without a null check.
     */
    @Override
    public NewFriendRequest findNewFriendRequest(Realm db, String requestId) {
        NewFriendRequest result = RealmQueryHelper.findByKey(requestId,
                RealmQueryHelper.createQuery(db, db,
                        NewFriendRequest.class), "_id");
        return result == null ? NewFriendRequest.EmptyObj() : result;
    }

    /**
     * Hands out AppContext's shared action subject; onKickout pushes its login-on-another-device
     * action into this same subject.
     */
    @Override
    public PublishSubject<ActionBean> observeActions() {
        return AppContext.getInstance().getActionSubject();
    }

    /**
     * Observable.defer runs a new DownloadUserKeyTask for each subscription, so nothing happens
     * until something subscribes and two subscribers cause two downloads.
     */
    @Override
    public Observable<CommonResponse> downloadUserKey(Context context, DownUserKeyRequestData input, String phone) {
        return Observable.defer(new DownloadUserKeyTask(this, input, phone, context));
    }

    /**
     * This is the state hub's readySubject: initDatabase pushes true after opening the database
     * and signOut pushes false, so subscribers follow database readiness.
     */
    @Override
    public BehaviorSubject<Boolean> observeBooleanState() {
        return AppContext.getInstance().getStateHub().readySubject;
    }

    /**
     * Runs a fixed Realm task through RealmExecutor with the flag set to true and casts its result
     * to a list of strings.
     */
    @Override
    public List<String> getPendingIds() {
        return (List) com.bumptech.glide.manager.RealmExecutor.getInstance().execute(com.alibaba.fastjson2.reader.RealmUpdates.IMPORT_SMS_INBOX, true);
    }

    /**
     * Same source as loadLocalSystemConfig: getHttpService first re-runs AppContext.init, then the
     * HTTP manager's loaded configuration is returned.
     */
    @Override
    public SystemConfigResponseData getSystemConfig() {
        return getHttpService().loadSystemConfig();
    }

    /**
     * Checks the SM2 signature of a downloaded emoji zip against the server public key before
     * extracting it, and deletes the zip when the check fails. The callback gets the unzip result
     * and is called only from onFinish, so a missing file, a failed check or an unzip start error
     * returns without calling it.
     */
    @Override
    public void installEmoPackage(EmoPackage ep, Function<Boolean, Integer> callback) {
        String name = ep.getName();
        ep.getSign();
        String zipPath = FileUtil.getEmojiPath(this.context, name, 1);
        // Path type 1 is the downloaded zip. A null path or a missing file ends the method with
        // only a debug log.
        if (zipPath != null && StringHelper.fileExists(zipPath)) {
            byte[] pubkey = ((CryptoManager) getFsecTool()).getServerKey().getPubkey();
            // The lock from CallRinger is held across reading, hashing and verifying; the finally
            // block releases it and closes the stream however the check ends.
            Lock lock = CallRinger.getLock();
            String sign = ep.getSign();
            File file = new File(zipPath);
            FileInputStream stream = null;
            boolean verified;
            try {
                try {
                    lock.lock();
                    stream = new FileInputStream(file);
                    byte[] buffer = new byte[128];
                    byte[] digestState = new byte[128];
                    // SM3 is started with the public key and the default signer ID, the way SM2
                    // folds the signer identity into the digest, so the digest verifies only
                    // against a signature made for this key.
                    SmCrypto.sm3Init(pubkey, SmCrypto.defaultId, digestState);
                    while (true) {
                        // The file is read in 128-byte chunks and only the count actually read is
                        // hashed: a 300-byte file feeds 128, 128 and 44 bytes before read returns
                        // -1.
                        int read = stream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        SmCrypto.sm3Update(buffer, read, digestState);
                    }
                    byte[] digest = SmCrypto.sm3Finish(digestState);
                    String digestText = Base64Util.encodeBase64(digest);
                    Logger.debug("xctag815>>. pub:%s, sm3Val : %s ", Base64Util.encodeBase64(pubkey), digestText);
                    // The signature text is decoded without line breaks.
                    byte[] signature = Base64.decode(sign, Base64.NO_WRAP);
                    Logger.debug("xctag815>>>> signVal: %s ", sign);
                    // Any exception from opening, reading, hashing, Base64 decoding or verifying
                    // sets verified to false rather than propagating.
                    verified = SmCrypto.sm2Verify(-1, pubkey, digest, signature);
                } catch (FileNotFoundException e) {
                    Logger.error(e);
                    verified = false;
                } catch (IOException e) {
                    Logger.error(e);
                    verified = false;
                } catch (Exception e) {
                    Logger.error(e);
                    verified = false;
                }
            } finally {
                lock.unlock();
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        Logger.error(e);
                    }
                }
            }
            if (!verified) {
                Logger.error("表情包验签失败，疑似被篡改 ！");
                // Deleting the zip means a tampered or corrupt download has to be fetched again
                // before a later install can pass.
                new File(zipPath).delete();
                return;
            }
            // Path type 2 names a file; the archive is extracted into that file's parent
            // directory.
            String targetPath = FileUtil.getEmojiPath(this.context, name, 2);
            try {
                ZipManager.unzip(zipPath, new File(targetPath).getParentFile().getPath(), new IZipCallback() {
                    @Override
                    public void onFinish(boolean success) {
                        Logger.debug("xctag815> 解压缩完成！ ");
                        try {
                            // The callback's return value is ignored, and an exception it throws
                            // is logged and not rethrown out of the unzip listener.
                            callback.apply(Boolean.valueOf(success));
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                    }

                    @Override
                    public void onProgress(int progress) {
                        Logger.debug("xctag815> 解压缩进度：%d ", progress);
                    }

                    @Override
                    public void onStart() {
                        Logger.debug("xctag815> 开始解压缩 ");
                    }
                });
            } catch (Exception e) {
                // An exception while starting the unzip is only logged; the callback is not called
                // in that case.
                Logger.error(e);
            }
            return;
        }
        Logger.debug("表情包文件不存在或download目录是空 ");
    }

    /**
     * Sorts by linkedMan descending, then lastUpdate descending, then name ascending; the chained
     * assignment gives the first two keys the same DESCENDING direction.
     */
    @Override
    public RealmResults<SysLocalContacts> getSysLocalContacts(Realm realm) {
        RealmQuery query = RealmQueryHelper.createQuery(realm, realm, SysLocalContacts.class);
        String[] fields = {"linkedMan", "lastUpdate", "name"};
        Sort[] sorts = new Sort[3];
        sorts[1] = sorts[0] = Sort.DESCENDING;
        sorts[2] = Sort.ASCENDING;
        query.sort(fields, sorts);
        return query.findAll();
    }

    /**
     * An empty username returns an error response at once with no request. Otherwise the phone
     * list is posted with SIGN verification for both request and response, and FIND_USER maps the
     * reply.
     */
    @Override
    public Observable<CommonResponse<FindEChatUserResponseData>> findUserByPhone(String username) {
        HttpManager httpService = getHttpService();
        Observable result;
        if (StringUtils.isEmpty(username)) {
            result = Observable.just(ComResponseFactory.createErrorResponse(null, "cant get phone from params"));
        } else {
            FindEChatUserRequestData request = new FindEChatUserRequestData().setPhoneList(username);
            String path = HttpRequestUtil.PATH_FINDECHAT_BYPHONE;
            HttpRequestUtil.VertifyType type = HttpRequestUtil.VertifyType.SIGN;
            result = httpService.postJson(path, request, type, type, SharedResultMapper.FIND_USER);
        }
        return result;
    }

    /**
     * Stores the tri-state flag and returns this so calls can chain; getPendingFlag reads it back.
     */
    @Override
    public ChatDataManager setPendingFlag(Boolean value) {
        pendingFlag = value;
        return this;
    }

    /**
     * Runs CLEAR_LINKED_instance as its own transaction, so the caller must not already hold a
     * write transaction on db, since Realm transactions do not nest. It then returns every group
     * notification, newest notifyTimestamp first.
     */
    @Override
    public List<GroupNotification> getGroupNotifications(Realm db) {
        db.executeTransaction(GroupNotificationHandler.CLEAR_LINKED_instance);
        db.checkIfValid();
        RealmQuery query = new RealmQuery<>(db, GroupNotification.class);
        query.sort("notifyTimestamp", Sort.DESCENDING);
        RealmResults result = query.findAll();
        // Arrays.asList gives a fixed-size list, so callers cannot add or remove items; the
        // elements stay managed objects tied to db. No results give a new, growable ArrayList
        // instead.
        return result.size() == 0 ? new ArrayList<>()
                : Arrays.asList((GroupNotification[]) result.toArray(new GroupNotification[result.size()]));
    }

    /**
     * Writes datestamp as the first-login stamp in the security key store of the current account;
     * isValidPhone later reports whether this stamp is set.
     */
    @Override
    public void updateTimestamp(String phone, Long datestamp) {
        String accountId = getAccountId();
        CryptoApi cryptoApi = AppContext.getInstance().getCryptoApi();
        UserSecurityKeyStore entry = LoginCache.getUserSecurityKeyStore(cryptoApi, accountId);
        entry.setmFirstLoginFlagStamp(datestamp);
        LoginCache.saveUserSecurityKeyStore(cryptoApi, accountId, entry);
    }

    /**
     * Goes through innerOffline(false): the state becomes UNLOGIN with phone "", so the stored
     * phone is kept, and auto-create is released with false.
     */
    @Override
    public void goOffline() {
        innerOffline(false);
    }

    /**
     * Clears only the encrypted protect key and its IV in the current account's key store;
     * updateNickname writes the same two fields.
     */
    @Override
    public void logout() {
        String accountId = getAccountId();
        CryptoApi cryptoApi = AppContext.getInstance().getCryptoApi();
        UserSecurityKeyStore entry = LoginCache.getUserSecurityKeyStore(cryptoApi, accountId);
        entry.setmEncProtKey(null).setmEncProtKeyIv(null);
        LoginCache.saveUserSecurityKeyStore(cryptoApi, accountId, entry);
    }

    /**
     * Deletes the friend request with requestId if it exists, notifies request listeners and
     * returns true; returns false otherwise. Needs an open write transaction because
     * deleteFromRealm writes.
     */
    @Override
    public boolean hasFriend(Realm db, String requestId) {
        RealmObject request = RealmQueryHelper.findByKey(requestId,
                RealmQueryHelper.createQuery(db, db, NewFriendRequest.class), "_id");
        if (request != null) {
            request.deleteFromRealm();
            getStateHub().notifyRequestChanged();
            return true;
        }
        return false;
    }

    /**
     * Returns the not-deleted messages of one conversation, newest dateOpter first, copied into an
     * ArrayList of managed objects. ownerId must be a valid ObjectId hex string, or the ObjectId
     * constructor throws IllegalArgumentException.
     */
    @Override
    public List<SmsMessage> getSmsMessages(Realm realm, String ownerId) {
        RealmQuery query = RealmQueryHelper.createQuery(realm, realm, SmsMessage.class);
        query.equalTo("delFlag", 0);
        query.equalTo("owner", new ObjectId(ownerId));
        query.sort("dateOpter", Sort.DESCENDING);
        OrderedRealmCollection reltSms = query.findAll();
        ArrayList<SmsMessage> smsList = new ArrayList<>();
        for (int i = 0; i < reltSms.size(); i++) {
            smsList.add((SmsMessage) reltSms.get(i));
        }
        return smsList;
    }

    /**
     * Keeps friendships in state 1, 3 or 4, joined by or(), sorted by the linked contact's
     * firstChar. The snapshot gives the collector a fixed view of the results while it fills list.
     */
    @Override
    public List<MineFriendShip> getFriendShips(Realm realm) {
        ArrayList<MineFriendShip> list = new ArrayList<>();
        realm.checkIfValid();
        RealmQuery query = new RealmQuery<>(realm, MineFriendShip.class);
        query.equalTo("state", 1);
        query.or();
        query.equalTo("state", 3);
        query.or();
        query.equalTo("state", 4);
        query.sort(new String[]{"linkedMan.firstChar"}, new Sort[]{Sort.ASCENDING});
        query.findAll().createSnapshot().forEach(new com.alibaba.fastjson2.reader.ResultCollector(list, 2));
        return list;
    }

    /**
     * The ResultMapper receives the request itself, so the mapped response can be tied back to
     * what was sent.
     */
    @Override
    public Observable<CommonResponse> sendSessionRequest(PSessionRequest request) {
        return ((ImsService) AppContext.getInstance().getImsProvider()).sendSession(request)
                .map(new ResultMapper(request, 0));
    }

    /**
     * Starts at false from the constructor; setOnline is the only writer shown.
     */
    @Override
    public Boolean getLoginFlag() {
        return loginFlag;
    }

    /**
     * Each postInitState call pushes the previous count plus one, starting from 0.
     */
    @Override
    public BehaviorSubject<Integer> observeInitCount() {
        return postInitCount;
    }

    /**
     * A null phone is ignored. Otherwise the shared account bean gets the phone and state PRELOGIN
     * when a user key store exists for it, else KEYREQUIRED, and the same bean is emitted again so
     * subscribers see the change.
     */
    @Override
    public void deleteSession(String phone) {
        if (phone == null) {
            return;
        }
        AccountStateBean bean = getAccountStateBean();
        bean.setPhone(phone);
        bean.setAccountState(AppContext.getInstance().getKeyMaterialLoader().loadUserKeyStore(context, phone) != null
                ? AccountStateBean.AccountStateEnum.PRELOGIN
                : AccountStateBean.AccountStateEnum.KEYREQUIRED);
        Log.e("accountState change2", "setAccountPhoneAndCheckUserKey: " + bean.getAccountState().ordinal());
        AppContext.getInstance().accountStateSubject.onNext(bean);
    }

    /**
     * Three stages: no logged-in account gives "notLogin"; a Realm lookup resolves targetPhone;
     * only then is the REQUEST_FRIEND call sent to the IMS service.
     */
    @Override
    public Observable<CommonResponse> applyRequest(String targetPhone, String msg, ExecutorService executor) {
        if (getAccountId() == null) {
            return Observable.just(ComResponseFactory.createErrorResponse(null, "notLogin"));
        }
        // The Realm task returns a CommonResponse whose data is the user info. A failed lookup
        // becomes an error response carrying its message, and no IMS request is made.
        CommonResponse commonResp = (CommonResponse) com.bumptech.glide.manager.RealmExecutor.getInstance()
                .execute(new ContactRealmFunction(targetPhone, 0), false);
        if (!commonResp.isSuccess()) {
            return Observable.just(ComResponseFactory.createErrorResponse(null, commonResp.getErrmsg()));
        }
        ConnectionEvent imsSvc = AppContext.getInstance().getImsProvider();
        PAddFriendsRequest.FriendOperatorEnum operator = PAddFriendsRequest.FriendOperatorEnum.REQUEST_FRIEND;
        // The IMS request uses the phone from the resolved user info, not targetPhone as passed
        // in.
        String phone = ((PGetUserInfoResponse.UserInfoData) commonResp.getData()).phone;
        return ((ImsService) imsSvc).addFriend(operator, phone, msg)
                .map(new SessionResponseMapper(executor, commonResp, msg, 1));
    }

    /**
     * Returns the live bean inside accountStateSubject; a caller that changes it must emit it
     * again, as deleteSession and setAccountState do.
     */
    @Override
    public AccountStateBean getAccountStateBean() {
        return AppContext.getInstance().accountStateSubject.getValue();
    }

    @Override
    public CommonResponse<LoginedUserInfo> getUserProfile() {
        return (CommonResponse) com.bumptech.glide.manager.RealmExecutor.getInstance().execute(com.alibaba.fastjson2.schema.ImsDataFunctions.OWN_PROFILE, false);
    }

    @Override
    public Boolean isSyncing() {
        return com.bumptech.glide.manager.RealmExecutor.getInstance().execute(com.alibaba.fastjson2.reader.RealmQueries.NO_DEPARTMENT_STORED, false);
    }

    /**
     * Sends an offline-message request with length 20, then maps the response first through
     * SessionResponseMapper and then through OFFLINE_COUNT into a Boolean response.
     */
    @Override
    public Observable<CommonResponse<Boolean>> queryOfflineMessages() {
        Logger.debug(" 查询未读消息》》》》》 ");
        ImsService imsService = (ImsService) AppContext.getInstance().getImsProvider();
        ChatClientManager connection = imsService.connection;
        POffMessageRequest request = new POffMessageRequest().setLength(20);
        return connection.clientCoreSdk.imsSendRequest(request, POffMessageResponse.class)
                .map(new app.ims.request.SessionResponseMapper(imsService, 1)).map(SharedResultMapper.OFFLINE_COUNT);
    }

    /**
     * Observable.create with ActionSubscriber, so the password change runs once per subscription
     * and not at call time.
     */
    @Override
    public Observable<CommonResponse> changePassword(String accountId, String newPassword, String smsCode) {
        return Observable.create(new ActionSubscriber(this, newPassword, smsCode, 0));
    }

    /**
     * Keeps a changed protect PIN for the next automatic login the way the login screen keeps the
     * first one: sealed by the device key store of the account.
     */
    public void updatePassword(String accountId, String newPassword) {
        markRead(new SecKeyStore(accountId).encrypt(newPassword.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }

    /**
     * Stores key as the temporary protect key of the current account. getLocalDeviceId returns
     * this same field, and removeFromBlacklist and setNotifyEnabled decrypt it with SecKeyStore.
     */
    @Override
    public void markRead(String key) {
        String accountId = getAccountId();
        CryptoApi cryptoApi = AppContext.getInstance().getCryptoApi();
        UserSecurityKeyStore entry = LoginCache.getUserSecurityKeyStore(cryptoApi, accountId);
        entry.setmEncProtTmpKey(key);
        LoginCache.saveUserSecurityKeyStore(cryptoApi, accountId, entry);
    }

    /**
     * For each conversation id, sets unread to 0, marks every message of that conversation read
     * and collects its key for one notification. Null or empty ids do nothing; each id must be
     * valid ObjectId hex, and the caller must hold a write transaction.
     */
    @Override
    public void deleteContacts(Realm db, String[] ids) {
        if (ids != null && ids.length != 0) {
            db.checkIfValid();
            RealmQuery acv = new RealmQuery<>(db, ImsConversation.class);
            // The group with or() builds "_id == ids[0] OR _id == ids[1] ..."; for ids {a, b, c}
            // it matches a, b or c, and the group keeps any later condition from binding only to
            // the last term.
            acv.beginGroup();
            acv.equalTo("_id", new ObjectId(ids[0]));
            for (int i = 1; i < ids.length; i++) {
                acv.or();
                acv.equalTo("_id", new ObjectId(ids[i]));
            }
            acv.endGroup();
            OrderedRealmCollection result = acv.findAll();
            ArrayList<String> changedChats = new ArrayList<>();
            for (int i = 0; i < result.size(); i++) {
                ((ImsConversation) result.get(i)).setUnread(0);
                db.checkIfValid();
                RealmQuery amsg = new RealmQuery<>(db, ImsMessage.class);
                amsg.equalTo("threadId", ((ImsConversation) result.get(i)).get_id());
                amsg.findAll().setBoolean("read", true);
                changedChats.add(((ImsConversation) result.get(i)).getPrimaryKey());
            }
            if (changedChats.size() > 0) {
                AppContext.getInstance().getStateHub().notifyImsConversationsChanged(changedChats);
            }
        }
    }

    /**
     * LoginResultProcessor receives this manager and the phone, so the mapped response can be
     * applied to that user.
     */
    @Override
    public Observable<CommonResponse<PGetUserInfoResponse>> getUserInfo(String phone) {
        return ((ImsService) AppContext.getInstance().getImsProvider()).getUserInfo(phone)
                .map(new LoginResultProcessor(this, phone, 0));
    }

    @Override
    public List<ImsMessage> queryMessages(Realm realm, List<String> ids) {
        return ((ChatDataRepository) AppContext.getInstance().getChatDataRepository()).queryImsMessagesByIds(realm, ids);
    }

    /**
     * Returns the state hub's timerEvents stream.
     */
    @Override
    public Observable<Integer> getUnsentCount() {
        return AppContext.getInstance().getStateHub().timerEvents;
    }

    @Override
    public SystemConfigResponseData loadLocalSystemConfig() {
        return getHttpService().loadSystemConfig();
    }

    /**
     * Marks the message read if it exists; a missing key does nothing. The setter writes, so the
     * caller must hold a write transaction.
     */
    @Override
    public void deleteMessages(Realm realm, String messageId) {
        ImsMessage msg = RealmQueryHelper.findByKey(messageId,
                RealmQueryHelper.createQuery(realm, realm, ImsMessage.class), "_id");
        if (msg != null) {
            msg.setRead(true);
        }
    }

    /**
     * Clears the HTTP token, then sends the phone under the key "indentify" to the user-exist path
     * with HASH verification on the default client. Any exception while building returns a single
     * error response carrying its message.
     */
    @Override
    public Observable<CommonResponse<UserStateData>> fetchUserState(Context context, String phone) {
        HttpManager httpService = getHttpService();
        FullHttpRequest fhr;
        HttpClient client;
        try {
            JSONObject jo = new JSONObject();
            jo.put("indentify", phone);
            HttpRequestUtil.setToken(null);
            fhr = HttpRequestUtil.createFullhttpRequest(context, AppContext.getInstance().getCryptoApi(),
                    HttpRequestUtil.PATH_USER_EXIST, null, jo, HttpRequestUtil.VertifyType.HASH);
            client = httpService.getDefaultClient();
        } catch (Exception e) {
            Logger.error(e);
            return Observable.just(ComResponseFactory.createErrorResponse(null, e.getLocalizedMessage()));
        }
        return client.request(fhr).map(new ResponseMapper(context, 2));
    }

    @Override
    public BehaviorSubject<AccountStateBean> getState() {
        return AppContext.getInstance().accountStateSubject;
    }

    /**
     * A soft delete: every message of each conversation and the conversation itself get delFlag 1.
     * The commit and reopen then make this visible before listeners are notified.
     */
    @Override
    public void deleteSmsConversations(Realm realm, String... ids) {
        if (ids != null && ids.length != 0) {
            realm.checkIfValid();
            RealmQuery query = new RealmQuery<>(realm, SmsConversation.class);
            query.beginGroup();
            int i = 0;
            query.equalTo("_id", new ObjectId(ids[0]));
            for (int index = 1; index < ids.length; index++) {
                query.or();
                query.equalTo("_id", new ObjectId(ids[index]));
            }
            query.endGroup();
            OrderedRealmCollection result = query.findAll();
            ArrayList<String> changed = new ArrayList<>();
            for (; i < result.size(); i++) {
                RealmQuery msgQuery = RealmQueryHelper.createQuery(realm, realm, SmsMessage.class);
                msgQuery.equalTo("owner", ((SmsConversation) result.get(i)).get_id());
                msgQuery.findAll().setInt("delFlag", 1);
                ((SmsConversation) result.get(i)).setDelFlag(1);
                changed.add(((SmsConversation) result.get(i)).getPrimaryKey());
            }
            if (realm.isInTransaction()) {
                realm.commitTransaction();
                realm.beginTransaction();
            }
            if (changed.size() > 0) {
                AppContext.getInstance().getStateHub().notifySmsConversationsChanged(changed);
            }
        }
    }

    /**
     * Reconnects when there is no SIP connection or provider, creates the register object on first
     * use and reuses it on later calls. The registration result goes through the connector's
     * ResultMapper and then LoginCallback with flag and account.
     */
    @Override
    public Observable<CommonResponse> registerSip(String account, SipMessageListener listener, Boolean flag) {
        ServerConnector connector = AppContext.getInstance().serverConnector;
        SipManager.getInstance();
        SipBaseClient current = connector.connection;
        if (current == null || current.sipProvider == null) {
            connector.ensureConnected();
        }
        SipBaseClient client = connector.connection;
        if (client.sipRegister == null) {
            client.sipRegister = new NewSipRegister(client);
        }
        return client.sipRegister.startRegister(account, "<sip-password>", Boolean.TRUE)
                .map(new ResultMapper(connector, 3)).map(new LoginCallback(this, flag, account));
    }

    /**
     * Opens a transaction if none is open, sets unread to 0 and marks messages read, then commits.
     * It begins a new transaction only if the caller had one, so the caller's transaction state
     * looks the same afterwards.
     */
    @Override
    public void markSmsConversationsRead(Realm realm, String... ids) {
        if (ids != null && ids.length != 0) {
            realm.checkIfValid();
            RealmQuery query = new RealmQuery<>(realm, SmsConversation.class);
            query.beginGroup();
            query.equalTo("_id", new ObjectId(ids[0]));
            for (int i = 1; i < ids.length; i++) {
                query.or();
                query.equalTo("_id", new ObjectId(ids[i]));
            }
            query.endGroup();
            OrderedRealmCollection result = query.findAll();
            ArrayList list = new ArrayList<>();
            boolean openedTx;
            if (!realm.isInTransaction()) {
                realm.beginTransaction();
                openedTx = true;
            } else {
                openedTx = false;
            }
            for (int i = 0; i < result.size(); i++) {
                ((SmsConversation) result.get(i)).setUnread(0);
                realm.checkIfValid();
                RealmQuery msgQuery = new RealmQuery<>(realm, SmsMessage.class);
                msgQuery.equalTo("owner", ((SmsConversation) result.get(i)).get_id());
                msgQuery.findAll().setBoolean("read", true);
                list.add(((SmsConversation) result.get(i)).getPrimaryKey());
            }
            realm.commitTransaction();
            if (!openedTx) {
                realm.beginTransaction();
            }
            if (list.size() > 0) {
                RealmQuery unreadQuery = RealmQueryHelper.createQuery(realm, realm, SmsMessage.class);
                unreadQuery.equalTo("read", Boolean.FALSE);
                OrderedRealmCollection unread = unreadQuery.findAll();
                ImsStateHub stateHub = AppContext.getInstance().getStateHub();
                // The count covers every SmsMessage with read false in the database, not just the
                // conversations changed here: with 3 unread messages left elsewhere it emits 3.
                // Nothing is emitted when no conversation matched.
                Integer count = unread.size();
                stateHub.totalCountSubject.onNext(count);
            }
        }
    }

    /**
     * Returns AppContext.isImsReady.
     */
    @Override
    public boolean hasPendingRequest() {
        return AppContext.getInstance().isImsReady();
    }

    /**
     * A null IMS provider returns an error response without touching the connection. Otherwise
     * ListenerDispatcher with code 19 drives the request and SUCCESS_STRING maps its result.
     */
    @Override
    public Observable<CommonResponse> sendImsHeart() {
        ConnectionEvent imsProvider = AppContext.getInstance().getImsProvider();
        if (imsProvider == null) {
            Logger.debug("xctag713 sendImsHeart null imsProvider ");
            return Observable.just(ComResponseFactory.createErrorResponse(null, "null IfImsProvider"));
        }
        ChatClientManager connection = ((ImsService) imsProvider).connection;
        return Observable.create(new ListenerDispatcher(connection, 19)).map(ResponseConverter.SUCCESS_STRING);
    }

    /**
     * Order: drop the cached login response and the stored last phone, push false to readySubject,
     * then innerOffline(true), which sets EMPTY and clears the phone. Afterwards getLoginResponse
     * returns null, because no last phone remains.
     */
    @Override
    public Boolean signOut() {
        loginResponse = null;
        AppContext.getInstance().getCryptoApi().removeValue("ck_lastuserphone");
        ImsStateHub stateHub = AppContext.getInstance().getStateHub();
        Boolean value = Boolean.FALSE;
        Logger.debug("xctag915>>> 要更新dbInitState了吗？？？？ %b ", value);
        stateHub.readySubject.onNext(value);
        innerOffline(true);
        return Boolean.TRUE;
    }

    /**
     * Same primary-key lookup as findFriendShip; returns null when the key is absent.
     */
    @Override
    public MineFriendShip getFriendShip(Realm realm, String id) {
        return RealmQueryHelper.findByKey(id, RealmQueryHelper.createQuery(realm, realm, MineFriendShip.class), "_id");
    }

    /**
     * ResponseStepMapper gets this manager, friendPin and the request, so the reply is handled
     * with the friend's pin.
     */
    @Override
    public Observable<CommonResponse> replyRequest(PSessionRequest request, String friendPin) {
        return ((ImsService) AppContext.getInstance().getImsProvider()).sendSession(request)
                .map(new ResponseStepMapper(this, friendPin, request, 0));
    }

    /**
     * Upserts one contact per server user record and returns them in input order. Each record is
     * committed in its own transaction, and listeners are notified only for records whose name,
     * photo or company changed.
     */
    @Override
    public List<ImsContacts> buildContacts(Realm realm, List<QueryUsersResponseData.UserInfoRespData> resultList) {
        ChatDataRepository repo = (ChatDataRepository) AppContext.getInstance().getChatDataRepository();
        ArrayList<ImsContacts> result = new ArrayList<>();
        for (int idx = 0; idx < resultList.size(); idx++) {
            QueryUsersResponseData.UserInfoRespData v = resultList.get(idx);
            FriendSyncState contactsHelper = repo.contactManager;
            FileTransferManager fhelper = repo.friendshipHelper;
            String phone = v.getPhone();
            // With no open transaction, one is opened here and left closed after the commit. If
            // the caller had one, the first commit also commits the caller's earlier writes, and a
            // new transaction is begun before returning.
            boolean openedTx;
            if (!realm.isInTransaction()) {
                realm.beginTransaction();
                openedTx = true;
            } else {
                openedTx = false;
            }
            ImsContacts contact = contactsHelper.findOrCreateContact(realm, phone);
            // setBeanProperty 返回 true 表示值未变化
            boolean sameName = MiscUtils.setBeanProperty(contact, "name", v.getName());
            boolean samePhoto = MiscUtils.setBeanProperty(contact, "photoUrl", v.getImg());
            boolean sameCompany = MiscUtils.setBeanProperty(contact, "company", v.getOrg());
            // unchanged is true only when name, photo and company were all already the same. A
            // changed name also rewrites the three pinyin fields, and their results join the same
            // flag.
            boolean unchanged = sameName & true & samePhoto & sameCompany;
            if (!sameName) {
                PinyinUtil.PinyinUnit pu = PinyinUtil.toPinyin(v.getName());
                unchanged = unchanged & MiscUtils.setBeanProperty(contact, "firstChar", pu.firstChar)
                        & MiscUtils.setBeanProperty(contact, "fullPinyin", pu.fullPinyin)
                        & MiscUtils.setBeanProperty(contact, "simplePinyin", pu.simplePinyin);
            }
            if (!sameCompany) {
                // A changed org refreshes the stored company and department text from the
                // department lookup.
                contact.setCompanyAndDepartTextInfo(contactsHelper.getDepartmentText(realm, v.getOrg()));
            }
            // For a changed, non-null photo, enqueueUpload is tried first; when it returns false,
            // the local cached path is set directly from the account phone and the image value.
            if (!samePhoto && v.getImg() != null && !fhelper.enqueueUpload(realm, v.getImg(), contact)) {
                contact.setPhotoLocalUri(AppUtils.resolveCachePath(contactsHelper.context, contactsHelper.myPhone,
                        v.getImg()));
            }
            // Ids are captured only when something changed. After the commit they drive the
            // contact, friendship, local-contact and request notifications, so unchanged records
            // trigger none.
            String newFriendId = null;
            String contactId;
            if (!unchanged) {
                contactId = contact.getPrimaryKey();
                Logger.debug("xctag628>>> 保存联系人信息：%s ", contactId);
            } else {
                contactId = null;
            }
            RealmQuery reltFriendShip = RealmQueryHelper.createQuery(realm, realm, MineFriendShip.class);
            reltFriendShip.equalTo("linkedMan._id", contact.get_id());
            MineFriendShip ship = (MineFriendShip) reltFriendShip.findFirst();
            String shipId;
            if (ship != null && !unchanged) {
                shipId = ship.getPrimaryKey();
            } else {
                shipId = null;
            }
            // A device contact matches either by its link to this contact or by the same phone
            // address.
            RealmQuery relt = RealmQueryHelper.createQuery(realm, realm, SysLocalContacts.class);
            relt.equalTo("linkedMan._id", contact.get_id());
            relt.or();
            relt.equalTo("number.address", contact.getNumber().getAddress());
            SysLocalContacts localContact = (SysLocalContacts) relt.findFirst();
            String localContactId;
            if (localContact != null) {
                // A device contact found by address but not yet linked is linked even when nothing
                // else changed; this does not trigger a notification.
                if (localContact.getLinkedMan() == null) {
                    localContact.setLinkedMan(contact);
                }
                if (!unchanged) {
                    localContactId = localContact.getPrimaryKey();
                } else {
                    localContactId = null;
                }
            } else {
                localContactId = null;
            }
            RealmQuery reltRequest = RealmQueryHelper.createQuery(realm, realm, NewFriendRequest.class);
            reltRequest.equalTo("linkedMan._id", contact.get_id());
            NewFriendRequest friendRequest = (NewFriendRequest) reltRequest.findFirst();
            if (friendRequest != null && !unchanged) {
                newFriendId = friendRequest.getPrimaryKey();
            }
            // Notifications come after the commit so listeners that query Realm read the new
            // values.
            realm.commitTransaction();
            if (!openedTx) {
                realm.beginTransaction();
            }
            if (contactId != null) {
                contactsHelper.imsStateHub.notifyContactChanged(contactId);
            }
            if (shipId != null) {
                contactsHelper.imsStateHub.notifyFriendshipChanged(shipId);
            }
            if (localContactId != null) {
                contactsHelper.imsStateHub.notifySysContactChanged(localContactId);
            }
            if (newFriendId != null) {
                contactsHelper.imsStateHub.notifyRequestChanged(newFriendId);
            }
            result.add(contact);
        }
        return result;
    }

    /**
     * Generates a session key only while the account state is LOGINED; in every other state the
     * call does nothing.
     */
    @Override
    public void saveSmsConversation(SmsConversation conversation) {
        if (getAccountStateBean().getAccountState() == AccountStateBean.AccountStateEnum.LOGINED) {
            SmsConversationHelper.genSessionKey(getFsecTool(), conversation, getAccountStateBean().getPhone());
        }
    }

    /**
     * Resolves the friendship ids to their contacts and returns the first conversation with the
     * requested group flag that contains them. Returns null when the friendship query returns
     * null.
     */
    @Override
    public ImsConversation createConversation(Realm realm, String[] ids, boolean isGroup) {
        OrderedRealmCollection contactResult = ((ChatDataRepository) AppContext.getInstance().getChatDataRepository())
                .queryMineFriendShips(realm, ids);
        ImsConversation cchat;
        if (contactResult == null) {
            cchat = null;
        } else {
            int size = contactResult.size();
            String[] contactIds = new String[size];
            for (int i = 0; i < size; i++) {
                contactIds[i] = ((MineFriendShip) contactResult.get(i)).getLinkedMan().getPrimaryKey();
            }
            RealmQuery sqlRelt = RealmQueryHelper.createQuery(realm, realm, ImsConversation.class);
            sqlRelt.equalTo("isGroup", isGroup);
            if (size > 0) {
                sqlRelt.beginGroup();
                sqlRelt.equalTo("members.linkedMan._id", new ObjectId(contactIds[0]));
                for (int i = 1; i < size; i++) {
                    realm.checkIfValid();
                    // Each equalTo inside the group is joined with AND, so a conversation matches
                    // only when, for every contact, some member links to it. With zero contacts
                    // only isGroup filters, and findFirst returns the first such conversation.
                    sqlRelt.equalTo("members.linkedMan._id", new ObjectId(contactIds[i]));
                }
                sqlRelt.endGroup();
            }
            cchat = (ImsConversation) sqlRelt.findFirst();
        }
        return cchat;
    }

    /**
     * Logs in over IMS: a random challenge request comes first, then the login request, then two
     * mapping stages. Because initImsClient runs first, the request can use a connection built
     * just now.
     */
    @Override
    public Observable<CommonResponse> login(Context context, LoginRequestData requestData, String deviceRegId) {
        ServerInfo info = AppContext.getInstance().getServerInfo();
        CryptoApi tool = AppContext.getInstance().getCryptoApi();
        ConnectionEvent imsProvider = AppContext.getInstance().getImsProvider();
        // 直接在登录前尝试建立imsconnect 如果失败，不影响httpclient
        initImsClient();
        ServerKeyBean serverKey = info.getServerKey();
        String pwd = requestData.getPassword();
        byte[] k = serverKey.getPubkey();
        byte[] i = pwd.getBytes();
        CryptoManager cm = (CryptoManager) tool;
        // The password is SM2-encrypted with the server public key and Base64-encoded, replacing
        // the plain one inside requestData. The caller's object therefore carries ciphertext
        // afterwards, and the same object goes to ResponseStepMapper.
        requestData.setPassword(cm.sm2EncryptToBase64(k, i));
        Logger.debug("xctag518>>> regId :%s", regId.getValue());
        Logger.debug("xctag518>>> phoneType :%s", phoneType.getValue());
        String indentify = requestData.getIndentify();
        String encryptedPwd = requestData.getPassword();
        String regIdValue = regId.getValue();
        String phoneTypeValue = phoneType.getValue();
        ImsService imsService = (ImsService) imsProvider;
        // 32 random bytes from SHA1PRNG; Base64 turns them into 44 characters (11 groups of 4). If
        // SHA1PRNG is unavailable, CryptoException is thrown at call time, before any Observable
        // exists.
        byte[] randomBytes = new byte[32];
        // The one-element array lets LoginResultMapper read the same challenge that went out in
        // the random request.
        String[] randomHolder = new String[1];
        SecureRandom random;
        try {
            random = SecureRandom.getInstance("SHA1PRNG");
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException(e);
        }
        random.nextBytes(randomBytes);
        randomHolder[0] = Base64Util.encodeBase64(randomBytes);
        ChatClientManager connection = imsService.connection;
        String randomC = randomHolder[0];
        PRandomRequest request = new PRandomRequest().setPhone(indentify).setRandomC(randomC);
        // Each stage runs only after the one before emits: the random response, then flatMap into
        // the login request, then CommonResponseMapper, then ResponseStepMapper with the crypto
        // manager and requestData.
        return connection.clientCoreSdk.imsSendRequest(request, PRandomResponse.class).map(ResponseConverter.RANDOM_RESPONSE)
                .flatMap(new LoginResultMapper(imsService, randomHolder, indentify, encryptedPwd, regIdValue,
                        phoneTypeValue))
                .map(new CommonResponseMapper(imsService, 3))
                .map(new ResponseStepMapper(this, cm, requestData, 1));
    }

    /**
     * An empty address returns an error at once. The address is written to ck_serverip only when
     * it differs from the current one, and an exception while saving becomes an error response
     * with its message.
     */
    @Override
    public Single<CommonResponse> checkAccount(Context context, String serverIp) {
        // 检查后台服务器地址
        if (AppUtils.isEmpty(serverIp)) {
            return Single.just(ComResponseFactory.createErrorResponse(null, "服务器ip不能为空"));
        }
        ServerInfo info = AppContext.getInstance().getServerInfo();
        try {
            if (!serverIp.equals(info.getServerIp())) {
                Logger.debug("xctag522>>>保存服务器地址： %s", serverIp);
                Optional.ofNullable(serverIp).orElseThrow(com.alibaba.fastjson2.reader.MissingValueErrors.MISSING_SERVER_ADDRESS);
                AppContext.getInstance().getCryptoApi().putString("ck_serverip", serverIp);
            }
            return Single.just(ComResponseFactory.createSuccessResonse(null));
        } catch (Exception e) {
            Logger.error(e);
            return Single.just(ComResponseFactory.createErrorResponse(null,
                    "保存服务器ip发生错误: " + e.getLocalizedMessage()));
        }
    }

    /**
     * Runs SmsDateSyncFunction in mode 1 with the flag set to true; release uses mode 0 of the
     * same function after an upload succeeds.
     */
    @Override
    public void markSmsUploaded(List<String> ids) {
        com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new SmsDateSyncFunction(ids, 1), true);
    }

    @Override
    public void setRegId(String value) {
        regId.onNext(value);
    }

    /**
     * Key 1 sums unread counts of active IMS conversations, key 2 sums unread counts of
     * not-deleted SMS conversations, and key 3 adds unread incoming friend requests to unhandled
     * group notifications.
     */
    @Override
    public Map<Integer, Integer> getUnreadCounts(Realm realm) {
        HashMap<Integer, Integer> result = new HashMap<>();
        realm.checkIfValid();
        RealmQuery sqlchat = new RealmQuery<>(realm, ImsConversation.class);
        sqlchat.notEqualTo("unread", 0);
        sqlchat.equalTo("delFlag", 0);
        sqlchat.equalTo("conversationState", 0);
        OrderedRealmCollection areltChat = sqlchat.findAll();
        int imsUnread = 0;
        for (int i = 0; i < areltChat.size(); i++) {
            imsUnread += ((ImsConversation) areltChat.get(i)).getUnread();
        }
        result.put(1, imsUnread);
        realm.checkIfValid();
        RealmQuery acve = new RealmQuery<>(realm, SmsConversation.class);
        acve.notEqualTo("unread", 0);
        acve.equalTo("delFlag", 0);
        OrderedRealmCollection asmsChat = acve.findAll();
        int smsUnread = 0;
        for (int i = 0; i < asmsChat.size(); i++) {
            smsUnread += ((SmsConversation) asmsChat.get(i)).getUnread();
        }
        result.put(2, smsUnread);
        Integer inviteKey = 3;
        realm.checkIfValid();
        RealmQuery acve3 = new RealmQuery<>(realm, NewFriendRequest.class);
        acve3.equalTo("readable", Boolean.FALSE);
        acve3.equalTo("origin", 1);
        acve3.equalTo("state", 1);
        int requestCount = acve3.findAll().size();
        RealmQuery sqlgn = RealmQueryHelper.createQuery(realm, realm, GroupNotification.class);
        sqlgn.equalTo("state", 0);
        // Key 3 example: 2 requests with readable false, origin 1 and state 1, plus 1 group
        // notification in state 0, gives 3.
        result.put(inviteKey, sqlgn.findAll().size() + requestCount);
        return result;
    }

    /**
     * True only when the account state is LOGINED and a phone is set. release uses this as its
     * guard.
     */
    @Override
    public Boolean isNotificationOn() {
        AccountStateBean ags = AppContext.getInstance().accountStateSubject.getValue();
        return ags.getAccountState() == AccountStateBean.AccountStateEnum.LOGINED && ags.getPhone() != null;
    }

    /**
     * Observable.create with ImTaskSource and two empty AtomicReferences, so the account
     * preparation runs per subscription and the task has holders for intermediate values.
     */
    @Override
    public Observable<CommonResponse> prepareAccount(String phone) {
        AtomicReference reference = new AtomicReference<>();
        AtomicReference reference1 = new AtomicReference<>();
        return Observable.create(new ImTaskSource(this, phone, reference, reference1));
    }

    /**
     * Without a crypto API the cached field is returned as is. Otherwise the stored last phone
     * decides: none gives null; a stored response replaces the cache and is returned; a load
     * exception is logged and gives null.
     */
    @Override
    public LoginResponseData getLoginResponse() {
        CryptoApi cTool = AppContext.getInstance().getCryptoApi();
        if (cTool == null) {
            return loginResponse;
        }
        String sphone = ((CryptoManager) cTool).getString("ck_lastuserphone");
        if (sphone == null) {
            return null;
        }
        try {
            LoginResponseData response = LoginCache.getLoginResponse(cTool, sphone);
            if (response == null) {
                return null;
            }
            loginResponse = response;
            return response;
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * Finds or creates the SMS conversation between the account's own phone and the friend's
     * number, passing -1 as the thread id, and returns the conversation half of the helper's Pair.
     */
    @Override
    public SmsConversation createSmsConversation(Realm baseHolder, MineFriendShip friendShip) {
        ChatDataRepository repo = (ChatDataRepository) AppContext.getInstance().getChatDataRepository();
        CryptoApi cTool = AppContext.getInstance().getCryptoApi();
        Context appContext = AppContext.getInstance().context;
        return repo.messageHelper.getOrCreateConversation(appContext, cTool, baseHolder, -1,
                repo.myPhone, friendShip.getLinkedMan().getNumber().getAddress()).second;
    }

    /**
     * Resolves the selected ids to a member string and sender phone, then sends a
     * create-conversation session request with session type 1 for a group and 0 otherwise.
     */
    @Override
    public Observable<CommonResponse<String>> uploadFiles(String[] uris, boolean groupFlag) {
        Log.e("TAG qa", "更新系统密钥测试: " + groupFlag);
        for (int i = 0; i < uris.length; i++) {
            Log.e("TAG qa", StringHelper.newBuilder("更新系统密钥测试: tid").append(uris[i]).toString());
        }
        AtomicReference phoneHolder = new AtomicReference<>();
        // ChatRealmFunction returns the member string and stores the sender phone in phoneHolder.
        // A null member string ends with the no-contact error before any IMS call.
        String groupIds = (String) com.bumptech.glide.manager.RealmExecutor.getInstance()
                .execute(new ChatRealmFunction(this, phoneHolder, uris, 2), false);
        if (groupIds == null) {
            return Observable.just(ComResponseFactory.createErrorResponse(null, "没有找到联系人"));
        }
        Date datetime = new Date();
        PSessionRequest preq = new PSessionRequest();
        // The same Date feeds the request time and SessionResponseMapper, so the mapped result can
        // use the exact time that was sent.
        preq.setSender((String) phoneHolder.get()).setDatetime(datetime.getTime()).setMember(groupIds)
                .setType(PSessionRequest.ConversationOperatorEnum.CTRL_CREATE_CONVERSATION.type)
                .setSessionType(groupFlag ? 1 : 0);
        return ((ImsService) AppContext.getInstance().getImsProvider()).sendSession(preq)
                .map(new SessionResponseMapper(this, preq, datetime, 0));
    }

    /**
     * Reconnects when there is no SIP connection or provider, then adds the handler only if a
     * connection exists afterwards; otherwise the handler is dropped without error.
     */
    @Override
    public void registerListener(SipMessageListener handler) {
        ServerConnector conn = AppContext.getInstance().serverConnector;
        SipBaseClient current = conn.connection;
        if (current == null || current.sipProvider == null) {
            conn.ensureConnected();
        }
        SipBaseClient client = conn.connection;
        if (client != null) {
            client.addListener(handler);
        }
    }

    /**
     * Stores threadId for later use and returns this so calls can chain.
     */
    @Override
    public ImsRepository withAccount(String threadId) {
        this.threadId = threadId;
        return this;
    }

    /**
     * Uploads SMS records gathered by a Realm task since the stored upload stamp, then marks the
     * uploaded ones through SmsDateSyncFunction. It does nothing unless isNotificationOn is true,
     * and it blocks the calling thread during the upload.
     */
    @Override
    public void release() {
        if (!isNotificationOn()) {
            return;
        }
        String timestampStr = LoginCache.getUserKeyStore(getFsecTool(), getAccountStateBean().getPhone())
                .getSmsUploadDatestamp();
        // An empty stamp passes null to the Realm task; otherwise the text is parsed with
        // Long.valueOf, which throws on text that is not a number.
        Long timestamp = !AppUtils.isEmpty(timestampStr) ? Long.valueOf(timestampStr) : null;
        ArrayList smsList = new ArrayList<>();
        ServerKeyBean serverKeyBean = AppContext.getInstance().getServerInfo().getServerKey();
        com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new MessageRealmFunction(this, timestamp, serverKeyBean, smsList, 0),
                true);
        HttpManager httpService = getHttpService();
        Observable uploadResult;
        if (smsList.size() == 0) {
            uploadResult = Observable.just(ComResponseFactory.createSuccessResonse("null "));
        } else {
            UploadEsmsRequestData data = new UploadEsmsRequestData();
            data.setData(JSON.toJSONString(smsList));
            uploadResult = httpService.postJson("/ms/sys/esmsUpload", data, HttpRequestUtil.VertifyType.SIGN,
                    HttpRequestUtil.VertifyType.NON, null);
        }
        // blockingFirst waits for the first response; a stream that completes empty yields the
        // given error response, so the upload counts as failed.
        CommonResponse syncResult = (CommonResponse) uploadResult.blockingFirst(
                ComResponseFactory.createErrorResponse(null, "同步消息失败！"));
        ArrayList tids = new ArrayList<>();
        if (syncResult.isSuccess()) {
            Logger.debug(">>> 上传完成");
            for (int index = 0; index < smsList.size(); index++) {
                // Each collected entry is a JSONObject with a tid. Only after a successful upload
                // are these ids marked; a failed upload leaves tids empty and the method returns.
                tids.add(((JSONObject) smsList.get(index)).getString("tid"));
            }
        } else {
            Logger.debug(">>> 上传失败");
        }
        if (tids.size() == 0) {
            return;
        }
        com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new SmsDateSyncFunction(tids, 0), true);
    }

    /**
     * Here limit bounds seqIndex, not the count. Returns up to 30 not-deleted text messages
     * (msgType 0) whose body contains keyword, older than limit when limit is above 0, newest
     * first, read from a snapshot.
     */
    @Override
    public List<ImsMessage> queryMessagesInRange(Realm realm, String threadId, String keyword, long limit) {
        ArrayList<ImsMessage> result = new ArrayList<>();
        realm.checkIfValid();
        RealmQuery areltMessage = new RealmQuery<>(realm, ImsMessage.class);
        areltMessage.equalTo("threadId", new ObjectId(threadId));
        int i = 0;
        areltMessage.equalTo("delFlag", 0);
        areltMessage.equalTo("msgType", 0);
        areltMessage.contains("body", keyword);
        if (limit > 0L) {
            areltMessage.lessThan("seqIndex", limit);
        }
        areltMessage.sort("seqIndex", Sort.DESCENDING);
        areltMessage.limit(30L);
        OrderedRealmCollection reltList = areltMessage.findAll().createSnapshot();
        for (; i < reltList.size(); i++) {
            result.add((ImsMessage) reltList.get(i));
        }
        return result;
    }

    /**
     * Deferred GroupUpdateTask: the member change runs per subscription, adding or removing
     * depending on remove.
     */
    @Override
    public Observable<CommonResponse> updateGroupMembers(String groupId, List<String> members, boolean remove) {
        return Observable.defer(new GroupUpdateTask(this, members, remove, groupId));
    }

    /**
     * Soft-deletes the conversations and all their messages by setting delFlag 1, then returns
     * their keys. Null or empty ids give null. Nothing is notified here, and the caller must hold
     * a write transaction.
     */
    @Override
    public List<String> deleteImsConversations(Realm realm, String[] ids) {
        ArrayList<String> list;
        if (ids != null && ids.length != 0) {
            realm.checkIfValid();
            RealmQuery query = new RealmQuery<>(realm, ImsConversation.class);
            query.beginGroup();
            int i = 0;
            query.equalTo("_id", new ObjectId(ids[0]));
            for (int index = 1; index < ids.length; index++) {
                query.or();
                query.equalTo("_id", new ObjectId(ids[index]));
            }
            query.endGroup();
            OrderedRealmCollection result = query.findAll();
            list = new ArrayList<>();
            for (; i < result.size(); i++) {
                RealmQuery msgQuery = RealmQueryHelper.createQuery(realm, realm, ImsMessage.class);
                msgQuery.equalTo("threadId", ((ImsConversation) result.get(i)).get_id());
                msgQuery.findAll().setInt("delFlag", 1);
                ((ImsConversation) result.get(i)).setDelFlag(1);
                list.add(((ImsConversation) result.get(i)).getPrimaryKey());
            }
        } else {
            list = null;
        }
        return list;
    }

    /**
     * An empty member list returns an error at once; otherwise a deferred GroupSyncTask runs per
     * subscription.
     */
    @Override
    public Observable<CommonResponse> addGroupMembers(String groupId, int type, List<String> members) {
        if (members.size() == 0) {
            return Observable.just(ComResponseFactory.createErrorResponse(null, "没有已选择的成员"));
        }
        return Observable.defer(new GroupSyncTask(this, members, groupId, type));
    }

    /**
     * Downloads the system parameters and passes them through ServerKeyFetcher, which also gets
     * reloadKey, the server info and the address, then maps with the address. A missing server
     * address gives a failure tagged account_config, and a null HTTP manager gives a connection
     * error.
     */
    public Observable<CommonResponse<ServerKeyBean>> getServerKeyConfig(Context context, boolean reloadKey) {
        ServerInfo info = AppContext.getInstance().getServerInfo();
        String ip = info.getServerIp();
        if (AppUtils.isEmpty(ip)) {
            CommonResponse<ServerKeyBean> result = new CommonResponse<>();
            result.setRespCode(CommonResponse.CODE_FAILED).setAction("account_config").setErrmsg("请设置服务器地址");
            return Observable.just(result);
        }
        HttpManager httpService = getHttpService();
        if (httpService == null) {
            return Observable.just(ComResponseFactory.createErrorResponse(null, "无法连接到服务器"));
        }
        HttpRequestUtil.VertifyType type = HttpRequestUtil.VertifyType.NON;
        return httpService.postJson("/ms/sys/downloadSysParam", null, type, type, app.ims.request.ResponseMapper.CONFIG_RESULT)
                .map(new ServerKeyFetcher(this, reloadKey, info, context, ip)).map(new ResponseMapper(ip, 0));
    }

    /**
     * Sets the account state to LOGINING at call time, before any subscription, then returns an
     * ImTaskSource observable mapped by ResponseHandler. If no phone is set, setAccountState
     * stores EMPTY instead.
     */
    @Override
    public Observable<CommonResponse> downloadAvatar(Context context, String avatarSource) {
        CryptoApi tool = AppContext.getInstance().getCryptoApi();
        Log.e("accountState changed", "flag2");
        setAccountState(AccountStateBean.AccountStateEnum.LOGINING, "autoLoginProcessor S1");
        return Observable.create(new ImTaskSource(this, tool, context, avatarSource))
                .map(new ResponseHandler(this, 0));
    }

    @Override
    public ImsContacts findContact(Realm db, String phone) {
        return ((ChatDataRepository) AppContext.getInstance().getChatDataRepository()).getContactById(db, phone);
    }

    /**
     * Sends the stored request again and maps the reply with ResultMapper, which receives the
     * whole record.
     */
    public final Observable<CommonResponse> resendSession(SessionRecord record) {
        ConnectionEvent imssvc = AppContext.getInstance().getImsProvider();
        PSessionRequest req = record.request;
        return ((ImsService) imssvc).sendSession(req).map(new ResultMapper(record, 1));
    }

    /**
     * start is an upper bound and end a lower bound on seqIndex, and 0 turns either off: start 50
     * and end 20 give messages 20 to 50 inclusive, newest first. With both 0, every not-deleted
     * message of the thread is returned.
     */
    @Override
    public List<ImsMessage> queryMessagesBetween(Realm realm, String threadId, long start, long end) {
        RealmQuery sqlRelt = RealmQueryHelper.createQuery(realm, realm, ImsMessage.class);
        int i = 0;
        sqlRelt.equalTo("delFlag", 0);
        sqlRelt.equalTo("threadId", new ObjectId(threadId));
        sqlRelt.beginGroup();
        if (start > 0L) {
            sqlRelt.lessThanOrEqualTo("seqIndex", start);
        }
        if (end > 0L) {
            sqlRelt.greaterThanOrEqualTo("seqIndex", end);
        }
        sqlRelt.endGroup();
        sqlRelt.sort("seqIndex", Sort.DESCENDING);
        OrderedRealmCollection rets = sqlRelt.findAll();
        ArrayList<ImsMessage> result = new ArrayList<>();
        for (; i < rets.size(); i++) {
            result.add((ImsMessage) rets.get(i));
        }
        return result;
    }

    @Override
    public MineFriendShip findFriendShip(Realm realm, String id) {
        return RealmQueryHelper.findByKey(id, RealmQueryHelper.createQuery(realm, realm, MineFriendShip.class),
                "_id");
    }

    /**
     * Writes the encrypted protect key and IV into the current account's key store; logout clears
     * the same two fields.
     */
    @Override
    public void updateNickname(String encKey, String encIv) {
        String accountId = getAccountId();
        CryptoApi cryptoApi = AppContext.getInstance().getCryptoApi();
        UserSecurityKeyStore entry = LoginCache.getUserSecurityKeyStore(cryptoApi, accountId);
        entry.setmEncProtKey(encKey).setmEncProtKeyIv(encIv);
        LoginCache.saveUserSecurityKeyStore(cryptoApi, accountId, entry);
    }

    /**
     * An empty id list returns an error at once; otherwise DeferredCall runs per subscription.
     */
    @Override
    public Observable<CommonResponse> deleteGroups(List<String> ids) {
        if (ids.size() == 0) {
            return Observable.just(ComResponseFactory.createErrorResponse(null, "没有选择成员"));
        }
        return Observable.defer(new DeferredCall(this, ids, 0));
    }

    /**
     * Calls AppContext.init with the stored context on every call and only logs a failure, then
     * returns whatever HTTP manager AppContext holds.
     */
    public final HttpManager getHttpService() {
        try {
            AppContext.getInstance().init(context);
        } catch (Exception e) {
            Logger.error(e);
        }
        return AppContext.getInstance().httpManager;
    }

    /**
     * Removes the handler only when both the connector and its connection exist; otherwise the
     * call does nothing.
     */
    @Override
    public void unregisterListener(SipMessageListener handler) {
        ServerConnector conn = AppContext.getInstance().serverConnector;
        if (conn != null) {
            SipBaseClient client = conn.connection;
            if (client != null) {
                client.listeners.remove(handler);
            }
        }
    }

    /**
     * Soft-deletes SMS messages, lowers the unread counts of their conversations, picks a new last
     * message where the old one was deleted, then commits and notifies. The caller must hold a
     * write transaction; an empty array does nothing.
     */
    @Override
    public void deleteSmsMessages(Realm realm, String[] ids) {
        if (ids.length != 0) {
            HashMap map = new HashMap<>();
            realm.checkIfValid();
            RealmQuery query = new RealmQuery<>(realm, SmsMessage.class);
            query.beginGroup();
            query.equalTo("_id", new ObjectId(ids[0]));
            for (int i = 1; i < ids.length; i++) {
                query.or();
                query.equalTo("_id", new ObjectId(ids[i]));
            }
            query.endGroup();
            RealmResults results = query.findAll();
            // delFlag is set on all matches in one call; the loop below then only adjusts
            // conversations.
            results.setInt("delFlag", 1);
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < results.size(); i++) {
                SmsMessage message = (SmsMessage) results.get(i);
                SmsConversation conversation = (SmsConversation) map.get(message.getOwner().toString());
                if (conversation == null) {
                    RealmQuery ownerQuery = RealmQueryHelper.createQuery(realm, realm, SmsConversation.class);
                    ownerQuery.equalTo("_id", message.getOwner());
                    conversation = (SmsConversation) ownerQuery.findFirst();
                    map.put(conversation.getPrimaryKey(), conversation);
                }
                // Each deleted unread message lowers unread by one, but never below zero: unread 2
                // with three unread deletions goes 2, 1, 0, 0.
                if (!message.getRead() && conversation.getUnread() > 0) {
                    conversation.setUnread(conversation.getUnread() - 1);
                    map.put(conversation.getPrimaryKey(), conversation);
                }
                if (!list.contains(conversation.getPrimaryKey())) {
                    list.add(conversation.getPrimaryKey());
                }
            }
            for (String key : (Set<String>) map.keySet()) {
                SmsConversation conversation = (SmsConversation) map.get(key);
                // When the last message is now deleted, the newest remaining not-deleted message
                // by dateOpter takes its place; with none left, lastMessage becomes null.
                if (conversation.getLastMessage().getDelFlag() == 1) {
                    RealmQuery lastQuery = RealmQueryHelper.createQuery(realm, realm, SmsMessage.class);
                    lastQuery.equalTo("owner", conversation.get_id());
                    lastQuery.equalTo("delFlag", 0);
                    lastQuery.sort("dateOpter", Sort.DESCENDING);
                    lastQuery.limit(1L);
                    conversation.setLastMessage((SmsMessage) lastQuery.findFirst());
                }
            }
            // Committing before notifying lets listeners read the deletions; the reopened
            // transaction keeps the caller's expectations.
            if (realm.isInTransaction()) {
                realm.commitTransaction();
                realm.beginTransaction();
            }
            if (list.size() > 0) {
                AppContext.getInstance().getStateHub().notifySmsConversationsChanged(list);
            }
        }
    }

    /**
     * Builds and wires a new IMS client only when there is no connection or its core is not
     * initialised; an initialised connection is left as is. synchronized keeps two callers from
     * building clients at once.
     */
    public final synchronized void initImsClient() {
        ConnectionEvent imsProvider = AppContext.getInstance().getImsProvider();
        ServerInfo info = AppContext.getInstance().getServerInfo();
        SystemConfigResponseData config = loadLocalSystemConfig();
        ChatClientManager connection = ((ImsService) imsProvider).connection;
        boolean initialed;
        if (connection != null) {
            ClientCoreSdk sdk = connection.clientCoreSdk;
            initialed = sdk != null && sdk.isInitialed();
        } else {
            initialed = false;
        }
        if (!initialed) {
            String ip = info.getServerIp();
            int imPort = config.getSystem_imserver_port();
            Context ctx = context;
            ImsService imsService = (ImsService) imsProvider;
            try {
                String clientToken = ClientConfig.token;
                imsService.listener = this;
                String host = Uri.parse(ip).getHost();
                ClientCoreSdk sdk = (imsService.connection = new ChatClientManager()).clientCoreSdk;
                if (!(sdk != null && sdk.isInitialed())) {
                    // Uses the application context, the parsed host, the IM port from the local
                    // system configuration and the crypto API.
                    imsService.connection.init(ctx.getApplicationContext(), host, imPort,
                            AppContext.getInstance().getCryptoApi());
                    // This manager becomes the core's chat event listener. Request and response
                    // handlers are registered separately, and several of them receive this manager
                    // as a constructor argument.
                    imsService.connection.clientCoreSdk.setChatBaseEvent(this);
                    ChatClientManager client = imsService.connection;
                    BusFriendsOperatorRequest request = new BusFriendsOperatorRequest(this);
                    client.clientCoreSdk.regBusinessProtocolRequestHandler(request);
                    BusFriendsOperatorResponse response = new BusFriendsOperatorResponse();
                    client.clientCoreSdk.regBusinessProtocolResponseHandler(response);
                    BusGetUserInfoResponse response1 = new BusGetUserInfoResponse(this);
                    client.clientCoreSdk.regBusinessProtocolResponseHandler(response1);
                    BusFriendListResponse response2 = new BusFriendListResponse();
                    client.clientCoreSdk.regBusinessProtocolResponseHandler(response2);
                    BusImsConversationRequest request1 = new BusImsConversationRequest(this);
                    client.clientCoreSdk.regBusinessProtocolRequestHandler(request1);
                    BusImsConversationResponse response3 = new BusImsConversationResponse();
                    client.clientCoreSdk.regBusinessProtocolResponseHandler(response3);
                    BusMessageRequest request2 = new BusMessageRequest(this);
                    client.clientCoreSdk.regBusinessProtocolRequestHandler(request2);
                    BusMessageResponse response4 = new BusMessageResponse(this);
                    client.clientCoreSdk.regBusinessProtocolResponseHandler(response4);
                    BusOfflineResponse response5 = new BusOfflineResponse();
                    client.clientCoreSdk.regBusinessProtocolResponseHandler(response5);
                    BusEditMineInfoResponse response6 = new BusEditMineInfoResponse(this);
                    client.clientCoreSdk.regBusinessProtocolResponseHandler(response6);
                    BusRandomResponse response7 = new BusRandomResponse();
                    client.clientCoreSdk.regBusinessProtocolResponseHandler(response7);
                    BusSystemNotifyRequest request3 = new BusSystemNotifyRequest(this, ctx.getApplicationContext());
                    client.clientCoreSdk.regBusinessProtocolRequestHandler(request3);
                    BusImsAutoJoinSessionRequest request4 = new BusImsAutoJoinSessionRequest(this);
                    client.clientCoreSdk.regBusinessProtocolRequestHandler(request4);
                    BusSipMsgFromServer server = new BusSipMsgFromServer(this);
                    client.clientCoreSdk.regBusinessProtocolRequestHandler(server);
                }
                imsService.context = ctx;
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    /**
     * Asks the server about the thread with a blocking CTRL_QUERY request, which holds the calling
     * thread until the first reply. A successful reply is stored through
     * createOrUpdateConversation; any failure gives null.
     */
    @Override
    public ImsConversation findConversation(Realm db, String threadId) {
        PSessionRequest req = new PSessionRequest().setType(PSessionRequest.ConversationOperatorEnum.CTRL_QUERY)
                .setSessionId(threadId).setSender(getAccountStateBean().getPhone());
        ConnectionEvent imsEvent = AppContext.getInstance().getImsProvider();
        ChatRepository repo = AppContext.getInstance().getChatDataRepository();
        CommonResponse<PSessionResponse> response = ((ImsService) imsEvent).sendSession(req)
                .blockingFirst(ComResponseFactory.createErrorResponse(null, "ims会话操作失败02"));
        if (response.isSuccess()) {
            PSessionResponse resp = response.getData();
            return ((ChatDataRepository) repo).createOrUpdateConversation(db, resp);
        }
        return null;
    }

    /**
     * Observable.create with the DB_CHECK task, run per subscription.
     */
    @Override
    public Observable<CommonResponse<LoginedUserInfo>> getOrgTree() {
        return Observable.create(DbLoadTask.DB_CHECK);
    }

    /**
     * Matches the friendship whose linked contact's phone address equals friendId; returns null
     * when none does.
     */
    @Override
    public MineFriendShip findFriend(Realm db, String friendId) {
        return RealmQueryHelper.findFirst(db, db, MineFriendShip.class, "linkedMan.number.address",
                friendId);
    }

    /**
     * Opens this account's encrypted Realm, tracks failed attempts so it can restore from a
     * backup, builds the per-account helpers and finally pushes true to readySubject.
     */
    public final void initDatabase(String phone, String pbkdfKey) {
        ServerInfo info = AppContext.getInstance().getServerInfo();
        KeyMaterialLoader loader = AppContext.getInstance().getKeyMaterialLoader();
        ChatRepository repository = AppContext.getInstance().getChatDataRepository();
        CryptoManager cryptoManager = AppContext.getInstance().getCryptoApi();
        // The key derived from pbkdfKey decrypts the stored database access key. If decryption
        // yields null, the config below is built without an encryption key.
        byte[] derivedKey = cryptoManager.deriveKey(pbkdfKey);
        UserKeyStoreBean keyStore = loader.loadUserKeyStore(context, phone);
        Logger.debug("xctag66>>> 读取数据库访问密钥");
        byte[] dbKey = cryptoManager.decryptSm4Base64(derivedKey, keyStore.getDbAccessKey());
        ServerKeyBean serverKey = info.getServerKey();
        ChatDataRepository repo = (ChatDataRepository) repository;
        Context appContext = AppContext.getInstance().context;
        CryptoApi cryptoApi = AppContext.getInstance().getCryptoApi();
        ImsStateHub stateHub = AppContext.getInstance().getStateHub();
        // Realm.init is guarded by the class lock so that concurrent callers do not initialise
        // Realm together.
        synchronized (Realm.class) {
            Realm.init(appContext, "");
        }
        String keyText = StringHelper.concat(serverKey.getServerId(),
                Base64.encodeToString(serverKey.getPubkey(), Base64.NO_WRAP), phone);
        CryptoManager tool = (CryptoManager) cryptoApi;
        // The file suffix is the Base64 SM3 hash of server id, Base64 public key and phone. '/' is
        // removed because it cannot appear in a file name, so another server or phone opens a
        // different database file.
        String dbSuffix = tool.sm3HashToBase64(keyText).replaceAll("/", "");
        repo.myPhone = phone;
        // The log database config is built once per process and reused on every later call.
        if (ChatDataRepository.logDbConfig == null) {
            RealmConfiguration.Builder logBuilder = new RealmConfiguration.Builder();
            logBuilder.name("fsecEncchat01_userlogs");
            logBuilder.schemaVersion(DbMigration.schemaVersion);
            logBuilder.modules(new LogDbModule());
            logBuilder.migration(new DbMigration());
            ChatDataRepository.logDbConfig = logBuilder.build();
        }
        String dbName = StringHelper.concat("fsecEncchat01", dbSuffix);
        dbName.equals(repo.dbName);
        repo.dbName = dbName;
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        // Writes are allowed on the UI thread but queries are not, which findNewFriendRequests and
        // getPendingFileTransfers check before writing.
        builder.allowWritesOnUiThread(true);
        builder.allowQueriesOnUiThread(false);
        builder.schemaVersion(ImsDatabaseMigration.schemaVersion);
        builder.modules(new MainDbModule());
        builder.migration(new ImsDatabaseMigration());
        builder.name(dbName);
        if (dbKey != null) {
            String clientToken = ClientConfig.token;
            Logger.debug("xctag928>>> 设置数据库key ");
            builder.encryptionKey(dbKey);
        }
        ChatDataRepository.mainDbConfig = builder.build();
        Logger.debug("xctag61>>> initDb :%s", dbName);
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("dbst", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The counter is raised and saved before the open and removed only after success, so a
        // crash during the open leaves it raised. After three failed attempts the counter stands
        // at 3; the next call raises it to 4, which is over 3 and goes straight to the restore
        // branch.
        int failCount = sharedPreferences.getInt("initSig", 0) + 1;
        editor.putInt("initSig", failCount).apply();
        try {
            if (failCount > 3) {
                throw new Exception("initDb失败计数器超过3次了,要做数据恢复");
            }
            // Opening and closing once checks the key and the migration before anything else uses
            // the config.
            Realm.getInstance(ChatDataRepository.mainDbConfig).close();
            // lastBackupTime is updated on every success, backup or not: calls at 0 s and 3 s back
            // up only at 0 s, and calls every 3 s after that never back up again.
            if (System.currentTimeMillis() - ChatDataRepository.lastBackupTime > 5000L) {
                ChatDataRepository.backupDatabase(appContext, dbName);
            }
            ChatDataRepository.lastBackupTime = System.currentTimeMillis();
            editor.remove("initSig").apply();
        } catch (Exception e) {
            Logger.error("数据库初始化发生错误，需要备份恢复");
            Logger.error(e);
            try {
                // Restore and retry once. If that fails too it is only logged, and the helpers and
                // readySubject true still follow.
                ChatDataRepository.restoreDatabase(appContext, dbName);
                Realm.getInstance(ChatDataRepository.mainDbConfig).close();
                editor.remove("initSig").apply();
            } catch (Exception e2) {
                Logger.error("数据恢复后，初始化仍失败");
                Logger.error(e2);
            }
        }
        // The three helpers are rebuilt for this phone on every call, replacing those of any
        // earlier account.
        repo.friendshipHelper = new FileTransferManager(appContext, phone, stateHub, tool);
        repo.contactManager = new FriendSyncState(appContext, phone, stateHub, tool);
        repo.messageHelper = new SmsConversationHelper();
        ImsStateHub hub = AppContext.getInstance().getStateHub();
        Boolean value = Boolean.TRUE;
        Logger.debug("xctag915>>> 要更新dbInitState了吗？？？？ %b ", value);
        hub.readySubject.onNext(value);
    }

    @Override
    public SysLocalContacts findSysLocalContact(Realm realm, String address) {
        return RealmQueryHelper.findFirst(realm, realm, SysLocalContacts.class, "number.address",
                address);
    }

    @Override
    public Observable<CommonResponse> refreshToken() {
        String clientToken = ClientConfig.token;
        if (getAccountId() == null) {
            Logger.error("can't send sip heart beat， the loginedUserAccount is null");
            return Observable.just(ComResponseFactory.createErrorResponse(null,
                    "can't send sip heart beat， the loginedUserAccount is null"));
        }
        ServerConnector connector = AppContext.getInstance().serverConnector;
        String phone = getAccountId();
        String sessionId = this.sipSessionId;
        SipBaseClient client = connector.connection;
        return new SipInfo(client).syncSipInfoHeartBeat(phone, sessionId).map(SharedResultMapper.PARSE_RESULT);
    }

    /**
     * Inserts a system message with status text into the conversation, stamped one millisecond
     * after its last time so it sorts after it: lastTime 1000 gives 1001. With no lastTime, the
     * current time is the base.
     */
    @Override
    public void updateMessageStatus(Realm realm, String chatId, String status) {
        ImsConversation cchat = RealmQueryHelper.findByKey(chatId,
                RealmQueryHelper.createQuery(realm, realm, ImsConversation.class), "_id");
        ChatRepository repo = AppContext.getInstance().getChatDataRepository();
        Date currentTimestamp = new Date();
        Date anchorTimestamp = cchat.getLastTime() != null ? cchat.getLastTime() : currentTimestamp;
        Date nextTimestamp = new Date(anchorTimestamp.getTime() + 1L);
        ((ChatDataRepository) repo).insertSystemMessage(realm, cchat, status, nextTimestamp);
    }

    /**
     * true posts EMPTY with a null phone, which clears the phone; false posts UNLOGIN with "",
     * which keeps it. Auto-create is then released with the same flag.
     */
    public final void innerOffline(boolean isDisabled) {
        Logger.debug(">>> innerOffline! ");
        if (isDisabled) {
            postAccountState(null, AccountStateBean.AccountStateEnum.EMPTY);
        } else {
            postAccountState("", AccountStateBean.AccountStateEnum.UNLOGIN);
        }
        Logger.debug("xctag713>>> 准备release autocreatepro 3  %s", Thread.currentThread().getName());
        AppContext.getInstance().releaseAutoCreate(isDisabled);
    }

    /**
     * Saves the given store under the current account id, replacing what getKeyStore would return.
     */
    @Override
    public void saveKeyStore(UserSecurityKeyStore store) {
        String accountId = getAccountId();
        LoginCache.saveUserSecurityKeyStore(AppContext.getInstance().getCryptoApi(), accountId, store);
    }

    /**
     * fetchImageToken reads the ck_domain_name value written here.
     */
    @Override
    public Single<CommonResponse> checkPhone(Context context, String domain) {
        if (AppUtils.isEmpty(domain)) {
            return Single.just(ComResponseFactory.createErrorResponse(null, "服务器地址不能为空"));
        }
        ServerInfo info = AppContext.getInstance().getServerInfo();
        try {
            // The domain is stored only when it differs from the stored domain. An empty value
            // is rejected above.
            if (!domain.equals(AppContext.getInstance().getCryptoApi().getString("ck_domain_name"))) {
                Logger.debug("xctag522>>>保存服务器地址： %s", domain);
                Optional.ofNullable(domain).orElseThrow(NullPointerException::new);
                AppContext.getInstance().getCryptoApi().putString("ck_domain_name", domain);
            }
            return Single.just(ComResponseFactory.createSuccessResonse(null));
        } catch (Exception e) {
            Logger.error(e);
            return Single.just(ComResponseFactory.createErrorResponse(null,
                    "保存服务器ip发生错误: " + e.getLocalizedMessage()));
        }
    }

    /**
     * Returns the newest request, by reqDateTime, linked to the contact with this ObjectId; null
     * if none.
     */
    @Override
    public NewFriendRequest findRequestByPhone(Realm realm, String linkedManId) {
        RealmQuery sqlRequests = RealmQueryHelper.createQuery(realm, realm,
                NewFriendRequest.class);
        sqlRequests.equalTo("linkedMan._id", new ObjectId(linkedManId));
        sqlRequests.sort("reqDateTime", Sort.DESCENDING);
        return (NewFriendRequest) sqlRequests.findFirst();
    }

    public ChatRepository getChatDataRepository() {
        return AppContext.getInstance().getChatDataRepository();
    }

    /**
     * Sends the new name, org and image over IMS; UpdateProfileMapper then receives refreshLocal
     * and the same values.
     */
    @Override
    public Observable<CommonResponse> changeUserInfo(boolean refreshLocal, String name, String org, String img) {
        PUpdateInfoRequest puir = new PUpdateInfoRequest().setName(name).setOrg(org).setImg(img);
        ImsService imsService = (ImsService) AppContext.getInstance().getImsProvider();
        return imsService.connection.clientCoreSdk.imsSendRequest(puir, PUpdateInfoResponse.class)
                .map(new CommonResponseMapper(imsService, 1))
                .map(new UpdateProfileMapper(this, org, refreshLocal, name, img));
    }

    @Override
    public GroupNotification findGroupNotification(Realm realm, String id) {
        return ((ChatDataRepository) AppContext.getInstance().getChatDataRepository()).getGroupNotificationById(realm, id);
    }

    /**
     * Moves every group notification in state 0 to state 1 and pushes 0 to badgeCountSubject. The
     * setter writes, so the caller must hold a write transaction.
     */
    @Override
    public void markGroupNotificationsRead(Realm realm) {
        realm.checkIfValid();
        OrderedRealmCollection result = new RealmQuery<>(realm, GroupNotification.class).findAll();
        for (int i = 0; i < result.size(); i++) {
            if (((GroupNotification) result.get(i)).getState() == 0) {
                ((GroupNotification) result.get(i)).setState(1);
            }
        }
        ImsStateHub stateHub = getStateHub();
        Integer count = 0;
        stateHub.badgeCountSubject.onNext(count);
    }

    public ConnectionEvent getImsProvider() {
        return AppContext.getInstance().getImsProvider();
    }

    @Override
    public ImsMessage findMessage(Realm realm, String id) {
        return RealmQueryHelper.findByKey(id, RealmQueryHelper.createQuery(realm, realm, ImsMessage.class),
                "_id");
    }

    /**
     * The friendship key is resolved to the friend's phone first; then a REMOVE_FRIEND request is
     * sent, and LoginResultProcessor gets the executor and the original key.
     */
    @Override
    public Observable<CommonResponse> downloadFile(String targetPhone, ExecutorService executor) {
        // targetPhone is the friendship's key; the request names the friend's phone.
        String phone = (String) com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new RealmActionFunction(targetPhone, 1),
                false);
        ConnectionEvent imsProvider = AppContext.getInstance().getImsProvider();
        PAddFriendsRequest.FriendOperatorEnum operator = PAddFriendsRequest.FriendOperatorEnum.REMOVE_FRIEND;
        return ((ImsService) imsProvider).addFriend(operator, phone, null)
                .map(new LoginResultProcessor(executor, targetPhone, 1));
    }

    /**
     * Decrypts the temporary protect key stored by markRead with SecKeyStore(pin). Success opens
     * the database for pin with the decrypted text; failure goes through setNotifyEnabled(null,
     * false), which posts EMPTY.
     */
    @Override
    public void removeFromBlacklist(String pin) {
        byte[] derivedKey = new SecKeyStore(pin).decrypt(getLocalDeviceId());
        if (derivedKey == null) {
            Logger.debug(">> access db error! ");
            setNotifyEnabled(null, false);
        } else {
            initDatabase(pin, new String(derivedKey));
        }
    }

    /**
     * Changes the shared account bean and emits it, together with a state-hub notification, when
     * the state changes or when the phone is anything but the empty string.
     */
    public final void postAccountState(String phone, AccountStateBean.AccountStateEnum state) {
        AccountStateBean ags = AppContext.getInstance().accountStateSubject.getValue();
        // False only for exactly "". So ("", UNLOGIN) while already UNLOGIN does nothing, while
        // (null, EMPTY) always emits and clears the phone, and any non-empty phone always emits
        // and is stored.
        boolean checkEmptyPhone = !(phone != null && "".equals(phone));
        AccountStateBean.AccountStateEnum current = ags.getAccountState();
        boolean hasChange;
        // Both null counts as no change, a null current state against a new one counts as a
        // change, and otherwise equals decides.
        if (current == state && current == null) {
            hasChange = false;
        } else if (current == null) {
            hasChange = true;
        } else {
            hasChange = !current.equals(state);
        }
        if (hasChange || checkEmptyPhone) {
            Logger.debug("xctag713 设置accountLoginState :%s ", state);
            ags.setAccountState(state);
            Log.e("accountState change4", "postAccountLoginState: " + state.ordinal());
            // A null phone overrides the requested state with EMPTY after it was set above.
            if (phone == null) {
                ags.setPhone(null).setAccountState(AccountStateBean.AccountStateEnum.EMPTY);
                Log.e("accountState change5", "postAccountLoginState: " + state.ordinal());
            } else if (phone.length() > 0) {
                ags.setPhone(phone);
            }
            // The same bean object is emitted again, so subscribers that keep it see later changes
            // too.
            AppContext.getInstance().accountStateSubject.onNext(ags);
            AppContext.getInstance().getStateHub().notifyStateChanged();
        }
    }

    /**
     * Reads the phone of the current account bean; any exception, such as a missing bean, is
     * logged and gives null. Many key-store methods use this as the account id.
     */
    @Override
    public String getAccountId() {
        String accountId;
        try {
            accountId = AppContext.getInstance().accountStateSubject.getValue().getPhone();
        } catch (Exception e) {
            Logger.error(e);
            accountId = null;
        }
        return accountId;
    }

    /**
     * Observable.create with MessageSendTask, run per subscription with the account id and login
     * IV.
     */
    @Override
    public Observable<CommonResponse<String>> getToken(String accountId, String loginIv) {
        return Observable.create(new MessageSendTask(this, accountId, loginIv, 0));
    }

    /**
     * copyFromRealm returns an unmanaged copy that stays usable after db is closed; null when no
     * department has orgId.
     */
    @Override
    public Depart findDepart(Realm db, String orgId) {
        Depart dep = RealmQueryHelper.findFirst(db, db, Depart.class, "orgId", orgId);
        if (dep == null) {
            return null;
        }
        return db.copyFromRealm(dep);
    }

    /**
     * enabled with a null pin becomes disabled and posts EMPTY. enabled with a pin opens the
     * database on success, or recurses to (null, false) and posts EMPTY on failure. Disabled with
     * a pin posts UNLOGIN.
     */
    @Override
    public void setNotifyEnabled(String pin, boolean enabled) {
        if (enabled) {
            if (pin == null) {
                enabled = false;
            } else {
                byte[] derivedKey = new SecKeyStore(pin).decrypt(getLocalDeviceId());
                if (derivedKey == null) {
                    Logger.debug(">> access db error! ");
                    setNotifyEnabled(null, false);
                } else {
                    initDatabase(pin, new String(derivedKey));
                }
            }
        }
        if (pin == null) {
            postAccountState(null, AccountStateBean.AccountStateEnum.EMPTY);
        } else if (!enabled) {
            postAccountState("", AccountStateBean.AccountStateEnum.UNLOGIN);
        }
    }

    /**
     * Returns whether a user key store exists for the current account.
     */
    @Override
    public boolean isNetworkAvailable(Context ctx) {
        return getUserKeyStore(ctx) != null;
    }

    /**
     * Deferred FileCopyTask with the uri and conversation id, run per subscription.
     */
    @Override
    public Observable<CommonResponse> sendFileUri(String conversationId, Uri uri) {
        return Observable.defer(new FileCopyTask(this, uri, conversationId));
    }

    @Override
    public CryptoApi getFsecTool() {
        return AppContext.getInstance().getCryptoApi();
    }

    /**
     * Pushes value into phoneType, which login reads.
     */
    @Override
    public void clearSession(String value) {
        phoneType.onNext(value);
    }

    /**
     * Returns the phone and login token while connected with a logged-in phone. A null provider,
     * no server connection or no logged-in phone gives null.
     */
    @Override
    public Pair<String, String> getCredentials() {
        ConnectionEvent imsProvider = AppContext.getInstance().getImsProvider();
        Pair pair = null;
        if (imsProvider == null) {
            return null;
        }
        ImsService imsService = (ImsService) imsProvider;
        ChatClientManager connection = imsService.connection;
        if ((!connection.clientCoreSdk.isConnectedToServer() ? null
                : connection.clientCoreSdk.currentLoginedUserPhone()) != null) {
            ChatClientManager phoneConnection = imsService.connection;
            ChatClientManager tokenConnection = imsService.connection;
            String phone = !phoneConnection.clientCoreSdk.isConnectedToServer() ? null
                    : phoneConnection.clientCoreSdk.currentLoginedUserPhone();
            String token = tokenConnection.clientCoreSdk.isConnectedToServer()
                    ? tokenConnection.clientCoreSdk.getCurrentLoginToken() : null;
            pair = new Pair<>(phone, token);
        }
        return pair;
    }

    /**
     * Lists the account's own conversations that are not deleted and have a last message or a
     * draft, sorted with pinned ones first. limit above 0 caps the count.
     */
    @Override
    public List<ImsConversation> getImsConversations(Realm realm, int limit) {
        Sort sort = Sort.DESCENDING;
        realm.checkIfValid();
        // Logs every conversation and the numbers of its members at debug level before the real
        // query runs.
        OrderedRealmCollection all = new RealmQuery<>(realm, ImsConversation.class).findAll();
        for (int i = 0; i < all.size(); i++) {
            Logger.debug("xctag728>>> convs: %s ", ((ImsConversation) all.get(i)).toString());
            for (int j = 0; j < ((ImsConversation) all.get(i)).getMembers().size(); j++) {
                Logger.debug("xctag0908>> members %s ",
                        ((ImsConversation) all.get(i)).getMembers().get(j).getLinkedMan()
                                .getNumber().toString());
            }
        }
        boolean unreadTop = AppContext.getInstance().getCryptoApi().getBoolean("ck_unread_top");
        realm.checkIfValid();
        RealmQuery query = new RealmQuery<>(realm, ImsConversation.class);
        query.equalTo("members.linkedMan.number.mine", 1);
        query.equalTo("delFlag", 0);
        query.beginGroup();
        query.isNotNull("lastMessage");
        query.or();
        query.isNotNull("draft");
        query.endGroup();
        // Default order is pinned, lastTime, unread, all descending. With ck_unread_top on, unread
        // moves before lastTime, so unread chats rise above newer read ones.
        if (!unreadTop) {
            query.sort(new String[]{"pinned", "lastTime", "unread"}, new Sort[]{sort, sort, sort});
        } else {
            query.sort(new String[]{"pinned", "unread", "lastTime"}, new Sort[]{sort, sort, sort});
        }
        if (limit > 0) {
            query.limit(limit);
        }
        OrderedRealmCollection snapshot = query.findAll().createSnapshot();
        ArrayList<ImsConversation> list = new ArrayList<>();
        for (int i = 0; i < snapshot.size(); i++) {
            ImsConversation conversation = (ImsConversation) snapshot.get(i);
            Logger.debug("xctag0908 检查conversation: %s ", conversation);
            RealmList<ImsConversationMember> members = conversation.getMembers();
            for (int j = 0; j < members.size(); j++) {
                // The conversation is added to the list once for each member whose mine flag is 1.
                if (RealmQueryHelper.mineFlagOf(members.get(j)) == 1) {
                    list.add(conversation);
                } else {
                    Logger.debug("xctag0908 ????!!! ");
                }
            }
        }
        return list;
    }

    /**
     * Returns requests with state above 0, filtered by keyword on phone, name or remark, newest
     * first, and marks all of them readable in its own transaction. The caller must not hold a
     * write transaction on db.
     */
    @Override
    public List<NewFriendRequest> findNewFriendRequests(Realm db, String keyword) {
        db.checkIfValid();
        RealmQuery sqlRequests = new RealmQuery<>(db, NewFriendRequest.class);
        int i = 0;
        sqlRequests.greaterThan("state", 0);
        if (!AppUtils.isEmpty(keyword)) {
            sqlRequests.beginGroup();
            sqlRequests.contains("phone", keyword);
            sqlRequests.or();
            sqlRequests.contains("name", keyword);
            sqlRequests.or();
            sqlRequests.contains("remark", keyword);
            sqlRequests.endGroup();
        }
        sqlRequests.sort("reqDateTime", Sort.DESCENDING);
        RealmResults rets = sqlRequests.findAll();
        db.checkIfValid();
        // These checks repeat Realm's executeTransaction: refuse UI-thread writes when the config
        // forbids them, cancel on any failure and rethrow.
        if (((AndroidCapabilities) db.sharedRealm.capabilities).isMainThread() && !db.getConfiguration().isAllowWritesOnUiThread()) {
            throw new RealmException("Running transactions on the UI thread has been disabled. It can be enabled by setting 'RealmConfiguration.Builder.allowWritesOnUiThread(true)'.");
        }
        db.beginTransaction();
        try {
            rets.setBoolean("readable", true);
            db.commitTransaction();
        } catch (Throwable e) {
            if (db.isInTransaction()) {
                db.checkIfValid();
                db.sharedRealm.cancelTransaction();
            } else {
                RealmLog.warn("Could not cancel transaction, not currently in a transaction.");
            }
            throw e;
        }
        ImsStateHub stateHub = AppContext.getInstance().getStateHub();
        Integer count = 0;
        // Pushes 0 to unreadCountSubject once every returned request is readable.
        stateHub.unreadCountSubject.onNext(count);
        rets.createSnapshot();
        ArrayList<NewFriendRequest> result = new ArrayList<>();
        for (; i < rets.size(); i++) {
            result.add((NewFriendRequest) rets.get(i));
        }
        return result;
    }

    /**
     * Resolves the key to a phone, then sends DENY_REQUEST; SessionCallback gets the executor and
     * the original key.
     */
    @Override
    public Observable<CommonResponse> syncData(String targetPhone, ExecutorService executor) {
        String phone = (String) com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new ContactTask(this, targetPhone, 0), false);
        ConnectionEvent imsProvider = AppContext.getInstance().getImsProvider();
        PAddFriendsRequest.FriendOperatorEnum operator = PAddFriendsRequest.FriendOperatorEnum.DENY_REQUEST;
        return ((ImsService) imsProvider).addFriend(operator, phone, null)
                .map(new SessionCallback(executor, targetPhone, 2));
    }

    @Override
    public ImsConversation findConversationByNumber(Realm db, String sourceId) {
        return ((ChatDataRepository) AppContext.getInstance().getChatDataRepository()).getConversationById(db, sourceId);
    }

    /**
     * Resolves the key to a phone, then sends AGREE_REQ; LoginCallback gets the executor, the key
     * and the resolved phone.
     */
    @Override
    public Observable<CommonResponse> agreeFriendRequest(String targetPhone, ExecutorService executor) {
        String phone = (String) com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new ContactTask(this, targetPhone, 0),
                false);
        ConnectionEvent imsProvider = AppContext.getInstance().getImsProvider();
        PAddFriendsRequest.FriendOperatorEnum operator = PAddFriendsRequest.FriendOperatorEnum.AGREE_REQ;
        return ((ImsService) imsProvider).addFriend(operator, phone, null)
                .map(new LoginCallback(executor, targetPhone, phone));
    }

    /**
     * Same as getServerKeyConfig with reloadKey false.
     */
    @Override
    public Observable<CommonResponse<ServerKeyBean>> getServerKey(Context context) {
        return getServerKeyConfig(context, false);
    }

    /**
     * Missing conversations are only logged. Otherwise pinned is set, committed and reopened when
     * a transaction is open, then one change notification follows.
     */
    @Override
    public void pinSmsConversation(Realm realm, String conversationId, boolean pinned) {
        SmsConversation conversation = RealmQueryHelper.findByKey(conversationId, RealmQueryHelper.createQuery(realm, realm, SmsConversation.class),
                "_id");
        if (conversation == null) {
            Logger.error("cant find SmsConversation which id is %s", conversationId);
        } else {
            conversation.setPinned(pinned);
            if (realm.isInTransaction()) {
                realm.commitTransaction();
                realm.beginTransaction();
            }
            AppContext.getInstance().getStateHub().notifySmsConversationChanged(conversation.getPrimaryKey());
        }
    }

    /**
     * Delegates to the repository's querySmsConversations with the same ids.
     */
    @Override
    public List<SmsConversation> findSmsConversations(Realm realm, List<String> ids) {
        return ((ChatDataRepository) AppContext.getInstance().getChatDataRepository()).querySmsConversations(realm, ids);
    }

    /**
     * Requests the organisation's departments without verification. Both the success path and the
     * build-error path pass through SESSION_SAVE, so callers always get the same final mapping.
     */
    @Override
    public Observable<CommonResponse<List<DepartmentData>>> fetchDepartments(Context context) {
        HttpManager httpService = getHttpService();
        HttpClient httpClient;
        FullHttpRequest fhr;
        Observable result;
        try {
            httpClient = httpService.getDefaultClient();
            fhr = HttpRequestUtil.createFullhttpRequest(context, AppContext.getInstance().getCryptoApi(),
                    HttpRequestUtil.PATH_ORG_DEPT, null, null, HttpRequestUtil.VertifyType.NON);
        } catch (Exception e) {
            Logger.error(e);
            result = Observable.just(ComResponseFactory.createErrorResponse(null, e.getLocalizedMessage()));
            return result.map(SharedResultMapper.SESSION_SAVE);
        }
        result = httpClient.request(fhr).map(new ResultMapper(context, 2));
        return result.map(SharedResultMapper.SESSION_SAVE);
    }

    /**
     * Soft-deletes IMS messages in a transaction opened here unconditionally, so the caller must
     * not already hold one. After the commit it emits the deleted ids per thread and then the
     * changed conversation keys.
     */
    @Override
    public void deleteImsMessages(Realm realm, String[] ids) {
        if (ids.length != 0) {
            realm.beginTransaction();
            HashMap map = new HashMap<>();
            HashMap deletedByThread = new HashMap<>();
            realm.checkIfValid();
            RealmQuery query = new RealmQuery<>(realm, ImsMessage.class);
            query.beginGroup();
            query.equalTo("_id", new ObjectId(ids[0]));
            for (int i = 1; i < ids.length; i++) {
                query.or();
                query.equalTo("_id", new ObjectId(ids[i]));
            }
            query.endGroup();
            RealmResults results = query.findAll();
            results.setInt("delFlag", 1);
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < results.size(); i++) {
                ImsMessage message = (ImsMessage) results.get(i);
                ImsConversation conversation = (ImsConversation) map.get(message.getThreadId().toString());
                if (conversation == null) {
                    RealmQuery threadQuery = RealmQueryHelper.createQuery(realm, realm, ImsConversation.class);
                    threadQuery.equalTo("_id", message.getThreadId());
                    conversation = (ImsConversation) threadQuery.findFirst();
                    map.put(conversation.getPrimaryKey(), conversation);
                    ArrayList messageIds = new ArrayList<>();
                    deletedByThread.put(conversation.getPrimaryKey(), messageIds);
                }
                ((List) deletedByThread.get(conversation.getPrimaryKey())).add(message.get_id().toString());
                if (!message.isRead() && conversation.getUnread() > 0) {
                    conversation.setUnread(conversation.getUnread() - 1);
                    map.put(conversation.getPrimaryKey(), conversation);
                }
                if (!list.contains(conversation.getPrimaryKey())) {
                    list.add(conversation.getPrimaryKey());
                }
            }
            for (String key : (Set<String>) map.keySet()) {
                ImsConversation conversation = (ImsConversation) map.get(key);
                Logger.debug("xctag719 don't u need to delete lastMsg? ");
                // A deleted last message is replaced by the newest remaining not-deleted message
                // by sendTime, or by null when none is left.
                if (conversation.getLastMessage().getDelFlag() == 1) {
                    Logger.debug("xctag719>>> resetLastMesage! ");
                    realm.checkIfValid();
                    RealmQuery lastQuery = new RealmQuery<>(realm, ImsMessage.class);
                    lastQuery.equalTo("threadId", conversation.get_id());
                    lastQuery.equalTo("delFlag", 0);
                    lastQuery.sort("sendTime", Sort.DESCENDING);
                    lastQuery.limit(1L);
                    conversation.setLastMessage((ImsMessage) lastQuery.findFirst());
                    Logger.debug("xctag719》》。 lastmsg is null?  %b", conversation.getLastMessage() == null);
                }
            }
            realm.commitTransaction();
            ImsStateHub stateHub = AppContext.getInstance().getStateHub();
            if (deletedByThread.size() > 0) {
                for (String key : (Set<String>) deletedByThread.keySet()) {
                    List messageIds = (List) deletedByThread.get(key);
                    try {
                        // A failure for one thread is printed and the loop moves on to the next
                        // thread.
                        stateHub.emitKeyValue(key, messageIds);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (list.size() > 0) {
                Logger.debug("xctag719 >> 通知imsconversation更新： %s ", list.toString());
                stateHub.notifyImsConversationsChanged(list);
            }
        }
    }

    /**
     * Checks the protect PIN against the stored key store, counts wrong attempts and builds the
     * key material on success. No key store sends the user to phone input, and an empty PIN asks
     * for the protect key.
     */
    @Override
    public Observable<CommonResponse<UserKeyStoreBean>> login(Context context, String pin, boolean promptForInput) {
        String phone = getAccountId();
        KeyMaterialLoader manager = AppContext.getInstance().getKeyMaterialLoader();
        UserKeyStoreBean keyStoreBean = manager.loadUserKeyStore(context, phone);
        if (keyStoreBean == null) {
            return Observable.just(ComResponseFactory.createErrorResponse("account_input_phone",
                    context.getString(R.string.need_login)));
        }
        if (AppUtils.isEmpty(pin)) {
            return Observable.just(ComResponseFactory.createErrorResponse("auth_need_protectkey",
                    context.getString(R.string.need_protect_key)));
        }
        SharedPreferences sp = context.getSharedPreferences("torrirexEncChatShared", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        Boolean validateSuccess;
        if (!AppUtils.isEmpty(pin)) {
            CryptoManager tool = AppContext.getInstance().getCryptoApi();
            // The PIN-derived key decrypts the protected phone; only a correct PIN yields text
            // equal to the stored plain phone. A wrong key gives null or different text, and both
            // fail.
            byte[] deRawProtectPhoneBin = tool.decryptSm4Base64(tool.deriveKey(pin), keyStoreBean.getProtectedPhone());
            if (deRawProtectPhoneBin == null) {
                validateSuccess = Boolean.FALSE;
            } else {
                String deRawProtectPhone;
                try {
                    deRawProtectPhone = new String(deRawProtectPhoneBin, "utf-8");
                    validateSuccess = deRawProtectPhone.equals(keyStoreBean.getPlainPhone()) ? Boolean.TRUE
                            : Boolean.FALSE;
                } catch (Exception e) {
                    Logger.error(e);
                    validateSuccess = Boolean.FALSE;
                }
            }
        } else {
            validateSuccess = Boolean.FALSE;
        }
        if (!validateSuccess) {
            // The counter lives in SharedPreferences, so it survives restarts and is cleared only
            // by a successful check.
            int errorCount = sp.getInt("errOnProtectKey", 0) + 1;
            editor.putInt("errOnProtectKey", errorCount).apply();
            // The first two wrong PINs return CODE_RETRY so the user is asked again, provided
            // promptForInput is set. The third wrong PIN, or any wrong PIN when prompting is off,
            // sends the user back to phone input.
            if (promptForInput && errorCount < 3) {
                return Observable.just(ComResponseFactory.createErrorResponse(CommonResponse.CODE_RETRY, null,
                        context.getString(R.string.error_of_input_protectkey)));
            }
            return Observable.just(ComResponseFactory.createErrorResponse("account_input_phone",
                    context.getString(R.string.failed_to_vertify_protectpwd)));
        }
        editor.remove("errOnProtectKey").apply();
        // Key material is built only after the check passes, so a wrong PIN never replaces it.
        manager.keyMaterial = manager.buildKeyMaterial(keyStoreBean, pin);
        return Observable.just(ComResponseFactory.createSuccessResonse(keyStoreBean));
    }

    /**
     * A write Realm task returns the changed conversation keys, which are then announced in one
     * notification.
     */
    @Override
    public void updateSmsSent(String phone, boolean value) {
        List modified = (List) com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new SmsConversationResolver(this, phone, value), true);
        AppContext.getInstance().getStateHub().notifySmsConversationsChanged(modified);
    }

    /**
     * Deferred UnbindDeviceTask with oid, run per subscription.
     */
    @Override
    public Observable<CommonResponse> unbindDevice(String oid) {
        return Observable.defer(new UnbindDeviceTask(this, oid));
    }

    /**
     * Marks every message of the thread read and, if unread was above 0, sets it to 0 and notifies
     * with the conversation key. The transaction handling matches markSmsConversationsRead: it
     * opens one if needed and reopens one if the caller had it.
     */
    @Override
    public void deleteMessage(Realm realm, String threadId) {
        this.threadId = threadId;
        boolean closeTx;
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
            closeTx = true;
        } else {
            closeTx = false;
        }
        RealmQuery arealt = RealmQueryHelper.createQuery(realm, realm, ImsMessage.class);
        arealt.equalTo("threadId", new ObjectId(threadId));
        OrderedRealmCollection result = arealt.findAll();
        int size = result.size();
        for (int i = 0; i < size; i++) {
            ((ImsMessage) result.get(i)).setRead(true);
        }
        ImsConversation cvs = RealmQueryHelper.findByKey(threadId,
                RealmQueryHelper.createQuery(realm, realm, ImsConversation.class), "_id");
        String chatId = null;
        if (cvs != null && cvs.getUnread() > 0) {
            cvs.setUnread(0);
            chatId = cvs.getPrimaryKey();
        }
        realm.commitTransaction();
        if (!closeTx) {
            realm.beginTransaction();
        }
        if (chatId != null) {
            AppContext.getInstance().getStateHub().notifyContactIdsChanged(cvs.getPrimaryKey());
        }
    }

    /**
     * Primary-key lookup of an SMS message; null when absent.
     */
    @Override
    public SmsMessage findMessageById(Realm db, String tid) {
        return RealmQueryHelper.findByKey(tid, RealmQueryHelper.createQuery(db, db, SmsMessage.class), "_id");
    }

    /**
     * Posts the current account phone to the revoke path with SIGN verification; without a
     * logged-in account it returns "empty user".
     */
    @Override
    public Observable<CommonResponse<Object>> checkServerStatus() {
        String userAccount = getAccountId();
        if (userAccount == null) {
            return Observable.just(ComResponseFactory.createErrorResponse(null, "empty user"));
        }
        HttpManager httpService = getHttpService();
        UserRevokeRequestData data = new UserRevokeRequestData().setPhone(userAccount);
        HttpRequestUtil.VertifyType type = HttpRequestUtil.VertifyType.SIGN;
        return httpService.postJson("/ms/user/revoke", data, type, type, null);
    }

    /**
     * Pages through not-deleted messages of a thread around seqIndex, always newest first. 0 or
     * less for seqIndex turns the bound off.
     */
    @Override
    public List<ImsMessage> queryHistory(Realm realm, String threadId, long seqIndex, int offset, int direction,
            String keyword) {
        RealmQuery sqlRelt = RealmQueryHelper.createQuery(realm, realm, ImsMessage.class);
        sqlRelt.equalTo("threadId", new ObjectId(threadId));
        int i = 0;
        sqlRelt.equalTo("delFlag", 0);
        if (seqIndex > 0L) {
            // direction 0 returns newer messages, anything else older: seqIndex 100 with direction
            // 0 gives messages above 100, and with direction 1 messages below 100.
            if (direction == 0) {
                sqlRelt.greaterThan("seqIndex", seqIndex);
            } else {
                sqlRelt.lessThan("seqIndex", seqIndex);
            }
        }
        sqlRelt.sort("seqIndex", Sort.DESCENDING);
        // The offset caps the count only when keyword is null; a non-null keyword removes the cap,
        // and the query itself does not filter on it.
        if (offset > 0 && keyword == null) {
            sqlRelt.limit(offset);
        }
        OrderedRealmCollection msgList = sqlRelt.findAll();
        ArrayList<ImsMessage> result = new ArrayList<>();
        for (; i < msgList.size(); i++) {
            result.add((ImsMessage) msgList.get(i));
        }
        return result;
    }

    /**
     * Returns the SIP connection as it stands, without the reconnect that registerListener
     * performs.
     */
    @Override
    public SipBaseClient getSipClient() {
        return AppContext.getInstance().serverConnector.connection;
    }

    /**
     * Pushes the previous count plus one: two calls from a start of 0 emit 1 and then 2.
     */
    @Override
    public void postInitState(String accountId) {
        Log.d("dbg", "postInitState---" + accountId);
        BehaviorSubject<Integer> counter = this.postInitCount;
        counter.onNext(counter.getValue().intValue() + 1);
    }

    /**
     * Creates the subject on first use and returns the same one afterwards.
     */
    @Override
    public PublishSubject<Integer> observeBadge() {
        if (badgeSubject == null) {
            badgeSubject = PublishSubject.create();
        }
        return badgeSubject;
    }

    @Override
    public ImsStateHub getStateHub() {
        return AppContext.getInstance().getStateHub();
    }

    /**
     * Must run before most other methods: it stores the context that getHttpService and
     * initImsClient pass on, and lets an exception from AppContext.init propagate.
     */
    @Override
    public void initialize(Context inner) throws Exception {
        context = inner;
        AppContext.getInstance().init(inner);
    }

    /**
     * Sets UNLOGIN with phone "", keeping the phone. The login-on-another-device action is pushed
     * only when the action subject has observers, so with none it is not delivered.
     */
    @Override
    public void onKickout(PKickoutInfo info) {
        Logger.error("onKickout!");
        postAccountState("", AccountStateBean.AccountStateEnum.UNLOGIN);
        PublishSubject<ActionBean> actions = AppContext.getInstance().getActionSubject();
        if (actions.hasObservers()) {
            actions.onNext(new ActionBean().setAlarmText(context.getString(R.string.login_other_device))
                    .setActionType(ActionBean.ActionType.ACTION_LOGIN_OTHER_DEVICE));
        }
    }

    /**
     * Releases auto-create without disabling, then sets UNLOGIN while keeping the phone.
     */
    @Override
    public void onLinkClose(int code) {
        Logger.debug("onLinkClose");
        Logger.debug("xctag713>>> 准备release autocreatepro1 %s", Thread.currentThread().getName());
        AppContext.getInstance().releaseAutoCreate(false);
        postAccountState("", AccountStateBean.AccountStateEnum.UNLOGIN);
    }

    /**
     * Only logs the code; login results are handled through the mapper chains instead.
     */
    @Override
    public void onLoginResponse(int code) {
        Logger.debug("OnLoginResponse: %d", code);
    }

    /**
     * Returns the stored ck_domain_name, or null when there is no crypto API, wrapped in
     * OptionalValue.
     */
    @Override
    public Single<OptionalValue<String>> fetchImageToken(Context context) {
        AppContext.getInstance().getServerInfo();
        String domain = AppContext.getInstance().getCryptoApi() == null ? null
                : AppContext.getInstance().getCryptoApi().getString("ck_domain_name");
        return Single.just(new OptionalValue<>(domain));
    }

    /**
     * Sets the requested state only when the bean has a phone; without one it stores EMPTY. The
     * bean is emitted either way, and reason appears only in the log.
     */
    @Override
    public void setAccountState(AccountStateBean.AccountStateEnum state, String reason) {
        Logger.debug("xctag71>  %s 设置accountState:%s", reason, state);
        AccountStateBean bean = getAccountStateBean();
        if (bean.getPhone() != null) {
            bean.setAccountState(state);
        } else {
            bean.setAccountState(AccountStateBean.AccountStateEnum.EMPTY);
        }
        Log.e("accountState change3", "setAccountState: " + bean);
        AppContext.getInstance().accountStateSubject.onNext(bean);
    }

    /**
     * Reads the emoji signature map from the system configuration and passes it with the
     * repository to a Realm task that returns the package list.
     */
    @Override
    public List<EmoPackage> getEmoPackages() {
        Map emoSignMap = getHttpService().loadSystemConfig().getEmoSignMap();
        ChatRepository repo = AppContext.getInstance().getChatDataRepository();
        return (List) com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new RealmTaskFunction(repo, emoSignMap, 0), false);
    }

    @Override
    public SysLocalContacts getSysLocalContact(Realm realm, String id) {
        return RealmQueryHelper.findByKey(id, RealmQueryHelper.createQuery(realm, realm, SysLocalContacts.class),
                "_id");
    }

    /**
     * Returns the configured server address wrapped in OptionalValue.
     */
    @Override
    public Single<OptionalValue<String>> fetchUploadToken(Context context) {
        ServerInfo info = AppContext.getInstance().getServerInfo();
        return Single.just(new OptionalValue<>(info.getServerIp()));
    }

    /**
     * Returns up to 30 not-deleted messages of msgType 3, older than seqIndex when it is above 0,
     * newest first, read from a snapshot.
     */
    @Override
    public List<ImsMessage> queryMessagesSince(Realm realm, String threadId, Long seqIndex) {
        ArrayList<ImsMessage> result = new ArrayList<>();
        realm.checkIfValid();
        RealmQuery areltMessage = new RealmQuery<>(realm, ImsMessage.class);
        areltMessage.equalTo("threadId", new ObjectId(threadId));
        int i = 0;
        areltMessage.equalTo("delFlag", 0);
        areltMessage.equalTo("msgType", 3);
        if (seqIndex > 0L) {
            areltMessage.lessThan("seqIndex", seqIndex);
        }
        areltMessage.sort("seqIndex", Sort.DESCENDING);
        areltMessage.limit(30L);
        OrderedRealmCollection reltList = areltMessage.findAll().createSnapshot();
        for (; i < reltList.size(); i++) {
            result.add((ImsMessage) reltList.get(i));
        }
        return result;
    }

    /**
     * Collects file transfers in state 0 inside a transaction, then queries them again by their
     * ids and returns unmanaged copies. The caller must not hold a write transaction on realm.
     */
    @Override
    public List<FileTransferStorage> getPendingFileTransfers(Realm realm) {
        RealmQuery query = RealmQueryHelper.createQuery(realm, realm, FileTransferStorage.class);
        int i = 0;
        query.equalTo("state", 0);
        RealmResults results = query.findAll();
        ArrayList<FileTransferStorage> list;
        if (results.size() == 0) {
            list = new ArrayList<>();
        } else {
            ArrayList ids = new ArrayList<>();
            realm.checkIfValid();
            if (((AndroidCapabilities) realm.sharedRealm.capabilities).isMainThread() && !realm.getConfiguration().isAllowWritesOnUiThread()) {
                throw new RealmException("Running transactions on the UI thread has been disabled. It can be enabled by setting 'RealmConfiguration.Builder.allowWritesOnUiThread(true)'.");
            }
            realm.beginTransaction();
            try {
                results.forEach(new com.alibaba.fastjson2.reader.ResultCollector(ids, 3));
                realm.commitTransaction();
            } catch (Throwable e) {
                if (realm.isInTransaction()) {
                    realm.checkIfValid();
                    realm.sharedRealm.cancelTransaction();
                } else {
                    RealmLog.warn("Could not cancel transaction, not currently in a transaction.");
                }
                throw e;
            }
            RealmQuery idQuery = RealmQueryHelper.createQuery(realm, realm, FileTransferStorage.class);
            if (ids.size() > 0) {
                // The first id starts the query with equalTo, and the appender adds the remaining
                // ids; copyFromRealm makes the results usable after realm is closed.
                idQuery.equalTo("_id", (ObjectId) ids.remove(0));
                ids.forEach(new com.alibaba.fastjson2.util.IdAlternativeAppender(idQuery, 1));
                OrderedRealmCollection snapshot = idQuery.findAll().createSnapshot();
                list = new ArrayList<>();
                for (; i < snapshot.size(); i++) {
                    list.add(realm.copyFromRealm((FileTransferStorage) snapshot.get(i)));
                }
            } else {
                list = new ArrayList<>();
            }
        }
        return list;
    }

    /**
     * Deferred SessionMessagesCallable with all the group details, run per subscription.
     */
    @Override
    public Observable<CommonResponse> createGroup(String sessionId, String squreUrl, Integer ts, String sphone,
            Integer memberCount, Integer resultType) {
        return Observable.defer(new SessionMessagesCallable(this, sessionId, ts, resultType, squreUrl, sphone,
                memberCount));
    }

    /**
     * Runs the DROP_REPLAYED_OFFLINE_FRAMES task with the flag set to true, then always returns
     * success with an empty string.
     */
    @Override
    public CommonResponse getLastResponse() {
        com.bumptech.glide.manager.RealmExecutor.getInstance().execute(com.alibaba.fastjson2.schema.ImsDataFunctions.DROP_REPLAYED_OFFLINE_FRAMES, true);
        return ComResponseFactory.createSuccessResonse("");
    }

    /**
     * SM2-encrypts the password with the server public key inside input, so the caller's object
     * holds ciphertext afterwards, then posts the registration with HASH request verification and
     * SIGN response verification.
     */
    @Override
    public Observable<CommonResponse<Object>> register(Context context, RegisterRequestData input) {
        ServerInfo info = AppContext.getInstance().getServerInfo();
        CryptoApi tool = AppContext.getInstance().getCryptoApi();
        ServerKeyBean serverKey = info.getServerKey();
        String pwd = input.getPassword();
        byte[] k = serverKey.getPubkey();
        byte[] i = pwd.getBytes();
        String ecPwd = ((CryptoManager) tool).sm2EncryptToBase64(k, i);
        java.util.Base64.getEncoder().encodeToString(serverKey.getPubkey());
        input.setPassword(ecPwd);
        HttpManager httpService = getHttpService();
        return httpService.postJson(HttpRequestUtil.PATH_REG, input, HttpRequestUtil.VertifyType.HASH,
                HttpRequestUtil.VertifyType.SIGN, null);
    }

    /**
     * Clears the four in-memory key fields of the key loader and removes the stored user key,
     * security key and login token. Each stored name joins a prefix, the account id and the value
     * from encodeServerIp.
     */
    @Override
    public void clearAll() {
        // 清空用户key cache
        String acc = getAccountId();
        KeyMaterialLoader cache = AppContext.getInstance().getKeyMaterialLoader();
        cache.userKeyBlob = null;
        cache.sessionKey = null;
        cache.rtcKeyBlob = null;
        cache.keyMaterial = null;
        // 清除登录缓存
        CryptoApi cryptoTool = AppContext.getInstance().getCryptoApi();
        String deviceId = LoginCache.encodeServerIp(cryptoTool);
        String userKeyName = StringHelper.concat("ck_user_key", acc, deviceId);
        CryptoManager cm = (CryptoManager) cryptoTool;
        cm.removeValue(userKeyName);
        cm.removeValue("ck_user_security_key" + acc + deviceId);
        cm.removeValue("ck_login_token" + acc + deviceId);
    }

    /**
     * Reads the security key store of the current account; getKeyStoreByPhone does the same for
     * any phone.
     */
    @Override
    public UserSecurityKeyStore getKeyStore() {
        String accountId = getAccountId();
        return LoginCache.getUserSecurityKeyStore(AppContext.getInstance().getCryptoApi(), accountId);
    }

    /**
     * Applies file-transfer results in one transaction, collecting into sets which friendships,
     * requests, device contacts, contact ids and threads changed, then sends one notification per
     * kind after the commit.
     */
    @Override
    public void saveMessages(Realm realm, List<TransferResult> values) {
        FileTransferManager fhelper = ((ChatDataRepository) AppContext.getInstance().getChatDataRepository())
                .friendshipHelper;
        HashSet referenceList = new HashSet<>();
        HashSet recentAvatarChanged = new HashSet<>();
        HashSet recentSysContactChanged = new HashSet<>();
        HashSet recentRequestChanged = new HashSet<>();
        Hashtable chattags = new Hashtable<>();
        AtomicBoolean updateCount = new AtomicBoolean(false);
        AtomicBoolean updatePendingCount = new AtomicBoolean(false);
        try {
            realm.beginTransaction();
            values.forEach(new FileTransferFeedback(fhelper, realm, recentAvatarChanged, recentSysContactChanged,
                    recentRequestChanged, updateCount, updatePendingCount, referenceList, chattags));
        } catch (Exception e) {
            Logger.error(e);
        } finally {
            // Commit runs in finally, so writes made before an exception are still committed; the
            // exception is only logged. The caller must not hold a write transaction, because
            // beginTransaction is called unconditionally.
            realm.commitTransaction();
        }
        if (updateCount.get()) {
            fhelper.imsStateHub.notifyStateChanged();
        }
        if (updatePendingCount.get()) {
            Logger.debug("xctag75???更新待审核信息 ");
            fhelper.imsStateHub.notifyStateChanged("2");
        }
        if (recentAvatarChanged.size() > 0) {
            String[] friendIds = (String[]) recentAvatarChanged.toArray(new String[recentAvatarChanged.size()]);
            fhelper.imsStateHub.notifyFriendshipChanged(friendIds);
        }
        if (recentRequestChanged.size() > 0) {
            String[] requestIds = (String[]) recentRequestChanged.toArray(new String[recentRequestChanged.size()]);
            fhelper.imsStateHub.notifyRequestChanged(requestIds);
        }
        if (recentSysContactChanged.size() > 0) {
            String[] contactIds = (String[]) recentSysContactChanged
                    .toArray(new String[recentSysContactChanged.size()]);
            fhelper.imsStateHub.notifySysContactChanged(contactIds);
        }
        if (referenceList.size() > 0) {
            // Conversation avatars are refreshed from the changed contacts before contact
            // listeners are told.
            fhelper.updateConversationAvatars(realm, referenceList);
            String[] contactIds = (String[]) referenceList.toArray(new String[referenceList.size()]);
            fhelper.imsStateHub.notifyContactIdsChanged(contactIds);
        }
        if (chattags.size() > 0) {
            for (String threadId : (Set<String>) chattags.keySet()) {
                List messageIds = (List) chattags.get(threadId);
                fhelper.imsStateHub.notifyThreadMessages(threadId, messageIds);
            }
        }
    }

    /**
     * A null HTTP manager returns an error with no message; otherwise the version query uses HASH
     * response verification.
     */
    @Override
    public Observable<CommonResponse<AppVersionResponseData>> checkAppVersion() {
        if (getHttpService() == null) {
            return Observable.just(ComResponseFactory.createErrorResponse(null, null));
        }
        HttpManager httpService = getHttpService();
        return httpService.postJson("/ms/sys/getAppVersion", null, HttpRequestUtil.VertifyType.NON,
                HttpRequestUtil.VertifyType.HASH, ResponseConverter.APP_VERSION);
    }

    /**
     * Deferred GroupNameTask with the name and group id, run per subscription.
     */
    @Override
    public Observable<CommonResponse> renameGroup(String groupId, String name, int type) {
        return Observable.defer(new GroupNameTask(this, name, groupId));
    }

    /**
     * Returns image messages (msgType 1) with no sendTime whose file or thumbnail path is missing,
     * oldest first, older than seqIndex when it is given and above 0. limit above 0 caps the
     * count.
     */
    @Override
    public List<ImsMessage> queryRecentMessages(Realm realm, String threadId, int limit, Long seqIndex) {
        RealmQuery areltMessage = RealmQueryHelper.createQuery(realm, realm, ImsMessage.class);
        areltMessage.equalTo("threadId", new ObjectId(threadId));
        areltMessage.beginGroup();
        areltMessage.isNull("imgLocalPath");
        areltMessage.or();
        areltMessage.isNull("imgThumbLocalPath");
        areltMessage.endGroup();
        areltMessage.isNull("sendTime");
        areltMessage.equalTo("msgType", 1);
        if (seqIndex != null && seqIndex > 0L) {
            areltMessage.lessThan("seqIndex", seqIndex);
        }
        areltMessage.sort("seqIndex", Sort.ASCENDING);
        if (limit > 0) {
            areltMessage.limit(limit);
        }
        OrderedRealmCollection reltList = areltMessage.findAll();
        ArrayList<ImsMessage> result = new ArrayList<>();
        for (int i = 0; i < reltList.size(); i++) {
            result.add((ImsMessage) reltList.get(i));
        }
        return result;
    }

    /**
     * Returns whether the current account's key store holds a first-login stamp, as written by
     * updateTimestamp.
     */
    @Override
    public boolean isValidPhone(String phone) {
        String acc = getAccountId();
        return LoginCache.getUserSecurityKeyStore(AppContext.getInstance().getCryptoApi(), acc).getmFirstLoginFlagStamp()
                != null;
    }

    /**
     * Sends the phone and the numeric SMS type as a string, with HASH verification both ways, and
     * maps the reply through CODE_STRING.
     */
    @Override
    public Observable<CommonResponse<String>> requestSmsCode(Context context, String phone,
            HttpRequestUtil.SysSmsType type) {
        HttpManager httpService = getHttpService();
        LinkedHashMap<String, Object> params = new JSONObject();
        params.put("phone", phone);
        params.put("type", String.valueOf(type.getType()));
        String path = HttpRequestUtil.PATH_SMSCODE;
        HttpRequestUtil.VertifyType vertifyType = HttpRequestUtil.VertifyType.HASH;
        return httpService.postJson(path, params, vertifyType, vertifyType, ResponseConverter.CODE_STRING);
    }

    /**
     * Pages through viewable images relative to the anchor message messageId. The anchor must
     * exist, or reading its thread id throws.
     */
    @Override
    public List<ImsMessage> queryMessagesPaged(Realm realm, String messageId, int offset, int limit, Sort sortType) {
        ImsMessage msg = RealmQueryHelper.findByKey(messageId, RealmQueryHelper.createQuery(realm, realm, ImsMessage.class),
                "_id");
        String threadId = msg.getThreadId().toString();
        long seqIndex = msg.getSeqIndex();
        RealmQuery areltMessage = RealmQueryHelper.createQuery(realm, realm, ImsMessage.class);
        areltMessage.equalTo("threadId", new ObjectId(threadId));
        // The images the viewer can show: those with their file or their thumbnail on the device.
        areltMessage.beginGroup();
        areltMessage.isNotNull("imgLocalPath");
        areltMessage.or();
        areltMessage.isNotNull("imgThumbLocalPath");
        areltMessage.endGroup();
        Integer imageType = 1;
        areltMessage.equalTo("msgType", imageType);
        // Positive offset pages to older images and zero or less to newer ones; the anchor itself
        // is excluded either way. Order comes from sortType.
        if (offset > 0) {
            areltMessage.lessThan("seqIndex", seqIndex);
        } else {
            areltMessage.greaterThan("seqIndex", seqIndex);
        }
        areltMessage.sort("seqIndex", sortType);
        if (limit > 0) {
            areltMessage.limit(limit);
        }
        // Deleted images (delFlag 1) are left out.
        areltMessage.notEqualTo("delFlag", imageType);
        OrderedRealmCollection reltList = areltMessage.findAll();
        ArrayList<ImsMessage> result = new ArrayList<>();
        for (int i = 0; i < reltList.size(); i++) {
            result.add((ImsMessage) reltList.get(i));
        }
        return result;
    }

    /**
     * Loads the user key store of the current account through the key loader; isNetworkAvailable
     * tests it against null.
     */
    @Override
    public UserKeyStoreBean getUserKeyStore(Context context) {
        String accountId = getAccountId();
        return AppContext.getInstance().getKeyMaterialLoader().loadUserKeyStore(context, accountId);
    }

    /**
     * SM2-encrypts the new password with the server public key and posts it with phone and SMS
     * code, using HASH request and SIGN response verification.
     */
    @Override
    public Observable<CommonResponse<Object>> verifySmsCode(String phone, String pwd, String smsCode) {
        CryptoApi tool = AppContext.getInstance().getCryptoApi();
        byte[] k = AppContext.getInstance().getServerInfo().getServerKey().getPubkey();
        byte[] i = pwd.getBytes();
        String ecPwd = ((CryptoManager) tool).sm2EncryptToBase64(k, i);
        HttpManager httpService = getHttpService();
        return httpService.postJson("/ms/user/updatePass",
                new ChangeLoginPwdRequestData().setPhone(phone).setPassword(ecPwd).setCode(smsCode),
                HttpRequestUtil.VertifyType.HASH, HttpRequestUtil.VertifyType.SIGN, null);
    }

    /**
     * Like getKeyStore, but for any given phone instead of the current account.
     */
    @Override
    public UserSecurityKeyStore getKeyStoreByPhone(String phone) {
        return LoginCache.getUserSecurityKeyStore(AppContext.getInstance().getCryptoApi(), phone);
    }

    /**
     * Replays stored protocol frames: each pair's second is JSON parsed into Protocal and handed
     * to the core, and the ids are split by whether processing succeeded. A write task then
     * receives both lists, and the method always returns true.
     */
    @Override
    public boolean isInitialized() {
        ChatRepository repo = AppContext.getInstance().getChatDataRepository();
        ImsService ins = (ImsService) AppContext.getInstance().getImsProvider();
        List fetchedList = (List) com.bumptech.glide.manager.RealmExecutor.getInstance()
                .execute(new com.alibaba.fastjson2.reader.ScreenRealmFunction(repo, 2), false);
        ArrayList list1 = new ArrayList<>();
        ArrayList list2 = new ArrayList<>();
        for (int index = 0; index < fetchedList.size(); index++) {
            Pair pair = (Pair) fetchedList.get(index);
            ChatClientManager connection = ins.connection;
            String second = (String) pair.second;
            Logger.debug("xctag62>>> deferOfflineProtocal： %s", second);
            Protocal protocal = JSON.parseObject(second).to(Protocal.class, new JSONReader.Feature[0]);
            if (connection.clientCoreSdk.processBusinessResponse(protocal, true)) {
                list1.add((ObjectId) pair.first);
            } else {
                list2.add((ObjectId) pair.first);
            }
        }
        com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new ChatRealmFunction(repo, list1, list2, 4), true);
        return true;
    }

    /**
     * null until setPendingFlag runs.
     */
    @Override
    public Boolean getPendingFlag() {
        return pendingFlag;
    }

    /**
     * Writes loginFlag, which getLoginFlag returns.
     */
    @Override
    public void setOnline(Boolean value) {
        loginFlag = value;
    }

    /**
     * SessionCallback receives friendPin and the request so the cancellation reply can be matched.
     */
    @Override
    public Observable<CommonResponse> cancelRequest(PSessionRequest request, String friendPin) {
        return ((ImsService) AppContext.getInstance().getImsProvider()).sendSession(request)
                .map(new SessionCallback(friendPin, request, 0));
    }

    /**
     * Makes a fresh SM4 key, SM2-encrypts it with the server public key for the request, and keeps
     * the raw key for SessionCallback. The request goes out on a new HttpClient with SIGN
     * verification; build errors return an error response.
     */
    @Override
    public Observable<CommonResponse<List<QueryUsersResponseData.UserInfoRespData>>> queryUsers(String name) {
        getHttpService();
        CryptoManager ctool = AppContext.getInstance().getCryptoApi();
        ServerKeyBean serverKey = ctool.getServerKey();
        byte[] keybin;
        try {
            keybin = SmCrypto.generateSm4Key(-1);
        } catch (Exception e) {
            Logger.error(e);
            keybin = null;
        }
        String sm4Key = ctool.sm2EncryptToBase64(serverKey.getPubkey(), keybin);
        QueryUserRequestData request = new QueryUserRequestData().setSm4Key(sm4Key).setName(name);
        HttpRequestUtil.VertifyType vertifyType = HttpRequestUtil.VertifyType.SIGN;
        SessionCallback callback = new SessionCallback(ctool, keybin, 4);
        HttpClient client;
        FullHttpRequest fhr;
        try {
            Context appContext = AppContext.getInstance().context;
            CryptoApi cTool = AppContext.getInstance().getCryptoApi();
            client = new HttpClient(appContext, cTool);
            fhr = HttpRequestUtil.createFullhttpRequest(appContext, cTool, "/ms/user/getLiaisons", null,
                    JSON.parseObject(JSON.toJSONString(request)), vertifyType);
        } catch (Exception e) {
            Logger.error(e);
            return Observable.just(ComResponseFactory.createErrorResponse(null, e.getLocalizedMessage()));
        }
        return client.request(fhr).map(new ImportFlag(vertifyType, callback, 1));
    }

    /**
     * Writes the encrypted login key and IV into the current account's key store.
     */
    @Override
    public void bindPhone(String encKey, String encIv) {
        String accountId = getAccountId();
        CryptoApi cryptoApi = AppContext.getInstance().getCryptoApi();
        UserSecurityKeyStore entry = LoginCache.getUserSecurityKeyStore(cryptoApi, accountId);
        entry.setmEncLoginKey(encKey).setmEncLoginKeyIv(encIv);
        Log.d("TAG0530", "saveEncedLoginKey: 准备保存用户：" + accountId);
        LoginCache.saveUserSecurityKeyStore(cryptoApi, accountId, entry);
    }

    /**
     * Returns the temporary protect key stored by markRead, which removeFromBlacklist and
     * setNotifyEnabled decrypt.
     */
    @Override
    public String getLocalDeviceId() {
        String accountId = getAccountId();
        return LoginCache.getUserSecurityKeyStore(AppContext.getInstance().getCryptoApi(), accountId).getmEncProtTmpKey();
    }

    /**
     * A null id gives null; otherwise the id is queried through the repository and the first
     * match, or null, is returned.
     */
    @Override
    public SmsConversation findSmsConversation(Realm realm, String id) {
        if (id == null) {
            return null;
        }
        ArrayList ids = new ArrayList<>();
        ids.add(id);
        OrderedRealmCollection<SmsConversation> result = (OrderedRealmCollection) ((ChatDataRepository) AppContext
                .getInstance().getChatDataRepository()).querySmsConversations(realm, ids);
        if (result.size() == 0) {
            return null;
        }
        return result.get(0);
    }

    /**
     * A write Realm task returns the changed conversation keys, which are then announced in one
     * notification.
     */
    @Override
    public void updateSmsDelivered(String id, boolean flag) {
        List list = (List) com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new SmsStateFunction(id, flag, 0), true);
        AppContext.getInstance().getStateHub().notifySmsConversationsChanged(list);
    }

    /**
     * Requests the user list over IMS; LoginResultProcessor gets the service and repository to
     * apply the reply.
     */
    @Override
    public Observable<CommonResponse> syncAll() {
        ChatRepository chatRepo = AppContext.getInstance().getChatDataRepository();
        ImsService imsService = (ImsService) AppContext.getInstance().getImsProvider();
        ChatClientManager connection = imsService.connection;
        PGetUserListRequest request = new PGetUserListRequest();
        return connection.clientCoreSdk.imsSendRequest(request, PGetUserListResponse.class)
                .map(new LoginResultProcessor(imsService, chatRepo, 2));
    }

    /**
     * Deferred FileCopyTask with the file path and identity flag, run per subscription.
     */
    @Override
    public Observable<CommonResponse> saveMineAvatar(Boolean useSecondIdentity, String filePath) {
        return Observable.defer(new FileCopyTask(this, filePath, useSecondIdentity));
    }
}
