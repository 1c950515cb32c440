/*
 * Receives a list of SMS session items and hands it to the model's list. On the first non-empty
 * list it clears loading and marks the model mounted. It fires a property notification for each
 * change and sets the reload button and permission hint texts.
 */
package app.chat3;


import logging.Logger;
import app.session.model.SessionGroup;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import java.util.List;

public class SmsConvObserver extends OnNextDisposableObserver {
    public final MultiSelectPresenter presenter;

    public SmsConvObserver(MultiSelectPresenter presenter1) {this.presenter = presenter1;}

    @Override
    public void onNext(Object o) {
        List sessionItems = (List) o;
        Logger.log("xctag726>>> updateSmsConvs:%d ", sessionItems.size());
        presenter.model.items.submitList(sessionItems, null);
        // An empty list is still submitted, clearing the shown items, but leaves loading and
        // mounted untouched.
        if (sessionItems.size() > 0) {
            SessionGroup m = presenter.model;
            // The mounted flag limits this block to the first non-empty list; later lists only
            // update the items.
            if (!m.mounted) {
                m.loading = false;
                m.notifyPropertyChanged(69);
                presenter.model.mounted = true;
                presenter.model.notifyPropertyChanged(68);
                presenter.binding.emojiPanel.reloadButton.setText(R.string.access_to_reload);
                presenter.binding.emojiPanel.hintView.setText(presenter.context.getString(R.string.sms_need_permission_to_reload));
            }
        }
    }
}
