package com.torrirex.datamodule.providers.businesshandler;

import com.bumptech.glide.manager.RealmExecutor;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.imsprotocol.business.PGetUserInfoResponse;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import io.realm.Realm;

import app.task.ChatDataManager;
import app.task.AppContext;
import app.ims.request.ChatDataRepository;

import logging.Logger2;

/**
 * Handles the single profile response requested by pullMineInfo. It disposes itself afterwards, on
 * success or failure.
 */
class BusMessageRequest$1 extends OnNextDisposableObserver<CommonResponse<PGetUserInfoResponse>> {
    public final BusMessageRequest owner;

    public BusMessageRequest$1(BusMessageRequest busMessageRequest) {
        this.owner = busMessageRequest;
    }

    @Override
    public void onNext(CommonResponse<PGetUserInfoResponse> response) {
        if (!response.isSuccess()) {
            Logger2.error("查询好友信息接口失败:%d, %s", response.getRespCode(), response.getErrmsg());
            dispose();
            return;
        }

        // On success, the own contact is rewritten through DispatchFunction with id 0, then the
        // chat list is refreshed.
        PGetUserInfoResponse result = response.getData();
        RealmExecutor.getInstance().execute(new DispatchFunction(this, result, 0), true);

        Logger2.debug("xctag714>>> 重新拉取并保存个人信息 ");
        AppContext.getInstance().getStateHub().refreshChatsList();
        dispose();
    }

    /**
     * Deletes the current user's contact before writing the fetched name, avatar, company and
     * phone. Returns the result of that write.
     */
    private Boolean updateUserInfo(PGetUserInfoResponse result, Realm realm) {
        ChatDataRepository provider = (ChatDataRepository) ((ChatDataManager) owner.baseImplProvider).getChatDataRepository();
        provider.deleteMineContacts(realm);
        PGetUserInfoResponse.UserInfoData data = result.getData();
        Boolean isSuccess = provider.updateMineContact(realm, data.name, data.avactor, data.company, data.phone);
        return isSuccess;
    }

    /**
     * Static bridge used by DispatchFunction for id 0.
     */
    public static Boolean saveUserInfo(BusMessageRequest$1 observer, PGetUserInfoResponse result, Realm realm) {
        return observer.updateUserInfo(result, realm);
    }
}
