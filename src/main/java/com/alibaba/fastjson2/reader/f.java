package com.alibaba.fastjson2.reader;

import io.realm.Realm;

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

    /** Takes the pending file transfers (marking them taken) and returns detached copies. */
    public static final Function<Realm, Object> C = realm -> ViewFinder.userSession.getPendingFileTransfers(realm);
}
