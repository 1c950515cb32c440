/*
 * Builds and sends the request that downloads a user's keys. It makes a fresh SM4 session key and
 * SM2 signing key pair, stores both on the key-material loader, and fills the request's esk and
 * signPub. When the system config's ca_type is "1", it first signs a PKCS#10 request with the new
 * key, posts it to the configured CA URL and blocks for the encryption certificate, signing
 * certificate and encrypted private key; otherwise the CA URL becomes "inner" and those three stay
 * null. The password is then SM2-encrypted with the server public key, and the posted request's
 * reply is mapped by UserKeyDownloadCallback together with the CA values, loader, user id and
 * phone.
 */
package app.task;

import android.content.Context;
import android.util.Base64;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.http.HttpClient;
import com.torrirex.ims.http.HttpRequestUtil;
import com.torrirex.ims.httprespbean.DownUserKeyRequestData;
import com.torrirex.ims.httprespbean.SystemConfigResponseData;

import app.crypto.sm.CryptoApi;
import app.crypto.sm.CryptoManager;
import app.crypto.sm.SmCrypto;
import io.reactivex.Observable;
import logging.Logger;
import app.ims.request.EncodedKeySupplier;
import app.ims.request.HttpManager;
import app.ims.request.KeyMaterialLoader;
import app.ims.request.ResponseMapper;
import app.ims.request.ServerInfo;
import app.security.cert.TrustStoreSetup;
import app.support.Base64Util;
import app.bytes.MiscUtils;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DEREncodableVector;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.x509.X509Name;
import fisher.man.jce.PKCS10CertificationRequest;
import fisher.man.jce.provider.FishermanJCE;
import fisher.man.jce.provider.asymmetric.ec.ECCConvert;

import io.netty.handler.codec.http.FullHttpRequest;

import java.io.File;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.Callable;

/**
 * The result of call is an Observable in every returning path: a single error response or the
 * mapped reply of the key download.
 */
public final class DownloadUserKeyTask implements Callable{
    public final ChatDataManager manager;
    public final String userId;
    public final DownUserKeyRequestData requestData;
    @Override
    public final Object call() throws Exception {
        // The request is changed in place (esk, signPub and password), so after a successful call
        // its password field holds ciphertext rather than the plaintext password.
        DownUserKeyRequestData requestData2 = this.requestData;
        Objects.requireNonNull(this.manager);
        KeyMaterialLoader loader = AppContext.getInstance().getKeyMaterialLoader();
        CryptoApi cryptoApi = AppContext.getInstance().getCryptoApi();
        ServerInfo serverInfo = AppContext.getInstance().getServerInfo();
        SystemConfigResponseData data = this.manager.getSystemConfig();
        String ca_type = data.getCa_type();
        String ca_url = data.getCa_url();
        Objects.requireNonNull(loader);
        CryptoManager cryptoManager = AppContext.getInstance().getCryptoApi();
        Objects.requireNonNull(cryptoManager);
        byte[] symmetricKey;
        try {
            // If generation fails, the error is logged and null is stored as the loader's session
            // key.
            symmetricKey = SmCrypto.generateSm4Key(-1);
        } catch (Exception e6) {
            Logger.error(e6);
            symmetricKey = null;
        }
        // The session key is set before the encoded-key supplier below is created, because that
        // supplier is given this same loader.
        loader.sessionKey = symmetricKey;
        byte[] systemPub = cryptoManager.getServerKey().getPubkey();
        Logger.debug("xctag518>>> 下载用户密钥， systemPub： %s", Base64Util.encodeBase64(systemPub));
        // orElseGet runs the supplier only when the request has no esk; an esk the caller already
        // set is sent unchanged.
        requestData2.setEsk(Optional.ofNullable(requestData2.getEsk()).orElseGet(new EncodedKeySupplier(loader, cryptoManager, systemPub)));
        SmCrypto.Sm2KeyPair signKeyPair;
        try {
            signKeyPair = SmCrypto.generateSm2KeyPair(-1);
        } catch (Exception e7) {
            Logger.error(e7);
            signKeyPair = null;
        }
        // NO_WRAP: the encoded key carries no line breaks.
        requestData2.setSignPub(Base64.encodeToString(signKeyPair.publicKey, Base64.NO_WRAP));
        // The whole pair is kept on the loader, while only its public key goes out in the request.
        loader.rtcKeyBlob = signKeyPair;
        String encCert;
        String chainCert;
        String cert;
        // Only the exact string "1" selects the external CA path; any other value, including a
        // null ca_type, takes the inner branch.
        if ("1".equals(ca_type)) {
            Logger.debug("xctag425>>. 申请外置ca");
            TrustStoreSetup.initTrustStores(this.manager.context);
            Context context = this.manager.context;

            Objects.requireNonNull((CryptoManager) cryptoApi);
            File externalFilesDir = context.getExternalFilesDir("fjsseCache");
            if (!externalFilesDir.exists()) {
                externalFilesDir.mkdirs();
            }
            // Security.addProvider does not install a second provider under a name that is already
            // registered, so repeated calls keep the first instance.
            Security.addProvider(new FishermanJCE(externalFilesDir.getPath()));
            String phone = requestData2.getPhone();

            // The copies read bytes 4 to 67 of the public key and 4 to 35 of the private key, so
            // shorter arrays make arraycopy throw.
            byte[] signPubBytes = new byte[64];
            byte[] signPriBytes = new byte[32];
            // the raw key material starts at offset 4
            System.arraycopy(signKeyPair.publicKey, 4, signPubBytes, 0, 64);
            System.arraycopy(signKeyPair.privateKey, 4, signPriBytes, 0, 32);

            PublicKey publicKeyFromBytes = ECCConvert.GetPublicKeyFromBytes(signPubBytes);
            PrivateKey privateKeyFromBytes = ECCConvert.GetPrivateKeyFromBytes(signPriBytes);

            // Three attributes are built, each as an OID followed by a UTF8 value: "1", the issue
            // date and the expiry date. They are wrapped in one DER set for the CSR.
            ASN1EncodableVector dEREncodableVector = new ASN1EncodableVector();
            dEREncodableVector.add(new DERObjectIdentifier("1.2.840.113549.1.10.1"));
            dEREncodableVector.add(new DERUTF8String("1"));
            Date date = new Date();
            String issueDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
            Calendar instance = Calendar.getInstance();
            String formatDateString = MiscUtils.normalizeDate(issueDate);
            // The substrings assume the normalized date keeps the yyyy-MM-dd layout. Calendar
            // months are zero-based, hence the -1 here and the +1 below. The lenient Calendar
            // moves a leap-day issue date to the first of March ten years later.
            instance.set(Integer.parseInt(formatDateString.substring(0, 4)) + 10, Integer.parseInt(formatDateString.substring(5, 7)) - 1, Integer.parseInt(formatDateString.substring(8, 10)));
            // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH.
            int year = instance.get(1);
            int month = instance.get(2);
            int day = instance.get(5);
            String expireDate = MiscUtils.normalizeDate(String.valueOf(year) + "-" + String.valueOf(month + 1) + "-" + String.valueOf(day));
            ASN1EncodableVector dEREncodableVector2 = new ASN1EncodableVector();
            dEREncodableVector2.add(new DERObjectIdentifier("1.2.840.113549.1.10.3"));
            dEREncodableVector2.add(new DERUTF8String(issueDate));
            ASN1EncodableVector attributeKey = new ASN1EncodableVector();
            attributeKey.add(new DERObjectIdentifier("1.2.840.113549.1.10.4"));
            attributeKey.add(new DERUTF8String(expireDate));
            ASN1EncodableVector dEREncodableVector3 = new ASN1EncodableVector();
            dEREncodableVector3.add(new DERSequence(dEREncodableVector));
            dEREncodableVector3.add(new DERSequence(dEREncodableVector2));
            dEREncodableVector3.add(new DERSequence(attributeKey));

            // The subject DN holds country CN and a common name taken from the request's phone
            // value.
            String str2 = "C=CN,CN=" + phone;
            Logger.debug("xctag418>>>> dnName:%s, %d, %d", str2, publicKeyFromBytes.getEncoded().length, privateKeyFromBytes.getEncoded().length);
            String p10Str;
            try {
                // The CSR covers the DN, public key and attribute set and is signed with
                // SM3withSM2 by the new private key. If encoding fails, p10Str stays null and the
                // CA call still goes ahead.
                p10Str = Base64Util.encodeBase64(new PKCS10CertificationRequest("SM3withSM2", new X509Name(str2), publicKeyFromBytes, new DERSet(dEREncodableVector3), privateKeyFromBytes).getEncoded());
            } catch (Exception e8) {
                Logger.error(e8);
                p10Str = null;
            }
            JSONObject jSONObject = new JSONObject();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // both dates are shifted back by 8 hours; the end date lies 1825 days ahead
            String format = simpleDateFormat.format(new Date(System.currentTimeMillis() - 28800000L));
            String format2 = simpleDateFormat.format(new Date(System.currentTimeMillis() + 157680000000L - 28800000L));
            jSONObject.put("p10_str", p10Str);
            jSONObject.put("begin_time", format);
            jSONObject.put("end_time", format2);
            jSONObject.put("tempId", 11);
            jSONObject.put("type", "0016");
            HttpManager HttpUtil = this.manager.getHttpService();
            Objects.requireNonNull(HttpUtil);
            // observable stays null unless building the request or the client throws. In that case
            // it becomes a single error response, and the client call is skipped.
            Observable observable = null;
            FullHttpRequest request = null;
            HttpClient client = null;
            try {
                request = HttpRequestUtil.createFullhttpRequestOrigin(AppContext.getInstance().context, AppContext.getInstance().getCryptoApi(), "/fm-ra/certws.fm?method=applyCertByP10", null, jSONObject, HttpRequestUtil.VertifyType.NON);
                client = HttpUtil.obtainClient(ca_url, true, true);
            } catch (Exception e9) {
                Logger.error(e9);
                observable = Observable.just(ComResponseFactory.createErrorResponse(null, e9.getLocalizedMessage()));
            }
            if (observable == null) {
                observable = client.request(request).map(ResponseMapper.CERT_RESPONSE);
            }
            // blockingFirst waits on the calling thread for the first item. If the stream
            // completes empty, the supplied error response is used instead, and an error signalled
            // by the stream is rethrown here.
            CommonResponse commonResponse63 = (CommonResponse) observable.blockingFirst(ComResponseFactory.createErrorResponse(null, "p10申请证书失败！"));
            if (!commonResponse63.isSuccess()) {
                return Observable.just(ComResponseFactory.createErrorResponse(null, "外置ca申请证书失败!请联系管理员检查ca服务"));
            }
            // The response data is cast to String and parsed. chainCert receives the enc_pri_key
            // field.
            JSONObject parseObject = JSON.parseObject((String) commonResponse63.getData());
            encCert = parseObject.getString("enc_cert");
            cert = parseObject.getString("sign_cert");
            chainCert = parseObject.getString("enc_pri_key");
        } else {
            // The callback receives the literal "inner" as CA URL and null for all three CA
            // values.
            ca_url = "inner";
            encCert = null;
            cert = null;
            chainCert = null;
        }
        String phone2 = requestData2.getPhone();
        byte[] serverPub = serverInfo.getServerKey().getPubkey();
        // getBytes uses the platform default charset, which on Android is UTF-8.
        byte[] passwordBytes = requestData2.getPassword().getBytes();
        String sm2EncryptToBase64 = ((CryptoManager) cryptoApi).sm2EncryptToBase64(serverPub, passwordBytes);
        // A failed encryption returns before the download request is posted and leaves the
        // plaintext password on the request.
        if (sm2EncryptToBase64 == null) {
            return Observable.just(ComResponseFactory.createErrorResponse(null, "口令加密失败!"));
        }
        requestData2.setPassword(sm2EncryptToBase64);
        final HttpManager HttpUtil = this.manager.getHttpService();
        Objects.requireNonNull(HttpUtil);
        // The token held by HttpRequestUtil is cleared before this post.
        HttpRequestUtil.setToken(null);
        // The post uses the HASH and SIGN verification types. SharedResultMapper.USER_KEY maps the
        // raw reply before UserKeyDownloadCallback gets it with the CA values, loader, user id and
        // phone collected above.
        return HttpUtil.postJson(HttpRequestUtil.PATH_DOWN_USER_KEY, requestData2, HttpRequestUtil.VertifyType.HASH, HttpRequestUtil.VertifyType.SIGN, SharedResultMapper.USER_KEY).map(new UserKeyDownloadCallback(this.manager, ca_type, ca_url, encCert, cert, chainCert, loader, this.userId, phone2));
    }

    public DownloadUserKeyTask(ChatDataManager manager, DownUserKeyRequestData requestData, String userId, Context context) {
        this.manager = manager;
        this.requestData = requestData;
        this.userId = userId;
    }
}
