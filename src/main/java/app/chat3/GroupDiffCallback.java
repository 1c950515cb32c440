package app.chat3;

import f5.GroupItem;

public class GroupDiffCallback extends androidx.recyclerview.widget.o_2.e {
    // Same content
    @Override
    public boolean a(Object oldItem, Object newItem) {
        return ((GroupItem) oldItem).equals((GroupItem) newItem);
    }

    // Same item, compared by id
    @Override
    public boolean b(Object oldItem, Object newItem) {
        GroupItem first = (GroupItem) oldItem;
        GroupItem second = (GroupItem) newItem;
        return first.id.equals(second.id);
    }
}
