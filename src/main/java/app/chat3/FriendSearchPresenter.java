/*
 * Feeds the contact-info presenter from the session's notify center: the numbers come from its
 * listEvents observable, and each number is looked up through a RealmTaskFunction run on
 * RealmExecutor.
 */
package app.chat3;

import android.content.Context;

import app.chat.ActionPresenter;
import viewmodel.ChatItemViewModel;
import app.session.ViewFinder;
import app.databinding.MainScreenBinding;
import io.reactivex.Observable;
import app.task.RealmTaskFunction;
import com.bumptech.glide.manager.RealmExecutor;

import java.util.List;

public class FriendSearchPresenter extends ContactInfoPresenter {

    public FriendSearchPresenter(Context context, ActionPresenter.ActionListener listener, MainScreenBinding binding, ChatItemViewModel model) {
        super(context, listener, binding, model);
    }

    @Override
    public Observable<List<String>> getNumbers() {
        return ViewFinder.UserSession.getNotifyCenter().listEvents;
    }

    @Override
    public ChatItemViewModel findContact(String number) {
        // Returns whatever the RealmTaskFunction produces, cast to a ChatItemViewModel.
        return (ChatItemViewModel) RealmExecutor.getInstance().execute(new RealmTaskFunction(this, number, 8), false);
    }
}
