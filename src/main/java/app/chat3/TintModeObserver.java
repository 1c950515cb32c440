/*
 * Sets the chat manager's icon at index from a Boolean result: selected_tint_mode_1 for true,
 * selected_tint_mode_0 for false.
 */
package app.chat3;

import com.torrirex.ims.observer.OnNextDisposableObserver;

import logging.Logger;

public class TintModeObserver extends OnNextDisposableObserver  {
    public final Integer index;
    public final  ChatPresenter presenter;

    public TintModeObserver(ChatPresenter presenter, Integer fromIndex) {
        this.presenter = presenter;
        index  = fromIndex;
    }

    @Override
    public void onNext(Object o) {
        Boolean success = (Boolean) o;
        Logger.info("xctag516>>> ready To MarkTint>>>.%d   %b", index, success);
        if (success) {
            presenter.model.chatManager.setIcon(index, "selected_tint_mode_1");
        } else {
            presenter.model.chatManager.setIcon(index, "selected_tint_mode_0");
        }
    }
}
