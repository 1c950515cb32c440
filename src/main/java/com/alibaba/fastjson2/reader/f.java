package com.alibaba.fastjson2.reader;

import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.datamodule.bean.ImsMessage;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import java.util.function.Function;

import app.session.ViewFinder;

/**
 * The app's database functions (not fastjson2's: its callers name them so), run through the
 * Realm executor.
 */
public final class f {
    private f() {
    }

    /** Marks every group notice read; runs in a write transaction. */
    public static final Function<Realm, Object> z = realm -> {
        ViewFinder.userSession.markGroupNotificationsRead(realm);
        return null;
    };

    /** A phone address without surrounding blanks. */
    public static final Function<String, String> v = String::trim;

    /** The keys of the conversations that hold messages still being sent (sync state 1 or 2). */
    public static final Function<Realm, List<String>> t = realm -> {
        List<String> ids = new ArrayList<>();
        for (ImsMessage message : realm.where(ImsMessage.class).in("syncState", new Integer[]{1, 2}).findAll()) {
            ImsConversation conversation = realm.where(ImsConversation.class).equalTo("_id", message.getThreadId()).findFirst();
            if (conversation != null && !ids.contains(conversation.getPrimaryKey())) {
                ids.add(conversation.getPrimaryKey());
            }
        }
        return ids;
    };

    /** A message's key. */
    public static final Function<ImsMessage, String> u = message -> message.get_id().toString();
    /** Takes the pending file transfers (marking them taken) and returns detached copies. */
    public static final Function<Realm, Object> C = realm -> ViewFinder.userSession.getPendingFileTransfers(realm);
    /** How many members a conversation has. */
    public static final Function<io.realm.RealmList<com.torrirex.datamodule.bean.ImsConversationMember>, Integer> y = java.util.List::size;
}
