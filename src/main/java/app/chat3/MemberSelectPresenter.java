/*
 * Friend picker built on BaseContactListPresenter. queryContacts lists all friendships, filtered
 * by the keyword in model.title. onSelectionChanged keeps parallel lists of selected row positions
 * and keys, allowing one pick or many depending on multiSelect. submitSelection sends the selected
 * keys through UserSession.deleteGroups while showing a progress text, and calls notifyEnd only on
 * a successful response.
 */
package app.chat3;

import android.content.Context;

import app.chat.ActionPresenter;
import app.settings.controller.ContactItem;
import app.databinding.SelectContactBindingBase;
import logging.Logger;
import app.session.ViewFinder.UserSession;
import app.task.ResponseHandler;
import app.text.NameFormatter;
import app.ui.binding.BindingModel;
import app.util.AppUtils;

import com.torrirex.datamodule.bean.ImsContacts;
import com.torrirex.datamodule.bean.MineFriendShip;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MemberSelectPresenter extends BaseContactListPresenter {
	
	/**
	 * Kept in step with selectedKeys, since both are added to and removed from together. Positions
	 * address adapter rows, and keys are what submitSelection sends.
	 */
	public List<Integer> selectedPositions = new ArrayList<>();
	public List<String> selectedKeys = new ArrayList<>();
	public boolean multiSelect = false;

	public MemberSelectPresenter(final Context context, final ActionPresenter.ActionListener listener, final SelectContactBindingBase binding, final BindingModel model, final boolean multiSelect) 
	{
		super(context, listener, binding, model);
		this.multiSelect = multiSelect;
	}

	@Override
	public List<ContactItem> queryContacts(final Realm realm) {
		final List<MineFriendShip> friendShips1 = UserSession.current().getFriendShips(realm);//所有好友列表
		final ArrayList<ImsContacts> mCs = new ArrayList<>();

		for(int i = 0; i < friendShips1.size(); i++) {
			// A friend is kept when the keyword appears, case-sensitively, in either the contact
			// name or the formatted name.
			if(!AppUtils.isEmpty(model.title)){
				//名称或格式化名称包含关键字时加入
				if(friendShips1.get(i).getLinkedMan().getName().contains(model.title) || NameFormatter.formatName(friendShips1.get(i)).contains(model.title))
					mCs.add(friendShips1.get(i).getLinkedMan());
			} else {
				mCs.add(friendShips1.get(i).getLinkedMan());
			}
		}
		// No preselected ids are passed, so every row starts selectable and unchecked.
		return buildItems(mCs, null);
	}
	

	@Override
	public void submitSelection() {
		// A copy is taken so that selection changes made during the request do not alter the list
		// being sent.
		final ArrayList<String> membersIds = new ArrayList<>(selectedKeys);
		// With nothing chosen, a prompt worded for one member or for several, according to
		// multiSelect, is shown and no request is made.
		if(membersIds.isEmpty()) {
			if(!multiSelect){ notifyMedia(null,context.getString(R.string.select_friend_of_new_conversation_of_onemember),null,null);}
			else notifyMedia(null,context.getString(R.string.select_friend_of_new_conversation_members),null,null);
			return;
		}
		notifyText(context.getString(R.string.in_request));
		// ResponseHandler maps the response, and the result is held back 200 ms before reaching
		// the observer on the main thread.
		final Disposable disposable = (Disposable) UserSession.current().deleteGroups(membersIds).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.map(new ResponseHandler(this, 9)).delay(200L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(new OnNextDisposableObserver() {
					@Override
					public void onNext(final Object value) {
						final CommonResponse response = (CommonResponse)value;
						// notifyCancel runs for every response; notifyEnd runs only when the
						// response reports success.
						MemberSelectPresenter.this.notifyCancel();
						if(response.isSuccess()) {
							Logger.log("xctag516>>> memberSelectPresenter readyToFinish");
							MemberSelectPresenter.this.notifyEnd();
						}
						// The observer disposes itself after its first value.
						dispose();
					}
				});
	}

	@Override
	public void onSelectionChanged(final boolean target, final int optionIndex, final String friendshipId) {
		if(target) {
			// Selecting a row that is already selected changes nothing.
			if(selectedPositions.contains(optionIndex)) return;
			// In single-select mode the earlier pick is unchecked in the adapter and both lists
			// are cleared first. For example, with row 2 selected, tapping row 5 unchecks row 2
			// and leaves [5] and its key.
			if(!multiSelect && selectedPositions.size() > 0) {
				final ContactItem mCI = ((ContactItem)model.viewModel.getItem(selectedPositions.get(0).intValue()));
				if(mCI != null){
					mCI.setChecked(false);
					model.viewModel.set(selectedPositions.get(0).intValue(), mCI);
				}
				selectedPositions.clear();
				selectedKeys.clear();
			}
			selectedPositions.add(Integer.valueOf(optionIndex));
			selectedKeys.add(friendshipId);
			// The model receives the selection count, for example 3 after three picks.
			model.setIndex(selectedKeys.size());
		} else {
			// Integer.valueOf makes remove drop the element equal to the position, not the element
			// at that index.
			selectedPositions.remove(Integer.valueOf(optionIndex));
			selectedKeys.remove(friendshipId);
			model.setIndex(selectedKeys.size());
		}
	}
}
