package app.text;

import com.torrirex.datamodule.bean.ImsContacts;
import com.torrirex.datamodule.bean.MineFriendShip;

/**
 * The spellings a person's name is also searched by: the full pinyin and its initials, as stored
 * with the contact (empty when none is stored).
 */
public final class NameFormatter {

    private NameFormatter() {
    }

    public static String getSpelling(ImsContacts contact) {
        String spelling = contact == null ? null : contact.getFullPinyin();
        return spelling == null ? "" : spelling;
    }

    public static String getSpelling(MineFriendShip friendShip) {
        return getSpelling(friendShip.getLinkedMan());
    }

    /** The initials of the friend's name. */
    public static String formatName(MineFriendShip friendShip) {
        ImsContacts contact = friendShip.getLinkedMan();
        String initials = contact == null ? null : contact.getSimplePinyin();
        return initials == null ? "" : initials;
    }
}
