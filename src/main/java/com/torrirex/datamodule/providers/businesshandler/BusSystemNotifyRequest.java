/*
 * Handles signed system notices. Audit success or reject notices start a background re-fetch of
 * the own profile and return true at once; the reply later replaces the stored own contact and
 * refreshes the chat list. Any other notice reloads the server key configuration and blocks until
 * the first result. It returns true if a result arrives and false if the stream completes without
 * one.
 */
package com.torrirex.datamodule.providers.businesshandler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.bumptech.glide.manager.RealmExecutor;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.fisecapi.bean.ServerKeyBean;
import com.torrirex.ims.frequest.protocol.BaseBusinessRequest;
import com.torrirex.ims.imsprotocol.SnmType;
import com.torrirex.ims.imsprotocol.business.PGetUserInfoResponse;
import com.torrirex.ims.imsprotocol.business.SystemNotifyRequest;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.realm.Realm;

import java.util.function.Function;

import app.task.ChatDataManager;
import app.task.AppContext;
import app.ims.request.ImsService;
import app.ims.request.ChatDataRepository;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.Disposable;

import app.chat.event.ChatEventHandler;


import logging.Logger;

public class BusSystemNotifyRequest extends BaseBusinessRequest<SystemNotifyRequest> {

    private ChatEventHandler baseProvider;
    /**
     * Passed to getServerKeyConfig when the key configuration is reloaded.
     */
    private Context context;

    public BusSystemNotifyRequest(ChatEventHandler baseProvider, Context context) {
        this.baseProvider = baseProvider;
        this.context = context;
    }

    @Override
    public Boolean isNeedSignVerify() {
        return true;
    }

    @SuppressLint("CheckResult")
    @Override
    public Boolean onRequestHandler(SystemNotifyRequest systemNotifyRequest) {
        //审核通过或驳回
        if (systemNotifyRequest.getServerType().equals(SnmType.AUDIT_SUCCESS.getType())
                || systemNotifyRequest.getServerType().equals(SnmType.AUDIT_REJECT.getType())){
            Log.e("TAG bxn0711","onRequestHandler: 修改用户信息了");
            pullMineInfo();
            return true;
        }
        Log.e("TAG bxn0711", "onRequestHandler: "+systemNotifyRequest.getMessage());
        // The map discards the response, so any emitted response, successful or not, yields true.
        Boolean result = ChatDataManager.getInstance()
                .getServerKeyConfig(context, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new io.reactivex.functions.Function<CommonResponse<ServerKeyBean>, Boolean>() {
                    @Override
                    public Boolean apply(CommonResponse<ServerKeyBean> serverKeyBeanCommonResponse) throws Exception {
                        return true;
                    }
                })
                .blockingFirst(false);

        return result;
    }

    /**
     * Does the same own-profile refresh as BusMessageRequest.pullMineInfo, with an inline
     * observer. On success it deletes and rewrites the own contact in a Realm, then refreshes the
     * chat list; on failure it only logs. The observer disposes itself after the first reply.
     */
    private void pullMineInfo(){
        String phone = ((ChatDataManager) baseProvider).getAccountId();
        Disposable disposable = ((ImsService) ((ChatDataManager) baseProvider).getImsProvider()).getUserInfo(phone)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribeWith(new OnNextDisposableObserver<CommonResponse<PGetUserInfoResponse>>() {

                    @Override
                    public void onNext(CommonResponse<PGetUserInfoResponse> response) {
                        if (!response.isSuccess()) {
                            Logger.error("查询好友信息接口失败:%d, %s", response.getRespCode(), response.getErrmsg());
                            dispose();
                            return;
                        }

                        PGetUserInfoResponse result = response.getData();
                        // The lambda is cast to java.util.function.Function so RealmExecutor can
                        // run it with a Realm; its Boolean result is not used here.
                        RealmExecutor.getInstance().execute((Function<Realm, Boolean>) realm -> {
                            ChatDataRepository provider = (ChatDataRepository) ((ChatDataManager) baseProvider).getChatDataRepository();
                            provider.deleteMineContacts(realm);
                            PGetUserInfoResponse.UserInfoData data = result.getData();
                            return provider.updateMineContact(realm, data.name, data.avactor, data.company, data.phone);
                        }, true);

                        Logger.debug("xctag714>>> 重新拉取并保存个人信息 ");
                        AppContext.getInstance().getStateHub().refreshChatsList();
                        dispose();
                    }

                });
    }

}
