package com.alibaba.fastjson2.util;

import io.realm.RealmQuery;

import java.util.function.Consumer;

import org.bson.types.ObjectId;

/**
 * Adds each id to a query as one more alternative (not fastjson2's: its callers name it so).
 */
public final class IdAlternativeAppender implements Consumer<Object> {
    public final RealmQuery query;
    public final int kind;

    public IdAlternativeAppender(RealmQuery query, int kind) {
        this.query = query;
        this.kind = kind;
    }

    @Override
    public void accept(Object id) {
        query.or();
        query.equalTo("_id", (ObjectId) id);
    }
}
