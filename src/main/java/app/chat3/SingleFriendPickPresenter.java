/*
 * Lets the user pick exactly one friend from the filtered friend list and returns the chosen id to
 * the listener. onSelectionChanged unchecks the previous row so only one stays checked, and
 * submitSelection sends the chosen id in an Intent.
 */
package app.chat3;

import android.content.Context;
import android.content.Intent;

import app.chat.ActionPresenter;
import app.settings.controller.ContactItem;
import app.session.ViewFinder;
import app.databinding.SelectContactBindingBase;
import app.text.NameFormatter;
import app.ui.binding.BindingModel;
import app.util.AppUtils;
import com.torrirex.datamodule.bean.ImsContacts;
import com.torrirex.datamodule.bean.MineFriendShip;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class SingleFriendPickPresenter extends BaseContactListPresenter {

    public String selectedId;
    /**
     * -1 means no row is selected.
     */
    public int selectedPosition = -1;

    public SingleFriendPickPresenter(Context context, ActionPresenter.ActionListener listener, SelectContactBindingBase binding, BindingModel model) {
        super(context, listener, binding, model);
    }

    @Override
    public List<ContactItem> queryContacts(Realm realm) {
        List<MineFriendShip> mineFriendships = ViewFinder.UserSession.current().getFriendShips(realm);
        List<ImsContacts> tmpFriends = new ArrayList<>();
        for (int i = 0; i < mineFriendships.size(); i++) {
            if (!AppUtils.isEmpty(model.title)) {
                if (mineFriendships.get(i).getLinkedMan().getName().contains(model.title)
                        || NameFormatter.getSpelling(mineFriendships.get(i)).contains(model.title)) {
                    tmpFriends.add(mineFriendships.get(i).getLinkedMan());
                }
            } else {
                tmpFriends.add(mineFriendships.get(i).getLinkedMan());
            }
        }
        // No ids are passed to buildItems here, unlike the group member picker, so no contact is
        // singled out in the list.
        return buildItems(tmpFriends, null);
    }

    @Override
    public void submitSelection() {
        Intent intent = new Intent();
        // The tid extra is null when nothing is selected.
        intent.putExtra("tid", selectedId);
        if (this.listener != null) {
            this.listener.onIntent(intent);
        }
    }

    @Override
    public void onSelectionChanged(boolean flag, int position, String tid) {
        if (flag) {
            // selecting the already selected row changes nothing
            if (selectedPosition == position) {
                return;
            }
            // The previous row is unchecked and written back into the list so its view refreshes.
            // If getItem gives null, for example with nothing selected yet, nothing is reset. For
            // example, selecting row 2 and then row 5 unchecks row 2 and leaves 5 selected.
            final ContactItem unSelectItem = (ContactItem) model.viewModel.getItem(selectedPosition);
            if (unSelectItem != null) {
                unSelectItem.setChecked(false);
                model.viewModel.set(selectedPosition, unSelectItem);
            }
            selectedPosition = position;
            selectedId = tid;
            // The model index is 1 while a friend is selected and 0 after a deselect.
            model.setIndex(1);
        } else {
            // Any deselect clears the selection, whatever its position.
            selectedId = null;
            selectedPosition = -1;
            model.setIndex(0);
        }
    }

}
