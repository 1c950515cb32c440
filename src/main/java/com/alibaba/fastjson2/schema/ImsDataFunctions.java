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
public final class ImsDataFunctions {
    private ImsDataFunctions() {
    }

    /** The key version a stored server key was saved with. */
    public static final Function<ServerKeyBean, String> KEY_VERSION = ServerKeyBean::getKeyVersion;

    /** The primary key of a stored conversation. */
    public static final Function<ImsConversation, String> CONVERSATION_KEY = ImsConversation::getPrimaryKey;

    /** Whether a group shows its members' nicknames (1) or their names. */
    public static final Function<com.torrirex.datamodule.bean.ImsGroupInfo, Integer> SHOW_NICKNAME = com.torrirex.datamodule.bean.ImsGroupInfo::getShowNickname;

    /** The logged-in user's own profile, read from the main database. */
    public static final Function<Realm, CommonResponse<LoginedUserInfo>> OWN_PROFILE = realm -> {
        LoginedUserInfo info = ((ChatDataRepository) AppContext.getInstance().getChatDataRepository()).getCurrentUserProfile(realm);
        return ComResponseFactory.createSuccessResonse(info);
    };

    /** A contact's phone number. */
    public static final Function<ImsContacts, PhoneNumber> CONTACT_NUMBER = ImsContacts::getNumber;

    /** Drops the offline frames already replayed; runs in a write transaction. */
    public static final Function<Realm, Object> DROP_REPLAYED_OFFLINE_FRAMES = realm -> {
        realm.where(OfflineProtocalData.class).notEqualTo("uncheckFlag", 0).findAll().deleteAllFromRealm();
        return null;
    };

    /** The text of each conversation's unsent draft, by conversation key. */
    public static final Function<Realm, Map<String, String>> DRAFTS_BY_CONVERSATION = realm -> {
        Map<String, String> drafts = new HashMap<>();
        for (ImsConversation conversation : realm.where(ImsConversation.class).isNotNull("draft").findAll()) {
            drafts.put(conversation.getPrimaryKey(), conversation.getDraft().getBody());
        }
        return drafts;
    };
}
