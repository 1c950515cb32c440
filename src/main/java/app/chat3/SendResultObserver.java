/*
 * Handles the CommonResponse values of a SimCardPresenter operation. A failed response shows its
 * error message and clears the loading text, and a success is ignored. On completion the loading
 * text is cleared, and a pinned model is unpinned before the number search for its groupId runs
 * again.
 */
package app.chat3;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.observer.OnNextDisposableObserver;

public class SendResultObserver extends OnNextDisposableObserver {
    public final SimCardPresenter owner;

    public SendResultObserver(SimCardPresenter owner) {
        this.owner = owner;
    }

    @Override // com.torrirex.ims.observer.OnNextDisposableObserver
    public void onComplete() {
        this.owner.model.setLoadingText(null);
        if (this.owner.model.pinned) {
            // pinned is cleared before searchNumber, so the search runs on a model that is already
            // unpinned.
            this.owner.model.setPinned(false);
            this.owner.searchNumber(this.owner.model.groupId);
        }
        super.onComplete();
    }

    @Override // com.torrirex.ims.observer.OnNextDisposableObserver
    public void onNext(Object obj) {
        final CommonResponse response = (CommonResponse) obj;
        if (response.isSuccess()) {
            return;
        }
        this.owner.notifyMedia(null, response.getErrmsg(), null, null);
        this.owner.model.setLoadingText(null);
    }
}
