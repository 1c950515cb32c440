/*
 * ContactInfoPresenter variant whose number stream is the notify center's listEvents subject. Its
 * contact lookup runs a ContactTask with case 6 through RealmExecutor.
 */
package app.chat3;

import android.content.Context;

import app.chat.ActionPresenter;
import viewmodel.ChatItemViewModel;
import app.databinding.MainScreenBinding;
import app.session.ViewFinder.UserSession;
import app.task.ContactTask;

import io.reactivex.Observable;

import java.util.List;

public class GroupSearchPresenter extends ContactInfoPresenter {
	public GroupSearchPresenter(final Context context, final ActionPresenter.ActionListener listener, final MainScreenBinding binding, final ChatItemViewModel model) {
		super(context, listener, binding, model);
	}


	@Override
	public Observable<List<String>> getNumbers() {
		return UserSession.getNotifyCenter().listEvents;
	}

	@Override
	public ChatItemViewModel findContact(final String phone) {
		// The task result is cast to ChatItemViewModel, so the task must return that type or null.
		return (ChatItemViewModel) com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new ContactTask(this, phone, 6), false);
	}
}
