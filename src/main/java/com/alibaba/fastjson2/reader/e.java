package com.alibaba.fastjson2.reader;

import android.util.Pair;

import com.torrirex.datamodule.bean.SysLocalContacts;

import io.realm.Realm;

import java.util.Date;
import java.util.function.Function;

/**
 * The app's database functions (not fastjson2's: its callers name them so), run through the
 * Realm executor.
 */
public final class e {
    private e() {
    }

    /**
     * Which rows of the phone's contacts a sync reads: when contacts of the phone are stored
     * already, only those changed after the latest stored change (selection and its argument);
     * else all of them (both null).
     */
    public static final Function<Realm, Pair<String, String[]>> z = realm -> {
        Date latest = realm.where(SysLocalContacts.class).equalTo("syncSource", 0).maximumDate("lastUpdate");
        if (latest == null) {
            return new Pair<>(null, null);
        }
        return new Pair<>("contact_last_updated_timestamp > ?", new String[]{String.valueOf(latest.getTime())});
    };
}
