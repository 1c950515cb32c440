/*
 * Lists search results for friends and opens the detail screen of a clicked result. Results come
 * from a Realm query run through RealmExecutor with an ActionFunction.
 */
package app.chat3;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.chat.ActionPresenter;
import app.databinding.SearchBindingBase;
import app.model4.ContactSearchItem;
import app.model4.ListItemModel;
import app.task.ActionFunction;
import com.bumptech.glide.manager.RealmExecutor;
import com.torrirex.encchat.ui.contact.personinfo.ContactInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class FriendDetailPresenter extends BaseMessageListPresenter {

    public FriendDetailPresenter(ActionPresenter.ActionListener listener, SearchBindingBase binding, ListItemModel model, Context context) {
        super(listener, binding, model, context);
    }

    @Override
    public void bindItem(final View v, final int position, ContactSearchItem item) {
        // The item's name field is used as the contact id passed to the detail screen.
        String tid = item.name;
        Intent intent = new Intent(context, ContactInfoActivity.class);
        intent.putExtra("tid", tid).putExtra("from", 0);
        if (this.listener != null) {
            this.listener.startActivity(intent);
        }
        // notifyEnd runs even when no listener is attached and nothing was opened.
        notifyEnd();
    }

    @Override
    public List<ContactSearchItem> loadMessages(String content) {
        // Null or empty input returns a fresh empty list without querying.
        if (content == null || content.length() == 0) {
            return new ArrayList<>();
        }
        List<ContactSearchItem> searchItems = new ArrayList<>();
        // ActionFunction gets the presenter, the search text and the output list; the same list is
        // returned once execute returns.
        RealmExecutor.getInstance().execute(new ActionFunction(this, content, searchItems, 2), false);
        return searchItems;
    }
}
