package app.chat3;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.chat.ActionPresenter;
import contacts.ContactListModel;
import app.databinding.FragmentContactsBinding;
import app.session.ViewFinder.UserSession;

public class ContactListPresenter extends BindingViewModel<FragmentContactsBinding, ContactListModel> {
    public Map<String, Integer> contactMap;
    public Context context;
    public List<String> names;

    public ContactListPresenter(ActionPresenter.ActionListener actionListener, FragmentContactsBinding contactsBinding, ContactListModel searchModel, Context context) {
        super(actionListener, contactsBinding, searchModel);
        this.context = context;
        contactsBinding.setSearchModel(searchModel);
        // Names are queried on the io scheduler and delivered to FriendListRefreshObserver on the main
        // thread. The subscription goes into getDisposables so it is released with the presenter's
        // other subscriptions.
        Disposable subscribe = UserSession.current().syncAll().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new FriendListRefreshObserver(this));
        getDisposables().add(subscribe);
    }

    /** The account logged out: its contacts and their index letters are no longer shown. */
    public void onExit() {
        model.contactAdapter.submitList(new ArrayList<>());
        model.charAdapter.getItems().clear();
        model.charAdapter.notifyDataSetChanged();
    }

    @Override
    public void disposeSubscriptions() {
        super.disposeSubscriptions();
    }
}
