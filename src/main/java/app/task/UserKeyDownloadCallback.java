/*
 * RxJava mapping step that finishes storing a user's key material after a key-download response,
 * and a non-success code passes straight through. Otherwise it fills CA details into the response
 * data and unwraps the encryption key pair from the envelope with the local signing private key.
 * It then decrypts the server's protected private keys with the session key, re-encrypts each
 * secret with a key derived from the password, and saves the bean through LoginCache. The
 * KeyMaterialLoader is shared state: rtcKeyBlob and sessionKey must be set before this runs, and
 * both key blobs are cleared after a save.
 */
package app.task;

import android.content.Context;
import android.util.Base64;

import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.ims.fisecapi.bean.UserKeyStoreBean;
import com.torrirex.ims.httprespbean.DownUserKeyResponseData;

import app.crypto.sm.CryptoApi;
import app.crypto.sm.CryptoManager;
import app.crypto.sm.SmCrypto;
import io.reactivex.functions.Function;
import app.ims.request.KeyMaterialLoader;
import textutil.LoginCache;
import app.security.cert.Sm2Decryptor;
import app.support.Base64Util;
import app.util.AppUtils;
import logging.Logger;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

public final class UserKeyDownloadCallback implements Function {

    public final KeyMaterialLoader keyHolder;
    public final String password;
    public final String phone;
    /**
     * CA type; the value "1" makes apply replace the response's certificates and envelope with the
     * ones given here.
     */
    public final String caType;
    public final String caUrl;
    public final String encCert;
    public final String signCert;
    public final String envelope;
    public final ChatDataManager manager;

    public UserKeyDownloadCallback(ChatDataManager manager, String type, String url, String encCert, String signCert, String envelope, KeyMaterialLoader keyHolder, String password, String phone) {
        this.manager = manager;
        this.caType = type;
        this.caUrl = url;
        this.encCert = encCert;
        this.signCert = signCert;
        this.envelope = envelope;
        this.keyHolder = keyHolder;
        this.password = password;
        this.phone = phone;
    }

    @Override
    public Object apply(Object responseObj) {
        ChatDataManager manager = this.manager;
        String caType = this.caType;
        String caUrl = this.caUrl;
        String encCert = this.encCert;
        String signCert = this.signCert;
        String envelope = this.envelope;
        KeyMaterialLoader keyHolder = this.keyHolder;
        String password = this.password;
        String phone = this.phone;
        CommonResponse resp = (CommonResponse) responseObj;

        Objects.requireNonNull(manager);
        if (resp.getRespCode() != CommonResponse.CODE_SUCCESS) {
            return resp;
        }
        DownUserKeyResponseData data = (DownUserKeyResponseData) resp.getData();
        data.setCaType(caType);
        data.setCaUrl(caUrl);
        // For CA type "1" the certificates and envelope passed to the constructor override those
        // in the response data; other types keep the server's values.
        if ("1".equals(caType)) {
            data.setEncCert(encCert)
                    .setSignCert(signCert)
                    .setEnlovep(envelope);
        }
        Logger.debug("xctag425>>> 下载用户密钥返回2 :%s", data);
        Context context = manager.context;
        CommonResponse saveResonse;
        // Labelled block in which each branch sets saveResonse, and break save leaves early after
        // an unwrap failure, so the check below sees exactly one result.
        save: {
            if (keyHolder.rtcKeyBlob == null) {
                saveResonse = ComResponseFactory.createErrorResponse(null, context.getString(R.string.empty_sign_keypair));
            } else {
                String dataSignCert = data.getSignCert();
                String dataEncCert = data.getEncCert();
                String enlovep = data.getEnlovep();
                // Checks run envelope, then signing certificate, then encryption certificate, and
                // the first empty one decides the error.
                if (AppUtils.isEmpty(enlovep)) {
                    saveResonse = ComResponseFactory.createErrorResponse(null, "缺少加密密钥对保护结构");
                } else if (AppUtils.isEmpty(dataSignCert)) {
                    saveResonse = ComResponseFactory.createErrorResponse(null, "缺少签名证书");
                } else if (AppUtils.isEmpty(dataEncCert)) {
                    saveResonse = ComResponseFactory.createErrorResponse(null, "缺少加密证书");
                } else {
                    CryptoApi cryptoApi = AppContext.getInstance().getCryptoApi();
                    // Malformed input throws IllegalArgumentException here, outside the try.
                    byte[] envelopeBytes = Base64.decode(enlovep, Base64.NO_WRAP);
                    try {
                        Logger.debug("本地生成的签名公钥： %s ",
                                Base64.encodeToString(keyHolder.rtcKeyBlob.publicKey, Base64.NO_WRAP));
                        // unwrap the encryption key pair with the local signing private key
                        SmCrypto.Sm2KeyPair encKeyPair = Sm2Decryptor.decryptGbCipher(cryptoApi, keyHolder.rtcKeyBlob.privateKey, envelopeBytes);
                        byte[] publicKey = encKeyPair.publicKey;
                        byte[] privateKey = encKeyPair.privateKey;
                        // Missing halves are thrown so the catch below reports them the same way
                        // as a failed unwrap.
                        if (publicKey == null || privateKey == null) {
                            throw new Exception("can't get keypair from envelop");
                        }
                        // Kept on the shared holder because it is read again below for the
                        // protected encryption private key and the public key.
                        keyHolder.userKeyBlob = encKeyPair;
                    } catch (Exception e) {
                        Logger.error(e);
                        saveResonse = ComResponseFactory.createErrorResponse(null, "加密密钥对保护结构解析失败");
                        break save;
                    }
                    String basePri = data.getBasePri();
                    String uPri = data.getuPri();
                    // uPub is decoded here, but the bean stores the original Base64 text from
                    // getuPub.
                    byte[] uPub = Base64.decode(data.getuPub(), Base64.NO_WRAP);
                    String random = data.getRandom();
                    byte[] masterKey = keyHolder.sessionKey;
                    CryptoManager cryptoManager = (CryptoManager) cryptoApi;
                    // Both server-side private keys arrive Base64-encoded and SM4-encrypted with
                    // the session key.
                    byte[] idPri = cryptoManager.decryptSm4Base64(masterKey, basePri);
                    byte[] userPri = cryptoManager.decryptSm4Base64(keyHolder.sessionKey, uPri);
                    // passwordKey is the single key used to protect every secret written to the
                    // bean.
                    byte[] passwordKey = cryptoManager.deriveKey(password);
                    // If any decrypted piece, the derived key or random is null, nothing is saved
                    // and the download-failure message is used.
                    if (uPub != null && idPri != null && userPri != null && passwordKey != null && random != null) {
                        // The database key is decrypted with the session key and then re-encrypted
                        // under passwordKey, so only the password-protected form is stored.
                        String dbAccessKey = cryptoManager.encryptSm4ToBase64(passwordKey, cryptoManager.decryptSm4(keyHolder.sessionKey, Base64Util.decodeBase64(data.getDbKey())));
                        String saltKey = cryptoManager.encryptSm4ToBase64(passwordKey, Base64Util.decodeBase64(data.getRandom()));
                        String protectedIdPri = cryptoManager.encryptSm4ToBase64(passwordKey, idPri);
                        String protectedUPri = cryptoManager.encryptSm4ToBase64(passwordKey, userPri);
                        // The phone is stored both encrypted and in plain form.
                        String protectedPhone = cryptoManager.encryptSm4ToBase64(passwordKey, phone.getBytes(StandardCharsets.UTF_8));
                        String protectedEncPri = cryptoManager.encryptSm4ToBase64(passwordKey, keyHolder.userKeyBlob.privateKey);
                        String protectedSignPri = cryptoManager.encryptSm4ToBase64(passwordKey, keyHolder.rtcKeyBlob.privateKey);
                        UserKeyStoreBean bean = new UserKeyStoreBean().setProtectedIdPri(protectedIdPri).setProtectedUPri(protectedUPri)
                                .setUPub(data.getuPub()).setProtectedPhone(protectedPhone).setPlainPhone(phone)
                                .setRtcEnccert(dataEncCert).setRtcSigncert(dataSignCert)
                                .setRtcEncPub(Base64.encodeToString(keyHolder.userKeyBlob.publicKey, Base64.NO_WRAP)).setRtcProtectedEncPri(protectedEncPri)
                                .setRtcSignPub(Base64.encodeToString(keyHolder.rtcKeyBlob.publicKey, Base64.NO_WRAP)).setRtcProtectedSignPri(protectedSignPri)
                                .setCaType(data.getCaType()).setCaServerUrl(data.getCaUrl()).setDbAccessKey(dbAccessKey)
                                .setSaltKey(saltKey).setSmsUploadDatestamp(data.getUploadDate());
                        LoginCache.saveUserKeyStore(cryptoManager, bean);
                        // Built from the saved bean and the password, after which the two raw key
                        // pairs are dropped from the holder.
                        keyHolder.keyMaterial = keyHolder.buildKeyMaterial(bean, password);
                        keyHolder.userKeyBlob = null;
                        keyHolder.rtcKeyBlob = null;
                        saveResonse = ComResponseFactory.createSuccessResonse(null);
                    } else {
                        saveResonse = ComResponseFactory.createErrorResponse(null,
                                AppContext.getInstance().context.getString(R.string.failed_to_download_userkey));
                    }
                }
            }
        }
        // Any specific error from the save block is replaced by this one generic message, so the
        // detailed text never reaches the caller.
        if (!saveResonse.isSuccess()) {
            return ComResponseFactory.createErrorResponse(null, "保存用户密钥失败");
        }
        // Success wraps the original download response as its data.
        return ComResponseFactory.createSuccessResonse(resp);
    }
}
