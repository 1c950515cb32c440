package app.helpers;

import com.torrirex.datamodule.bean.ImsConversationMember;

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
}
