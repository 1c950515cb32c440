package com.torrirex.encchat.ui.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.torrirex.encchat.fisecencchatjava.R;

import app.ChatApplication;
import app.task.AppContext;

/**
 * Asks the user to agree to the user agreement and the privacy policy (both open in
 * PrivacyPolicyActivity). Agreeing stores "ck_user_agreement" and tells the application; refusing
 * closes the screen below when finishOnDisagree is set. The listener hears both answers.
 */
public class UserAgreementPopup extends CenterPopupView implements View.OnClickListener {

    public interface AgreementListener {
        void onAgree();

        void onDisagree();
    }

    public final boolean finishOnDisagree;
    public final AgreementListener listener;
    public TextView agreeView;
    public TextView disagreeView;

    public UserAgreementPopup(Context context, boolean finishOnDisagree, AgreementListener listener) {
        super(context);
        this.finishOnDisagree = finishOnDisagree;
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_common_confirm_popupview;
    }

    @Override
    public void onCreate() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.user_agreement_title);
        TextView content = findViewById(R.id.tv_content);
        String agreement = getContext().getString(R.string.user_protocal);
        String policy = getContext().getString(R.string.privacy_policy);
        String text = getContext().getString(R.string.user_agreement_content, agreement, policy);
        SpannableStringBuilder spans = new SpannableStringBuilder(text);
        link(spans, text, agreement, 1);
        link(spans, text, policy, 2);
        content.setText(spans);
        content.setMovementMethod(LinkMovementMethod.getInstance());
        agreeView = findViewById(R.id.tv_confirm);
        agreeView.setText(R.string.agree);
        agreeView.setOnClickListener(this);
        disagreeView = findViewById(R.id.tv_cancel);
        disagreeView.setText(R.string.disagree);
        disagreeView.setOnClickListener(this);
    }

    /** Makes the name a link to PrivacyPolicyActivity with the given page type. */
    private void link(SpannableStringBuilder spans, String text, String name, int type) {
        int start = text.indexOf(name);
        if (start < 0) {
            return;
        }
        spans.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), PrivacyPolicyActivity.class);
                intent.putExtra("type", type);
                getContext().startActivity(intent);
            }
        }, start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void onClick(View v) {
        if (v == agreeView) {
            AppContext.getInstance().getCryptoApi().putBoolean("ck_user_agreement", true);
            getContext().getSharedPreferences("", Context.MODE_PRIVATE).edit()
                    .putBoolean("ck_user_agreement", true).apply();
            dismiss();
            ((ChatApplication) getContext().getApplicationContext()).onPrivacyPolicyAgree();
            listener.onAgree();
        } else if (v == disagreeView) {
            dismiss();
            listener.onDisagree();
            if (finishOnDisagree && getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        }
    }
}
