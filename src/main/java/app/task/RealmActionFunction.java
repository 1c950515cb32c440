/*
 * Implements a java.util.function.Function that captures one string key and a mode, then runs one
 * of eight actions on its argument. Modes 0 to 5 take an open Realm. They do one of these:
 * soft-delete a friendship together with its one-to-one conversations and their messages, look up
 * a friend's address, look up a conversation, resolve a session id to a conversation id, fetch a
 * friend's name and photo, or mark a group notification read and republish the unread count. Modes
 * 6 and above take a JoinConfig, set or clear its speaker and stats peer ids, and return the same
 * config.
 */
package app.task;

import android.util.Pair;

import app.call.DialerActivity;
import app.call2.JoinConfig;
import app.session.ViewFinder;
import app.ims.request.ChatDataRepository;
import app.ims.request.ImsStateHub;
import logging.Logger;
import app.util.AppUtils;

import com.torrirex.datamodule.bean.GroupNotification;
import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.datamodule.bean.ImsMessage;
import com.torrirex.datamodule.bean.MineFriendShip;
import com.torrirex.encchat.ui.contact.groupinfo.GroupInfoActivity;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Objects;
import java.util.function.Function;

import org.bson.types.ObjectId;

public final class RealmActionFunction implements Function {

	public final int mode;
	public final String key;

	@Override
	public final Object apply(Object arg0) {
		Object extra1;
		// A boxed zero used as the query value for delete flags, conversation state and
		// notification state.
		Integer zero = 0;
		// Each mode runs a different database or call-state action for the captured key.
		switch (this.mode) {
			case 0: {
				String targetNumber4 = this.key;
				Realm realm = (Realm) arg0;
				Objects.requireNonNull((ChatDataRepository) AppContext.getInstance().getChatDataRepository());
				realm.checkIfValid();
				RealmQuery query = new RealmQuery<>(realm, MineFriendShip.class);
				// A key that is not a 24-character hex string makes the ObjectId constructor throw
				// before any query runs.
				query.equalTo("_id", new ObjectId(targetNumber4));
				MineFriendShip ship = (MineFriendShip) query.findFirst();
				// An unknown friendship id leaves the database untouched and returns null.
				if (ship == null) {
					extra1 = null;
					break;
				}
				// One transaction covers the state change and every soft delete below, so they all
				// commit together.
				realm.beginTransaction();
				ship.setState(2);
				realm.checkIfValid();
				RealmQuery conversationQuery = new RealmQuery<>(realm, ImsConversation.class);
				// Selects live one-to-one conversations whose member address matches the friend:
				// not a group, delete flag 0 and state 0.
				conversationQuery.equalTo("isGroup", Boolean.FALSE);
				conversationQuery.equalTo("members.linkedMan.number.address", ship.getLinkedMan().getNumber().getAddress());
				conversationQuery.equalTo("delFlag", zero);
				conversationQuery.equalTo("conversationState", zero);
				RealmResults conversations = conversationQuery.findAll();
				ArrayList<String> deletedIds = new ArrayList<>();
				for (int i = 0; i < conversations.size(); i++) {
					ImsConversation conversation = (ImsConversation) conversations.get(i);
					ObjectId id = ((ImsConversation) conversations.get(i)).get_id();
					// Soft delete: the conversation gets delete flag 1 and loses its last message
					// and time, and its undeleted messages get flag 1 in bulk through setInt.
					conversation.setDelFlag(1);
					conversation.setLastMessage(null).setLastTime(null);
					realm.checkIfValid();
					RealmQuery messageQuery = new RealmQuery<>(realm, ImsMessage.class);
					messageQuery.equalTo("threadId", id);
					messageQuery.equalTo("delFlag", zero);
					messageQuery.findAll().setInt("delFlag", 1);
					deletedIds.add(id.toString());
				}
				realm.commitTransaction();
				// Notifications are sent only after the commit, so listeners read the deleted
				// state.
				ImsStateHub stateHub = AppContext.getInstance().getStateHub();
				stateHub.notifyFriendDeleted(ship.getPrimaryKey());
				// deletedIds holds the hex id of each conversation marked above and may be empty.
				stateHub.notifyConversationsDeleted(deletedIds);
				extra1 = null;
				break;
			}
			case 1: {
				String targetNumber3 = this.key;
				Realm realm = (Realm) arg0;
				MineFriendShip ship = ViewFinder.userSession.getFriendShip(realm, targetNumber3);
				// A missing friendship yields null, as no address is known.
				extra1 = ship == null ? null
						: realm.copyFromRealm(ship).getLinkedMan().getNumber().getAddress();
				break;
			}
			case 2: {
				String targetNumber2 = this.key;
				Realm realm = (Realm) arg0;
				ImsConversation conversation = ViewFinder.userSession.findConversationByNumber(realm, targetNumber2);
				if (conversation != null) {
					((ChatDataRepository) AppContext.getInstance().getChatDataRepository()).getConversationBySessionId(realm, conversation.getSessionId());
				}
				extra1 = null;
				break;
			}
			case 3: {
				String targetNumber1 = this.key;
				Realm realm = (Realm) arg0;
				ImsConversation conversation = ((ChatDataRepository) AppContext.getInstance().getChatDataRepository()).getConversationBySessionId(realm, targetNumber1);
				Logger.log("NotificationMessageHandle  sessionId: " + targetNumber1 + "  conversation:   " + conversation);
				// A missing conversation gives an empty string; otherwise the result is its
				// ObjectId in hex form.
				extra1 = conversation != null ? conversation.get_id().toString() : "";
				break;
			}
			case 4: {
				String targetPhone = this.key;
				Realm realm = (Realm) arg0;
				String[] permissions = DialerActivity.requiredPermissions;
				Logger.log("xctag524>>> targetPhone: %s", targetPhone);
				MineFriendShip ship = ViewFinder.userSession.findFriend(realm, targetPhone);
				String name = ship.getLinkedMan().getName();
				String finalLocalPhotoUrl = ship.getLinkedMan().getFinalLocalPhotoUrl();
				// The friend's name and local photo URL are returned together as an
				// android.util.Pair.
				extra1 = new Pair<>(name, finalLocalPhotoUrl);
				break;
			}
			case 5: {
				String targetNumber = this.key;
				Realm realm = (Realm) arg0;
				int requestCode = GroupInfoActivity.DEFAULT_FLAG;
				GroupNotification notification = ViewFinder.userSession.findGroupNotification(realm, targetNumber);
				// Only an unread notification (state 0) is changed; a missing or already-read one
				// goes straight to returning TRUE.
				if (notification != null && notification.getState() == 0) {
					realm.beginTransaction();
					notification.setState(1);
					// The write commits before the count query, so the published count already
					// excludes this notification; for example, with three unread, marking one
					// publishes 2.
					realm.commitTransaction();
					realm.checkIfValid();
					RealmQuery query = new RealmQuery<>(realm, GroupNotification.class);
					query.equalTo("state", zero);
					int size = query.findAll().size();
					ImsStateHub stateHub = AppContext.getInstance().getStateHub();
					Integer unreadCount = size;
					stateHub.badgeCountSubject.onNext(unreadCount);
				}
				// TRUE is returned whether or not anything changed.
				extra1 = Boolean.TRUE;
				break;
			}
			case 6: {
				String jcallNumber2 = this.key;
				JoinConfig config = (JoinConfig) arg0;
				// Overwrites activeSpeakerId with the key unconditionally, even when the key is
				// empty.
				config.activeSpeakerId = jcallNumber2;
				extra1 = config;
				break;
			}
			default: {
				String jcallNumber1 = this.key;
				JoinConfig config = (JoinConfig) arg0;
				// An empty key never clears anything; otherwise each field is cleared only when it
				// equals the key, independently of the other. For example, key "p1" with
				// activeSpeakerId "p1" and statsPeerId "p2" clears only the speaker.
				if (!AppUtils.isEmpty(jcallNumber1) && jcallNumber1.equals(config.activeSpeakerId)) {
					config.activeSpeakerId = null;
				}
				if (!AppUtils.isEmpty(jcallNumber1) && jcallNumber1.equals(config.statsPeerId)) {
					config.statsPeerId = null;
				}
				extra1 = config;
				break;
			}
		}
		return extra1;
	}

	/**
	 * The argument order is key then mode.
	 */
	public RealmActionFunction(String p0, int p1) {
		mode = p1;
		key = p0;
	}
}
