/*
 * Fills the input screen's labels for editing a group conversation, using a Realm passed in by the
 * caller. The conversation is looked up by the stored id, and nothing changes unless it is a
 * group. Mode 1 sets up editing of the group name, mode 2 editing of the current user's nickname
 * in the group, and any other mode leaves the screen as it is. apply always returns null.
 */
package app.conversation.members;

import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.datamodule.bean.ImsConversationMember;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.ims.info.InputPropertiesActivity;

import realmutil.RealmQueryHelper;

import io.realm.RealmList;
import io.realm.Realm;

import java.util.Objects;
import java.util.function.Function;

import app.session.ViewFinder;

/** Updates the labels of the input screen for a group conversation. */
public final class ConversationLabelUpdater implements Function {
  public final InputPropertiesActivity activity;
  public final String conversationId;
  public final int mode;

  public ConversationLabelUpdater(InputPropertiesActivity pm, String str, int i) {
    this.activity = pm;
    this.conversationId = str;
    this.mode = i;
  }

  @Override
  public final Object apply(Object obj) {
    InputPropertiesActivity pm = this.activity;
    String str = this.conversationId;
    int i = this.mode;
    Realm realm = (Realm) obj;

    int kind = InputPropertiesActivity.DEFAULT_TYPE;
    // Throws before any Realm lookup when the activity reference is null.
    Objects.requireNonNull(pm);
    ImsConversation conver = ViewFinder.UserSession.findConversationByNumber(realm, str);

    if (conver.isGroup()) {
      if (i == 1) {
        String pt = conver.getGroupInfo().getGroupName();
        pm.titleLabel.setText(pm.getString(R.string.change_conversation_name));
        pm.subtitleLabel.setText(pm.getString(R.string.change_conversation_name_subtitle));
        pm.inputEdit.setPlaceholderText(pm.getString(R.string.input_conversation_name));
        pm.inputEdit.setText(pt);

      } else if (i == 2) {
        RealmList u = conver.getMembers();
        String findti = null;

        // The loop visits every member without breaking, so if several members have mine flag 1
        // the last one wins. When none matches, findti stays null and the input text is set to
        // null.
        for (int j = 0; j < u.size(); j++) {
          if (RealmQueryHelper.mineFlagOf((ImsConversationMember) u.get(j)) == 1) {
            findti = ((ImsConversationMember)u.get(j)).getNickName();
            // A member without a nickname falls back to the name of its linked contact.
            if (findti == null)
              findti = ((ImsConversationMember) u.get(j)).getLinkedMan().getName();
          }
        }

        pm.titleLabel.setText(pm.getString(R.string.change_nick_name));
        pm.subtitleLabel.setText(pm.getString(R.string.change_nick_name_subtitle));
        pm.inputEdit.setPlaceholderText(pm.getString(R.string.input_nick_name));
        pm.inputEdit.setText(findti);

      }
    }

    return null;
  }
}
