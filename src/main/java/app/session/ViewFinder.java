package app.session;

import android.app.Activity;
import android.content.Context;

import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.datamodule.bean.ImsMessage;
import com.torrirex.datamodule.bean.MineFriendShip;
import com.torrirex.datamodule.bean.NewFriendRequest;
import com.torrirex.datamodule.bean.SmsConversation;
import com.torrirex.datamodule.bean.SmsMessage;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.ui.common.BaseActivity;
import com.torrirex.ims.fisecapi.bean.AccountStateBean;
import com.torrirex.ims.fisecapi.bean.UserSecurityKeyStore;
import com.torrirex.ims.httprespbean.DepartmentData;
import com.torrirex.ims.httprespbean.LoginResponseData;

import java.util.List;

import app.ChatApplication;
import app.crypto.sm.SecKeyStore;
import app.ims.request.ImsStateHub;
import app.model.DownloadKeyModel;
import app.model.KeyInfo;
import app.task.AppContext;
import app.task.ChatDataManager;
import app.task.ImsRepository;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.realm.Realm;

/**
 * Process-wide holder of what the account screens hand on to each other (the phone being worked
 * on, the key-download model, the department picked) and of the session (userSession).
 */
public final class ViewFinder {

    /** The session every screen talks to the server and the local stores through. */
    public static ChatDataManager userSession;

    /** The session's front under the name the chat screen's send button uses. */
    public static final UserSession session = new UserSession();

    /** Phone number the account screens work on. */
    public static String phone;

    /** Key-download and login entries shared by the account pages. */
    public static DownloadKeyModel downloadKeyModel;

    /** Department path opened in the department picker, outermost first. */
    public static List<KeyInfo> departmentStack;

    /** Departments the server sent last. */
    public static List<DepartmentData> cachedDepartments;

    /** Department picked for registration. */
    public static String selectedOrg;

    public static String pendingValue;

    public static Object cachedValue;
    public static Object tempValue;
    public static Object tempData;
    public static Object tempFlag;

    private ViewFinder() {
    }

    /** A mobile number: eleven digits, the first one 1. */
    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * Static front over the session: account state, network state and the login triggers that
     * the start screens and the login helpers watch.
     */
    public static final class UserSession {
        /** Whether the device has a network; the account-state observer waits while it is down. */
        private static final BehaviorSubject<Boolean> networkAvailable = BehaviorSubject.createDefault(true);
        /** Whether the start may log in on its own with the stored key. */
        private static final BehaviorSubject<Boolean> autoLogin = BehaviorSubject.createDefault(true);
        /** Progress in percent of the app update being downloaded. */
        private static final BehaviorSubject<Integer> downloadProgress = BehaviorSubject.createDefault(0);

        private UserSession() {
        }

        /** The session, created on first use. */
        public static ChatDataManager current() {
            if (userSession == null) {
                userSession = ChatDataManager.getInstance();
            }
            return userSession;
        }

        public static String getAccountId() {
            return current().getAccountId();
        }

        public static ImsStateHub getStateHub() {
            return current().getStateHub();
        }

        public static boolean isNetworkAvailable(Context context) {
            return current().isNetworkAvailable(context);
        }

        /** Makes phone the account whose state is asked next: PRELOGIN with its user key, else KEYREQUIRED. */
        public static void prepareAccount(String phone) {
            current().deleteSession(phone);
        }

        public static ImsRepository withAccount(String threadId) {
            return current().withAccount(threadId);
        }

        /** Logs the account out: forgets its login and last phone, state EMPTY, IMS link released. */
        public static void logout() {
            current().signOut();
        }

        /** Forgets the protect key sealed by the fingerprint key. */
        public static void clearBiometricState() {
            current().logout();
        }

        public static MineFriendShip findFriend(Realm realm, String friendId) {
            return current().findFriend(realm, friendId);
        }

        public static NewFriendRequest findNewFriendRequest(Realm realm, String requestId) {
            return current().findNewFriendRequest(realm, requestId);
        }

        public static ImsMessage findMessage(Realm realm, String id) {
            return current().findMessage(realm, id);
        }

        public static ImsConversation findConversation(Realm realm, String threadId) {
            return current().findConversation(realm, threadId);
        }

        public static ImsConversation findConversationByNumber(Realm realm, String number) {
            return current().findConversationByNumber(realm, number);
        }

        public static SmsConversation findSmsConversation(Realm realm, String id) {
            return current().findSmsConversation(realm, id);
        }

        public static ImsConversation createConversation(Realm realm, String[] ids, boolean isGroup) {
            return current().createConversation(realm, ids, isGroup);
        }

        public static SmsConversation createSmsConversation(Realm realm, MineFriendShip friendShip) {
            return current().createSmsConversation(realm, friendShip);
        }

        public static void saveSmsConversation(SmsConversation conversation) {
            current().saveSmsConversation(conversation);
        }

        public static List<SmsMessage> getSmsMessages(Realm realm, String ownerId) {
            return current().getSmsMessages(realm, ownerId);
        }

        /** Sends a failed message (its id) again as the same stored message; the stream ends in the send's result alone. */
        public static Observable<CommonResponse<String>> resendMessage(String messageId) {
            return (Observable) current().prepareAccount(messageId).filter(response -> response.getRespCode() != -2);
        }

        public static List<ImsMessage> queryMessages(Realm realm, List<String> ids) {
            return current().queryMessages(realm, ids);
        }

        /** The messages (chat records) with these ids. */
        public static List<ImsMessage> queryChatRecords(Realm realm, String[] ids) {
            return current().queryMessages(realm, java.util.Arrays.asList(ids));
        }

        public static List<ImsMessage> queryHistory(Realm realm, String threadId, long seqIndex, int offset,
                                                    int direction, String keyword) {
            return current().queryHistory(realm, threadId, seqIndex, offset, direction, keyword);
        }

        /** Asks the login watchers to start: counts one more init request. */
        public static void initAccountState(String reason) {
            current().postInitState(reason);
        }

        /** Counter of init requests; the login watchers run on each change. */
        public static BehaviorSubject<Integer> loginStateSubject() {
            return current().postInitCount;
        }

        public static BehaviorSubject<Boolean> autoLoginNeeded() {
            return autoLogin;
        }

        public static BehaviorSubject<Boolean> networkStateSubject() {
            return networkAvailable;
        }

        public static BehaviorSubject<Integer> downloadProgress() {
            return downloadProgress;
        }

        public static ImsStateHub getNotifyCenter() {
            return AppContext.getInstance().getStateHub();
        }

        public static BehaviorSubject<AccountStateBean> observeAccountState() {
            return AppContext.getInstance().accountStateSubject;
        }

        public static AccountStateBean getAccountStateBean() {
            return observeAccountState().getValue();
        }

        public static AccountStateBean getAccountInfo() {
            return getAccountStateBean();
        }

        public static String getPhone() {
            return getAccountStateBean().getPhone();
        }

        /** Makes phone the account of this device (the state follows from its stored key). */
        public static void setPhone(String phone) {
            current().deleteSession(phone);
        }

        public static void setAccountState(AccountStateBean.AccountStateEnum state, String reason) {
            current().setAccountState(state, reason);
        }

        /** The login of the last user, or null when nobody logged in on this device. */
        public static LoginResponseData getLoginData() {
            return current().getLoginResponse();
        }

        /**
         * The start's login check for the account whose phone the account state holds: server key,
         * user key (opened with the protect PIN the login kept, sealed by the device key store),
         * cached login, then the automatic login over IMS (state LOGINING meanwhile).
         */
        public static Observable loadUserData(Context context) {
            byte[] pin = new SecKeyStore(getPhone()).decrypt(getSavedSecretKey());
            return current().downloadAvatar(context, pin == null ? null : new String(pin));
        }

        /** The login secret kept, encrypted, for logging in without the password. */
        public static String getSavedSecretKey() {
            return current().getLocalDeviceId();
        }

        public static void setEncryptedPassword(String encrypted) {
            current().markRead(encrypted);
        }

        /** The key the kept login secret is sealed with: the phone of the account, as at the login. */
        public static String getEncKey() {
            return getPhone();
        }

        /** Keeps the protect key sealed by the fingerprint key, with its IV. */
        public static void saveBiometricData(String sealed, String iv) {
            current().updateNickname(sealed, iv);
        }

        /** Keeps the login key sealed by the fingerprint key, with its IV. */
        public static void saveCredential(String sealed, String iv) {
            current().bindPhone(sealed, iv);
        }

        /** Forgets the kept login secret. */
        public static void clearLoginState() {
            current().markRead(null);
        }

        /** Forgets the account's key material, in memory and stored. */
        public static void clearKeys() {
            current().clearAll();
        }

        /** Logs phone in with the kept login secret: opens its local data. */
        public static void autoLogin(String phone) {
            current().setNotifyEnabled(phone, true);
        }

        /** Whether a fingerprint protects the protect key of the account. */
        public static Boolean isBiometricLoginEnabled() {
            UserSecurityKeyStore keyStore = current().getKeyStore();
            return keyStore != null && keyStore.getmEncProtKey() != null;
        }

        /** Online while the account is logged in: nothing sets the session's login flag true. */
        public static boolean isOnline() {
            return getAccountStateBean().getAccountState() == AccountStateBean.AccountStateEnum.LOGINED;
        }

        public static void setLoggedIn(Boolean online) {
            current().setOnline(online);
        }

        public static void setOfflineMode(boolean offline) {
            current().setOnline(!offline);
        }

        /** Whether the activity in front shows a dialog. */
        public static boolean isDialogAlertVisible() {
            Context context = AppContext.getInstance().context;
            Activity front = context instanceof ChatApplication ? ((ChatApplication) context).activityRef.get() : null;
            return front instanceof BaseActivity && ((BaseActivity) front).dialogPopView != null
                    && ((BaseActivity) front).dialogPopView.isShow();
        }

        public static Observable<CommonResponse> sendHeartbeat() {
            return current().sendImsHeart();
        }

        /** Marks the session offline while the account stays logged in locally. */
        public static void goOffline() {
            current().goOffline();
        }
    }
}
