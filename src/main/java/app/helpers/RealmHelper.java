package app.helpers;

import com.torrirex.datamodule.bean.ImsConversationMember;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

/**
 * Realm model shortcuts of the chat data manager.
 */
public final class RealmHelper {

    private RealmHelper() {
    }

    /** The mine flag of the member's number: 1 when the member is the logged-in user. */
    public static int mineFlagOf(ImsConversationMember member) {
        return member.getLinkedMan().getNumber().getMine();
    }

    /** Logs the message, then gives a new empty list to fill. */
    public static List logAndNewList(String message, Object... args) {
        Logger2.debug(message, args);
        return new ArrayList();
    }
}
