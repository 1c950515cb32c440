/*
 * Handles the unread-count stream for a ChatMessagePresenter: on error it reports a load failure
 * and disposes itself, and on a positive count it refreshes state and queues a StartActivityTask.
 */
package app.chat3;



import app.ui.StartActivityTask;

import com.torrirex.ims.observer.OnNextDisposableObserver;

public class UnreadCountObserver extends OnNextDisposableObserver {
  public final ChatMessagePresenter presenter;

  public UnreadCountObserver(ChatMessagePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onError(Throwable e) {
    super.onError(e);
    presenter.onLoadFailed();
    dispose();
  }

  @Override
  public void onNext(Object value) {
    Integer unreadCount = (Integer) value;
    // Counts of zero or less are ignored. A positive count refreshes the state adapter, then posts
    // the task to the pager's message queue, so it runs after the current UI pass.
    if (unreadCount > 0) {
      presenter.model.state.notifyDataSetChanged();

      presenter.binding.pager.post(new StartActivityTask(this, unreadCount, 1));
    }
  }
}
