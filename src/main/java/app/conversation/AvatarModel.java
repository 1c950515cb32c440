package app.conversation;

import androidx.databinding.BaseObservable;

import java.util.Objects;

/**
 * One row of the group notice list: the group that invites, who invited and the state of the
 * invitation (1 waiting for an answer, 2 answered).
 */
public class AvatarModel extends BaseObservable {
    /** The notice's primary key. */
    public String id;
    /** The group's conversation id. */
    public String sessionId;
    /** The inviting user's id. */
    public String tid;
    public String avatarUrl;
    /** The group's name. */
    public String name;
    /** Who invited and when. */
    public String status;
    /** Text shown once the invitation is answered. */
    public String subtitleText;
    public int state;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || AvatarModel.class != obj.getClass()) return false;
        AvatarModel that = (AvatarModel) obj;
        return state == that.state && Objects.equals(id, that.id) && Objects.equals(sessionId, that.sessionId)
                && Objects.equals(tid, that.tid) && Objects.equals(avatarUrl, that.avatarUrl)
                && Objects.equals(name, that.name) && Objects.equals(status, that.status)
                && Objects.equals(subtitleText, that.subtitleText);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, sessionId, tid, avatarUrl, name, status, subtitleText, state);
    }
}
