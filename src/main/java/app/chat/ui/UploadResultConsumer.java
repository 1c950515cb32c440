/*
 * Receives a string result and checks the account state. If the account is logged in, it sends the
 * stored uri as a file through the presenter at once; otherwise it stores the uri on the
 * presenter's model as avatarUri.
 */
package app.chat.ui;

import android.net.Uri;
import android.util.Log;


import com.torrirex.encchat.ui.ims.chat.ImsChatActivity;
import com.torrirex.ims.fisecapi.bean.AccountStateBean;

import io.reactivex.functions.Consumer;

import app.session.ViewFinder.UserSession;

public class UploadResultConsumer implements Consumer<String> {

    public final ImsChatActivity activity;
    public final Uri uri;

    public UploadResultConsumer(ImsChatActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void accept(String token) throws Exception {

        // Only the LOGINED state sends at once; every other account state takes the storing
        // branch.
        AccountStateBean.AccountStateEnum accountState = UserSession.getAccountInfo().getAccountState();
        if (accountState == AccountStateBean.AccountStateEnum.LOGINED) {

            // With a null presenter, nothing is sent or stored in either branch.
            if (this.activity.presenter != null) {

                this.activity.presenter.sendFile(uri);

                Log.e("bxn", "不需要等待 直接上传");
            }
        } else {
            if (this.activity.presenter != null) {
                // Nothing is sent in this branch; the uri is only stored on the model.
                this.activity.presenter.model.avatarUri = uri;
            }
            Log.e("bxn", "需要等待重连");
        }
    }

}
