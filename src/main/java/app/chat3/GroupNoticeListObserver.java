/*
 * Hands each emitted AvatarModel list to ConversationPresenter's adapter, which diffs it against
 * the current rows.
 */
package app.chat3;

import com.torrirex.ims.observer.OnNextDisposableObserver;

import app.conversation.AvatarModel;

import java.util.List;

public class GroupNoticeListObserver extends OnNextDisposableObserver<List<AvatarModel>> {

    public final ConversationPresenter presenter;
    public GroupNoticeListObserver(ConversationPresenter presenter) {
        this.presenter=presenter;
    }
    @Override
    public void onNext(List<AvatarModel> objects) {
        presenter.model.adapter.submitList(objects, null);
    }
}
