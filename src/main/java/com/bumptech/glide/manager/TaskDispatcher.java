package com.bumptech.glide.manager;

import java.util.function.Function;

import app.ims.request.ChatDataRepository;

import io.realm.Realm;

/**
 * The app's executor for its log database (the operation logs, not Glide's: its caller names it
 * so): runs a function on that database, opened for the call and closed after it, in a write
 * transaction when asked, as p_2 does for the main database.
 */
public final class TaskDispatcher {
    private static final TaskDispatcher INSTANCE = new TaskDispatcher();

    private TaskDispatcher() {
    }

    public static TaskDispatcher getInstance() {
        return INSTANCE;
    }

    /** Applies fn to the log database and returns its result; null while no account opened its databases. */
    public <T> T submit(Function<? super Realm, T> fn, boolean inTransaction) {
        if (ChatDataRepository.logDbConfig == null) {
            return null;
        }
        Realm realm = Realm.getInstance(ChatDataRepository.logDbConfig);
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
}
