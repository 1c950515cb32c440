package com.alibaba.fastjson2.schema;

import com.torrirex.datamodule.bean.ImsContacts;
import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.datamodule.bean.OfflineProtocalData;
import com.torrirex.datamodule.bean.PhoneNumber;
import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.fisecapi.bean.ServerKeyBean;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import app.ims.request.ChatDataRepository;
import app.model3.LoginedUserInfo;
import app.task.AppContext;

import io.realm.Realm;

/**
 * Small functions of the IMS data layer (not fastjson2's: its callers name them so).
 */
public final class a_2 {
    private a_2() {
    }

    /** The key version a stored server key was saved with. */
    public static final Function<ServerKeyBean, String> i = ServerKeyBean::getKeyVersion;

    /** The primary key of a stored conversation. */
    public static final Function<ImsConversation, String> k = ImsConversation::getPrimaryKey;

    /** Whether a group shows its members' nicknames (1) or their names. */
    public static final Function<com.torrirex.datamodule.bean.ImsGroupInfo, Integer> n = com.torrirex.datamodule.bean.ImsGroupInfo::getShowNickname;

    /** The logged-in user's own profile, read from the main database. */
    public static final Function<Realm, CommonResponse<LoginedUserInfo>> h = realm -> {
        LoginedUserInfo info = ((ChatDataRepository) AppContext.getInstance().getChatDataRepository()).getCurrentUserProfile(realm);
        return ComResponseFactory.createSuccessResonse(info);
    };

    /** A contact's phone number. */
    public static final Function<ImsContacts, PhoneNumber> l = ImsContacts::getNumber;

    /** Drops the offline frames already replayed; runs in a write transaction. */
    public static final Function<Realm, Object> j = realm -> {
        realm.where(OfflineProtocalData.class).notEqualTo("uncheckFlag", 0).findAll().deleteAllFromRealm();
        return null;
    };

    /** The text of each conversation's unsent draft, by conversation key. */
    public static final Function<Realm, Map<String, String>> y = realm -> {
        Map<String, String> drafts = new HashMap<>();
        for (ImsConversation conversation : realm.where(ImsConversation.class).isNotNull("draft").findAll()) {
            drafts.put(conversation.getPrimaryKey(), conversation.getDraft().getBody());
        }
        return drafts;
    };
}
