package com.torrirex.encchat.ui.account;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.DialogActivity;

import app.chat.client.ClientConfig;
import app.chat3.BindingViewModel;
import app.ui.click.ActionClickDispatcher;
import app.ui.click.TitleClickDispatcher;

/**
 * The user agreement opened from the registration form: the server's page (the bundled one when
 * it cannot be loaded) with agree and disagree. The answer goes back to the form as a
 * ProtocalAgreeEvent.
 */
public class UserProtocalActivity extends DialogActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_protocal);
        setupTitleBar(false, true, getString(R.string.user_protocal), 0);
        WebView webView = findViewById(R.id.protocol_webview);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                view.loadUrl("file:///android_asset/user_agreement.html");
            }
        });
        webView.loadUrl(ClientConfig.token + "/ms/sys/getUserAgreeMent");
        findViewById(R.id.agree_btn).setOnClickListener(new TitleClickDispatcher(this, 3));
        findViewById(R.id.disagree_btn).setOnClickListener(new ActionClickDispatcher(this, 4));
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public BindingViewModel getReleasable() {
        return null;
    }
}
