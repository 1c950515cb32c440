package com.alibaba.fastjson2.reader;

import android.util.Pair;

import com.torrirex.datamodule.bean.OfflineProtocalData;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Database functions of the IMS data layer (not fastjson2's: its callers name them so). Kind 2
 * lists the stored offline frames not yet replayed, oldest first, as (id, frame JSON).
 */
public final class v_2 implements Function<Object, Object> {
    public final Object captured;
    public final int kind;

    public v_2(Object captured, int kind) {
        this.captured = captured;
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 2: {
                Realm realm = (Realm) input;
                RealmResults<OfflineProtocalData> stored = realm.where(OfflineProtocalData.class)
                        .equalTo("uncheckFlag", 0).sort("timestamp", Sort.ASCENDING).findAll();
                List<Pair> list = new ArrayList<>();
                for (OfflineProtocalData data : stored) {
                    list.add(new Pair<>(data.get_id(), data.getMsgBody()));
                }
                return list;
            }
            default:
                throw new IllegalStateException("v_2 kind " + kind);
        }
    }
}
