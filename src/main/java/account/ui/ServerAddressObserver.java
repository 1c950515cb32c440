/*
 * Fills the server address input on AccountConfigFragment. A present OptionalValue is written as
 * its string. When it is empty, ClientConfig.token is written instead if non-null; otherwise the
 * field stays as it is. The observer disposes after the single result.
 */
package account.ui;

import app.chat.client.ClientConfig;
import app.support.OptionalValue;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.input.FiInputEditText2;
import com.torrirex.ims.observer.OnNextSingleObserver;

/**
 * 加载服务器地址
 */
public class ServerAddressObserver extends OnNextSingleObserver {

    public final AccountConfigFragment fragment;

    public ServerAddressObserver(AccountConfigFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object o) {

        OptionalValue serverAddress = (OptionalValue) o;

        if (!serverAddress.isEmpty()) {
            // The input is looked up through fragment.getView(), so the fragment's view must still
            // exist when the result arrives.
            FiInputEditText2 serverAddressInput = fragment.getView().findViewById(R.id.input_server_address_txt);
            String url = (String) serverAddress.get();
            serverAddressInput.setText(url);
        }else {
            if ( ClientConfig.token !=null ) {
                FiInputEditText2 serverAddressInput = fragment.getView().findViewById(R.id.input_server_address_txt);
                serverAddressInput.setText(ClientConfig.token);
            }
        }

        dispose();
    }
}
