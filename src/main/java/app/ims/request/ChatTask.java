/*
 * Bundles many small callbacks into one class. Each instance holds two untyped operands and an int
 * kind, and implements a Realm transaction, RxJava Observable and Single sources, a popup confirm
 * listener and adapter click and long-click listeners, so one object can be passed to whichever
 * API needs it. Each method casts first and second to the types its branch expects, so the
 * operands must match the method and kind or a ClassCastException is thrown. execute and both
 * subscribe methods switch on kind; onConfirm, onLongClick and onClick ignore it. The
 * server-address lookup and SIP polling branches block the thread they run on.
 */
package app.ims.request;

import android.javax.sip.header.CSeqHeader;
import android.javax.sip.header.ContentLengthHeader;
import android.javax.sip.message.Request;
import android.javax.sip.message.Response;
import android.view.View;

import com.torrirex.datamodule.bean.Depart;
import com.torrirex.datamodule.bean.MineFriendShip;
import com.torrirex.encchat.event.ImsChatEvent;
import com.torrirex.encchat.event.JumpToChatOffsetEvent;
import com.torrirex.encchat.foreground.DownloadService;
import com.torrirex.encchat.ui.ims.chat.ImsChatActivity;
import com.torrirex.encchat.ui.popupmenu.imsconversation.ImsChatPopupMenu;
import com.torrirex.encchat.ui.sms.chat.SmsChatActivity;
import com.torrirex.ims.core.LocalDataReciever;
import com.torrirex.ims.frequest.protocol.BaseBusinessResponse;
import com.torrirex.ims.imsprotocol.business.base.PBaseResponse;
import com.torrirex.rtcmodule.sip.protocol.ParsedResponse;
import com.torrirex.rtcmodule.sip.protocol.SipAnwserIncomingCall;
import com.torrirex.rtcmodule.sip.protocol.SipDeclineIncomingCall;

import app.support.OptionalValue;

import app.session.ViewFinder.UserSession;

import app.notify.DownloadCallback;
import app.notify.ProgressCallback;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.File;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import logging.Logger;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import popup.PopupListener;
import popup.listener.OnConfirmListener;

import com.chad.library.adapter4.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;

import sip2.SipBaseClient;

import app.contact.model.ChatMessageItem;
import app.contact.model.ContactGroupModel;

import app.chat3.ChatMessagePresenter;

import task.RealmTask;

import okhttp3.OkHttpClient;

public final class ChatTask implements Realm.Transaction, ObservableOnSubscribe, OnConfirmListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener, SingleOnSubscribe {
    /**
     * Branch selector. execute handles 0 and treats any other value as the department rebuild. The
     * Observable subscribe handles 2, 3 and 7 and sends a SIP request for any other value. The
     * Single subscribe handles 8 and 9 and declines the call for any other value.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Keeps the arguments in the order given; the overload further down swaps them when the middle
     * argument is statically a String.
     */
    public ChatTask(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void execute(Realm realm) {
        switch (kind) {
            case 0: {
                // Finds the first friendship with this contact address still in state 1, moves it
                // to state 3 and puts its primary key in the AtomicReference so the caller can
                // read it after the transaction; when nothing matches, the reference keeps its
                // previous value.
                String address = (String) first;
                AtomicReference atomicReference = (AtomicReference) second;
                // Fails fast if the Realm instance is no longer usable, before any query is built.
                realm.checkIfValid();
                RealmQuery realmQuery = new RealmQuery<>(realm, MineFriendShip.class);
                realmQuery.equalTo("linkedMan.number.address", address);
                realmQuery.equalTo("state", 1);
                MineFriendShip friendShip = (MineFriendShip) realmQuery.findFirst();
                if (friendShip != null) {
                    friendShip.setState(3);
                    atomicReference.set(friendShip.getPrimaryKey());
                }
                return;
            }
            default: {
                ChatDataRepository repository = (ChatDataRepository) first;
                List departs = (List) second;
                realm.checkIfValid();
                // Every Depart row is deleted before buildDepartments writes, so the table ends up
                // holding only what is built from departs; run as a Realm transaction, the delete
                // and the rebuild commit together.
                new RealmQuery<>(realm, Depart.class).findAll().deleteAllFromRealm();
                repository.buildDepartments(realm, null, departs);
                return;
            }
        }
    }

    @Override
    public final void onConfirm() {
        ImsChatActivity imsChatActivity = (ImsChatActivity) first;
        ImsChatEvent imsChatEvent = (ImsChatEvent) second;
        imsChatActivity.presenter.handleChatEvent(imsChatEvent.getTid());
    }

    @Override
    public final boolean onLongClick(BaseQuickAdapter adapter, View view, int position) {
        SmsChatActivity smsChatActivity = (SmsChatActivity) first;
        ContactGroupModel contactGroupModel = (ContactGroupModel) second;
        // While the view model reports isExpanded, no menu opens and returning false leaves the
        // long press unconsumed.
        boolean isShowing = smsChatActivity.binding.getViewModel().isExpanded;
        if (isShowing) {
            return false;
        }
        ChatMessageItem chatMessageItem = contactGroupModel.messageRepository.getItem(position);
        // Menu type is 5 for items of viewType 2 and 6 for any other, e.g. viewType 1 gives 6.
        final int viewType = chatMessageItem.viewType == 2 ? 5 : 6;
        final com.lxj.xpopup.core.PopupInfo popupInfo = new com.lxj.xpopup.core.PopupInfo();
        popupInfo.atView = view;
        // Touches outside the menu do not dismiss it, and no shadow is drawn behind it.
        popupInfo.isDismissOnTouchOutside = Boolean.FALSE;
        popupInfo.xPopupCallback = new PopupListener(smsChatActivity, view);
        final String content = chatMessageItem.content;
        final String title = chatMessageItem.title;
        popupInfo.hasShadowBg = false;
        popupInfo.isRequestFocus = true;
        final ImsChatPopupMenu imsChatPopupMenu = new ImsChatPopupMenu(smsChatActivity, viewType, content, title);
        imsChatPopupMenu.popupInfo = popupInfo;
        imsChatPopupMenu.show();
        return true;
    }

    @Override
    public final void onClick(BaseQuickAdapter adapter, View view, int position) {
        // Every item click posts the same offset captured at construction; the clicked position
        // and view are not used.
        String offset = (String) first;
        EventBus.getDefault().post(new JumpToChatOffsetEvent(offset));
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        switch (kind) {
            case 2: {
                DownloadService downloadService = (DownloadService) second;
                String url = (String) first;
                Logger.debug("xctag721 \u5f00\u59cb\u4e0b\u8f7dApk ");
                // Blocks the subscribing thread until the upload-token call yields the server
                // address.
                String serverIp = (String) ((OptionalValue) UserSession.current().fetchUploadToken(downloadService).blockingGet()).get();
                Logger.debug("xctag523>>>> serverIp: %s", serverIp);
                // Without a server address the stream ends with an error and nothing is
                // downloaded.
                if (serverIp == null) {
                    emitter.onError(new Exception("\u6ca1\u6709\u83b7\u53d6\u5230\u670d\u52a1\u5668ip"));
                } else {
                    String downloadUrl = serverIp + "/ms/getApp?url=" + url;
                    Logger.debug("xctag520>> \u51c6\u5907\u4e0b\u8f7d\uff1a%s, rename: %s", downloadUrl, "update.apk");
                    File externalFilesDir = downloadService.getExternalFilesDir("download");
                    if (!externalFilesDir.exists()) {
                        externalFilesDir.mkdirs();
                    }
                    String apkPath = externalFilesDir.getPath() + "/update.apk";
                    // The service's downloadUrl field receives the local target path, not the
                    // remote URL.
                    downloadService.downloadUrl = apkPath;
                    // Any leftover update.apk is deleted first so the new download does not meet
                    // an old file of the same name.
                    File[] files = externalFilesDir.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        File file = files[i];
                        if (file.getName().equals("update.apk")) {
                            file.delete();
                        }
                    }
                    downloadService.downloader.showProgress(downloadService, apkPath, 0L);
                    String path = externalFilesDir.getPath();
                    r2.DownloadRequest.Builder downloadBuilder = new r2.DownloadRequest.Builder<>(downloadUrl, path, "update.apk");
                    downloadBuilder.tag = "fenchatDownloadTag";
                    downloadBuilder.a = 3;
                    OkHttpClient.Builder clientBuilder = DownloadService.createSslConfig();
                    downloadBuilder.okHttpClient = clientBuilder.build();
                    r2.DownloadRequest downloadRequest = new r2.DownloadRequest<>(downloadBuilder);
                    // Both callbacks get the emitter and the path, so once a server address is
                    // found, further events on this stream can only come from these callbacks.
                    downloadRequest.progressListener = new ProgressCallback(downloadService, emitter, apkPath);
                    downloadRequest.start(new DownloadCallback(downloadService, emitter, apkPath));
                }
                return;
            }
            case 3: {
                ChatMessagePresenter imageStore = (ChatMessagePresenter) second;
                String key = (String) first;
                // Runs RealmTask kind 4 with the presenter, key and emitter through RealmExecutor
                // and uses its return value; a null or false result is reported as an error.
                Boolean saved = (Boolean) com.bumptech.glide.manager.RealmExecutor.getInstance()
                        .execute(new RealmTask(imageStore, key, emitter, 4), false);
                if (saved == null || !saved) {
                    emitter.onError(new Exception("null imageData in list"));
                }
                emitter.onComplete();
                return;
            }
            case 7: {
                SmsChatActivity smsChatActivity = (SmsChatActivity) first;
                List pendingMessages = (List) second;
                // Collects each pending item's title in list order, e.g. items titled "a" and "b"
                // give {"a", "b"}; an empty list passes a zero-length array.
                String[] strArr = new String[pendingMessages.size()];
                for (int i = 0; i < pendingMessages.size(); i++) {
                    strArr[i] = ((ChatMessageItem) pendingMessages.get(i)).title;
                }
                smsChatActivity.chatPresenter.handleSelected(strArr);
                // A single empty string signals that handleSelected has returned.
                emitter.onNext("");
                return;
            }
            default: {
                SipBaseClient sipBaseClient = (SipBaseClient) first;
                Request request = (Request) second;
                CSeqHeader cSeqHeader = (CSeqHeader) request.getHeader("CSeq");
                // Random id used only to match this request's log lines.
                String idGuid = UUID.randomUUID().toString();
                Long seqNumber = cSeqHeader.getSeqNumber();
                String method = cSeqHeader.getMethod();
                Logger.debug("i got setNum :%d\uff0c %s %s", seqNumber, Thread.currentThread().getName(), idGuid);
                // Milliseconds spent waiting. Each empty poll sleeps 10 ms and adds 10, so the
                // loop gives up after 499 empty polls, when waited reaches 4990, about five
                // seconds plus polling time.
                int waited;
                try {
                    sipBaseClient.sendRequest(request);
                    waited = 0;
                } catch (Exception e10) {
                    Logger.error(e10);
                    // A send failure is reported as a response with status -2 and the exception
                    // message, and the stream completes without polling.
                    emitter.onNext(ParsedResponse.errorResponse(request.getMethod(), -2, e10.getLocalizedMessage()));
                    emitter.onComplete();
                    return;
                }
                // poll for the matching response in 10 ms steps
                while (waited < 4990) {
                    Response findMatchingResponse = sipBaseClient.findMatchingResponse(request);
                    if (findMatchingResponse == null) {
                        try {
                            Thread.sleep(10L);
                            waited += 10;
                            continue;
                        } catch (Exception unused) {
                            continue;
                        }
                    }
                    Logger.debug("xctag67?????? response?????  %s, %s", Thread.currentThread().getName(), idGuid);
                    Logger.debug("\u5904\u7406response\u7ed3\u679c>>>> ");
                    ParsedResponse parsedResponse;
                    // Only status 200 counts as success, with the body decoded in the platform
                    // charset, or empty when Content-Length is 0. Any other status, e.g. 404,
                    // becomes an error response carrying that status, the reason phrase and the
                    // CSeq number.
                    if (findMatchingResponse.getStatusCode() == 200) {
                        String body = findMatchingResponse.getContentLength().getContentLength() > 0
                                ? new String(findMatchingResponse.getRawContent()) : "";
                        ((ContentLengthHeader) findMatchingResponse.getHeader("Content-Length")).getContentLength();
                        parsedResponse = ParsedResponse.successResponse(request.getMethod(), body, seqNumber.longValue());
                    } else {
                        parsedResponse = ParsedResponse.errorResponse(request.getMethod(),
                                findMatchingResponse.getStatusCode(), findMatchingResponse.getReasonPhrase(),
                                seqNumber.longValue());
                    }
                    emitter.onNext(parsedResponse);
                    emitter.onComplete();
                    break;
                }
                // waited reaches 4990 only when the loop ran out without a response, since the
                // break leaves it lower; the timeout is reported as status 408 with the CSeq
                // method and number.
                if (waited >= 4990) {
                    emitter.onNext(ParsedResponse.errorResponse(method, 408, "timeout", seqNumber.longValue()));
                    emitter.onComplete();
                }
                return;
            }
        }
    }

    /**
     * Java picks this overload whenever the middle argument is statically a String, and that
     * String goes into first. E.g. new ChatTask(service, url, 2) stores url in first and service
     * in second, the order the download branch casts.
     */
    public ChatTask(Object second, String first, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        // Each branch only forwards its operands and the emitter to a static helper, so every
        // signal on this Single comes from that helper; any unlisted kind falls through to the
        // decline.
        switch (kind) {
            case 8:
                LocalDataReciever.handleResponse((BaseBusinessResponse) first, (PBaseResponse) second, emitter);
                return;
            case 9:
                SipAnwserIncomingCall.sendAnswer((SipAnwserIncomingCall) first, (Request) second, emitter);
                return;
            default:
                SipDeclineIncomingCall.sendDecline((SipDeclineIncomingCall) first, (Request) second, emitter);
                return;
        }
    }
}
