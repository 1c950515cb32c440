/*
 * Turns replies from session, message, key-binding and user-query calls into CommonResponse
 * results; kind chooses the branch, and first and second carry the values that branch needs.
 * Successful session and message replies run a RealmExecutor task and publish its string through
 * the ImsStateHub. A successful key binding records the bind time and last phone, and user-query
 * replies are decrypted into user lists. The remaining branch drives login: it checks the binding,
 * network and phone, then either auto-logs in with a decrypted saved key or opens the biometric or
 * password prompt.
 */
package app.task;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.BaseActivity;
import com.torrirex.ims.fisecapi.bean.AccountStateBean;
import com.torrirex.ims.httprespbean.QueryUsersResponseData;
import com.torrirex.ims.imsprotocol.business.PMessageResponse;
import com.torrirex.ims.imsprotocol.business.PSessionRequest;
import com.torrirex.ims.imsprotocol.business.PSessionResponse;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ExecutorService;

import app.ui.action.AuthSuccessCallback;
import app.ui.action.LoginHelper;
import app.session.ViewFinder;
import app.crypto.sm.CryptoApi;
import app.crypto.sm.CryptoManager;
import app.crypto.sm.SecKeyStore;
import io.reactivex.functions.Function;
import app.ims.request.ImsStateHub;
import logging.Logger;

public final class SessionCallback implements Function {
    /**
     * Kinds 0 to 4 have their own branches; any other value runs the login branch, which needs a
     * LoginHelper in first and a BaseActivity in second.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public SessionCallback(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The String argument goes to first and the leading Object to second. Java picks this overload
     * whenever the second argument's static type is String, so new SessionCallback(executor,
     * keyId, 2) stores keyId in first, as kind 2 reads it.
     */
    public SessionCallback(Object second, String first, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    @Override
    public final Object apply(Object input) {
        switch (kind) {
            case 0: {
                String friend = (String) this.first;
                PSessionRequest request = (PSessionRequest) this.second;
                CommonResponse response = (CommonResponse) input;
                if (response.isSuccess()) {
                    PSessionResponse data = (PSessionResponse) response.getData();
                    // The session string comes from RealmTaskFunction kind 1, built from the
                    // friend and the original request.
                    String session = (String) com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new RealmTaskFunction(friend, request, 1), true);
                    ImsStateHub hub = AppContext.getInstance().getStateHub();
                    // After the session is emitted, an empty target list is published on
                    // sessionSubject. A subscriber exception there is printed, and the response is
                    // still returned.
                    hub.emitSession(session);
                    String[] targets = new String[0];
                    try {
                        hub.sessionSubject.onNext(ImsStateHub.toStringList(targets));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return response;
            }

            case 2: {
                String keyId = (String) this.first;
                ExecutorService emitExecutor = (ExecutorService) this.second;
                CommonResponse response = (CommonResponse) input;
                // The PostTask is queued whether or not the response succeeded, and the response
                // is returned without waiting for it.
                emitExecutor.submit(new PostTask(keyId, 0));
                return response;
            }

            case 3: {
                ChatDataManager friendRequestLookup = (ChatDataManager) this.second;
                String phone = (String) this.first;
                CommonResponse resp = (CommonResponse) input;
                Objects.requireNonNull(friendRequestLookup);
                if (resp.isSuccess()) {
                    Logger.log("xctag62》》》 证书绑定成功！");
                    // The bind time and phone are stored only on success; a failure just logs its
                    // error message and passes the response on.
                    friendRequestLookup.lastDbInitTime = System.currentTimeMillis();
                    CryptoApi keystore = AppContext.getInstance().getCryptoApi();
                    ((CryptoManager) keystore).putString("ck_lastuserphone", phone);
                } else {
                    Logger.log("xctag62>>> 证书绑定失败！%s", resp.getErrmsg());
                }

                return resp;
            }

            case 4: {
                CryptoApi decryptor = (CryptoApi) this.first;
                byte[] imsKeyData = (byte[]) this.second;
                Optional<JSONObject> userReponse = (Optional) input;
                // The Optional must hold a value, since get on an empty Optional throws
                // NoSuchElementException.
                String liaisons = userReponse.get().getString("liaisons");
                byte[] raw = ((CryptoManager) decryptor).decryptSm4Base64(imsKeyData, liaisons);
                Object users;
                // A null decrypt result yields an empty user list, so this branch always returns a
                // success response.
                if (raw != null) {
                    String str = new String(raw);
                    users = JSON.parseArray(str).toJavaList(QueryUsersResponseData.UserInfoRespData.class);
                } else {
                    users = new ArrayList();
                }

                return ComResponseFactory.createSuccessResonse(users);
            }

            case 1: {
                String[] operatedTargets = (String[]) this.second;
                String friend = (String) this.first;
                CommonResponse response = (CommonResponse) input;
                ImsStateHub hub = AppContext.getInstance().getStateHub();
                CommonResponse commonResponse;
                // Both outcomes publish a status string for the friend. On success it comes from
                // RealmTaskFunction kind 2 with the message id; on failure it comes from
                // DataQueryFunction kind 0 over the same targets.
                if (response.isSuccess()) {
                    PMessageResponse resonse = (PMessageResponse) response.getData();
                    String messageId = resonse.getMessageId();
                    String statusJson = (String) com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new RealmTaskFunction(operatedTargets, messageId, 2), true);
                    hub.emitKeyValues(friend, statusJson);
                    commonResponse = ComResponseFactory.createSuccessResonse(statusJson);
                } else {
                    String value = (String) com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new DataQueryFunction(operatedTargets, 0), true);
                    hub.emitKeyValues(friend, value);
                    // The error keeps the original code and message but not the action.
                    commonResponse = ComResponseFactory.createErrorResponse(response.getRespCode(), null, response.getErrmsg());
                }
                return commonResponse;
            }

            default: {
                LoginHelper loginHelper = (LoginHelper) this.first;
                BaseActivity context = (BaseActivity) this.second;
                CommonResponse imsKeyBindedCommonResponse = (CommonResponse) input;
                Objects.requireNonNull(loginHelper);
                AccountStateBean value = ViewFinder.UserSession.getAccountStateBean();
                boolean network_available = ViewFinder.UserSession.isNetworkAvailable(context);
                boolean phone_invalid = ViewFinder.UserSession.current().isValidPhone(value.getPhone());
                CommonResponse commonResponse;
                // A failed bind, no network, or a false result from isValidPhone stops the flow.
                // The incoming response is returned if it carries an action; otherwise an error is
                // built with "account_input_phone" as its first argument and the need_login text.
                // The account state bean must be non-null for getPhone to run.
                if (!imsKeyBindedCommonResponse.isSuccess() || !network_available || !phone_invalid) {
                    commonResponse = imsKeyBindedCommonResponse;
                    if (imsKeyBindedCommonResponse.getAction() != null) {
                        return commonResponse;
                    } else {
                        commonResponse = ComResponseFactory.createErrorResponse("account_input_phone", context.getString(R.string.need_login));
                        return commonResponse;
                    }
                }

                SecKeyStore seckeyStore = loginHelper.getSeckeyStore();
                String access_token = ViewFinder.UserSession.getSavedSecretKey();
                byte[] didBytes = null;
                // With no saved key, decryption is skipped and the flow reaches the same prompt as
                // a failed decrypt.
                if (access_token != null) {
                    didBytes = seckeyStore.decrypt(access_token);
                }

                // With no key bytes, the user is asked for biometrics or the account password, and
                // AuthSuccessCallback receives the outcome.
                if (didBytes == null) {
                    String biometric_login = context.getString(R.string.biometric_login);
                    String contentMsg = context.getString(R.string.biometric_using_your_biometric_credential);
                    String backupMsg = context.getString(R.string.biometric_using_account_pwd);
                    AuthSuccessCallback callback = new AuthSuccessCallback(loginHelper, context);
                    Logger.log("xctag615>>> 弹出生物识别或密码输入！ ");
                    loginHelper.bioOrProtectKeyInput(context, biometric_login, contentMsg, backupMsg, callback);
                    commonResponse = ComResponseFactory.createSuccessResonse("");
                    return commonResponse;
                }

                // The decrypted bytes become a string in the platform default charset and are
                // handed to auto login. This path and the prompt path return the same empty
                // success response.
                loginHelper.handleAutoLogin(context, new String(didBytes));
                commonResponse = ComResponseFactory.createSuccessResonse("");
                return commonResponse;
            }
        }
    }
}
