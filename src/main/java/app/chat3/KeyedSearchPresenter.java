package app.chat3;

import android.content.Context;

import app.chat.ActionPresenter;
import viewmodel.ChatItemViewModel;
import app.databinding.MainScreenBinding;
import app.session.ViewFinder.UserSession;
import app.task.ImsTaskFunction;

import io.reactivex.Observable;

import java.util.List;

/**
 * Works like GroupSearchPresenter, but reads the session's keys stream: the keys of the friend
 * requests that changed (sessionSubject, where setNewFriendState and the request sync announce them).
 */
public class KeyedSearchPresenter extends ContactInfoPresenter {
	
	
	public KeyedSearchPresenter(final Context context, final ActionPresenter.ActionListener listener, final MainScreenBinding binding, final ChatItemViewModel model) {
		super(context, listener, binding, model);
	}

	@Override
	public Observable<List<String>> getNumbers() {
		return UserSession.getNotifyCenter().sessionSubject;
	}

	@Override
	public ChatItemViewModel findContact(final String phone) {
		// Uses case 4 of ImsTaskFunction and casts the result to ChatItemViewModel.
		return (ChatItemViewModel) com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new ImsTaskFunction(this, phone, 4), false);
	}
}
