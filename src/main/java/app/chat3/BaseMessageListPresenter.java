/*
 * Base for searchable message-list screens. The constructor puts a SearchAdapter into the list
 * model, binds the model to the view and routes item clicks through ActionDispatcher mode 0.
 * Subclasses supply how an item is bound and how messages are loaded for a query string.
 * markGroupedMessages marks runs of neighbouring items that share a subtitle.
 */
package app.chat3;

import android.content.Context;
import android.view.View;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import app.chat.ActionPresenter;
import app.databinding.SearchBindingBase;
import app.model4.ContactSearchItem;
import app.model4.ListItemModel;
import search.ui.SearchAdapter;

public abstract class BaseMessageListPresenter extends BindingViewModel<SearchBindingBase, ListItemModel> {
    public Context context;
    public Disposable subscription;
    public String titleFilter = null;

    public BaseMessageListPresenter(ActionPresenter.ActionListener actionListener, SearchBindingBase searchBindingBase, ListItemModel listItemModel, Context context) {
        super(actionListener, searchBindingBase, listItemModel);
        this.context = context;
        // The adapter starts with an empty list. Property id 11 is announced right after, so the
        // bindings see the new adapter before the model is set on the view.
        listItemModel.item = new SearchAdapter(new MessageDiffCallback(), new ArrayList());
        listItemModel.notifyPropertyChanged(11);
        searchBindingBase.setViewModel(listItemModel);
        // ActionDispatcher mode 0 is attached to the adapter created above, so this has to follow that
        // assignment.
        this.model.item.setOnItemClickListener(new ActionDispatcher(this, 0));
    }

    /**
     * Walks adjacent pairs in place and returns the same list. When two neighbours share a
     * subtitle, the earlier one is marked unselected and the later one loses its name and phone;
     * otherwise the earlier one is marked selected. Example with subtitles A, A, B: item 0 becomes
     * unselected, item 1 is blanked and then marked selected, and item 2 is untouched, because the
     * last item is never the earlier one of a pair. A list of zero or one item comes back
     * unchanged.
     */
    public List<ContactSearchItem> markGroupedMessages(List<ContactSearchItem> tid) {
        for (int i = 1; i < tid.size(); i++) {
            ContactSearchItem contactSearchItem = tid.get(i - 1);
            ContactSearchItem contactSearchItem2 = tid.get(i);
            if (contactSearchItem.subtitle.equals(contactSearchItem2.subtitle)) {
                contactSearchItem.selected = false;
                contactSearchItem.notifyPropertyChanged(146);
                contactSearchItem2.nameText = null;
                contactSearchItem2.setPhone(null);
            } else {
                contactSearchItem.selected = true;
                contactSearchItem.notifyPropertyChanged(146);
            }
        }
        return tid;
    }

    public abstract void bindItem(View view, int i, ContactSearchItem contactSearchItem);

    public abstract List<ContactSearchItem> loadMessages(String str);
}
