/*
 * Implements a java.util.function.Function that captures a string key and a mode number, and whose
 * apply switches on the mode to run one of nine actions on its argument. Modes 0 to 2 read from an
 * open Realm passed as the argument and return one of three things: a user-info response for a
 * contact, the primary key of a group notification, or a one-element list of peer info for a
 * friend. Mode 3 ignores the argument; it opens and closes the database named by the key, then
 * compacts it. The remaining modes act on in-memory call registries keyed by peer or producer id
 * and return the same registry object.
 */
package app.task;

import app.call2.ConsumerRegistry;
import app.call2.PeerStore;
import app.call2.ProducerRegistry;
import app.session.ViewFinder;
import app.ims.request.ChatDataRepository;
import logging.Logger;
import viewmodel.PeerInfo;
import io.github.crow_misia.mediasoup.Producer;
import app.room.SinkAction;

import com.torrirex.datamodule.bean.GroupNotification;
import com.torrirex.datamodule.bean.ImsContacts;
import com.torrirex.datamodule.bean.MainDbModule;
import com.torrirex.datamodule.bean.MineFriendShip;
import com.torrirex.datamodule.bean.SysLocalContacts;
import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.encchat.rtc.RtcNotifService;
import com.torrirex.encchat.ui.mine.AboutUs;
import com.torrirex.ims.imsprotocol.business.PGetUserInfoResponse;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import realmutil.RealmQueryHelper;
import io.realm.internal.OsSharedRealm;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

import org.bson.types.ObjectId;

public final class ContactRealmFunction implements Function {

	/**
	 * Selects the branch in apply; any value other than 0 to 7 falls to the default branch, which
	 * pauses a producer.
	 */
	public final int mode;
	/**
	 * The single captured input: a hex ObjectId string, a session id, a database name or a peer or
	 * producer id, depending on mode.
	 */
	public final String key;

	@Override
	public final Object apply(Object arg0) {
		Object extra1;
		// Each mode runs a different database or call-state action for the captured key.
		switch (this.mode) {
			case 0: {
				String contactNumberHash4 = this.key;
				Realm realm = (Realm) arg0;
				ChatDataRepository repository = (ChatDataRepository) AppContext.getInstance().getChatDataRepository();
				Objects.requireNonNull(repository);
				// checkIfValid throws if the Realm is closed or used from a thread other than its
				// own, so the query below runs only on a live instance.
				realm.checkIfValid();
				RealmQuery query = new RealmQuery<>(realm, SysLocalContacts.class);
				// The key must be a 24-character hex string, or the ObjectId constructor throws
				// IllegalArgumentException before any lookup happens.
				query.equalTo("_id", new ObjectId(contactNumberHash4));
				SysLocalContacts contacts = (SysLocalContacts) query.findFirst();
				PGetUserInfoResponse.UserInfoData data;
				// A local system contact is preferred over the friend and IMS-contact stores; its
				// linked person supplies the photo, address, company, name, keys and job.
				if (contacts != null) {
					String address = contacts.getLinkedMan().getNumber().getAddress();
					data = new PGetUserInfoResponse.UserInfoData(null,
							contacts.getLinkedMan().getFinalLocalPhotoUrl(), address,
							contacts.getLinkedMan().getCompany(), contacts.getLinkedMan().getName(),
							contacts.getLinkedMan().getNumber().getExtPubkey(),
							contacts.getLinkedMan().getNumber().getSaltKey(), contacts.getLinkedMan().getJob());
				} else {
					// When there is no local contact but a friendship exists, an error response
					// with a fixed message is returned early instead of user info.
					if (repository.getMineFriendShipByContact(realm, contactNumberHash4) != null) {
						return ComResponseFactory.createErrorResponse(null, "\u5df2\u7ecf\u662f\u597d\u53cb");
					}
					ImsContacts imsContacts = repository.getContactById(realm, contactNumberHash4);
					// The IMS contact's fields fill the same constructor slots, in the same order,
					// as in the local-contact branch above.
					data = new PGetUserInfoResponse.UserInfoData(null, imsContacts.getFinalLocalPhotoUrl(),
							imsContacts.getNumber().getAddress(), imsContacts.getCompany(), imsContacts.getName(),
							imsContacts.getNumber().getExtPubkey(), imsContacts.getNumber().getSaltKey(),
							imsContacts.getJob());
				}
				// Both data sources end here wrapped in a success response; only the friendship
				// case above returns an error.
				extra1 = ComResponseFactory.createSuccessResonse(data);
				break;
			}
			case 1: {
				String sessionId5 = this.key;
				Realm realm = (Realm) arg0;
				Objects.requireNonNull((ChatDataRepository) AppContext.getInstance().getChatDataRepository());
				realm.checkIfValid();
				RealmQuery query = new RealmQuery<>(realm, GroupNotification.class);
				// Matches on the session id of the notification's linked conversation through a
				// link-path query and takes the first hit.
				query.equalTo("linkedConversation.sessionId", sessionId5);
				GroupNotification notification = (GroupNotification) query.findFirst();
				Logger.log("NotificationMessageHandle  sessionId: " + sessionId5 + "  GroupNotification:   " + notification);
				// No match yields an empty string rather than null.
				extra1 = notification != null ? notification.getPrimaryKey() : "";
				break;
			}
			case 2: {
				String friendNumberHash4 = this.key;
				Realm realm = (Realm) arg0;
				int notificationId = RtcNotifService.NOTIFICATION_ID;
				Logger.log("xctag524>>> targetPhone: %s", friendNumberHash4);
				MineFriendShip ship = ViewFinder.userSession.findFriend(realm, friendNumberHash4);
				String name = ship.getLinkedMan().getName();
				String finalLocalPhotoUrl = ship.getLinkedMan().getFinalLocalPhotoUrl();
				// The result list holds exactly one PeerInfo, built from the key and the friend's
				// name and photo URL.
				ArrayList list = new ArrayList<>();
				list.add(new PeerInfo(friendNumberHash4, name, finalLocalPhotoUrl));
				extra1 = list;
				break;
			}
			case 3: {
				String configPath4 = this.key;
				int requestCode = AboutUs.DEFAULT_VALUE;
				RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
				// Writes are allowed on the UI thread but queries are not; the schema version and
				// migration let an older file be upgraded when it is opened.
				builder.allowWritesOnUiThread(true);
				builder.allowQueriesOnUiThread(false);
				Long schemaVersion = ImsDatabaseMigration.schemaVersion;
				builder.schemaVersion(ImsDatabaseMigration.schemaVersion);
				builder.modules(new MainDbModule());
				builder.migration(new ImsDatabaseMigration());
				builder.name(configPath4);
				RealmConfiguration configuration = builder.build();
				// Opening and closing a Realm instance once runs schema setup and any migration
				// before the shared realm below is opened for compaction.
				Realm.getInstance(configuration).close();
				OsSharedRealm instance = OsSharedRealm.getInstance(configuration, OsSharedRealm.VersionID.LIVE);
				// compact rewrites the file to drop unused space; its boolean result is unboxed
				// but discarded, and the branch returns null.
				Boolean compacted = instance.compact();
				instance.close();
				compacted.booleanValue();
				extra1 = null;
				break;
			}
			case 4: {
				String peerId3 = this.key;
				ProducerRegistry registry = (ProducerRegistry) arg0;
				// Removing an absent peer id leaves the map unchanged; the registry itself is
				// returned either way.
				registry.producers.remove(peerId3);
				extra1 = registry;
				break;
			}
			case 5: {
				String peerId2 = this.key;
				ConsumerRegistry registry = (ConsumerRegistry) arg0;
				registry.consumers.remove(peerId2);
				extra1 = registry;
				break;
			}
			case 6: {
				String peerId1 = this.key;
				PeerStore store = (PeerStore) arg0;
				store.peers.remove(peerId1);
				extra1 = store;
				break;
			}
			case 7: {
				String producerId4 = this.key;
				ProducerRegistry registry = (ProducerRegistry) arg0;
				// Resumes the producer only when both the entry and its producer are non-null,
				// because Optional.map turns a null producer into an empty Optional.
				Optional.ofNullable(registry.producers.get(producerId4))
						.map(entry -> entry.producer).ifPresent(Producer::resume);
				extra1 = registry;
				break;
			}
			default: {
				String consumerId2 = this.key;
				ProducerRegistry registry = (ProducerRegistry) arg0;
				// Uses the same lookup and null handling as mode 7, but passes the producer to
				// SinkAction.PAUSE.
				Optional.ofNullable(registry.producers.get(consumerId2))
						.map(entry -> entry.producer).ifPresent(SinkAction.PAUSE);
				extra1 = registry;
				break;
			}
		}
		return extra1;
	}

	/**
	 * The argument order is key then mode, the reverse of the field order.
	 */
	public ContactRealmFunction(String p0, int p1) {
		mode = p1;
		key = p0;
	}
}
