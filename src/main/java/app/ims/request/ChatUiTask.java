/*
 * Groups more small callbacks into one class with two untyped operands and an int kind, cast per
 * method. It provides a Realm transaction that walks a RealmList, popup confirms that run an
 * action item's callback and dismiss its dialog, and an item click that jumps to a chat offset and
 * closes the image history screen. Observable sources do a name check, a conversation lookup or
 * protocol sending; a Single source sends a SIP BYE. Only onConfirm and the Observable subscribe
 * read kind.
 */
package app.ims.request;

import android.app.Activity;
import android.javax.sip.message.Request;
import android.view.View;

import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.event.JumpToChatOffsetEvent;
import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.encchat.ui.common.BaseActivity;
import com.torrirex.encchat.ui.common.BaseFragment;
import com.torrirex.encchat.ui.ims.history.ChatHistoryImagesActivity;
import com.torrirex.ims.core.LocalDataSender;
import com.torrirex.ims.imsprotocol.Protocal;
import com.torrirex.rtcmodule.sip.protocol.ByeMessage;

import app.call.DialerActivity;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.AbstractList;
import java.util.List;

import logging.Logger;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import popup.listener.OnConfirmListener;

import com.chad.library.adapter4.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;

import app.chat3.ConversationInfoPresenter;

import app.task.ImsTaskFunction;
import app.task.RealmActionFunction;

public final class ChatUiTask implements Realm.Transaction, ObservableOnSubscribe, OnConfirmListener, BaseQuickAdapter.OnItemClickListener, SingleOnSubscribe {
    public final int kind;
    public final Object first;
    public final Object second;

    public ChatUiTask(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void execute(Realm realm) {
        // Passes each element of the RealmList, in order, to a ResultCollector bound to the second
        // list; the realm argument is not used.
        AbstractList realmList = (RealmList) first;
        List list = (List) second;
        realmList.forEach(new com.alibaba.fastjson2.reader.ResultCollector(list, 3));
    }

    @Override
    public final void onConfirm() {
        switch (kind) {
            case 3: {
                // Kind 3 serves an activity. hasExclusivePopup is cleared, then the callback runs
                // and the dialog is dismissed. A NullPointerException inside the try, such as from
                // a null callback, still dismisses the dialog, while other exceptions propagate.
                BaseActivity baseActivity = (BaseActivity) first;
                ActionItem actionItem = (ActionItem) second;
                if (baseActivity.hasExclusivePopup) {
                    baseActivity.hasExclusivePopup = Boolean.FALSE;
                }
                try {
                    actionItem.callback.invoke();
                    baseActivity.dialogPopView.dismiss();
                } catch (NullPointerException unused) {
                    baseActivity.dialogPopView.dismiss();
                }
                return;
            }
            default: {
                // Any other kind serves a fragment in the same way, without touching
                // hasExclusivePopup.
                BaseFragment baseFragment = (BaseFragment) first;
                ActionItem actionItem2 = (ActionItem) second;
                try {
                    Logger.debug("xctag731>>> onBtnClicked 1 ");
                    Object result = actionItem2.callback.invoke();
                    if (result != null) {
                        boolean isTag = result instanceof ActionItem.ActionItemTag;
                    }
                    Logger.debug("xctag731>>> onBtnClicked 2 ");
                    baseFragment.dialogPopView.dismiss();
                    Logger.debug("xctag731>>> onBtnClicked 3 ");
                } catch (NullPointerException unused2) {
                    baseFragment.dialogPopView.dismiss();
                }
                return;
            }
        }
    }

    @Override
    public final void onClick(BaseQuickAdapter adapter, View view, int position) {
        Activity chatHistoryImagesActivity = (ChatHistoryImagesActivity) first;
        String offset = (String) second;
        EventBus.getDefault().post(new JumpToChatOffsetEvent(offset));
        // The image history screen is finished after the jump event is posted; the position is not
        // used, so every item posts the same offset.
        chatHistoryImagesActivity.finish();
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        switch (kind) {
            case 1: {
                ConversationInfoPresenter chatStore = (ConversationInfoPresenter) first;
                String key = (String) second;
                // The name check runs before RealmActionFunction kind 2 executes, so the emitted
                // value reflects the state before that Realm action.
                boolean exists = chatStore.checkName(key);
                com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new RealmActionFunction(key, 2), true);
                emitter.onNext(exists);
                emitter.onComplete();
                return;
            }
            case 2: {
                DialerActivity loader = (DialerActivity) first;
                String key = (String) second;
                // Runs ImsTaskFunction kind 7 through RealmExecutor and uses its return value; a
                // null result becomes an error response, and the stream completes either way.
                CommonResponse response = (CommonResponse) com.bumptech.glide.manager.RealmExecutor.getInstance()
                        .execute(new ImsTaskFunction(loader, key, 7), true);
                if (response != null) {
                    emitter.onNext(response);
                } else {
                    emitter.onNext(ComResponseFactory.createErrorResponse(null, "cant find conversation "));
                }
                emitter.onComplete();
                return;
            }
            default:
                // Any other kind leaves all signalling on this stream to LocalDataSender.
                LocalDataSender.sendCommonDataToEmitter((LocalDataSender) first, (Protocal) second, emitter);
                return;
        }
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        // Ignores kind: every Single built from this class sends a BYE through the helper that
        // owns the emitter.
        ByeMessage.sendBye((ByeMessage) first, (Request) second, emitter);
    }
}
