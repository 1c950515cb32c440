/*
 * Observable row model for a conversation list. Public fields hold display state, the setters push
 * data-binding change notifications, and equals and hashCode let list diffing tell when a row's
 * shown content changed.
 */
package app.session.model;

import androidx.databinding.BaseObservable;

import java.util.Objects;

public class ConversationItem extends BaseObservable {
    public int position;
    public String title;
    public String subtitle;
    public String imageUrl;
    public int count;
    public boolean selected;
    public String summary;
    public String address;

    public boolean hidden;

    public boolean pinned;

    public boolean enabled;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ConversationItem.class != o.getClass()) {
            return false;
        }
        ConversationItem item = (ConversationItem) o;
        return position == item.position
                && count == item.count
                && selected == item.selected
                && pinned == item.pinned
                && enabled == item.enabled
                && Objects.equals(summary, item.summary)
                && Objects.equals(address, item.address)
                && Objects.equals(subtitle, item.subtitle)
                && Objects.equals(imageUrl, item.imageUrl)
                ;
    }

    /**
     * Returns this so setters can be chained.
     */
    public ConversationItem setAddress(String address) {
        this.address = address;
        notifyPropertyChanged(42);
        return this;
    }

    /** Adds a party's name to the names shown. */
    public ConversationItem addName(String name) {
        // Joins names with a comma: from a null address, addName("A") then addName("B") gives "A,
        // B". The result goes through setAddress, so bound views refresh.
        return setAddress(address == null ? name : address + ", " + name);
    }

    public ConversationItem setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyPropertyChanged(113);
        return this;
    }

    @Override
    public int hashCode() {
        // the eighth slot is a flag that is always false
        return Objects.hash(position, summary, address, subtitle, imageUrl, count, selected, Boolean.FALSE, pinned, enabled);
    }
}
