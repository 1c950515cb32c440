/*
 * Bundles one owner and two arguments with an integer kind, so one object can serve as a list
 * click handler, an Observable source or a Single source. The kind chooses which behaviour runs
 * and what types the three fields are cast to. Clicks either answer a conversation invitation
 * through the user session or open the group info screen for the tapped avatar. As an Observable
 * it changes the account password by unlocking the key store with the old password and sealing it
 * again under the new one, runs a record search, or sends a SIP invite. As a Single it sends a SIP
 * bye.
 */
package app.task;

import android.content.Context;
import android.content.Intent;
import android.javax.sip.SipProvider;
import android.javax.sip.message.Request;
import android.view.View;

import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.contact.groupinfo.GroupInfoActivity;
import com.torrirex.ims.fisecapi.bean.UserKeyStoreBean;
import com.torrirex.ims.imsprotocol.business.PSessionRequest;
import com.torrirex.rtcmodule.sip.protocol.ByeMessage;
import com.torrirex.rtcmodule.sip.protocol.SipInvite;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.chat.ActionModel;
import app.chat.ActionPresenter;
import com.chad.library.adapter4.BaseQuickAdapter;
import app.crypto.sm.SmCrypto;
import app.ims.request.KeyBundle;
import app.crypto.sm.CryptoManager;
import app.ims.request.KeyMaterialLoader;
import app.support.Base64Util;
import app.conversation.AdapterHolder;
import app.conversation.AvatarModel;
import history.HistoryViewModel;
import textutil.LoginCache;
import app.chat3.ConversationPresenter;
import app.chat3.GroupInvitePresenter;
import app.chat3.FirstResponseObserver;
import app.chat3.SecondResponseObserver;
import app.chat3.ChatPresenter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleEmitter;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;
import app.session.ViewFinder.UserSession;

public final class ActionSubscriber implements ObservableOnSubscribe, BaseQuickAdapter.OnItemClickListener, SingleOnSubscribe {
    /**
     * Selects the branch in onClick (1 versus any other value) and in the Observable subscribe (0,
     * 3, or anything else); the Single subscribe ignores it.
     */
    public final int kind;
    /**
     * What owner, first and second hold depends on kind; for example, with kind 0 they are a
     * ChatDataManager, the old password and the new password, and a mismatched combination fails
     * with a ClassCastException when cast.
     */
    public final Object owner;
    public final Object first;
    public final Object second;

    public ActionSubscriber(Object owner, Object first, Object second, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(BaseQuickAdapter itemAdapter, View view, int position) {
        int mode = this.kind;
        if (mode == 1) {
            GroupInvitePresenter invitePresenter = (GroupInvitePresenter) this.owner;
            HistoryViewModel historyViewModel = (HistoryViewModel) this.first;
            Context context = (Context) this.second;
            // Only the two conversation action types act; any other action type at the tapped
            // position leaves the click without effect.
            ActionModel.ActionType actionType = historyViewModel.adapter.getItem(position).actionType;
            if (actionType == ActionModel.ActionType.CONVERSATION_IGNORE) {
                PSessionRequest pSessionRequest = new PSessionRequest();
                Date date = new Date();
                // Ignoring and joining build the same request except for the type. Both use the
                // presenter's sessionId and show a loading message until the
                // observer replies.
                pSessionRequest.setType(PSessionRequest.ConversationOperatorEnum.CTRL_DISAGREE_TO_JOIN).setSender(UserSession.getAccountId()).setSessionId(invitePresenter.sessionId).setDatetime(date.getTime());
                invitePresenter.showLoading(context.getString(R.string.in_request));
                // The request runs on the io scheduler, and SecondResponseObserver receives the
                // result on the main thread, where it can update the presenter.
                UserSession.current().cancelRequest(pSessionRequest, invitePresenter.noticeId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new SecondResponseObserver(invitePresenter));
            } else if (actionType == ActionModel.ActionType.CONVERSATION_JOIN) {
                PSessionRequest joinRequest = new PSessionRequest();
                Date joinDate = new Date();
                joinRequest.setType(PSessionRequest.ConversationOperatorEnum.CTRL_JOIN_CONVERSATION).setSender(UserSession.getAccountId()).setSessionId(invitePresenter.sessionId).setDatetime(joinDate.getTime());
                invitePresenter.showLoading(context.getString(R.string.in_request));
                // Joining goes through replyRequest rather than cancelRequest, and its outcome is
                // handled by FirstResponseObserver.
                UserSession.current().replyRequest(joinRequest, invitePresenter.noticeId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new FirstResponseObserver(invitePresenter));
            }
        } else {
            // Any kind other than 1 treats the tapped item as an AvatarModel and opens
            // GroupInfoActivity with its tid as the "tid" extra.
            ActionPresenter actionPresenter = (ConversationPresenter) this.owner;
            Context context = (Context) this.first;
            AdapterHolder adapterHolder = (AdapterHolder) this.second;
            Intent intent = new Intent(context, GroupInfoActivity.class);
            intent.putExtra("tid", ((AvatarModel) adapterHolder.adapter.getItem(position)).tid);
            ActionPresenter.ActionListener actionListener = actionPresenter.listener;
            // Without a listener on the presenter the intent is built but never started, so the
            // click has no visible result.
            if (actionListener != null) {
                actionListener.startActivity(intent);
            }
        }
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        // The Single path ignores kind and passes the owner and both string arguments to
        // ByeMessage.sendBye, which is left to signal the emitter.
        ByeMessage.sendBye((ByeMessage) this.owner, (String) this.first, (String) this.second, emitter);
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        switch (this.kind) {
            case 0: {
                ChatDataManager chatDataManager = (ChatDataManager) this.owner;
                String oldPassword = (String) this.first;
                String newPassword = (String) this.second;
                // Logging in again with the old password confirms it before the key store is
                // touched; blockingFirst waits on this thread and substitutes an error response if
                // the login stream completes without an item.
                CommonResponse<UserKeyStoreBean> response = chatDataManager.login(chatDataManager.context, oldPassword, true)
                        .blockingFirst(ComResponseFactory.createErrorResponse(null, "检查用户密钥失败02"));
                if (!response.isSuccess()) {
                    // A failed check is forwarded unchanged, so the caller sees the login error
                    // rather than the old-password message.
                    emitter.onNext(response);
                    emitter.onComplete();
                } else {
                    Context context = chatDataManager.context;
                    String accountId = chatDataManager.getAccountId();
                    KeyMaterialLoader keyStoreManager = AppContext.getInstance().getKeyMaterialLoader();
                    UserKeyStoreBean bean = keyStoreManager.loadUserKeyStore(context, accountId);
                    int changed;
                    // A missing key store or a null password counts as failure and ends in the
                    // error_of_oldpwd response.
                    if (bean != null && oldPassword != null && newPassword != null) {
                        if (oldPassword.equals(newPassword)) {
                            // Identical passwords report success without re-encrypting anything
                            // and without calling updatePassword.
                            changed = 1;
                        } else {
                            // Unlocking with the old password yields the decrypted key bundle
                            // whose private parts are sealed again below.
                            KeyBundle keyBundle = keyStoreManager.buildKeyMaterial(bean, oldPassword);
                            byte[] unlockedKey = keyBundle.primaryKey.privateKey;
                            // an all-zero private key is treated as a failed unlock
                            if (!Arrays.equals(unlockedKey, new byte[unlockedKey.length])) {
                                CryptoManager crypto = AppContext.getInstance().getCryptoApi();
                                String plainPhone = bean.getPlainPhone();
                                SmCrypto.Sm2KeyPair identityKey = keyBundle.primaryKey;
                                byte[] publicKey = identityKey.publicKey;
                                byte[] idPrivateKey = identityKey.extra;
                                byte[] privateKey = identityKey.privateKey;
                                CryptoManager smCrypto = crypto;
                                // The new password is turned into the SM4 key; if derivation
                                // returns null or any identity key part is null, the change is
                                // reported as failure and nothing is saved.
                                byte[] passwordKey = smCrypto.deriveKey(newPassword);
                                if (publicKey != null && idPrivateKey != null && privateKey != null && passwordKey != null) {
                                    // Each private value (both identity keys, the phone, both RTC
                                    // private keys, the signature and the encrypted key) is
                                    // SM4-encrypted under the new password key and Base64 encoded.
                                    // Public keys are only Base64 encoded, and the CA settings are
                                    // copied from the old bean.
                                    String protectedIdPri = smCrypto.encryptSm4ToBase64(passwordKey, idPrivateKey);
                                    String protectedUPri = smCrypto.encryptSm4ToBase64(passwordKey, privateKey);
                                    String protectedPhone = smCrypto.encryptSm4ToBase64(passwordKey, plainPhone.getBytes(StandardCharsets.UTF_8));
                                    String rtcProtectedEncPri = smCrypto.encryptSm4ToBase64(passwordKey, keyBundle.secondaryKey.privateKey);
                                    String rtcProtectedSignPri = smCrypto.encryptSm4ToBase64(passwordKey, keyBundle.sessionKey.privateKey);
                                    String dbAccessKey = smCrypto.encryptSm4ToBase64(passwordKey, keyBundle.signature);
                                    String saltKey = smCrypto.encryptSm4ToBase64(passwordKey, keyBundle.encryptedKey);
                                    UserKeyStoreBean newBean = new UserKeyStoreBean().setProtectedIdPri(protectedIdPri)
                                            .setProtectedUPri(protectedUPri).setUPub(Base64Util.encodeBase64(publicKey)).setProtectedPhone(protectedPhone)
                                            .setPlainPhone(plainPhone).setRtcEnccert(keyBundle.keyName).setRtcSigncert(keyBundle.keyId)
                                            .setRtcEncPub(Base64Util.encodeBase64(keyBundle.secondaryKey.publicKey)).setRtcProtectedEncPri(rtcProtectedEncPri)
                                            .setRtcSignPub(Base64Util.encodeBase64(keyBundle.sessionKey.publicKey)).setRtcProtectedSignPri(rtcProtectedSignPri)
                                            .setCaType(bean.getCaType()).setCaServerUrl(bean.getCaServerUrl())
                                            .setDbAccessKey(dbAccessKey).setSaltKey(saltKey);
                                    LoginCache.saveUserKeyStore(smCrypto, newBean);
                                    // Rebuilding the in-memory key material from the saved bean
                                    // and the new password keeps the loader consistent with what
                                    // was just written.
                                    keyStoreManager.keyMaterial = keyStoreManager.buildKeyMaterial(newBean, newPassword);
                                    changed = 1;
                                } else {
                                    changed = 0;
                                }
                                if (changed != 0) {
                                    // The stored password is updated only after the key store was
                                    // sealed again, so a failed re-encryption leaves the old
                                    // password in place.
                                    chatDataManager.updatePassword(accountId, newPassword);
                                }
                            } else {
                                changed = 0;
                            }
                        }
                    } else {
                        changed = 0;
                    }
                    // Every branch of this case emits one response and then completes.
                    if (changed == 0) {
                        emitter.onNext(ComResponseFactory.createErrorResponse(null,
                                chatDataManager.context.getString(R.string.error_of_oldpwd)));
                        emitter.onComplete();
                    } else {
                        emitter.onNext(ComResponseFactory.createSuccessResonse(""));
                        emitter.onComplete();
                    }
                }
                return;
            }
            case 3: {
                ChatPresenter recordSearchPresenter = (ChatPresenter) this.owner;
                String keyword = (String) this.first;
                AtomicInteger counter = (AtomicInteger) this.second;
                // The search runs synchronously through RealmExecutor with a ChatRealmFunction of
                // kind 7 that receives the presenter, the keyword and the shared counter.
                List list = (List) com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new ChatRealmFunction(recordSearchPresenter, keyword, counter, 7), false);
                // A null result emits nothing, yet the stream still completes, so subscribers see
                // an empty search rather than an error.
                if (list != null) {
                    emitter.onNext(list);
                }
                emitter.onComplete();
                return;
            }
            default:
                // Any other kind treats the fields as a SipInvite, a SipProvider and a Request,
                // and leaves emitting to SipInvite.sendInvite.
                SipInvite.sendInvite((SipInvite) this.owner, (SipProvider) this.first, (Request) this.second, emitter);
                return;
        }
    }
}
