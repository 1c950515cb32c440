/*
 * A popup callback that keeps one view and, when the popup is dismissed, sets that view's
 * background to the clear color resource. Only onDismiss is overridden, so other SimpleCallback
 * events keep the base behaviour.
 */
package app.chat3;

import android.view.View;

import com.torrirex.encchat.fisecencchatjava.R;
import com.lxj.xpopup.core.BasePopupView;

import com.lxj.xpopup.interfaces.SimpleCallback;

public class PopupBackgroundResetListener extends SimpleCallback {
    public final View rootView;

    public PopupBackgroundResetListener(ContactsPresenter contactsPresenter, View view) {
        this.rootView = view;
    }

    @Override
    public void onDismiss(BasePopupView basePopupView) {
        this.rootView.setBackgroundResource(R.color.color_clear);
    }
}
