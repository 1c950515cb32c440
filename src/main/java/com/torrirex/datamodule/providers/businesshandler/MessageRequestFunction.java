/*
 * Function with two roles chosen by id: id 0 runs BusMessageRequest's message handling with the
 * Realm passed to apply, and id 1 updates a CallSession's consumers and peers slots. Each
 * constructor fixes the id, and the five fields hold different types per role, so the casts in
 * apply match only the constructor that was used.
 */
package com.torrirex.datamodule.providers.businesshandler;

import com.torrirex.ims.imsprotocol.business.PMessageTransRequest;

import io.github.crow_misia.mediasoup.Consumer;
import io.realm.Realm;

import java.util.function.Function;

import app.task.ActionFunction;
import app.task.ImsTaskFunction;

import call.CallSession;
import call.StateSlot;

import app.chat.event.ChatRepository;
import app.chat.event.ConnectionEvent;

// synthetic $$Lambda
public final class MessageRequestFunction implements Function {
    public final int id;
    public final Object user;
    public final Object arg;
    public final Object label;
    public final Object menu;
    public final String handler;

    /**
     * Id 0: user is the handler, arg the repository, label the push, menu the connection and
     * handler the open thread id.
     */
    public MessageRequestFunction(BusMessageRequest user, ChatRepository arg, PMessageTransRequest label, ConnectionEvent menu, String handler) {
        this.id = 0;
        this.user = user;
        this.arg = arg;
        this.label = label;
        this.menu = menu;
        this.handler = handler;
    }

    /**
     * Id 1: handler holds a name, arg a mediasoup Consumer, label a flag and menu a string value.
     */
    public MessageRequestFunction(CallSession user, String handler, Consumer arg, Boolean label, String menu) {
        this.id = 1;
        this.user = user;
        this.handler = handler;
        this.arg = arg;
        this.label = label;
        this.menu = menu;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.id) {
            case 0:
                return BusMessageRequest.runRequestHandler((BusMessageRequest) this.user, (ChatRepository) this.arg, (PMessageTransRequest) this.label, (ConnectionEvent) this.menu, this.handler, (Realm) obj);
            default:
                CallSession session = (CallSession) this.user;
                String name = this.handler;
                Consumer consumer = (Consumer) this.arg;
                Boolean flag = (Boolean) this.label;
                String value = (String) this.menu;
                // Each slot gets a new value computed from its current one, stored with setValue
                // and also passed to postValue; this role returns 0.
                StateSlot slot = session.consumers;
                Object stateValue = new ActionFunction(name, consumer, flag, 6).apply(slot.getValue());
                slot.setValue(stateValue);
                slot.postValue(stateValue);
                slot = session.peers;
                Object taskValue = new ImsTaskFunction(value, consumer, 10).apply(slot.getValue());
                slot.setValue(taskValue);
                slot.postValue(taskValue);
                return 0;
        }
    }
}
