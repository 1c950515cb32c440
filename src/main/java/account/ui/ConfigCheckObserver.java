/*
 * Handles the server's answer to a config check. On the success code it starts the server key
 * download; otherwise it shows the server's error message. The subscription is disposed in every
 * branch.
 */
package account.ui;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.observer.OnNextSingleObserver;
import logging.Logger;

public class ConfigCheckObserver extends OnNextSingleObserver {

    public final AccountConfigFragment fragment;

    public ConfigCheckObserver(AccountConfigFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object o) {

        CommonResponse response = (CommonResponse) o;
        if (response.getRespCode() == CommonResponse.CODE_SUCCESS) {
            try {

                AccountConfigFragment.downloadServerKey(this.fragment);
            } catch (Exception e) {
                // URISyntaxException and IOException from the download setup stop here and are
                // logged, so dispose below still runs.
                Logger.error(e);
                // The exception's message becomes the popup text, so the user sees why the
                // download could not start.
                this.fragment.showConfirmPopup(null, e.getMessage(), null, null);
            }
        } else {
            this.fragment.showConfirmPopup(null, response.getErrmsg(), null, null);
        }

        dispose();
    }
}
