/*
 * Carries observable UI state for data binding: flags such as pinned and displayed, hint and
 * description text, a send label and group details. Each chained setter stores a value and fires
 * notifyPropertyChanged with a fixed id so bound views update. setAllChecked also walks every item
 * of the linked MessageAdapter and changes the selection of each.
 */
package app.contact.model;

import androidx.databinding.BaseObservable;

import java.util.List;

import app.message.ui.MessageAdapter;

public class ContactGroupModel extends BaseObservable {
    public Boolean pinned = false;

    public String name;

    public String description;

    public String hint = "";

    public Boolean isExpanded = false;

    public boolean displayed = false;

    public MessageAdapter messageRepository;

    public Boolean isPrivate = false;
    public String groupName;
    public String groupId;
    public String avatarUrl;
    public Integer memberCount;
    public String ownerId;
    /** The picked recipient as shown: name(address). */
    public String createTime;
    /** Name of the SIM card the next message goes out through. */
    public String sendLabel;

    public ContactGroupModel setDisplayed(boolean displayTime) {
        this.displayed = displayTime;
        notifyPropertyChanged(49);
        return this;
    }

    public ContactGroupModel setHint(String hint) {
        this.hint = hint;
        notifyPropertyChanged(85);
        return this;
    }

    /**
     * messageRepository must be set and every item must be a ChatMessageItem, or this throws, and
     * a null expand fails on unboxing. Unchecking also unmutes each item, while checking leaves
     * muted alone. Each item notifies id 111, and then this model does.
     */
    public ContactGroupModel setAllChecked(Boolean expand) {
        this.isExpanded = expand;

        boolean checked = expand;
        List items = messageRepository.getItems();
        for (int i = 0; i < items.size(); ++i) {
            ChatMessageItem model = (ChatMessageItem) items.get(i);
            if (!checked) model.setMuted(false);
            model.selected = checked;
            model.notifyPropertyChanged(111);
        }

        notifyPropertyChanged(111);
        return this;
    }

    public ContactGroupModel setPinned(Boolean pinned) {
        this.pinned = pinned;
        notifyPropertyChanged(121);
        return this;
    }

    public ContactGroupModel setSendLabel(String sendLabel) {
        this.sendLabel = sendLabel;
        notifyPropertyChanged(148);
        return this;
    }

    /** The send's end clears the input: the two-way bound text is the hint. */
    public ContactGroupModel setLoadingText(String loadingText) {
        return setHint(loadingText);
    }

    public ContactGroupModel setDescription(String description) {
        this.description = description;
        notifyPropertyChanged(128);
        return this;
    }
}
