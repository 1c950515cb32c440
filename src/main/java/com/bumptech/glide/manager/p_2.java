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
    private static final p_2 INSTANCE = new p_2();

    private p_2() {
    }

    public static p_2 a() {
        return INSTANCE;
    }

    /** Applies fn to the main database and returns its result; null when the database can't be opened. */
    public <T> T h(Function<? super Realm, T> fn, boolean inTransaction) {
        Realm realm = ChatDataRepository.getDefaultRealm();
        if (realm == null) {
            return null;
        }
        try {
            if (inTransaction) {
                realm.beginTransaction();
            }
            T result = fn.apply(realm);
            if (inTransaction) {
                realm.commitTransaction();
            }
            return result;
        } catch (RuntimeException | Error e) {
            if (inTransaction && realm.isInTransaction()) {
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
