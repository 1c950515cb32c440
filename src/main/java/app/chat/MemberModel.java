/*
 * Plain member record, not an ActionModel row, linking a member id to a contact id. It also holds
 * a name, an avatar source, two position flags and a role code.
 */
package app.chat;

import app.helper.ChatUtils;

public class MemberModel {

    public String memberId;
    public String contactId;

    public String personName;

    public String avatarSrc;

    public boolean isNewPos;
    public boolean isDelPos;

    public int role;

    @Override
    public String toString() {
        // The role is printed through ChatUtils.getRoleName rather than as the raw int.
        return "MembersModel{" +
                "memberId='" + memberId + '\'' +
                ", contactId='" + contactId + '\'' +
                ", personName='" + personName + '\'' +
                ", avactorSrc='" + avatarSrc + '\'' +
                ", isNewPos=" + isNewPos +
                ", isDelPos=" + isDelPos +
                ", role=" + ChatUtils.getRoleName(role) +
                '}';
    }
}
