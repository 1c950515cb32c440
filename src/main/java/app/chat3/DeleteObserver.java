/*
 * Handles delete results for a ChatPresenter.
 */
package app.chat3;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.observer.OnNextDisposableObserver;

public class DeleteObserver extends OnNextDisposableObserver {
    public final ChatPresenter presenter;

    public DeleteObserver(ChatPresenter p) {
        presenter = p;
    }

    @Override
    public void onNext(Object o) {
        CommonResponse<Object> data = (CommonResponse<Object>) o;
        // Code -2 only clears the search input and keeps the subscription open; any other code
        // shows the error message on failure and then disposes.
        if(data.getRespCode() == -2) {
            presenter.binding.searchInput.getText().clear();
        } else {
            if (!data.isSuccess()) {
                presenter.showDialog(null, data.getErrmsg(), null, null);
            }
            dispose();
        }
    }
}
