package chathistory;

import android.text.Editable;
import android.text.TextWatcher;

import com.torrirex.encchat.ui.ims.history.ChatHistoryActivity;

/**
 * The chat history search: every edit reloads the history list for the text typed.
 */
public class SearchTextWatcher implements TextWatcher {
    public final ChatHistoryActivity activity;

    public SearchTextWatcher(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.presenter.loadList(s.toString(), false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
