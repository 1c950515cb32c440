/*
 * Focus listener shared by three screens, with kind choosing how target is cast and what happens.
 * Kind 0 restyles a FiInputEditText2 divider and forwards the event to that field's own listener.
 * Kind 1 turns focus on a NewfriendActivity search box into a transition to SearchActivity. Any
 * other kind sets an SmsChatActivity presenter to input mode 0 on focus.
 */
package app.ui.widget;

import android.content.Intent;
import android.view.View;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.input.FiInputEditText2;
import com.torrirex.encchat.ui.contact.newfriend.NewfriendActivity;
import com.torrirex.encchat.ui.search.SearchActivity;
import com.torrirex.encchat.ui.sms.chat.SmsChatActivity;

import androidx.core.app.ActivityOptionsCompat;

public final class FocusListener implements View.OnFocusChangeListener {
    public final int kind;
    /**
     * Cast according to kind on every event, so a target of the wrong type for its kind throws
     * ClassCastException.
     */
    public final Object target;

    public FocusListener(Object activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }
    @Override
    public final void onFocusChange(View view, boolean hasFocus){
        switch (this.kind){
            case 0:
                FiInputEditText2 editText2 = (FiInputEditText2)this.target;
                if (hasFocus) {
                    editText2.binding.bottomDivider.setBackgroundResource(R.drawable.bg_account_btn);
                } else {
                    editText2.binding.bottomDivider.setBackgroundResource(R.color.color_b3b3b3);
                }

                if (editText2.focusChangeListener != null) {
                    // The forwarded callback receives editText2 as its view, not the view this
                    // listener is attached to.
                    editText2.focusChangeListener.onFocusChange(editText2, hasFocus);
                }
                break;
            case 1:
                NewfriendActivity activity = (NewfriendActivity)this.target;
                if(hasFocus) {
                    // The shared element name searchInput pairs the focused view with the view of
                    // that name in the started activity's transition.
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, "searchInput");
                    Intent intent = new Intent(activity, SearchActivity.class);
                    // Search type 4 is used when the add type is 0, otherwise 5.
                    if(activity.binding.getViewModel().getAddType() == 0) {
                        intent.putExtra("type", 4);
                    } else {
                        intent.putExtra("type", 5);
                    }
                    activity.startActivity(intent, options.toBundle());
                    // Clearing focus lets a later tap focus the box again and reopen search; if it
                    // stayed focused, another tap would cause no focus change.
                    activity.binding.searchInput.clearFocus();
                }
                break;
            default:
                SmsChatActivity scAct = (SmsChatActivity)this.target;

                if (hasFocus) {
                    scAct.chatPresenter.setInputMode(0);
                }

        }
    }
}
