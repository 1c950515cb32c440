/*
 * Handles one CommonResponse<String> for a ContactInfoPresenter: it clears the loading state, then
 * either shows an error dialog or passes the response data to the supplied callback, and disposes
 * itself after that single item.
 */
package app.chat3;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import io.reactivex.functions.Function;
import logging.Logger;
import app.util.AppUtils;

public class ConversationObserver extends OnNextDisposableObserver {
    public final ContactInfoPresenter presenter;
    public final Function callback;

    public ConversationObserver(ContactInfoPresenter presenter, Function callback) {
        this.presenter = presenter;
        this.callback = callback;

    }

    @Override
    public void onNext(Object o) {
        CommonResponse<String> response = (CommonResponse<String>) o;
        presenter.dismissLoading();
        if (!response.isSuccess()) {
            // The server message replaces the default friendship_no_conversation text only when it
            // is non-empty.
            String error = presenter. context.getString(R.string.friendship_no_conversation);
            if (!AppUtils.isEmpty(response.getErrmsg())) {
                error = response.getErrmsg();
            }
            presenter.showDialog( null, error, new ActionItem[]{new ActionItem(presenter.context.getString(R.string.confirm), null), null }, new Boolean[]{ true, true });
            Logger.warn ( response.getErrmsg());
        } else {
            String data = response.getData();
            // An exception from the callback is only logged, so dispose below still runs.
            try {
                this.callback.apply(data);
            } catch (Exception e) {
                Logger.error ( e );
            }
        }
        dispose ();
    }
}
