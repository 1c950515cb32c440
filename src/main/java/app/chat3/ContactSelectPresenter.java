/*
 * Contact search screen. loadMessages fills its result list by running a ContactSearchConsumer on
 * RealmExecutor. Tapping a result opens ContactInfoActivity for that contact's name and then
 * signals the end of the flow.
 */
package app.chat3;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.chat.ActionPresenter;
import app.databinding.SearchBindingBase;
import app.model4.ContactSearchItem;
import app.model4.ListItemModel;

import com.torrirex.encchat.ui.contact.personinfo.ContactInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class ContactSelectPresenter extends BaseMessageListPresenter {

	public ContactSelectPresenter(final ActionPresenter.ActionListener listener, final SearchBindingBase binding, final ListItemModel viewModel, final Context context) {
		super(listener, binding, viewModel, context);
	}

	@Override
	public void bindItem(final View view, final int position, final ContactSearchItem contactSearchItem) {
		final String msgText = contactSearchItem.name;
		final Intent intent = new Intent(context, ContactInfoActivity.class);
		// The name is sent as the "tid" extra with "from" set to 1. The activity starts only if a
		// listener is attached, but notifyEnd runs in either case.
		intent.putExtra("tid", msgText).putExtra("from", 1);
		final ActionPresenter.ActionListener listener = this.listener;
		if(listener != null)
			listener.startActivity(intent);
		notifyEnd();
	}

	@Override
	public List<ContactSearchItem> loadMessages(final String query) {
		// A null or empty query returns an empty list without any database work.
		if(query == null || query.length() == 0) return new ArrayList<>();
		final ArrayList<ContactSearchItem> items = new ArrayList<>();
		// The consumer adds its matches to items, and the list is returned holding whatever was
		// added by the time execute returns.
		com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new ContactSearchConsumer(this, query, items, 1), false);
		return items;
	}

}
