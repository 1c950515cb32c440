/*
 * RxJava mapping step applied to login-related responses, with kind fixed by the constructor used.
 * Kind 0 acts only when flag is true and the response succeeded. It decrypts the stored key for
 * the phone with the device id, and on failure calls setNotifyEnabled(phone, false) and returns a
 * key-expired error. On success it stores the server's uniqueId in sipSessionId, runs a contact
 * task once when loginData is set, and posts the logged-in state. Kind 1 submits an
 * AccountSyncRunnable after a success. Unless replaced, the incoming response is returned
 * unchanged.
 */
package app.task;

import app.chat.event.ChatRepository;
import app.crypto.sm.SecKeyStore;
import io.reactivex.functions.Function;
import app.ims.request.ImsStateHub;
import logging.Logger;

import com.alibaba.fastjson2.JSON;
import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.ims.fisecapi.bean.AccountStateBean;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

public final class LoginCallback implements Function {

    public final int kind;
    public final Object target;
    public final String key;
    public final Object value;

    /**
     * Used for kind 1; the executor is held in target.
     */
    public LoginCallback(ExecutorService executor, String conversationId, String account) {
        this.kind = 1;
        this.target = executor;
        this.key = conversationId;
        this.value = account;
    }

    /**
     * Used for kind 0; flag must not be null because apply unboxes it.
     */
    public LoginCallback(ChatDataManager manager, Boolean flag, String phone) {
        this.kind = 0;
        this.target = manager;
        this.value = flag;
        this.key = phone;
    }

    @Override
    public Object apply(Object response) {
        switch (kind) {
            case 0: {
                ChatDataManager manager = (ChatDataManager) this.target;
                Boolean flag = (Boolean) this.value;
                String phone = this.key;
                CommonResponse response2 = (CommonResponse) response;
                Objects.requireNonNull(manager);
                if (flag) {
                    ImsStateHub imsStateHub = AppContext.getInstance().getStateHub();
                    ChatRepository chatRepository = AppContext.getInstance().getChatDataRepository();
                    if (response2.isSuccess()) {
                        // A null key turns an otherwise successful login response into an error.
                        byte[] pinKey = new SecKeyStore(phone).decrypt(manager.getLocalDeviceId());
                        if (pinKey == null) {
                            Logger.debug(">>> ！！访问db失败 ");
                            manager.setNotifyEnabled(phone, false);
                            response2 = ComResponseFactory.createErrorResponse("account_input_phone", manager.context.getString(R.string.key_expired));
                        } else {
                            // The response data must be a JSON object string carrying uniqueId.
                            String uniqueId = JSON.parseObject((String) response2.getData()).getString("uniqueId");
                            manager.sipSessionId = uniqueId;
                            if (manager.loginData != null) {
                                // ContactTask kind 1 runs with the true flag and yields a Boolean;
                                // emitChats is called only when it is true.
                                Boolean aBoolean = (Boolean) com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new ContactTask(manager, chatRepository, 1), true);
                                if (aBoolean) {
                                    imsStateHub.emitChats();
                                }
                                // Clearing loginData makes the contact task run once per set of
                                // login data, not on every later login.
                                manager.loginData = null;
                            }
                            Logger.debug(">> login success! ");
                            manager.postAccountState("", AccountStateBean.AccountStateEnum.LOGINED);
                        }
                    }
                }
                return response2;
            }
            default: {
                ExecutorService executor = (ExecutorService) this.target;
                String conversationId = this.key;
                String account = (String) this.value;
                CommonResponse response2 = (CommonResponse) response;
                if (response2.isSuccess()) {
                    // The response is returned without waiting for the submitted task.
                    executor.submit(new AccountSyncRunnable(conversationId, account));
                }
                return response2;
            }
        }
    }
}
