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
public final class RealmExecutor {
    private static final RealmExecutor INSTANCE = new RealmExecutor(false);
    private static final RealmExecutor LOGS = new RealmExecutor(true);
    /** Runs on the user log database instead of the main one. */
    private final boolean logs;

    private RealmExecutor(boolean logs) {
        this.logs = logs;
    }

    public static RealmExecutor getInstance() {
        return INSTANCE;
    }

    /** The executor of the user log database (the operation logs the mine screens write and list). */
    public static RealmExecutor getLogInstance() {
        return LOGS;
    }

    /** Applies fn to the main database and returns its result; null when the database can't be opened. */
    public <T> T execute(Function<? super Realm, T> fn, boolean inTransaction) {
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

    /** Runs fn on the main database, as execute(Function, boolean) does, for callers that return nothing. */
    public void execute(Consumer<? super Realm> fn, boolean inTransaction) {
        execute(realm -> {
            fn.accept(realm);
            return null;
        }, inTransaction);
    }
}
