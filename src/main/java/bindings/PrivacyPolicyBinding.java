package bindings;

import android.webkit.WebView;
import android.widget.LinearLayout;

import app.databinding.TitleBarBinding;

/**
 * The views of activity_privacy_policy: the root, its title bar and the web view with the page.
 */
public final class PrivacyPolicyBinding {
    public final LinearLayout rootLayout;
    public final TitleBarBinding titleBar;
    public final WebView webView;

    public PrivacyPolicyBinding(LinearLayout rootLayout, TitleBarBinding titleBar, WebView webView) {
        this.rootLayout = rootLayout;
        this.titleBar = titleBar;
        this.webView = webView;
    }
}
