package app.conversation;

import androidx.databinding.BaseObservable;

import app.adapter2.CapabilityAdapter;
import app.conversation.members.MemberAdapter;

/**
 * The conversation info screen's model: the conversation's id and name, its members (shown in
 * the top list, binding id 100) and its settings rows (the bottom list, binding id 10).
 */
public class ContactRef extends BaseObservable {
    public String contactId;
    public String name;
    public MemberAdapter memberAdapter;
    public CapabilityAdapter adapter;

    /** Tells the bound views that the value under this binding id changed. */
    public void setViewType(int fieldId) {
        notifyPropertyChanged(fieldId);
    }
}
