/*
 * Shows either the user agreement or the privacy policy in a WebView, chosen by the "type" intent
 * extra: 1, the default, means the agreement, and any other value means the privacy policy. The
 * binding is assembled by hand from the title bar and web view found in the inflated layout. The
 * page loads from a server path prefixed by ClientConfig.token. On a load error or SSL error, the
 * bundled asset page of the same type is loaded instead.
 */
package com.torrirex.encchat.ui.account;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import bindings.PrivacyPolicyBinding;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.DialogActivity;

import app.chat.client.ClientConfig;

import app.databinding.TitleBarBinding;

import app.chat3.BindingViewModel;

import androidx.viewbinding.ViewBindings;

public class PrivacyPolicyActivity extends DialogActivity {
    public PrivacyPolicyBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing extra gives 1, so the agreement is shown.
        int type = intent.getIntExtra("type",1);
        View root = getLayoutInflater().inflate(R.layout.activity_privacy_policy, null, false);
        // missingId names the first required view not found. It starts as the title bar and
        // switches to the web view once the title bar exists, so the exception below reports the
        // right resource.
        int missingId = R.id.common_titlebar;
        View titleBarView = ViewBindings.findChildViewById(root, R.id.common_titlebar);
        if (titleBarView != null) {
            TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);
            WebView webView = (WebView) ViewBindings.findChildViewById(root, R.id.privacy_policy);
            if (webView != null) {
                LinearLayout rootLayout = (LinearLayout) root;
                binding = new PrivacyPolicyBinding(rootLayout, titleBar, webView);
                setContentView(rootLayout);
                if (type == 1) {
                    // The title follows the same type test as the page: the agreement string for
                    // 1, the privacy policy string otherwise.
                    setupTitleBarWithBgColor(false,true,getString(R.string.user_protocal), 0, R.color.bg_common_normal);
                } else {
                    setupTitleBarWithBgColor(false,true,getString(R.string.privacy_policy), 0, R.color.bg_common_normal);
                }


                WebSettings settings = binding.webView.getSettings();
                settings.setJavaScriptEnabled(true);
                // Overview mode together with a wide viewport makes the page fit the screen width.
                settings.setLoadWithOverviewMode(true);
                settings.setUseWideViewPort(true);
                binding.webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        // Any load error swaps in the local asset page, so the user still sees a
                        // document when the server cannot be reached.
                        super.onReceivedError(view, errorCode, description, failingUrl);
                        Log.d("tkw", "onReceivedError:" + errorCode);
                        if (type == 1) {
                            view.loadUrl("file:///android_asset/user_agreement.html");
                        } else {
                            view.loadUrl("file:///android_asset/privacy_policy.html");
                        }
                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        // reject untrusted certificates and show the bundled page instead
                        handler.cancel();
                        if (type == 1) {
                            view.loadUrl("file:///android_asset/user_agreement.html");
                        } else {
                            view.loadUrl("file:///android_asset/privacy_policy.html");
                        }
                    }

                });

                if (type == 1) {
                    // The request URL is ClientConfig.token followed by the endpoint path, with no
                    // separator added in between.
                    binding.webView.loadUrl(ClientConfig.token + "/ms/sys/getUserAgreeMent");
                } else {
                    binding.webView.loadUrl(ClientConfig.token + "/ms/sys/getPrivacyPolicy");
                }
                // Returning here skips the exception, which is reached only when a required view
                // is missing.
                return;
            }
            missingId = R.id.privacy_policy;
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onResume() {
        super.onResume();
        // binding is set in onCreate, so it is present here whenever onCreate did not throw.
        setStatusBarStyle(binding.rootLayout, isNightMode(this));
    }

    @Override
    public BindingViewModel getReleasable() {
        return null;
    }
}
