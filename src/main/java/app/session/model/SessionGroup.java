/*
 * Observable state for a list of conversations held by a SessionManager. Its setters update a
 * field, notify bound views, and return this for chaining.
 */
package app.session.model;

import androidx.databinding.BaseObservable;

import java.util.List;

import app.sms.list.SessionManager;

public class SessionGroup extends BaseObservable {
    public SessionManager items;
    public int selectedIndex;
    public boolean checkable;
    public boolean mounted;
    public boolean permitted;
    public boolean loading;
    public boolean loggingIn;

    public boolean selectAll;

    public boolean editable;

    /**
     * Requires items to be set. Copies the flag into each conversation's pinned field and disables
     * each one. It then refreshes the whole list once and notifies this group's own binding.
     */
    public SessionGroup setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
        SessionManager manager = items;

        List<ConversationItem> conversations = manager.getItems();
        for (int i = 0; i < conversations.size(); i++) {
            ConversationItem item = conversations.get(i);
            item.pinned = selectAll;
            item.notifyPropertyChanged(55);
            item.setEnabled(false);
        }
        manager.notifyDataSetChanged();
        notifyPropertyChanged(55);
        return this;
    }

    public SessionGroup setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyPropertyChanged(110);
        return this;
    }
}
