package app.session;

import com.torrirex.ims.fisecapi.bean.AccountStateBean;
import com.torrirex.ims.httprespbean.LoginResponseData;

import java.util.List;

import app.ims.request.ImsStateHub;
import app.model.DownloadKeyModel;
import app.model.KeyInfo;
import app.task.AppContext;
import app.task.ChatDataManager;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Process-wide holder of what the account screens hand on to each other (the phone being worked
 * on, the key-download model, the department picked) and of the session (userSession).
 */
public final class ViewFinder {

    /** The session every screen talks to the server and the local stores through. */
    public static ChatDataManager userSession;

    /** Phone number the account screens work on. */
    public static String phone;

    /** Key-download and login entries shared by the account pages. */
    public static DownloadKeyModel downloadKeyModel;

    /** Department path opened in the department picker, outermost first. */
    public static List<KeyInfo> departmentStack;

    /** Departments the server sent last. */
    public static List cachedDepartments;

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

        private UserSession() {
        }

        /** The session, created on first use. */
        public static ChatDataManager current() {
            if (userSession == null) {
                userSession = ChatDataManager.getInstance();
            }
            return userSession;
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

        public static ImsStateHub getNotifyCenter() {
            return AppContext.getInstance().getStateHub();
        }

        public static BehaviorSubject<AccountStateBean> observeAccountState() {
            return AppContext.getInstance().accountStateSubject;
        }

        public static AccountStateBean getAccountStateBean() {
            return observeAccountState().getValue();
        }

        public static String getPhone() {
            return getAccountStateBean().getPhone();
        }

        public static void setAccountState(AccountStateBean.AccountStateEnum state, String reason) {
            current().updateAccountState(state, reason);
        }

        public static LoginResponseData getLoginData() {
            return current().getLoginResponse();
        }

        public static Observable sendHeartbeat() {
            return current().sendImsHeart();
        }

        /** Marks the session offline while the account stays logged in locally. */
        public static void goOffline() {
            current().goOffline();
        }
    }
}
