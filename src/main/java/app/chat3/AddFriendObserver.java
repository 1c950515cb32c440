/*
 * Handles the response to an add-friend request for a ContactInfoPresenter. It first dismisses the
 * loading indicator. On success it either stores a String payload as the model's requestId and
 * switches to tab 1, or shows a success dialog. On failure it shows the error text with the server
 * message, and it disposes itself after handling that response.
 */
package app.chat3;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.ims.observer.OnNextDisposableObserver;

public class AddFriendObserver extends OnNextDisposableObserver {
    public final ContactInfoPresenter view;

    public AddFriendObserver(ContactInfoPresenter contactInfoPresenter) {
        this.view = contactInfoPresenter;
    }

    @Override
    public void onNext(Object obj) {
        CommonResponse commonResponse = (CommonResponse) obj;
        this.view.dismissLoading();
        if (commonResponse.isSuccess()) {
            // Only a String payload is taken as a request id; any other payload, null included,
            // gets the plain success dialog.
            if (commonResponse.getData() instanceof String) {
                String str = (String) commonResponse.getData();
                ContactInfoPresenter contactInfoPresenter = this.view;
                contactInfoPresenter.model.requestId = str;
                contactInfoPresenter.onTabSelected(1);
            } else {
                ContactInfoPresenter contactInfoPresenter2 = this.view;
                String string = contactInfoPresenter2.context.getString(R.string.add_friend_req_success);
                ActionItem[] actionItemArr = new ActionItem[2];
                actionItemArr[0] = new ActionItem(this.view.context.getString(R.string.confirm), null);
                // The second action slot stays null, so only the confirm item, which has a null
                // action, is offered.
                actionItemArr[1] = null;
                contactInfoPresenter2.showDialog(null, string, actionItemArr, new Boolean[]{true, true});
            }
        } else {
            this.view.showDialog(null, this.view.context.getString(R.string.error_of_request) + commonResponse.getErrmsg(), null, null);
        }
        // Disposes after this one response, whatever the outcome.
        dispose();
    }
}
