package com.alibaba.fastjson2.reader;

import android.util.Pair;

import com.torrirex.datamodule.bean.Depart;
import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.datamodule.bean.PhoneNumber;
import com.torrirex.datamodule.bean.SysLocalContacts;
import com.torrirex.datamodule.observertarget.CommonResponse;

import app.model3.LoginedUserInfo;

import io.realm.Realm;

import java.util.Date;
import java.util.function.Function;

/**
 * The app's database functions (not fastjson2's: its callers name them so), run through the
 * Realm executor.
 */
public final class RealmQueries {
    private RealmQueries() {
    }

    /**
     * Which rows of the phone's contacts a sync reads: when contacts of the phone are stored
     * already, only those changed after the latest stored change (selection and its argument);
     * else all of them (both null).
     */
    public static final Function<Realm, Pair<String, String[]>> PHONE_CONTACTS_SELECTION = realm -> {
        Date latest = realm.where(SysLocalContacts.class).equalTo("syncSource", 0).maximumDate("lastUpdate");
        if (latest == null) {
            return new Pair<>(null, null);
        }
        return new Pair<>("contact_last_updated_timestamp > ?", new String[]{String.valueOf(latest.getTime())});
    };

    /** A phone number's address. */
    public static final Function<PhoneNumber, String> PHONE_NUMBER_ADDRESS = PhoneNumber::getAddress;

    /** Whether the account's directory still has to be fetched: no department is stored yet. */
    public static final Function<Realm, Boolean> NO_DEPARTMENT_STORED = realm -> realm.where(Depart.class).count() == 0;

    /** A conversation's key. */
    public static final Function<ImsConversation, String> CONVERSATION_KEY = ImsConversation::getPrimaryKey;

    /** The logged-in user's own profile, read from the main database. */
    public static final Function<Realm, CommonResponse<LoginedUserInfo>> OWN_PROFILE = com.alibaba.fastjson2.schema.ImsDataFunctions.OWN_PROFILE;

    /** A conversation's last time as the list shows it. */
    public static final Function<Date, String> CONVERSATION_TIME_TEXT = time -> app.util.AppUtils.formatChatTime(time.getTime());
}
