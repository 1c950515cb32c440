/*
 * Dispatches on `kind` to one of fourteen operations (0 to 12 plus default), each using the two
 * operands fixed at construction (`first`, `second`) and the single argument given to `apply`.
 * Kinds 0 to 8 take a `Realm` as the argument and read or write local chat, friend-request, SMS
 * and conversation records, usually filling presenter or view-model objects. Kinds 9 to 12 and the
 * default case take call-session state or a registry as the argument and update it, returning
 * either the updated object or a boxed zero. Instances hold only their three final fields, so one
 * instance can be applied repeatedly. The caller must pair each `kind` with operand and argument
 * types matching that branch's casts.
 */
package app.task;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.torrirex.datamodule.bean.ImsContacts;
import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.datamodule.bean.ImsMessage;
import com.torrirex.datamodule.bean.MineFriendShip;
import com.torrirex.datamodule.bean.NewFriendRequest;
import com.torrirex.datamodule.bean.SmsConversation;
import com.torrirex.datamodule.bean.SmsMessage;
import com.torrirex.datamodule.bean.SmsRecipients;
import com.torrirex.datamodule.bean.SysLocalContacts;
import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.ims.imsprotocol.business.PSessionRequest;
import com.torrirex.ims.imsprotocol.business.PSessionResponse;

import io.github.crow_misia.mediasoup.Consumer;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import org.bson.types.ObjectId;

import androidx.core.content.ContextCompat;
import app.bytes.MiscUtils;
import app.call.DialerActivity;
import app.call2.FieldAssigner;
import app.call2.Peer;
import app.call2.PeerStore;
import app.call2.ProducerRegistry;
import call.CallSession;
import call.StateSlot;
import app.chat.ActionModel;
import app.chat.ChatModel;
import app.chat.event.ChatRepository;
import app.chat.history.ChatLogItemModel;
import viewmodel.ChatItemViewModel;
import app.chat2.ChatMessage;
import app.chat2.MessageType;
import app.chat3.ChatHistoryPresenter;
import app.chat3.ChatPresenter;
import app.chat3.KeyedSearchPresenter;
import app.chat3.SimCardPresenter;
import app.chat3.RealmActionFunction;
import app.call2.ConsumerRegistry;
import app.call2.LocalPeer;
import app.call2.JoinConfig;
import app.contact.model.ChatMessageItem;
import app.session.ViewFinder;
import app.ims.request.ChatDataRepository;
import app.ims.request.ChatTask;
import app.ims.request.ImsStateHub;
import logging.Logger;
import app.model3.SessionRecord;
import app.room.CallEngine;
import app.util.AppUtils;
import time.DateChecks;

/**
 * `Function` is used raw, so `apply` takes and returns `Object`; a wrong operand or argument type
 * for the chosen `kind` only shows up as a `ClassCastException` at the casts inside the matching
 * case.
 */
public final class ImsTaskFunction implements Function {
  /**
   * Captures the two operands and the branch selector; nothing is validated here, so a mismatch
   * between `kind` and operand types surfaces later when `apply` runs.
   */
  public ImsTaskFunction(
      Object obj,
      Object obj2,
      int i) {
    this.kind = i;
    this.first = obj;
    this.second = obj2;
  }

  /**
   * Selects the branch in `apply`: values 0 to 12 have their own case, and any other value falls
   * to the default, which treats `first` as a `CallSession` and `second` as a `Boolean`.
   */
  public final int kind;
  public final Object first;
  public final Object second;

  @Override
  public final Object apply(Object arg) {
    // One boxed zero serves as the return value of kind 9 and the default case, and as the avatar
    // index for kind 3 messages that lack an avatar.
    Integer zero = 0;

    Drawable drawable;
    ImsConversation conversation;

    ChatLogItemModel chatLogItemModel;
    ChatItemViewModel chatItemViewModel;

    switch (kind) {
      // Stores the list carried in the response's data through `ChatTask` mode 1, then publishes
      // an empty key list on `infoSubject`; an exception from that publish is printed and
      // swallowed, so the branch still returns null.
      case 0:
        ChatRepository chatRepository2 = (ChatRepository) first;
        CommonResponse commonResponse = (CommonResponse) second;
        Realm realm = (Realm) arg;

        List data = (List) commonResponse.getData();
        ChatDataRepository chatDataRepository = (ChatDataRepository) chatRepository2;
        // `executeTransaction` runs the task synchronously inside a write transaction, so the
        // notification below is sent only after the write has finished.
        realm.executeTransaction(new ChatTask(chatDataRepository, data, 1));
        ImsStateHub imsStateHub = AppContext.getInstance().getStateHub();
        String[] emptyKeys = new String[0];
        try {
          imsStateHub.infoSubject.onNext(ImsStateHub.toStringList(emptyKeys));
        } catch (Exception e) {
          e.printStackTrace();
        }

        return null;

      // Looks up a message by the hex `ObjectId` held in the reference, stamps it with the id in
      // `second` and the current time, and returns its `_id` as a string. The reference must hold
      // a valid 24-hex-digit id, or the `ObjectId` constructor throws. Because the setters change
      // a managed Realm object, the argument Realm must already be in a write transaction.
      case 1:
        AtomicReference atomicReference = (AtomicReference) first;
        String str = (String) second;
        Realm realm2 = (Realm) arg;

        RealmQuery where = realm2.where(ImsMessage.class);
        where.equalTo("_id", new ObjectId((String) atomicReference.get()));
        ImsMessage imsMessage = (ImsMessage) where.findFirst();
        imsMessage.setMessageId(str).setSyncTime(new Date());

        return imsMessage.get_id().toString();

      case 2:

        // Applies a conversation control request to local data, using the request kept in the
        // session record. Create requests build or update the conversation from the response.
        // Invite and remove requests walk a comma-separated member list. Any other request type
        // leaves `conversation` null, so nothing is inserted and null is returned.
        SessionRecord sessionRecord = (SessionRecord) first;
        PSessionResponse pSessionResponse = (PSessionResponse) second;
        Realm realm3 = (Realm) arg;

        PSessionRequest pSessionRequest = sessionRecord.request;

        conversation = null;
        ChatRepository chatRepository3 = AppContext.getInstance().getChatDataRepository();
        if (pSessionRequest.getType() == PSessionRequest.ConversationOperatorEnum.CTRL_CREATE_CONVERSATION.type) {
          conversation = ((ChatDataRepository) chatRepository3).createOrUpdateConversation(realm3, pSessionResponse);
        } else if (pSessionRequest.getType() == PSessionRequest.ConversationOperatorEnum.CTRL_INVITE_MEMBER.type || pSessionRequest.getType() == PSessionRequest.ConversationOperatorEnum.CTRL_REMOVE_MEMBER.type) {
          // Invite or remove with no member string ends the branch early and returns null without
          // inserting a system message.
          if (pSessionRequest.getMember() == null) {
            return null;
          }
          // For a member string like "a,b" the loop runs twice, and `conversation` keeps only the
          // result of the last member's call.
          String[] split = pSessionRequest.getMember().split(",");
          for (int i = 0; i < split.length; i++) {
            if (pSessionRequest.getType() == PSessionRequest.ConversationOperatorEnum.CTRL_INVITE_MEMBER.type) {
              RealmQuery contactsQuery = realm3.where(ImsContacts.class);
              contactsQuery.equalTo("number.address", split[i]);
              // The contact is found by its number's address; if none matches, the null is passed
              // on to `addMemberToConversation` unchanged.
              ImsContacts imsContacts = (ImsContacts) contactsQuery.findFirst();
              conversation = ((ChatDataRepository) chatRepository3).addMemberToConversation(realm3, pSessionRequest.getSessionId(), imsContacts, null);
            } else {
              conversation = ((ChatDataRepository) chatRepository3).markMemberLeft(realm3, pSessionRequest.getSessionId(), split[i], System.currentTimeMillis());
            }
          }
        }
        String str3 = sessionRecord.token;
        // The system message is written only when the record has a token and a conversation was
        // produced; it carries the record's `createTime` rather than the current time.
        if (str3 != null && conversation != null) {
          ((ChatDataRepository) chatRepository3).insertSystemMessage(realm3, conversation, str3, sessionRecord.createTime);
        }

        // Maps the conversation through `CONVERSATION_KEY`, so a null conversation yields null
        // instead of throwing.
        return Optional.ofNullable(conversation).map(com.alibaba.fastjson2.reader.RealmQueries.CONVERSATION_KEY).orElse(null);

      case 3:
        // Loads one page of history for the presenter's model and turns each message into a
        // `ChatMessage`. View type 0 keyword-filters the messages in range; view type 1 takes all
        // messages since the cursor; any other view type produces an empty list. The presenter's
        // `lastQueryTime` acts as the paging cursor and is moved by this branch.
        ChatHistoryPresenter chatHistoryPresenter = (ChatHistoryPresenter) first;

        String str4 = (String) second;
        Realm realm4 = (Realm) arg;

        ArrayList imsMessages = new ArrayList();
        // `imsMessages2` starts as an alias of the filtered list, so view type 0 converts the
        // filtered messages, while view type 1 replaces the alias with the unfiltered query
        // result.
        List imsMessages2 = imsMessages;
        chatLogItemModel = chatHistoryPresenter.model;
        if (chatLogItemModel.viewType == 0) {
          List queryMessagesInRange = ViewFinder.UserSession.current().queryMessagesInRange(realm4, chatLogItemModel.subtitle, str4, chatHistoryPresenter.lastQueryTime);
          for (int i2 = 0; i2 < queryMessagesInRange.size(); i2++) {
            // The regex removes each backslash and "U" with everything up to the next ";" before
            // the keyword is matched, so "a\Ux;b;c" becomes "ab;c".
            if (((ImsMessage) queryMessagesInRange.get(i2)).getBody().replaceAll("\\\\U.*?;", "").contains(str4)) {
              imsMessages.add((ImsMessage) queryMessagesInRange.get(i2));
            }
          }
        } else if (chatLogItemModel.viewType == 1) {
          imsMessages2 = (List) ViewFinder.UserSession.current().queryMessagesSince(realm4, chatLogItemModel.subtitle, chatHistoryPresenter.lastQueryTime);
        }
        ArrayList arrayList2 = new ArrayList();
        for (int i3 = 0; i3 < imsMessages2.size(); i3++) {
          ImsMessage imsMessage2 = (ImsMessage) imsMessages2.get(i3);

          ChatMessage chatMessage = new ChatMessage();
          // A message whose sender equals the presenter's user id is labelled with the "myself"
          // string and marked `checked`; other senders get their name from `nameMap`, which may
          // give null for unknown senders.
          boolean equals = chatHistoryPresenter.userId.equals(imsMessage2.getSender());
          chatMessage.tid = imsMessage2.getThreadId().toString();
          chatMessage.content = imsMessage2.get_id().toString();
          chatMessage.time = imsMessage2.getSendTime();
          chatMessage.setLabel(AppUtils.formatChatTime(chatMessage.time.getTime()));
          chatMessage.imagePath = equals ? chatHistoryPresenter.context.getString(R.string.myself) : chatHistoryPresenter.nameMap.get(imsMessage2.getSender());
          // Fields written directly are each followed by a `notifyPropertyChanged` call with a
          // property id; keep each write and its notify together when changing these assignments.
          chatMessage.notifyPropertyChanged(152);
          chatMessage.checked = equals;
          chatMessage.notifyPropertyChanged(101);
          chatMessage.status = imsMessage2.getSyncState();
          chatMessage.notifyPropertyChanged(159);
          chatMessage.setName(chatHistoryPresenter.avatarMap.get(imsMessage2.getSender()));
          chatMessage.setSelected(imsMessage2.isRead());
          // Message type 0 is built as text with the query highlighted. Types 1, 2, 3 and 7 map to
          // image, voice, file and conversation notice. Any other type keeps only the common
          // fields set above.
          if (imsMessage2.getMsgType() == 0) {
            chatMessage.type = MessageType.TYPE_STRING;
            chatMessage.notifyPropertyChanged(108);
            chatMessage.setTts(imsMessage2.getBody());
            chatMessage.highlightKeyword(chatHistoryPresenter.context, chatHistoryPresenter.query, imsMessage2.getBody());
          } else {
            String str5 = "";
            if (imsMessage2.getMsgType() == 1) {
              // The image path prefers the thumbnail, then the full image, and stays "" when
              // neither exists.
              if (imsMessage2.getImgThumbLocalPath() != null) {
                str5 = imsMessage2.getImgThumbLocalPath();
              } else if (imsMessage2.getImgLocalPath() != null) {
                str5 = imsMessage2.getImgLocalPath();
              }
              chatMessage.type = MessageType.TYPE_IMG;
              chatMessage.notifyPropertyChanged(108);
              chatMessage.fileName = str5;
              chatMessage.notifyPropertyChanged(73);
              chatMessage.title = "";
              chatMessage.notifyPropertyChanged(75);
              chatMessage.clearSpannableText(null);
            } else if (imsMessage2.getMsgType() == 2) {
              chatMessage.type = MessageType.TYPE_VOICE;
              chatMessage.notifyPropertyChanged(108);
              // For a duration of 4500 the seconds are 4.5, `format` becomes "4.50", and `avatar`
              // holds roughly 7.5, the length as a percentage of one minute.
              float audioDuration = imsMessage2.getAudioDuration() / 1000.0f;
              String format = String.format("%.2f", Float.valueOf(audioDuration));
              chatMessage.avatar = String.valueOf(audioDuration / 60.0f * 100.0f);
              chatMessage.notifyPropertyChanged(168);
              chatMessage.sender = format;
              chatMessage.notifyPropertyChanged(167);
              chatMessage.setTts(imsMessage2.getBody());
              chatMessage.clearSpannableText(null);
            } else if (imsMessage2.getMsgType() == 3) {
              chatMessage.type = MessageType.TYPE_FILE;
              chatMessage.notifyPropertyChanged(108);
              chatMessage.clearSpannableText(null);
              chatMessage.description = imsMessage2.getBody();
              // A null body becomes "" so the extension checks cannot throw. Matching is
              // case-sensitive, so "a.PDF" falls through to the unknown-file icon.
              String description = chatMessage.getDescription() == null ? "" : chatMessage.getDescription();
              if (description.endsWith(".txt")) {
                drawable = ContextCompat.getDrawable(chatHistoryPresenter.context, R.drawable.ic_ims_file_txt);
              } else if (description.endsWith(".doc") || description.endsWith(".docx")) {
                drawable = ContextCompat.getDrawable(chatHistoryPresenter.context, R.drawable.ic_ims_file_doc);
              } else if (description.endsWith(".xls") || description.endsWith(".xlsx")) {
                drawable = ContextCompat.getDrawable(chatHistoryPresenter.context, R.drawable.ic_ims_file_xls);
              } else if (description.endsWith(".pdf")) {
                drawable = ContextCompat.getDrawable(chatHistoryPresenter.context, R.drawable.ic_ims_file_pdf);
              } else if (description.endsWith(".rar")) {
                drawable = ContextCompat.getDrawable(chatHistoryPresenter.context, R.drawable.ic_ims_file_rar);
              } else {
                drawable = ContextCompat.getDrawable(chatHistoryPresenter.context, R.drawable.ic_ims_file_unknow);
              }
              chatMessage.icon = drawable;
              chatMessage.notifyPropertyChanged(56);
              if (imsMessage2.getBody() != null) {
                // Joins element 1 and element 2 of the split with a dot and drops the dot when
                // element 2 is empty. A body with no split leaves `url` as "".
                String[] strArr = AppUtils.splitFilePath(imsMessage2.getBody());
                str5 = strArr[1] + ((AppUtils.isEmpty(strArr[2]) ? "" : ".") + strArr[2]);
              }
              chatMessage.extra = imsMessage2.getFileSize();
              chatMessage.notifyPropertyChanged(58);
              chatMessage.url = str5;
              chatMessage.notifyPropertyChanged(57);
            } else if (imsMessage2.getMsgType() == 7) {
              chatMessage.type = MessageType.TYPE_CONVERSATION_NOTIFY;
              chatMessage.notifyPropertyChanged(108);
              chatMessage.setLabel(imsMessage2.getBody());
            }
          }
          // Messages still without an avatar get the index-0 default, except notices of type 7,
          // which are left without one.
          if (chatMessage.name == null && imsMessage2.getMsgType() != 7) {
            chatMessage.setName(MiscUtils.getAvatarUriWithIndex(chatHistoryPresenter.context, zero));
          }
          // Keeps `lastQueryTime` at the smallest sequence index seen, with 0 meaning unset. For
          // example, a cursor of 0 followed by indexes 50 and 40 moves it to 50, then to 40, and
          // the next query starts from 40.
          if (imsMessage2.getSeqIndex() < chatHistoryPresenter.lastQueryTime.longValue() || chatHistoryPresenter.lastQueryTime.longValue() == 0) {
            chatHistoryPresenter.lastQueryTime = imsMessage2.getSeqIndex();
          }
          arrayList2.add(chatMessage);
        }

        return arrayList2;

      case 4:
        // Builds the detail view model for a friend request found by key, or an empty model when
        // no request exists. As a side effect it copies the linked contact's address into the
        // presenter model.
        KeyedSearchPresenter keyedSearchPresenter = (KeyedSearchPresenter) first;
        String str6 = (String) second;
        Realm realm5 = (Realm) arg;

        NewFriendRequest findNewFriendRequest = ViewFinder.UserSession.findNewFriendRequest(realm5, str6);
        if (findNewFriendRequest == null) {
          chatItemViewModel = ChatItemViewModel.empty();
        } else {
          keyedSearchPresenter.model.address = findNewFriendRequest.getLinkedMan().getNumber().getAddress();

          Context context3 = keyedSearchPresenter.context;
          Logger.log("xctag616  777777 ");
          chatItemViewModel = new ChatItemViewModel();
          chatItemViewModel.setType(1);
          int origin = findNewFriendRequest.getOrigin();
          chatItemViewModel.direction = origin;
          chatItemViewModel.notifyPropertyChanged(126);
          chatItemViewModel.contactId = findNewFriendRequest.getPrimaryKey();
          chatItemViewModel.setName(findNewFriendRequest.getLinkedMan().getName());
          chatItemViewModel.setJob(findNewFriendRequest.getLinkedMan().getJob());
          String remark = findNewFriendRequest.getRemark();
          // The remark is copied unless the type is 2 and the remark is null; a null remark then
          // triggers the "no remark" hint below.
          if (chatItemViewModel.type != 2 || remark != null) {
            chatItemViewModel.remark = remark;
            chatItemViewModel.notifyPropertyChanged(139);
          }
          chatItemViewModel.setAddress(findNewFriendRequest.getLinkedMan().getNumber().getAddress());
          if (chatItemViewModel.getRemark() == null) {
            chatItemViewModel.setRemarkHint(context3.getString(R.string.no_remark_msg));
          }
          // When the company text cannot be split, company and department are left unset.
          String[] splitTwoParts = MiscUtils.splitFirstDash(findNewFriendRequest.getLinkedMan().getCompanyAndDepartTextInfo());
          if (splitTwoParts != null) {
            chatItemViewModel.setCompany(splitTwoParts[0]);
            chatItemViewModel.setDepartment(splitTwoParts[1]);
          }
          // The photo choice runs from the local photo to the local thumbnail, and otherwise falls
          // back to a generated avatar chosen by the contact's tint index.
          if (findNewFriendRequest.getLinkedMan().getPhotoLocalUri() != null) {
            chatItemViewModel.setPhotoUri(findNewFriendRequest.getLinkedMan().getPhotoLocalUri());
          } else if (findNewFriendRequest.getLinkedMan().getPhotoLocalThumbUri() != null) {
            chatItemViewModel.setPhotoUri(findNewFriendRequest.getLinkedMan().getPhotoLocalThumbUri());
          } else {
            chatItemViewModel.setPhotoUri(MiscUtils.getAvatarUriWithIndex(context3, findNewFriendRequest.getLinkedMan().getRandTintIndex()));
          }
          // Only one path adds actions. A request that is not recent gets a single inactive "out
          // of date" entry whatever its state. A ready request (state 1) whose origin is 1 gets
          // accept and ignore actions. Any other ready request shows "sent". States 2 and 3 show
          // agreed and ignored. Other states get an empty list. `count` holds a resolved color
          // value, not a number of items.
          ArrayList<ActionModel> actions = new ArrayList<>();
          if (!DateChecks.isRecent(findNewFriendRequest.getReqDateTime())) {
            ChatModel chatModel3 = new ChatModel(true, false, false);
            chatModel3.title = context3.getString(R.string.out_of_date);
            chatModel3.count = context3.getColor(R.color.color_infomodel_inactive);
            chatModel3.isPinned = true;
            actions.add(chatModel3);
          } else if (findNewFriendRequest.getState() == 1) {
            Logger.log("xctag616>>> friendState: ready ");
            if (findNewFriendRequest.getOrigin() == 1) {
              ChatModel chatModel2 = new ChatModel(ActionModel.ActionType.NEWFRIEND_ACCEPT, true, false, false);
              chatModel2.title = context3.getString(R.string.accept_request_and_add_friend);
              chatModel2.count = context3.getColor(R.color.color_infomodel_alarm);
              chatModel2.isPinned = true;
              actions.add(chatModel2);
              ChatModel chatModel = new ChatModel(ActionModel.ActionType.NEWFRIEND_IGNORE, true, false, false);
              chatModel.title = context3.getString(R.string.ignore_request);
              chatModel.count = context3.getColor(R.color.color_infomodel_warning);
              chatModel.isPinned = true;
              actions.add(chatModel);
            } else {
              ChatModel chatModel3 = new ChatModel(true, false, false);
              chatModel3.title = context3.getString(R.string.send_already);
              chatModel3.count = context3.getColor(R.color.color_infomodel_inactive);
              chatModel3.isPinned = true;
              actions.add(chatModel3);
            }
          } else if (findNewFriendRequest.getState() == 2) {
            Logger.log("xctag616>>> friendState: agree ");
            ChatModel chatModel3 = new ChatModel(true, false, false);
            chatModel3.title = context3.getString(R.string.agree_already);
            chatModel3.count = context3.getColor(R.color.color_infomodel_inactive);
            chatModel3.isPinned = true;
            actions.add(chatModel3);
          } else if (findNewFriendRequest.getState() == 3) {
            ChatModel chatModel3 = new ChatModel(true, false, false);
            chatModel3.title = context3.getString(R.string.ignore_already);
            chatModel3.count = context3.getColor(R.color.color_infomodel_inactive);
            chatModel3.isPinned = true;
            actions.add(chatModel3);
          }
          chatItemViewModel.actions = actions;
        }

        return chatItemViewModel;

      case 5:
        // Finds the message by id and returns its body with mention names resolved against the
        // presenter's activity context.
        ChatPresenter chatPresenter = (ChatPresenter) first;
        String str8 = (String) second;
        Realm realm6 = (Realm) arg;

        String body2 = ViewFinder.UserSession.findMessage(realm6, str8).getBody();

        return ChatPresenter.resolveMentionNames(chatPresenter.activityContext, body2);

      case 6:
        // Marks the presenter's SMS thread read, saves its conversation when the conversation has
        // no session key yet, fills the presenter's pending fields from the recipients, then
        // appends one `ChatMessageItem` per SMS message to the list passed as `second`. Results
        // are delivered through the list and presenter fields, so the branch returns null.
        SimCardPresenter simCardPresenter = (SimCardPresenter) first;
        List list = (List) second;
        Realm realm7 = (Realm) arg;

        Logger.log("xctag>>>> readTid；%s", simCardPresenter.model.groupId);

        ViewFinder.UserSession.current().markSmsConversationsRead(realm7, simCardPresenter.model.groupId);

        SmsConversation imsConversation3 = ViewFinder.UserSession.findSmsConversation(realm7, simCardPresenter.model.groupId);
        Logger.log("xctag728>>> smsSessionKey: %s ", new Object[]{imsConversation3.getSessionKey()});
        if (imsConversation3.getSessionKey() == null) {
          ViewFinder.UserSession.saveSmsConversation(imsConversation3);
        }
        RealmList<SmsRecipients> list2 = imsConversation3.getRecipients();

        for (int i4 = 0; i4 < list2.size(); i4++) {
          MineFriendShip linkedFriend = list2.get(i4).getLinkedFriend();
          SysLocalContacts linkedLocalContact = list2.get(i4).getLinkedLocalContact();
          // Recipients whose address equals the user's own phone are skipped; a null own phone is
          // compared as "".
          if (!Optional.ofNullable(ViewFinder.UserSession.getPhone()).orElse("").equals(list2.get(i4).getAddress())) {
            // Each remaining recipient overwrites the pending fields, so with several recipients
            // the last one processed wins. An unknown recipient puts its address in both
            // `pendingNumber` and `pendingName`.
            if (linkedFriend == null && linkedLocalContact == null) {
              simCardPresenter.pendingNumber.set(list2.get(i4).getAddress());
              simCardPresenter.pendingName.set(list2.get(i4).getAddress());
            } else if (linkedFriend != null) {
              String name = linkedFriend.getLinkedMan().getName();
              simCardPresenter.pendingSim.set(MiscUtils.getAvatarUri(simCardPresenter.context, linkedFriend.getLinkedMan().getFinalLocalPhotoUrl(), linkedFriend.getLinkedMan().getRandTintIndex()));
              simCardPresenter.pendingName.set(linkedFriend.getLinkedMan().getNumber().getAddress());
              if (linkedLocalContact != null) {
                // A friend who is also a local contact gets a combined label, for example "Alice"
                // with local name "Al" becomes "Alice(Al)".
                name = name + "(" + linkedLocalContact.getName() + ")";
              }
              simCardPresenter.pendingNumber.set(name);
            } else if (linkedLocalContact != null) {
              simCardPresenter.pendingNumber.set(linkedLocalContact.getName());
              simCardPresenter.pendingName.set(linkedLocalContact.getNumber().getAddress());
            }
          }
        }

        List<SmsMessage> smsMessages = ViewFinder.UserSession.getSmsMessages(realm7, simCardPresenter.model.groupId);
        for (int i5 = 0; i5 < smsMessages.size(); i5++) {
          SmsMessage smsMessage = smsMessages.get(i5);
          ChatMessageItem chatMessageItem = new ChatMessageItem();
          chatMessageItem.title = smsMessage.getPrimaryKey();
          chatMessageItem.owner = smsMessage.getOwner().toString();
          // Origin 0 marks the message as sent by the user; this flag chooses between the two
          // bubble drawables below.
          chatMessageItem.mine = smsMessage.getOrigin() == 0;
          chatMessageItem.notifyPropertyChanged(101);
          String encbody = smsMessage.getEncbody();
          chatMessageItem.highlightedContent = new SpannableString(encbody);
          chatMessageItem.notifyPropertyChanged(105);
          chatMessageItem.read = smsMessage.getRead();
          chatMessageItem.notifyPropertyChanged(137);
          chatMessageItem.timeText = AppUtils.formatChatTime((chatMessageItem.timestamp = smsMessage.getDateOpter()).getTime());
          chatMessageItem.notifyPropertyChanged(26);
          Context context4 = simCardPresenter.context;
          int decState = chatMessageItem.viewType = smsMessage.getDecState();
          chatMessageItem.notifyPropertyChanged(153);
          // Decode state 1 selects the normal bubble, and every other state selects the
          // failed-style bubble for the same side.
          if (decState == 1) {
            if (chatMessageItem.mine) {
              chatMessageItem.setAvatar(ContextCompat.getDrawable(context4, R.drawable.bg_chatview_mine_sms));
            } else {
              chatMessageItem.setAvatar(ContextCompat.getDrawable(context4, R.drawable.bg_chatview_other));
            }
          } else if (chatMessageItem.mine) {
            chatMessageItem.setAvatar(ContextCompat.getDrawable(context4, R.drawable.bg_chatview_mine_failed));
          } else {
            chatMessageItem.setAvatar(ContextCompat.getDrawable(context4, R.drawable.bg_chatview_other_failed));
          }
          Logger.log(" 这条消息的状态：%d", smsMessage.getDecState());
          // The subtitle depends on decode state. State 1 with a decoded body shows highlighted
          // text and no subtitle. States 3 and 2 show the decoding and decode-failed strings.
          // States 4 and 5 highlight the decoded body and add the sending and send-failed strings.
          // Any other case keeps only the encoded body set above.
          if (smsMessage.getDecState() == 1 && smsMessage.getDecbody() != null) {
            chatMessageItem.highlightKeyword(simCardPresenter.context, simCardPresenter.queryText, smsMessage.getDecbody());
            chatMessageItem.setSubtitle(null);
          } else if (smsMessage.getDecState() == 3) {
            chatMessageItem.setSubtitle(simCardPresenter.context.getString(R.string.sms_decing));
          } else if (smsMessage.getDecState() == 2) {
            chatMessageItem.setSubtitle(simCardPresenter.context.getString(R.string.sms_dec_fail));
          } else if (smsMessage.getDecState() == 4) {
            chatMessageItem.highlightKeyword(simCardPresenter.context, simCardPresenter.queryText, smsMessage.getDecbody());
            chatMessageItem.setSubtitle(simCardPresenter.context.getString(R.string.sms_sending));
          } else if (smsMessage.getDecState() == 5) {
            chatMessageItem.highlightKeyword(simCardPresenter.context, simCardPresenter.queryText, smsMessage.getDecbody());
            chatMessageItem.setSubtitle(simCardPresenter.context.getString(R.string.sms_send_failed));
          }
          list.add(chatMessageItem);
          // `list.get(i5)` is the item just added only when the list was empty before this branch;
          // a matching primary key records its position as `scrollOffset`.
          if (simCardPresenter.phoneNumber != null && ((ChatMessageItem) list.get(i5)).title.equals(simCardPresenter.phoneNumber)) {
            simCardPresenter.scrollOffset = i5;
          }
        }

        return null;

      case 7:
        // Finds the friend by key, stores its primary key as a one-element array on the activity,
        // and creates or reuses a conversation with that friend. It returns an error response when
        // no conversation comes back, and otherwise a success response carrying the conversation
        // key.
        DialerActivity dialerActivity = (DialerActivity) first;
        String str14 = (String) second;
        Realm realm8 = (Realm) arg;

        String[] friendKeys = dialerActivity.requestedPermissions = new String[]{ViewFinder.UserSession.findFriend(realm8, str14).getPrimaryKey()};

        ImsConversation createConversation = ViewFinder.UserSession.createConversation(realm8, friendKeys, false);
        CommonResponse errorResponse;
        if (createConversation == null) {
          errorResponse = ComResponseFactory.createErrorResponse(null, "cant read conversation from local db");
        } else {
          // A conversation flagged as deleted is revived by resetting the flag to 0; this write
          // needs the Realm to be in a write transaction.
          if (createConversation.getDelFlag() == 1) {
            createConversation.setDelFlag(0);
          }
          errorResponse = ComResponseFactory.createSuccessResonse(createConversation.getPrimaryKey());
        }

        return errorResponse;

      case 8:
        // Looks up messages by the ids in `first`. Only the first result is examined, and only a
        // voice message (type 2) with a positive duration writes that duration into the reference.
        // Otherwise the reference keeps its previous value, and the branch always returns null.
        List list4 = (List) first;
        AtomicReference atomicReference2 = (AtomicReference) second;
        Realm realm9 = (Realm) arg;

        List<ImsMessage> queryMessages = ViewFinder.UserSession.queryMessages(realm9, list4);
        if (queryMessages != null && queryMessages.size() > 0) {
          Logger.log("xctag0708 找到ims消息关联记录3 ");
          ImsMessage imsMessage3 = queryMessages.get(0);
          imsMessage3.freeze();
          if (imsMessage3.getMsgType() == 2) {
            Logger.log("xctag0708 找到ims消息关联记录3。1 ");
            int audioDuration2 = imsMessage3.getAudioDuration();
            if (audioDuration2 > 0) {
              atomicReference2.set(Integer.valueOf(audioDuration2));
            }
            Logger.log("xctag0708 找到ims消息关联记录4 " + audioDuration2);
          }
        }

        return null;

      case 9:
        // Replaces the session's settings value with the result of `RealmActionFunction` kind 9
        // applied to the current value and the new connection state. It returns zero.
        CallSession callSession = (CallSession) first;

        CallEngine.ConnectionState connectionState = (CallEngine.ConnectionState) second;
        Integer num = (Integer) arg;

        StateSlot connectionSlot = callSession.settings;
        Object newConnection = new RealmActionFunction(connectionState, 9).apply(connectionSlot.getValue());
        // The new value is written with both `setValue` and `postValue`, the same pair used on
        // every slot touched in this method.
        connectionSlot.setValue(newConnection);
        connectionSlot.postValue(newConnection);
        // On `CLOSED`, peers, the local peer and consumers are replaced with fresh instances.
        if (CallEngine.ConnectionState.CLOSED == connectionState) {
          // Reset every slot of the session once the connection is closed
          StateSlot peersSlot = callSession.peers;
          Object resetPeers = new PeerStore();
          peersSlot.setValue(resetPeers);
          peersSlot.postValue(resetPeers);
          StateSlot callStateSlot = callSession.me;
          Object resetCallState = new LocalPeer();
          callStateSlot.setValue(resetCallState);
          callStateSlot.postValue(resetCallState);
          StateSlot<ProducerRegistry> producerSlot = callSession.producers;
          ProducerRegistry producerRegistry = producerSlot.getValue();
          // The producer registry is cleared in place and re-set rather than replaced, so anything
          // already holding this instance sees the empty map.
          producerRegistry.producers.clear();
          producerSlot.setValue(producerRegistry);
          producerSlot.postValue(producerRegistry);
          StateSlot consumersSlot = callSession.consumers;
          Object resetConsumers = new ConsumerRegistry();
          consumersSlot.setValue(resetConsumers);
          consumersSlot.postValue(resetConsumers);
        }

        return zero;

      case 10:
        // Appends the consumer's id to the named peer's `consumerIds`. An unknown peer id is
        // ignored. The same store is returned so the branch can serve as an update function for a
        // state slot.
        String str16 = (String) first;
        Consumer consumer = (Consumer) second;
        PeerStore peerStore = (PeerStore) arg;

        Peer peer7 = peerStore.peers.get(str16);
        if (peer7 != null) {
          peer7.consumerIds.add(consumer.getId());
        }

        return peerStore;

      case 11:
        // When a producer is registered under the id, `FieldAssigner` mode 1 is applied to it with
        // the JSON array; otherwise the registry is returned unchanged.
        String str17 = (String) first;
        JSONArray jSONArray3 = (JSONArray) second;

        ProducerRegistry producerRegistry2 = (ProducerRegistry) arg;
        Optional.ofNullable(producerRegistry2.producers.get(str17)).ifPresent(new FieldAssigner(jSONArray3, 1));

        return producerRegistry2;

      case 12:
        String str18 = (String) first;
        JSONObject jSONObject = (JSONObject) second;
        PeerStore peerStore2 = (PeerStore) arg;

        // Stores a new `Peer` built from the JSON under the given id and returns the same store.
        peerStore2.peers.put(str18, new Peer(jSONObject));

        return peerStore2;

      default:
        // Sets `callType` on the session's `JoinConfig` to 1 for true and 0 for false, then
        // republishes it. A null `second` throws on unboxing, and the settings value must be a
        // `JoinConfig` for the cast to succeed.
        CallSession callSession2 = (CallSession) first;

        Boolean bool = (Boolean) second;
        Integer num2 = (Integer) arg;

        StateSlot callStateSlot2 = callSession2.settings;
        JoinConfig newCallState = (JoinConfig) callStateSlot2.getValue();
        newCallState.callType = bool ? 1 : 0;
        callStateSlot2.setValue(newCallState);
        callStateSlot2.postValue(newCallState);

        return zero;
    }
  }
}
