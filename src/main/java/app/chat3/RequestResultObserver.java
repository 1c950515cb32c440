package app.chat3;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.event.ImsConversationChangedEvent;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import org.greenrobot.eventbus.EventBus;

/**
 * The answer to the removal of the picked members: on success the conversation is announced as
 * changed and the picker closes; a failure shows its message. Loading ends either way.
 */
public class RequestResultObserver extends OnNextDisposableObserver {
    public final GroupMembersPresenter presenter;

    public RequestResultObserver(GroupMembersPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object o) {
        CommonResponse response = (CommonResponse) o;
        presenter.dismissLoading();
        if (response.isSuccess()) {
            EventBus.getDefault().post(new ImsConversationChangedEvent().setConversationId(presenter.conversationId));
            presenter.finish();
        } else {
            presenter.showDialog(null, response.getErrmsg(), null, null);
        }
        dispose();
    }
}
