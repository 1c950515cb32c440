/*
 * Describes one notification: its kind from NotifyType, its sender, its text and one extra string.
 */
package app.model3;

public class NotifyInfo {
    public enum NotifyType {
        NOTIFY_NONE, NOTIFY_IMSMSG, NOTIFY_SMSMSG, NOTIFY_FRIENDREQ, NOTIFY_GROUPNOT, NOTIFY_FRIENDAGREED;
    }

    public NotifyType type;
    public String sender;
    public String content;
    public String extra;
}
