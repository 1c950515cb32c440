/*
 * Single focus listener shared by several screens, where type selects both what target is cast to
 * and what happens. For types 0, 1 and any other value, gaining focus opens SearchActivity with a
 * "searchInput" shared-element transition and a per-screen type extra, then clears focus from that
 * screen's input. Type 2 instead adjusts the chat panel and scrolls to the bottom. Losing focus
 * does nothing.
 */
package app.ui.contacts;

import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import app.imchat.ImConversationFragment;
import app.sms.ui.SmsConversationFragment;

import com.torrirex.encchat.ui.ims.chat.ImsChatActivity;
import com.torrirex.encchat.ui.search.SearchActivity;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final int type;
    public final Object target;

    public SearchFocusListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    // 搜索框获得焦点时，按来源页面打开对应类型的搜索页
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // A target of the wrong class for its type throws ClassCastException on the first focus
        // change.
        switch (type) {
            case 0: {
                ContactsFragment fragment = (ContactsFragment) target;
                if (hasFocus) {
                    // The element name matches the transition name ContactsFragment sets on its
                    // search field.
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(fragment.getActivity(), view, "searchInput");
                    Intent intent = new Intent(fragment.getActivity(), SearchActivity.class);
                    intent.putExtra("type", 3);
                    fragment.startActivity(intent, options.toBundle());
                    // Clearing focus right after the launch lets the next tap regain focus and
                    // fire this listener again.
                    fragment.binding.searchInput.clearFocus();
                }
                return;
            }
            case 1: {
                ImConversationFragment fragment = (ImConversationFragment) target;
                if (hasFocus) {
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(fragment.getActivity(), view, "searchInput");
                    Intent intent = new Intent(fragment.getActivity(), SearchActivity.class);
                    intent.putExtra("type", 1);
                    fragment.startActivity(intent, options.toBundle());
                    fragment.binding.messageInput.clearFocus();
                }
                return;
            }
            case 2: {
                ImsChatActivity activity = (ImsChatActivity) target;
                if (hasFocus) {
                    // Case 2 opens no search: gaining focus switches the chat panel to 0 and
                    // scrolls the chat to the bottom.
                    activity.chatPanelHelper.switchPanel(0);
                    activity.scrollToBottom();
                }
                return;
            }
            default: {
                // Any type other than 0, 1 or 2 lands here and expects an SmsConversationFragment.
                SmsConversationFragment fragment = (SmsConversationFragment) target;
                if (hasFocus) {
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(fragment.getActivity(), view, "searchInput");
                    Intent intent = new Intent(fragment.getActivity(), SearchActivity.class);
                    intent.putExtra("type", 2);
                    fragment.startActivity(intent, options.toBundle());
                    fragment.binding.messageInput.clearFocus();
                }
                return;
            }
        }
    }
}
