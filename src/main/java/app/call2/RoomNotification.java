/*
 * Describes a notification with id, type, text, timeout and icon type, and renders them in
 * toString.
 */
package app.call2;

import java.util.Locale;

import com.torrirex.rtcmodule.sip.protocol.Utils;

public class RoomNotification {
    public String   notifyId;
    public String   type;
    public String   text;
    public int      timeout;
    public IconType iconType;

    public enum IconType {
        ICON_ERR,
        ICON_FINISH
    }
    @Override
    public String toString() {
        return "Notify{" +
                "id='" + notifyId + '\'' +
                ", type='" + type + '\'' +
                ", text='" + text + '\'' +
                ", timeout=" + timeout +
                ", icontype=" + iconType +
                '}';
    }

    /**
     * This constructor leaves notifyId and iconType null and timeout 0, which toString prints as
     * null and 0.
     */
    public RoomNotification(String type, String text) {
        this.type = type;
        this.text = text;
    }
    public RoomNotification(String type, String text, int timeout) {
        // The id is a random six-character string, lowercased with Locale.ROOT so the result does
        // not depend on the device's default locale.
        notifyId     = Utils.randomString(6).toLowerCase(Locale.ROOT);
        this.type    = type;
        this.text    = text;
        this.timeout = timeout;
    }
}
