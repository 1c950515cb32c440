package com.bumptech.glide.manager;

import java.util.function.Consumer;
import java.util.function.Function;

import app.ims.request.ChatDataRepository;

import io.realm.Realm;

/**
 * The app's Realm executor (not Glide's: its callers name it so): runs a function on the main
 * database, opened for the call and closed after it, in a write transaction when asked. A function
 * that throws leaves nothing written: its transaction is cancelled and the exception goes on to the
 * caller.
 */
public final class p_2 {
    private static final p_2 INSTANCE = new p_2(false);
    private static final p_2 LOGS = new p_2(true);
    /** Runs on the user log database instead of the main one. */
    private final boolean logs;

    private p_2(boolean logs) {
        this.logs = logs;
    }

    public static p_2 a() {
        return INSTANCE;
    }

    /** The executor of the user log database (the operation logs the mine screens write and list). */
    public static p_2 b() {
        return LOGS;
    }

    /** Applies fn to the main database and returns its result; null when the database can't be opened. */
    public <T> T h(Function<? super Realm, T> fn, boolean inTransaction) {
        Realm realm = !logs ? ChatDataRepository.getDefaultRealm()
                : ChatDataRepository.logDbConfig == null ? null : Realm.getInstance(ChatDataRepository.logDbConfig);
        if (realm == null) {
            return null;
        }
        // Only a transaction this call began is cancelled: a call made inside another's (on the same
        // thread) fails to begin and leaves that one as it is.
        boolean began = false;
        try {
            if (inTransaction) {
                realm.beginTransaction();
                began = true;
            }
            T result = fn.apply(realm);
            if (inTransaction) {
                realm.commitTransaction();
            }
            return result;
        } catch (RuntimeException | Error e) {
            if (began && realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            throw e;
        } finally {
            realm.close();
        }
    }

    /** Runs fn on the main database, as h(Function, boolean) does, for callers that return nothing. */
    public void h(Consumer<? super Realm> fn, boolean inTransaction) {
        h(realm -> {
            fn.accept(realm);
            return null;
        }, inTransaction);
    }
}
