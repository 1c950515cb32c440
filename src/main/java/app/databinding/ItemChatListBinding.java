/*
 * Declares the data binding for a screen with a RecyclerView and an empty-state text view, bound
 * to a ChatLogDataModel. The static inflate method builds it from activity_chathistory_images
 * without a parent, and getListModel reads back the model field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.history.ChatLogDataModel;

public abstract class ItemChatListBinding extends ViewDataBinding {
    public static final int listLayoutId;
    public final TextView emptyText;
    public ChatLogDataModel listModel;
    public final RecyclerView recyclerView;

    static {
        listLayoutId = 0;
    }

    public ItemChatListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView,
            TitleBarBinding includedLayout, TextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    public abstract void setListModel(ChatLogDataModel chatLogDataModel);

    /** Inflates the image history screen (activity_chathistory_images). */
    public static ItemChatListBinding inflate(android.view.LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root view comes back detached, and the
        // caller places it.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.torrirex.encchat.fisecencchatjava.R.layout.activity_chathistory_images, null, false);
    }

    /**
     * Returns the field as is, so the result is null until a model has been assigned.
     */
    public ChatLogDataModel getListModel() {
        return listModel;
    }
}
