/*
 * Function applied to a Realm, or to a JoinConfig in the default case, whose behaviour is chosen
 * by caseId. target holds the presenter or data that the chosen case works on. Each case casts
 * target, and sometimes the argument, to the type it expects, so caseId and target must match or a
 * ClassCastException follows. Cases that break out of the switch return null.
 */
package app.chat3;

import app.bytes.MiscUtils;
import app.call2.JoinConfig;
import app.chat2.ChatMessage;
import app.contact.sync.ContactUpdater;
import logging.Logger;
import resources.AppResources;
import app.session.ViewFinder.UserSession;
import app.session.model.ConversationItem;
import app.util.AppUtils;

import com.torrirex.datamodule.bean.ImsContacts;
import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.datamodule.bean.ImsConversationMember;
import com.torrirex.datamodule.bean.ImsMessage;
import com.torrirex.datamodule.bean.MineFriendShip;
import com.torrirex.datamodule.bean.NewFriendRequest;
import com.torrirex.datamodule.bean.PhoneNumber;
import com.torrirex.datamodule.bean.SmsConversation;
import com.torrirex.datamodule.bean.SmsRecipients;
import com.torrirex.datamodule.bean.SysLocalContacts;
import com.torrirex.ims.httprespbean.FindEChatUserResponseData;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import org.bson.types.ObjectId;

public final class RealmActionFunction implements Function {
	public final int caseId;
	public final Object target;

	public RealmActionFunction(final Object target, final int caseId) {
		this.caseId = caseId;
		this.target = target;
	}

	@Override
	public final Object apply(final Object realm) {
		final int i = caseId;
		switch (i) {
			/**
			 * 查询联系人列表
			 */
			case 0:
				return ((BaseContactListPresenter)target).queryContacts((Realm)realm);

			/**
			 * 查询好友关系，是好友则保存并返回主键
			 */
			case 1: {
				final Realm realm2 = (Realm)realm;
				// Returns null when no friendship is found. Only state 1 creates the SMS
				// conversation and returns its key; any other state breaks out and also yields
				// null.
				final String mFriendNumber = ((ContactInfoPresenter)target).model.contactId;
				//查询是否好友关系
				MineFriendShip mineFriendShip = UserSession.current().findFriendShip(realm2, mFriendNumber);
				if(mineFriendShip == null)
					return null;
				if(mineFriendShip.getState() == 1) {
					//保存到本地数据库
					SmsConversation smsConversation = UserSession.createSmsConversation(realm2, mineFriendShip);
					return smsConversation.getPrimaryKey();//返回主键
				}
			}
			break;
			
			/**
			 * 查询数据库中获取的群聊成员
			 */
			case 2: {
				// The conversation is looked up by model.subtitle and must exist. Fresh name and
				// avatar maps keyed by member phone address replace the old ones, and the case
				// returns null.
				final ImsConversation mPatrons = UserSession.findConversation((Realm)realm, ((ChatHistoryPresenter)target).model.subtitle);
				final ChatHistoryPresenter tempTarget = ((ChatHistoryPresenter)target);
				tempTarget.nameMap = new HashMap<>();
				tempTarget.avatarMap = new HashMap<>();
				for(int i2 = 0; i2 < mPatrons.getMembers().size(); i2++) {
					final ImsConversationMember member = mPatrons.getMembers().get(i2);
					final String address = member.getLinkedMan().getNumber().getAddress();
					// A member's nickname takes priority over the linked contact's name.
					tempTarget.nameMap.put(address, member.getNickName() == null ? member.getLinkedMan().getName() : member.getNickName());
					final ImsContacts contact = member.getLinkedMan();
					// The avatar falls back from the full photo to the thumbnail, and then to a
					// generated avatar picked by the contact's tint index.
					if(contact.getPhotoLocalUri() != null)
						tempTarget.avatarMap.put(address, contact.getPhotoLocalUri());
					else if(contact.getPhotoLocalThumbUri() != null)
						tempTarget.avatarMap.put(address, contact.getPhotoLocalThumbUri());
					else
						tempTarget.avatarMap.put(address, MiscUtils.getAvatarUriWithIndex(tempTarget.context, contact.getRandTintIndex()));
				}
			}
			break;

			/**
			 * 按手机号查询数据库中的群聊成员
			 */
			case 3:
				// The single contactId is wrapped in a one-element array, and whatever
				// deleteImsConversations returns is passed back.
				return UserSession.current().deleteImsConversations((Realm)realm, new String[]{((ConversationInfoPresenter)target).model.contactId});

			/**
			 * 查询好友申请记录
			 */
			case 4: {
				final Realm realm2 = (Realm)realm;
				final SyncContactsPresenter presenter = ((SyncContactsPresenter)target);
				// names and phones are emptied first so that each run rebuilds them from scratch.
				presenter.names.clear();
				presenter.phones.clear();
				// checkIfValid throws if this Realm is closed or used on the wrong thread, before
				// the query is built.
				realm2.checkIfValid();
				RealmQuery<NewFriendRequest> query = new RealmQuery<>(realm2, NewFriendRequest.class);
				// Only requests with state 1 that are newer than presenter.lastSync are read. With
				// no match the case returns null at once; otherwise each result goes to a
				// ResultDispatcher and the case still returns null.
				query.equalTo("state", 1);
				query.greaterThan("reqDateTime", presenter.lastSync);
				RealmResults<NewFriendRequest> searchTarget = query.findAll();
				if(searchTarget.size() == 0)
					return null;
				searchTarget.forEach(new ResultDispatcher(presenter, 0));
			}
			break;

			/**
			 * 同步联系人查询
			 */
			case 5:
				return sync_contacts((ArrayList<FindEChatUserResponseData.UserResponseKeyBean>)target, (Realm)realm);

			/**
			 * 查询聊天消息记录
			 */
			case 6: {
				final ChatPresenter presenter = (ChatPresenter)target;
				// Reads up to 60 history messages from presenter.minSeqIndex and converts each
				// through toViewModel. clearRepeatedNicknames then compares the new rows with
				// those already in chatManager before the list is returned.
				final List<ImsMessage> messages = UserSession.queryHistory((Realm)realm, presenter.model.chatId, presenter.minSeqIndex, 60, 1,null);
				final ArrayList<ChatMessage> items = new ArrayList<>();
				for(int i3 = 0; i3 < messages.size(); i3++) {
					items.add(presenter.toViewModel(messages.get(i3)));
				}
				presenter.clearRepeatedNicknames(presenter.model.chatManager.getItems(), items);
				return items;
			}

			/**
			 * 查询短信会话列表
			 */
			case 7: {
				final MultiSelectPresenter presenter = (MultiSelectPresenter)target;
				// Each SMS conversation becomes a ConversationItem titled with its primary key.
				// Conversations without a last message are dropped.
				final List<SmsConversation> conversations = UserSession.current().findSmsConversations((Realm)realm, null);
				final ArrayList<ConversationItem> items = new ArrayList<>();
				for(int index = 0; index < conversations.size(); index++) {
					final SmsConversation conversation = conversations.get(index);
					ConversationItem item = new ConversationItem();
					item.title = conversation.getPrimaryKey();
					item.selected = conversation.isPinned();
					item.notifyPropertyChanged(132);
					item.count = conversation.getUnread();
					item.notifyPropertyChanged(164);
					item.position = conversation.getThreadId();
					if(conversation.getLastUpdate() != null) {
						item.subtitle = AppUtils.formatChatTime(conversation.getLastUpdate().getTime());
						item.notifyPropertyChanged(156);
					}
					if(conversation.getLastMessage() != null) {
						// When a decrypted body exists it becomes the summary and hidden is true;
						// otherwise the encrypted body is used and hidden is false.
						if(conversation.getLastMessage().getDecbody() != null) {
							item.summary = conversation.getLastMessage().getDecbody();
							item.notifyPropertyChanged(91);
							item.hidden = true;
							item.notifyPropertyChanged(90);
						} else {
							item.summary = conversation.getLastMessage().getEncbody();
							item.notifyPropertyChanged(91);
							item.hidden = false;
							item.notifyPropertyChanged(90);
						}
						final RealmList<SmsRecipients> recipients = conversation.getRecipients();
						for(int r = 0; r < recipients.size(); r++) {
							//跳过当前登录用户自己
							if(!Optional.ofNullable(UserSession.getPhone()).orElse("").equals(recipients.get(r).getAddress())) {
								// The name comes from the linked friend, else from the local
								// contact, else from the raw address. Only linked friends set
								// imageUrl, so with several friends the last one's avatar is kept.
								if(recipients.get(r).getLinkedFriend() != null) {
									final MineFriendShip linkedFriend = recipients.get(r).getLinkedFriend();
									item.addName(linkedFriend.getLinkedMan().getName());
									item.imageUrl = MiscUtils.getAvatarUri(presenter.context, linkedFriend.getLinkedMan().getFinalLocalPhotoUrl(), linkedFriend.getLinkedMan().getRandTintIndex());
									item.notifyPropertyChanged(15);
								} else if(recipients.get(r).getLinkedLocalContact() != null) {
									item.addName(recipients.get(r).getLinkedLocalContact().getName());
								} else {
									item.addName(recipients.get(r).getAddress());
								}
							}
						}
					} else {
						item = null;
					}
					if(item != null)
						items.add(item);
				}
				return items;
			}

			case 8:
				// target is saved as a list of messages and the case returns null.
				UserSession.current().saveMessages((Realm)realm, (List)target);
			break;
			
			default: {
				// Any other caseId treats the argument as a JoinConfig and target as its new
				// connection state, and returns the updated config.
				final JoinConfig config = (JoinConfig)realm;
				config.state = (app.room.CallEngine.ConnectionState)target;
				return config;
			}
		}
		return null;
	}

	/**
	 * 同步联系人
	 * @param target 获取的联系人信息
	 * @param realm 数据库实例
	 * @return 同步结果列表
	 */
	private List sync_contacts(final List<FindEChatUserResponseData.UserResponseKeyBean> target, final Realm realm) {
		// Runs the whole loop inside one transaction. For each server entry it finds the local
		// contacts with number source 0 for that phone and the ImsContacts record with source 1,
		// creating the record if it is absent. It then updates the stored keys if they differ and
		// passes everything to ContactUpdater for each matching local contact, which may add to
		// the returned list.
		ArrayList mContacts;
		realm.beginTransaction();
		mContacts = new ArrayList<>();
		for(int i = 0; i < target.size(); i++) {
			final FindEChatUserResponseData.UserResponseKeyBean key2 = target.get(i);
			//查询本地是否有该联系人
			realm.checkIfValid();
			RealmQuery<SysLocalContacts> query = new RealmQuery<>(realm, SysLocalContacts.class);
			query.equalTo("number.source", (int)(byte) 0);
			query.equalTo("number.address", key2.getPhone());
			final RealmResults<SysLocalContacts> localContacts = query.findAll();
			boolean spa = false; 
			// spa is true only for one hard-coded number; in that case the local match count is
			// logged, and the flag is also passed to ContactUpdater.
			if("13800000000".equals(key2.getPhone())) {
				spa = true;
				Logger.log("xctag927>>> 到底有几个本地联系人？ ：%d ", localContacts.size());
			}
			final String phone = key2.getPhone();
			//查询是否已有联系人了
			realm.checkIfValid();
			RealmQuery<ImsContacts> contactQuery = new RealmQuery<>(realm, ImsContacts.class);
			contactQuery.equalTo("number.address", phone);
			contactQuery.equalTo("number.source", 1);
			ImsContacts contact = contactQuery.findFirst();
			if(contact == null) { //本地数据库中不存在该联系人
				// New contacts and phone numbers get fresh ObjectId primary keys, and the tint
				// index is drawn from 0 to tintCount - 1.
				contact = realm.createObject(ImsContacts.class, new ObjectId());
				final PhoneNumber phoneNumber = realm.createObject(PhoneNumber.class, new ObjectId());
				phoneNumber.setAddress(phone).setSource(1);
				contact.setNumber(phoneNumber).setRandTintIndex(AppResources.random.nextInt(AppResources.tintCount));
			}

			//密钥有变化时更新
			boolean setChangeExtension;
			// equals is called on the server values, so getExtKey and getRandom must not be null.
			// setChangeExtension is true only when a key was actually replaced.
			if(!key2.getExtKey().equals(contact.getNumber().getExtPubkey()) || !key2.getRandom().equals(contact.getNumber().getSaltKey())) {
				contact.getNumber().setExtPubkey(key2.getExtKey()).setSaltKey(key2.getRandom());
				setChangeExtension = true;
			}
			else setChangeExtension = false;
			localContacts.forEach(new ContactUpdater(spa, setChangeExtension, contact, mContacts));
		}

		// All created records and key updates become visible together when the transaction
		// commits.
		realm.commitTransaction();
		return mContacts;
	}



}
