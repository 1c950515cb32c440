/*
 * Handles friend-operation requests pushed to the client, dispatching on the request's numeric
 * type. A received friend request triggers an asynchronous user-info lookup, and the result is
 * saved as a friend request through RealmExecutor. A received agreement schedules a ContactTask or
 * a DispatchFunction, depending on the request's status. The two static helpers work directly
 * against a Realm supplied by the caller. Every path casts the provider and repository to
 * ChatDataManager and ChatDataRepository, so those must be the actual types passed in.
 */
package com.torrirex.datamodule.providers.businesshandler;

import com.bumptech.glide.manager.RealmExecutor;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.frequest.protocol.BaseBusinessRequest;
import com.torrirex.ims.imsprotocol.business.PAddFriendsRequest;
import com.torrirex.ims.imsprotocol.business.PFriendsRequest;
import com.torrirex.ims.imsprotocol.business.PGetUserInfoResponse;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import io.realm.Realm;

import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import app.chat.event.ChatEventHandler;
import app.chat.event.ChatRepository;
import app.chat.event.ConnectionEvent;

import app.ims.request.ChatDataRepository;
import app.ims.request.ChatTask;
import app.ims.request.ImsService;
import app.ims.request.ImsStateHub;

import app.task.AppContext;
import app.task.ChatDataManager;
import app.task.ContactTask;

import logging.Logger;

import io.reactivex.schedulers.Schedulers;

public class BusFriendsOperatorRequest extends BaseBusinessRequest<PFriendsRequest> {
    private ChatEventHandler baseProvider;

    public BusFriendsOperatorRequest(ChatEventHandler baseProvider) {
        this.baseProvider = baseProvider;
    }

    @Override
    public Boolean isNeedSignVerify() {
        return true;
    }

    /**
     * Reads the target phone from the request and asks the repository to accept that friend
     * request in the given Realm; always returns null.
     */
    public static Object sendFriendRequest(ChatRepository ifrealm, PFriendsRequest friendsRequest, Realm realm2) {
        String target = friendsRequest.getPhone();
        ((ChatDataRepository) ifrealm).acceptFriendRequest(realm2, target, true);
        return null;
    }

    public static Object fetchUserByPhone(ChatRepository ifrealm, PFriendsRequest friendsRequest, Realm realm2) {
        String target = friendsRequest.getPhone();

        if (target != null) {
            // 事务中查到的标识由 ChatTask 写入
            AtomicReference<String> reference = new AtomicReference<>();
            // executeTransaction runs synchronously, so the reference is filled, or left null, by
            // the time the next lines read it.
            realm2.executeTransaction(new ChatTask(target, reference, 0));
            ImsStateHub stateHub = AppContext.getInstance().getStateHub();
            // Only a non-null identifier is pushed to the state hub; a lookup that found nothing
            // leaves the hub untouched.
            if (reference.get() != null) {
                stateHub.update(reference.get());
            }
        }

        return null;
    }

    @Override
    public Boolean onRequestHandler(PFriendsRequest request) {
        String target = request.getPhone();
        ChatRepository ifrealm = ((ChatDataManager) baseProvider).getChatDataRepository();
        ConnectionEvent connection = ((ChatDataManager) baseProvider).getImsProvider();
        // The type is matched against enum ordinals, so the wire values must follow
        // FriendOperatorEnum's declaration order.
        int code = request.getType();

        if (code == PAddFriendsRequest.FriendOperatorEnum.RECEIVED_FRIEND_REQ.ordinal()) {
            ((ImsService) connection)
                    .getUserInfo(target)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(Schedulers.computation())
                    .subscribeWith(new OnNextDisposableObserver<CommonResponse<PGetUserInfoResponse>>() {
                        @Override
                        public void onNext(CommonResponse<PGetUserInfoResponse> value) {
                            // On failure the error is logged and the observer disposes, so nothing
                            // is saved.
                            if (!value.isSuccess()) {
                                Logger.error("查询好友信息接口失败:%d, %s", value.getRespCode(), value.getErrmsg());
                                dispose();
                                return;
                            }
                            PGetUserInfoResponse body1 = value.getData();

                            // A request without a timestamp is stamped with the current time
                            // before saving, so the Date built below never receives null.
                            if (request.getDatetime() == null) {
                                request.setDatetime(System.currentTimeMillis());
                            }
                            RealmExecutor.getInstance().execute(realm -> {
                                PGetUserInfoResponse.UserInfoData dataBody = body1.getData();
                                String reason = request.getRemark();
                                Date datetime = new Date(request.getDatetime());
                                return ((ChatDataRepository) ifrealm).saveFriendRequest(realm, dataBody, reason, datetime, true, false, false);
                            }, false);
                            // Disposing after the first value means at most one response is
                            // handled per lookup.
                            dispose();

                        }
                    });
            // Returns true as soon as the lookup is subscribed, before the save has happened.
            return true;
        } else if (code == PAddFriendsRequest.FriendOperatorEnum.RECEIVED_AGREE_REQ.ordinal()) {
            // Only statuses -1 and 1 schedule work; any other status is still reported as handled.
            int status = request.getStatus();
            if (status == -1) {
                RealmExecutor.getInstance().execute(new ContactTask(ifrealm, request, 4), false);
            } else if (status == 1) {
                RealmExecutor.getInstance().execute(new DispatchFunction(ifrealm, request, 1), false);
            }
            return true;
        }
        // Any other type is left unhandled.
        return false;
    }
}
