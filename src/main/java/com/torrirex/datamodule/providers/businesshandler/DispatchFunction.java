/*
 * Realm-bound function that picks one of two static handlers by id and calls it with the stored
 * receiver, the payload and the Realm passed to apply.
 */
package com.torrirex.datamodule.providers.businesshandler;

import com.torrirex.ims.imsprotocol.business.PFriendsRequest;
import com.torrirex.ims.imsprotocol.business.PGetUserInfoResponse;
import com.torrirex.ims.imsprotocol.business.base.AbsDataVertify;

import io.realm.Realm;

import java.util.function.Function;

import app.chat.event.ChatRepository;

// synthetic $$Lambda
public final class DispatchFunction implements Function {
    public final int id;
    public final Object receiver;
    public final Object payload;

    public DispatchFunction(Object receiver, AbsDataVertify payload, int id) {
        this.id = id;
        this.receiver = receiver;
        this.payload = payload;
    }

    @Override
    public final Object apply(Object realm) {
        // Any id other than 0 calls BusFriendsOperatorRequest.sendFriendRequest, which needs a
        // ChatRepository receiver and a PFriendsRequest payload; a mismatched pair throws
        // ClassCastException inside apply.
        switch (id) {
            case 0:
                // id 0 saves the own profile for BusMessageRequest.MineInfoObserver.
                return BusMessageRequest.MineInfoObserver.saveUserInfo((BusMessageRequest.MineInfoObserver) receiver, (PGetUserInfoResponse) payload, (Realm) realm);
            default:
                return BusFriendsOperatorRequest.sendFriendRequest((ChatRepository) receiver, (PFriendsRequest) payload, (Realm) realm);
        }
    }
}
