/*
 * Specialises the contact-info presenter for friends. It reads the number stream from the
 * session-wide UserSession notify center, and looks up a contact by running a RealmTaskFunction
 * with mode 7 through the executor.
 */
package app.chat3;

import android.content.Context;

import app.chat.ActionPresenter;

import viewmodel.ChatItemViewModel;

import app.databinding.MainScreenBinding;

import app.session.ViewFinder.UserSession;

import app.task.RealmTaskFunction;

import java.util.List;

import io.reactivex.Observable;

public class FriendInfoPresenter extends ContactInfoPresenter {
  public FriendInfoPresenter(Context context, ActionPresenter.ActionListener callback, MainScreenBinding binding, ChatItemViewModel userContact) {
    super(context, callback, binding, userContact);
  }

  @Override
  public Observable<List<String>> getNumbers() {
    // Numbers come from the session-wide UserSession instance, not from this presenter.
    return UserSession.getNotifyCenter().dataSubject;
  }

  @Override
  public ChatItemViewModel findContact(String number) {
    // Whatever the executor returns is cast to ChatItemViewModel; null passes through unchanged.
    return (ChatItemViewModel) com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new RealmTaskFunction(this, number, 7), false);
  }
}
