/*
 * Decides whether a notification targets the page the user is already viewing. Each notification
 * type maps to one activity class, and the id DataEncoder records for that class is compared with
 * the session id.
 */
package app.notification.check;

import com.torrirex.encchat.ui.contact.groupinfo.GroupInfoActivity;
import com.torrirex.encchat.ui.contact.personinfo.ContactInfoActivity;
import com.torrirex.encchat.ui.ims.chat.ImsChatActivity;
import com.torrirex.encchat.ui.sms.chat.SmsChatActivity;

import app.model3.NotifyInfo;
import app.storage.DataEncoder;

public class NotifyTargetChecker {

    // 返回1：对应类型页面记录的id与sessionId一致；否则返回0
    public static int isTargetVisible(NotifyInfo.NotifyType type, String sessionId) {

        if (type == NotifyInfo.NotifyType.NOTIFY_IMSMSG) {

            String tid = DataEncoder.getInstance().getTaskName(ImsChatActivity.class);
            if (tid != null && tid.equals(sessionId)) {

                return 1;
            }
        } else if (type == NotifyInfo.NotifyType.NOTIFY_SMSMSG) {

            String tid = DataEncoder.getInstance().getTaskName(SmsChatActivity.class);
            if (tid != null && tid.equals(sessionId)) {

                return 1;
            }
        } else if (type == NotifyInfo.NotifyType.NOTIFY_FRIENDREQ) {

            // Friend requests and friend-agreed notices both check ContactInfoActivity, so either
            // one matches when that contact page shows the same id.
            String tid = DataEncoder.getInstance().getTaskName(ContactInfoActivity.class);
            if (tid != null && tid.equals(sessionId)) {
                return 1;
            }
        } else if (type == NotifyInfo.NotifyType.NOTIFY_FRIENDAGREED) {

            String tid = DataEncoder.getInstance().getTaskName(ContactInfoActivity.class);
            if (tid != null && tid.equals(sessionId)) {

                return 1;
            }
        } else if (type == NotifyInfo.NotifyType.NOTIFY_GROUPNOT) {

            String tid = DataEncoder.getInstance().getTaskName(GroupInfoActivity.class);
            if (tid != null && tid.equals(sessionId)) {

                return 1;
            }
        }

        // Reached for unlisted types, a null recorded id, a null sessionId (equals(null) is false)
        // or a mismatch.
        return 0;
    }
}
