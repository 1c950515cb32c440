/*
 * Reacts to each Boolean from the friends-event chain built in ConversationInfoPresenter. True
 * resubmits the presenter's settingItems and members to their adapters. False logs an error, posts
 * an ImsConversationChangedEvent with status 1 on the default EventBus and finishes the presenter.
 * It never disposes itself, so each true value refreshes again.
 */
package app.chat3;

import org.greenrobot.eventbus.EventBus;
import com.torrirex.encchat.event.ImsConversationChangedEvent;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import logging.Logger;

public class ConversationLookupObserver extends OnNextDisposableObserver {
    public final ConversationInfoPresenter presenter;

    public ConversationLookupObserver(ConversationInfoPresenter presenter2) {
        this.presenter = presenter2;
    }

    @Override
    public void onNext(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            this.presenter.model.adapter.submitList(this.presenter.settingItems);
            // members must be non-null here, because its size is read before anything is
            // submitted.
            for (int i = 0; i < this.presenter.members.size(); i++) {
                Logger.info("提交成员列表2：%s", this.presenter.members.get(i).toString());
            }
            this.presenter.model.memberAdapter.submitList(this.presenter.members);
            return;
        }
        Logger.error("没有找到此会话，自动结束view");
        EventBus.getDefault().post(new ImsConversationChangedEvent().setConversationStatus(1));
        this.presenter.finish();
    }
}
