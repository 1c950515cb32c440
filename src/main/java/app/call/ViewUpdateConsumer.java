/*
 * Reacts to a stream event in one of two ways chosen by mode: 0 ends the call on a
 * DialerActivity's engine, and any other value adjusts a DownloadKeyFragment's form. target is
 * cast to the type its mode expects, so each pair must match.
 */
package app.call;

import account.ui.DownloadKeyFragment;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintSet;
import app.util.AppUtils;
import app.chat.client.ClientConfig;
import com.torrirex.encchat.fisecencchatjava.R;
import io.reactivex.functions.Consumer;

public final class ViewUpdateConsumer implements Consumer {
    public final int mode;
    public final Object target;

    public ViewUpdateConsumer(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (mode) {
            case 0:
                ((DialerActivity) target).callEngine.endCall();
                break;
            default:
                DownloadKeyFragment fragment = (DownloadKeyFragment) target;
                Integer isSmsDown = (Integer) value;

                // The phone input is hidden unless the view model needs a protection password.
                if(!fragment.binding.viewModel.needProtectPwd) {
                    fragment.binding.phoneInput.setVisibility(View.GONE);
                }

                // The SMS code label is re-anchored 12 dp below the key-protection label,
                // converted to pixels by dpToPx.
                ConstraintSet contentSet = new ConstraintSet();
                contentSet.clone(fragment.binding.rootLayout);
                contentSet.connect(R.id.input_smscode_txt, ConstraintSet.TOP,
                        R.id.input_key_protect_txt, ConstraintSet.BOTTOM,
                        AppUtils.dpToPx((float) 12));
                contentSet.applyTo(fragment.binding.rootLayout);

                String filterStr = ClientConfig.token;
                // The password field is cleared on every event in this mode.
                fragment.binding.passwordInput.setText("" );
                break;
        }
    }
}
