package app.chat3;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import app.chat.ActionPresenter;
import app.contact.model.ContactGroupModel;
import app.databinding.TitleBarLayoutBinding;
import app.message.ui.MessageAdapter;
import app.session.ViewFinder;
import app.task.ImsTaskFunction;
import app.task.ResponseHandler;
import app.task.ResponseMapper;
import app.task.ResultMapper;
import logging.Logger;

/**
 * Presenter of one SMS conversation (model.groupId) and of the SIM cards the phone sends it
 * through. The messages are read from the database into model.messageRepository; a change of the
 * SMS conversations (their ids on the state hub's key subject) reloads them when this one is among
 * them. With more than one SIM card the model shows the card the next message goes out through
 * (model.memberCount, an index into simInfos; null sends through the default one).
 */
public class SimCardPresenter extends BindingViewModel<TitleBarLayoutBinding, ContactGroupModel> {

    /** One active SIM card: its subscription and the name the phone gives it. */
    public static class SimInfo {
        public final int subscriptionId;
        public final String name;

        public SimInfo(int subscriptionId, String name) {
            this.subscriptionId = subscriptionId;
            this.name = name;
        }
    }

    public Context context;
    /** The message a history search opened the conversation at; the list scrolls to it. */
    public String phoneNumber;
    /** The text a history search looked for; it is highlighted in the messages. */
    public String queryText;
    /** Name, address and avatar of the other party, filled while the messages are read. */
    public final ObservableField<String> pendingNumber = new ObservableField<>();
    public final ObservableField<String> pendingName = new ObservableField<>();
    public final ObservableField<String> pendingSim = new ObservableField<>();
    /** Position the list scrolls to after a load: the message searched for. */
    public int scrollOffset;
    public List<SimInfo> simInfos = new ArrayList<>();

    public SimCardPresenter(ActionPresenter.ActionListener listener, TitleBarLayoutBinding binding, ContactGroupModel model,
                            Context context, String chatTid, String searchFilter) {
        super(listener, binding, model);
        this.context = context;
        this.phoneNumber = chatTid;
        this.queryText = searchFilter;
        model.messageRepository = new MessageAdapter(new SessionDiffCallback(), new ArrayList<>());
        binding.setViewModel(model);
        loadSimCards();
        // Ids of the SMS conversations that changed (the data layer's and the received SMS'): the
        // messages are read again on io when this conversation is among them, and handed to the
        // list on the main thread.
        Disposable changes = Observable.merge(ViewFinder.UserSession.getNotifyCenter().chatSubject,
                        ViewFinder.UserSession.getNotifyCenter().pkeySubject)
                .observeOn(Schedulers.io())
                .map(new ResultMapper(this, 10))
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseMapper(this, 11))
                .subscribe(result -> { }, error -> Logger.error((Throwable) error));
        getDisposables().add(changes);
    }

    /** The active SIM cards; with more than one the model shows the one the next message takes. */
    public void loadSimCards() {
        simInfos.clear();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            SubscriptionManager subscriptionManager = context.getSystemService(SubscriptionManager.class);
            List<SubscriptionInfo> subscriptions = subscriptionManager == null ? null : subscriptionManager.getActiveSubscriptionInfoList();
            if (subscriptions != null) {
                for (SubscriptionInfo info : subscriptions) {
                    simInfos.add(new SimInfo(info.getSubscriptionId(), String.valueOf(info.getDisplayName())));
                }
            }
        }
        model.memberCount = simInfos.size() > 1 ? Integer.valueOf(0) : null;
        model.setSendLabel(simInfos.size() > 1 ? simInfos.get(0).name : null);
        model.setDisplayed(simInfos.size() > 1);
    }

    /** The next message goes out through the next SIM card. */
    public void switchSimCard() {
        if (model.memberCount == null) {
            return;
        }
        model.memberCount = (model.memberCount + 1) % simInfos.size();
        model.setSendLabel(simInfos.get(model.memberCount).name);
    }

    /** Shows the conversation tid: its party in the title and its messages in the list. */
    public void searchNumber(String tid) {
        model.groupId = tid;
        Disposable load = Observable.fromCallable(() -> {
                    List list = new ArrayList<>();
                    com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new ImsTaskFunction(this, list, 6), false);
                    return list;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseHandler(this, 10))
                .subscribe(offset -> binding.contactRecyclerView.scrollToPosition((Integer) offset), error -> Logger.error((Throwable) error));
        getDisposables().add(load);
    }

    /** Deletes the message tid (the message menu's delete). */
    public void deleteConversation(String tid) {
        handleSelected(tid);
    }

    /** Deletes the given messages, then reads the conversation again. */
    public void handleSelected(String... ids) {
        com.bumptech.glide.manager.RealmExecutor.getInstance().execute(realm -> {
            ViewFinder.UserSession.current().deleteSmsMessages(realm, ids);
            return null;
        }, true);
        if (model.groupId != null) {
            searchNumber(model.groupId);
        }
    }

    /** The input took the focus (mode 0, the keyboard): the list shows its last message. */
    public void setInputMode(int mode) {
        int count = model.messageRepository.getItemCount();
        if (mode == 0 && count > 0) {
            binding.contactRecyclerView.scrollToPosition(count - 1);
        }
    }
}
