/*
 * Stores user-info replies in the local contact data. Successful responses are queued on
 * RealmExecutor as a ContactTask, and saveUserInfo is a static helper that updates the contact
 * directly in a Realm supplied by the caller.
 */
package com.torrirex.datamodule.providers.businesshandler;

import com.bumptech.glide.manager.RealmExecutor;
import com.torrirex.ims.frequest.protocol.BaseBusinessResponse;
import com.torrirex.ims.imsprotocol.business.PGetUserInfoResponse;

import io.realm.Realm;

import app.chat.event.ChatEventHandler;
import app.chat.event.ChatRepository;

import app.ims.request.ChatDataRepository;

import app.task.ChatDataManager;
import app.task.ContactTask;

public class BusGetUserInfoResponse extends BaseBusinessResponse<PGetUserInfoResponse> {

    private ChatEventHandler baseImplProvider;

    public BusGetUserInfoResponse(ChatEventHandler baseImplProvider) {
        this.baseImplProvider = baseImplProvider;
    }

    @Override
    public Boolean isNeedSignVerify() {
        return true;
    }

    /**
     * Always returns null; the work is the repository update in realm2.
     */
    public static Object saveUserInfo(ChatRepository ifrealm, PGetUserInfoResponse response, Realm realm2) {

        ((ChatDataRepository)ifrealm).updateContactFromUserInfo(realm2, response);

        return null;
    }

    @Override
    public Boolean onResponseHandler(PGetUserInfoResponse response) {
        // Any nonzero code is still reported as handled, but nothing is stored.
        if (response.getCode() != 0) {
            return true;
        }
        // Requires baseImplProvider to be a ChatDataManager; otherwise the cast throws
        // ClassCastException.
        ChatRepository ifrealm = ((ChatDataManager)baseImplProvider).getChatDataRepository();
        RealmExecutor.getInstance().execute(new ContactTask(ifrealm, response, 5), true);
        return true;
    }
}
