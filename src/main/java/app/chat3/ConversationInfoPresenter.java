/*
 * Backs a conversation info screen that has two lists: setting rows in model.adapter, a
 * CapabilityAdapter, and members in model.memberAdapter. The constructor subscribes to the notify
 * center's friends subject. Each event passes the ItemClickListener filter, is mapped by
 * ResponseHandler mode 4, and reaches ConversationLookupObserver on the main thread, which
 * resubmits both lists or ends the screen. loadGroupMembers stores the contact id, runs ChatUiTask
 * and submits both lists when it emits. joinGroup, updateGroupInfo and openInputProperties all
 * send model.contactId, so loadGroupMembers should run before them.
 */
package app.chat3;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import android.content.Context;
import android.content.Intent;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.ims.info.InputPropertiesActivity;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import com.chad.library.adapter4.BaseQuickAdapter;
import app.adapter2.CapabilityAdapter;
import app.chat.ActionModel;
import app.chat.ActionPresenter;
import app.chat.MemberModel;
import app.conversation.members.MemberAdapter;
import app.session.ViewFinder;
import app.databinding.DualRecyclerBinding;
import app.conversation.ContactRef;
import app.ims.request.ChatUiTask;
import logging.Logger;
import app.task.RealmTaskFunction;
import app.task.ResponseHandler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The members list must be non-null before either refresh runs, because its size is read.
 * settingItems feeds model.adapter and members feeds memberAdapter.
 */
public class ConversationInfoPresenter extends BindingViewModel<DualRecyclerBinding, ContactRef> {
    public List<MemberModel> members;
    public List<ActionModel> settingItems;
    public boolean isCreator;
    public String title;
    public String myNickname;
    public int showNickname;
    public int noDisturb;
    public int pinned;
    public boolean isGroup;
    public int conversationState;
    /**
     * Used to load string resources and as the source of the Intent in openInputProperties.
     */
    public Context context;

    public ConversationInfoPresenter(Context context2, ActionPresenter.ActionListener actionListener, DualRecyclerBinding dualRecyclerBinding, ContactRef contactRef) {
        super(actionListener, dualRecyclerBinding, contactRef);
        this.context = context2;
        this.model.memberAdapter = new MemberAdapter();
        CapabilityAdapter capabilityAdapter = new CapabilityAdapter(new ArrayList());
        // The view type is set to 100 before the adapter is stored and to 10 after, so 10 is the
        // value in place when the binding gets the model.
        this.model.setViewType(100);
        this.model.adapter = capabilityAdapter;
        this.model.setViewType(10);
        // The binding gets the model only after both adapters have been assigned.
        binding.setViewModel(this.model);
        // subscribeOn io covers subscribing to the subject; filtering and mapping run on a
        // computation thread, and the observer runs on the main thread.
        getDisposables().add((io.reactivex.disposables.Disposable) ViewFinder.UserSession.getNotifyCenter().friendsSubject.subscribeOn(Schedulers.io()).observeOn(Schedulers.computation()).filter(new ItemClickListener(this)).map(new ResponseHandler(this, 4)).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ConversationLookupObserver(this)));
    }

    /**
     * Shows loading, then sends unbindDevice for model.contactId. On success it calls the
     * listener's onCancel and finishes; on failure it shows the server message. The observer
     * disposes after one response.
     */
    public final void joinGroup() {
        showLoading(context.getString(R.string.in_request));
        getDisposables().add(ViewFinder.UserSession.current().unbindDevice(model.contactId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new OnNextDisposableObserver() {
            @Override
            public void onNext(Object obj) {
                CommonResponse commonResponse = (CommonResponse) obj;
                ConversationInfoPresenter.this.dismissLoading();
                if (!commonResponse.isSuccess()) {
                    ConversationInfoPresenter.this.showDialog(null, commonResponse.getErrmsg(), null, null);
                } else {
                    // Needs a non-null listener, since this path calls it without the check that
                    // openInputProperties makes.
                    ConversationInfoPresenter.this.listener.onCancel();
                    ConversationInfoPresenter.this.finish();
                }
                dispose();
            }
        }));
    }

    /**
     * Stores the id on the model, where the other requests read it, then runs ChatUiTask mode 1 on
     * an io thread and submits both lists on the main thread.
     */
    public void loadGroupMembers(String str) {
        this.model.contactId = str;
        getDisposables().add((Disposable) Observable.create(new ChatUiTask(this, str, 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new OnNextDisposableObserver<Object>() {
            @Override
            public void onNext(Object obj) {
                // The emitted value is ignored; the emission only signals that settingItems and
                // members are ready to be submitted.
                ConversationInfoPresenter.this.model.adapter.submitList(ConversationInfoPresenter.this.settingItems);
                for (int i = 0; i < ConversationInfoPresenter.this.members.size(); i++) {
                    Logger.info("提交成员列表：%s", ConversationInfoPresenter.this.members.get(i).toString());
                }
                ConversationInfoPresenter.this.model.memberAdapter.submitList(ConversationInfoPresenter.this.members);
                // Disposes after the first emission, so later emissions from the task are not
                // submitted.
                dispose();
            }

            // Overridden empty so that completion triggers nothing further.
            @Override
            public void onComplete() {
            }
        }));
        ContactRef contactRef = this.model;
        // Listeners are attached at once, before the task emits, so they are in place when the
        // lists arrive. The same ItemClickListener class also serves as the friends-event filter
        // in the constructor.
        contactRef.memberAdapter.setOnItemClickListener(new ItemClickListener(this));
        BaseQuickAdapter itemAdapter = contactRef.adapter;
        // Clicks on the switchbtn child view of a setting row go to ItemChildClickDispatcher mode
        // 0.
        itemAdapter.addOnItemChildClickListener(R.id.switchbtn, new ItemChildClickDispatcher(this, 0));
        this.model.adapter.setOnItemClickListener(new ListenerDispatcher(this, 0));
    }

    /**
     * Returns false for null. Otherwise it runs RealmTaskFunction mode 9 through RealmExecutor and
     * unboxes the Boolean it returns.
     */
    public final boolean checkName(String str) {
        if (str == null) {
            return false;
        }
        return ((Boolean) com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new RealmTaskFunction(this, str, 9), false)).booleanValue();
    }

    /**
     * Opens InputPropertiesActivity for model.contactId with the extra type i - 1; for example, i
     * = 3 puts type 2. The Intent is started only when a listener is set.
     */
    public final void openInputProperties(int i) {
        Intent intent = new Intent(this.context, InputPropertiesActivity.class);
        intent.putExtra("tid", this.model.contactId);
        // zero is no valid type; the extra carries the zero-based value
        if (i == 0) {
            // throw null raises a NullPointerException, so no activity is started for zero.
            throw null;
        }
        intent.putExtra("type", i - 1);
        ActionPresenter.ActionListener actionListener = this.listener;
        if (actionListener != null) {
            actionListener.startActivity(intent);
        }
    }

    /**
     * Sends model.contactId and the five given values through createGroup after showing loading. A
     * failure shows the server message; success only dismisses loading. The observer disposes
     * after one response.
     */
    public final void updateGroupInfo(String str, Integer num, String str2, Integer num2, Integer num3) {
        showLoading(this.context.getString(R.string.in_request));
        getDisposables().add(ViewFinder.UserSession.current().createGroup(this.model.contactId, str, num, str2, num2, num3).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new OnNextDisposableObserver() {
            @Override
            public void onNext(Object obj) {
                CommonResponse commonResponse = (CommonResponse) obj;
                ConversationInfoPresenter.this.dismissLoading();
                if (!commonResponse.isSuccess()) {
                    ConversationInfoPresenter.this.showDialog(null, commonResponse.getErrmsg(), null, null);
                }
                dispose();
            }
        }));
    }
}
