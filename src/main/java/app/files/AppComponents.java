package app.files;

import android.content.Context;

import app.crypto.sm.CryptoApi;
import app.ims.request.ImsStateHub;

/**
 * What the repository's helpers (contacts, file transfers) are made with: the app context, the phone of
 * the logged-in account, the state hub they publish changes on and the crypto module.
 */
public class AppComponents {
    public final Context context;
    public final String myPhone;
    public final ImsStateHub imsStateHub;
    public final CryptoApi cryptoApi;

    public AppComponents(Context context, String myPhone, ImsStateHub imsStateHub, CryptoApi cryptoApi) {
        this.context = context;
        this.myPhone = myPhone;
        this.imsStateHub = imsStateHub;
        this.cryptoApi = cryptoApi;
    }
}
