/*
 * Maps values flowing through RxJava chains, using one captured object whose type depends on the
 * branch number. Most branches take a CommonResponse and either pass it on after side effects, or
 * replace it with an error or with an Observable from uploadFiles on failure. The side effects
 * include marking the account offline on a failed login, storing an encrypted protection code and
 * posting a conversation-changed event. Other branches load lists for presenters, refresh a
 * contact group model from pending values, or wrap the daemon service in a new Observable.
 * Branches 5 and 8 skip the argument and return the captured value through the code after the
 * switch.
 */
package app.task;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.JSONReader;
import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.event.ImsConversationChangedEvent;
import com.torrirex.encchat.rtc.RtcNotifService;
import com.torrirex.encchat.rtc.service.RtcDeamonService;
import com.torrirex.ims.fisecapi.bean.AccountStateBean;
import com.torrirex.ims.http.HttpResponseUtil;
import com.torrirex.ims.httprespbean.DownSystemKeyData;

import io.netty.handler.codec.http.FullHttpResponse;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.contact.model.ContactGroupModel;
import app.session.ViewFinder;
import app.crypto.sm.SecKeyStore;
import model.ContactRecord;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.functions.Function;
import logging.Logger;
import app.chat3.ChatPresenter;
import app.chat3.GroupInvitePresenter;
import app.chat3.ConversationInfoPresenter;
import app.chat3.MemberSelectPresenter;
import app.chat3.MultiSelectPresenter;
import app.chat3.PersonalInfoPresenter;
import app.chat3.RealmActionFunction;
import app.chat3.ListenerDispatcher;
import app.chat3.SimCardPresenter;
import io.reactivex.Observable;
import app.util.AppUtils;

/**
 * Holds several mapping bodies in one class; {@code branch} selects which one {@link #apply} runs.
 */
public final class ResponseHandler implements Function {

   public final int branch;
   /**
    * The one value each branch reads; its expected type is fixed by the branch, and a mismatch
    * fails at the cast.
    */
   public final Object captured;

   public ResponseHandler(Object captured, int branch) {
      this.branch = branch;
      this.captured = captured;
   }

   @Override
   public final Object apply(Object obj) {
      Object result;
      switch (this.branch) {
         case 0:
            ChatDataManager chatDataManager = (ChatDataManager) this.captured;
            CommonResponse commonResponse = (CommonResponse) obj;
            Objects.requireNonNull(chatDataManager);
            // A failed login marks the manager offline and the account UNLOGIN; the response is
            // returned unchanged either way, so later steps still see the failure.
            if (!commonResponse.isSuccess()) {
               Logger.log("xctag720 \u767b\u5f55\u5931\u8d25\uff0c\u8bbe\u7f6e\u79bb\u7ebf %s",
                     commonResponse.getErrmsg());
               chatDataManager.setOnline(false);
               chatDataManager.setAccountState(AccountStateBean.AccountStateEnum.UNLOGIN,
                     "autoLoginProcessor S2");
               Log.e("accountState changed", "flag1");
            }
            return commonResponse;
         case 1:
            Context context = (Context) this.captured;
            // The raw HTTP response is checked with the hash-validation tag first; a non-success
            // code is rebuilt as an error response keeping its code, action and message.
            CommonResponse preProcessHttpResponse = ComResponseFactory.preProcessHttpResponse(
                  context, (FullHttpResponse) obj, HttpResponseUtil.H_HASH_VALID_TAG);
            if (preProcessHttpResponse.getRespCode() != CommonResponse.CODE_SUCCESS) {
               return ComResponseFactory.createErrorResponse(preProcessHttpResponse.getRespCode(),
                     preProcessHttpResponse.getAction(), preProcessHttpResponse.getErrmsg());
            }
            // The data must be a JSONObject; it is converted to DownSystemKeyData, and a null
            // result becomes an error with action account_config and a message from string
            // resources.
            DownSystemKeyData downSystemKeyData =
                  ((JSONObject) preProcessHttpResponse.getData()).to(
                        DownSystemKeyData.class, new JSONReader.Feature[0]);
            return downSystemKeyData != null ? ComResponseFactory.createSuccessResonse(
                  downSystemKeyData) : ComResponseFactory.createErrorResponse("account_config",
                  context.getString(com.torrirex.encchat.fisecencchatjava.R.string.error_on_download_syskey));
         case 2:
            String[] permissions = (String[]) this.captured;
            CommonResponse response = (CommonResponse) obj;
            // Success is wrapped in Observable.just and failure switches to uploadFiles with the
            // captured permissions, so both outcomes are Observables.
            return response.isSuccess().booleanValue() ? Observable.just(response)
                  : ViewFinder.UserSession.current().uploadFiles(permissions, false);
         case 3:
            PersonalInfoPresenter personalInfoPresenter = (PersonalInfoPresenter) this.captured;
            CommonResponse saveResponse = (CommonResponse) obj;
            Objects.requireNonNull(personalInfoPresenter);
            if (saveResponse.isSuccess()) {
               // Only after a successful save, the model's code is encrypted as UTF-8 bytes with a
               // key store for the current account. An empty result replaces the response with an
               // error, while a non-empty one is saved as the encrypted password. Failed responses
               // pass through untouched.
               String encrypt = new SecKeyStore(ViewFinder.UserSession.getAccountId()).encrypt(
                     personalInfoPresenter.model.code.getBytes(
                           StandardCharsets.UTF_8));
               if (AppUtils.isEmpty(encrypt)) {
                  saveResponse = ComResponseFactory.createErrorResponse(null,
                        personalInfoPresenter.context.getString(
                              com.torrirex.encchat.fisecencchatjava.R.string.save_protect_key_failed));
               } else {
                  ViewFinder.UserSession.setEncryptedPassword(encrypt);
               }
            }
            return saveResponse;
         case 4:
            ConversationInfoPresenter conversationInfoPresenter = (ConversationInfoPresenter) this.captured;
            List list = (List) obj;
            // The incoming list is not read; the result comes from checkName on the model's
            // contactId.
            return conversationInfoPresenter.checkName(conversationInfoPresenter.model.contactId);
         case 5:
            // break leads to the code after the switch, which returns the captured
            // AccountStateBean.
            result = (AccountStateBean) this.captured;
            break;
         case 6:
            GroupInvitePresenter groupInvitePresenter = (GroupInvitePresenter) this.captured;
            List messages = (List) obj;
            return groupInvitePresenter.getData();
         case 7:
            ChatPresenter chatPresenter = (ChatPresenter) this.captured;
            ContactRecord refreshEvent = (ContactRecord) obj;
            Objects.requireNonNull(chatPresenter);
            // An event whose name differs from the chat id gives an error with null action and
            // message; a match runs ListRealmFunction branch 7 through RealmExecutor and wraps the
            // returned list as a success.
            return !refreshEvent.name.equals(
                  chatPresenter.model.chatId)
                  ? ComResponseFactory.createErrorResponse(null, null)
                  : ComResponseFactory.createSuccessResonse(
                        (List) com.bumptech.glide.manager.RealmExecutor.getInstance().execute(
                              new com.alibaba.fastjson2.reader.ListRealmFunction(chatPresenter, 7), false));
         case 8:
            // Same path as branch 5, returning the captured CommonResponse.
            result = (CommonResponse) this.captured;
            break;
         case 9:
            MemberSelectPresenter memberSelectPresenter = (MemberSelectPresenter) this.captured;
            CommonResponse conversationResponse = (CommonResponse) obj;
            Objects.requireNonNull(memberSelectPresenter);
            if (conversationResponse.isSuccess()) {
               // On success the response data is the conversation id, posted in an event on the
               // default EventBus; on failure the error message goes to notifyMedia. The response
               // is returned either way.
               String conversationId = (String) conversationResponse.getData();
               Logger.log("xctag516>>> conversationTid>>> %s", conversationId);
               EventBus.getDefault().post(new ImsConversationChangedEvent().setConversationId(conversationId));
            } else {
               memberSelectPresenter.notifyMedia(null, conversationResponse.getErrmsg(), null, null);
            }
            return conversationResponse;
         case 10:
            SimCardPresenter simCardPresenter = (SimCardPresenter) this.captured;
            List messageList = (List) obj;
            ContactGroupModel contactGroupModel = simCardPresenter.model;
            // Copies the pending values into the model: number into groupName, name into
            // description, sim into avatarUrl, with property notifications after groupName and
            // avatarUrl. The message list is submitted afterwards, and scrollOffset is returned.
            contactGroupModel.groupName = simCardPresenter.pendingNumber.get();
            contactGroupModel.notifyPropertyChanged(127);
            contactGroupModel.setDescription(simCardPresenter.pendingName.get());
            contactGroupModel.avatarUrl = simCardPresenter.pendingSim.get();
            contactGroupModel.notifyPropertyChanged(14);
            simCardPresenter.model.messageRepository.submitList(
                  messageList, null);
            return simCardPresenter.scrollOffset;
         case 11:
            MultiSelectPresenter multiSelectPresenter = (MultiSelectPresenter) this.captured;
            Objects.requireNonNull(multiSelectPresenter);
            // Sessions load only when the session's boolean state is true and the model is
            // mounted; otherwise an empty list is returned, so the stream always gets a list.
            if (ViewFinder.UserSession.current().observeBooleanState().getValue().booleanValue()
                  && multiSelectPresenter.model.mounted) {
               Logger.log("xctag728>>> load sms sessions");
               return (List) com.bumptech.glide.manager.RealmExecutor.getInstance()
                     .execute(new RealmActionFunction(multiSelectPresenter, 7), false);
            }
            Logger.log("xctag728>>> sms sessions cant read because of dbState not ready or model havent permission");
            return new ArrayList();
         case 12:
            RtcNotifService rtcNotifService = (RtcNotifService) this.captured;
            CommonResponse rtcResponse = (CommonResponse) obj;
            int defaultFlag = RtcNotifService.DEFAULT_FLAG;
            Objects.requireNonNull(rtcNotifService);
            // Same success-or-upload choice as branch 2, using the service's permissionList.
            return rtcResponse.isSuccess().booleanValue() ? Observable.just(rtcResponse)
                  : ViewFinder.UserSession.current().uploadFiles(rtcNotifService.permissionList, false);
         default:
            RtcDeamonService rtcDeamonService = (RtcDeamonService) this.captured;
            Integer trigger = (Integer) obj;
            int zero = RtcDeamonService.ZERO;
            Objects.requireNonNull(rtcDeamonService);
            Logger.log("xctag\u5230\u6ca1\u5230\u62112\uff1f\uff1f\uff1f ");
            // The incoming number is not read; as with any Observable.create, the returned
            // Observable runs a ListenerDispatcher branch 6 over the service for each subscriber.
            return Observable.create(new ListenerDispatcher(rtcDeamonService, 6));
      }
      // Reached only from branches 5 and 8; obj is cast to Long, so their input must be a Long or
      // null, and the captured value is returned.
      Long value = (Long) obj;
      return result;
   }
}
