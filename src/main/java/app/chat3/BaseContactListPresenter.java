/*
 * Abstract base for contact-picking screens. The constructor wires the binding's letter index
 * adapter, the contact list adapter, the checkbox and row click handlers and the finish button.
 * Subclasses supply the database query, the selection tracking and the submit action. loadContacts
 * runs an observable built from a ListenerDispatcher on the computation scheduler and delivers
 * each emitted list on the main thread. buildItems turns ImsContacts into ContactItem rows,
 * highlights the search keyword held in model.title and sets the section header and divider flags.
 */
package app.chat3;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.chat.ActionPresenter;
import app.chat.ui.ChatItemClickListener;
import app.settings.controller.ContactItem;
import app.contacts.ContactMembersAdapter;
import app.databinding.SelectContactBindingBase;
import app.input.ListenerDispatcher;
import app.ui.binding.BindingModel;
import app.util.AppUtils;

import com.torrirex.datamodule.bean.ImsContacts;
import com.torrirex.encchat.ui.common.CharRecyclerAdapter;
import com.torrirex.ims.observer.OnNextDisposableObserver;
import com.leo618.zip.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 联系人基类
 */
public abstract class BaseContactListPresenter extends BindingViewModel<SelectContactBindingBase, BindingModel> implements CharRecyclerAdapter.OnCharSelectedListener {

	/**
	 * Every letter the index adapter can report needs an entry here, because onCharSelected
	 * unboxes the looked-up value and a missing key throws NullPointerException.
	 */
	public Map<String, Integer> positionIndex = new HashMap<>();//首字母对应的列表位置
	public Context context;

	public BaseContactListPresenter(final Context context, final ActionPresenter.ActionListener listener, final SelectContactBindingBase binding, final BindingModel model) 
	{
		super(listener, binding, model);
		this.context = context;
		// The letter adapter starts empty and only receives its letters when loadContacts emits a
		// list of strings.
		model.listener = new CharRecyclerAdapter(new ArrayList<>(), this);
		// Each model field assignment is followed by notifyPropertyChanged so that views bound to
		// that property refresh.
		model.notifyPropertyChanged(22);
		model.viewModel =  new ContactMembersAdapter(model.subtitle);
		model.notifyPropertyChanged(99);
		// The model is bound only after both adapters are assigned, so the layout picks them up on
		// its first bind.
		binding.setViewModel(model);
		// Checkbox taps and whole-row taps go to separate handlers, and both handlers are given
		// this presenter and the model.
		model.viewModel.addOnItemChildClickListener(R.id.checkbox, new ChatItemClickListener(this, model, 2));
		model.viewModel.setOnItemClickListener(new ClickDispatcher(this, model, 0));
		binding.finishButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				BaseContactListPresenter.this.submitSelection();
			}
		});
	}


	/**
	 * 选中字母索引时滚动到对应位置
	 */
	@Override
	public void onCharSelected(final String letter, final int index) {
		// The looked-up position goes straight to the RecyclerView, so it must be a valid row
		// index for the current list.
		final int position = positionIndex.get(letter).intValue();
		binding.contactList.scrollToPosition(position);
	}

	/*选择联系人*/
	public abstract void onSelectionChanged(final boolean checked, final int position, final String primaryKey); //选择联系人


	/*完成选择*/
	public abstract void submitSelection(); //完成点击

	
	/**
	 * 数据库加载联系人，需重写
	 */
	public abstract List<ContactItem> queryContacts(final Realm realm);
	
	/*构建列表项*/
	public List<ContactItem> buildItems(final List<ImsContacts> contacts, final List<String> selectionUserIds) {
		final ArrayList<ContactItem> items = new ArrayList<>();
		for(int i = 0; i < contacts.size(); i++) {
			final ImsContacts contact = contacts.get(i);
			final ContactItem contactItem = new ContactItem();
			// The subline text is whatever contactAvatar derives from the contact and the context.
			String s = ConversationListPresenter.contactAvatar(contact, this.context);
			contactItem.setSelectable(true);
			contactItem.setFirstChar(contact.getFirstChar());
			contactItem.setName(contact.getName());
			contactItem.setSubline(s);
			contactItem.setViewType(5);
			// The primary key is kept as the row id, and preselected rows pass it to
			// onSelectionChanged.
			contactItem.id = contact.getPrimaryKey();
			// With a keyword set, the name and the number become spannable texts with the keyword
			// coloured; otherwise the plain name is kept and the phone is cleared.
			if(!AppUtils.isEmpty(model.title)) {
				//高亮名称中的关键字
				Context context = this.context;
				final String name = contact.getName();
				final String nameKeyword = model.title;
				final SpannableString nameText = new SpannableString(name);
				if(!AppUtils.isEmpty(nameKeyword) && name.contains(nameKeyword)) {
					// Only the first, case-sensitive match is coloured. For the name "Anna Lee"
					// and the keyword "a", indexOf gives 3, so the span covers characters 3 to 4.
					final int start = name.indexOf(nameKeyword);
					final int color = ContextCompat.getColor(context, com.torrirex.encchat.fisecencchatjava.R.color.color_ff4000);
					nameText.setSpan(new ForegroundColorSpan(color), start, nameKeyword.length() + start, 33);
				}
				contactItem.nameText = nameText;
				contactItem.notifyPropertyChanged(116);
				//高亮号码中的关键字
				context = this.context;
				// The number is read with no null check, so every listed contact must have a
				// PhoneNumber.
				final String address = contact.getNumber().getAddress();
				final String phoneKeyword = model.title;
				final SpannableString phoneText = new SpannableString(address);
				if(!AppUtils.isEmpty(phoneKeyword) && address.contains(phoneKeyword)) {
					final int start = address.indexOf(phoneKeyword);
					final int color = ContextCompat.getColor(context, com.torrirex.encchat.fisecencchatjava.R.color.color_ff4000);
					phoneText.setSpan(new ForegroundColorSpan(color), start, phoneKeyword.length() + start, 33);
				}
				contactItem.phoneText = phoneText;
				contactItem.notifyPropertyChanged(154);
			} else {
				contactItem.setName(contact.getName());
				contactItem.setPhone(null);
			}
			// Preselected contacts are shown checked and locked, and are reported with their input
			// index. That index equals their row index because each contact yields exactly one
			// row.
			if(selectionUserIds != null && selectionUserIds.contains(contact.getPrimaryKey())) {
				contactItem.setSelectable(false);
				contactItem.setChecked(true);
				onSelectionChanged(true, i, contactItem.id);
			}
			items.add(contactItem);
		}
		// Rows are expected in sortLetter order. A header starts wherever the letter changes,
		// except that two numeric letters in a row, such as "1" then "2", stay in one section with
		// a divider between them.
		if(contacts.size() > 0) {
			items.get(0).setHeader(true);
			for(int i = 1; i < items.size(); i++) {
				final ContactItem curItem = items.get(i);
				final ContactItem prevItem = items.get(i - 1);
				if(!prevItem.sortLetter.equals(curItem.sortLetter) && (!AppUtils.isNumeric(prevItem.sortLetter) || !AppUtils.isNumeric(curItem.sortLetter))) {
					prevItem.setDivider(false);
					curItem.setHeader(true);
				} 
				else {
					prevItem.setDivider(true);
					curItem.setHeader(false);
				}
			}
			// The last row never shows a divider.
			items.get(items.size() - 1).setDivider(false);
		}
		return items;
	}
	
	

	public void loadContacts() {
		// The same stream can emit both kinds of list. The type of the first element decides which
		// adapter receives the list.
		final Disposable disposable = (Disposable) Observable.create(new ListenerDispatcher(this, 2)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new OnNextDisposableObserver() {
			@Override
			public void onNext(final Object value) {
				final List items1 = (List)value;
				// An empty list has no element type to check, so both the contacts and the letter
				// index are cleared.
				if(items1.size() == 0) {
					BaseContactListPresenter.this.binding.mViewModel.viewModel.submitList(new ArrayList<>());
					BaseContactListPresenter.this.binding.mViewModel.listener.submitList(new ArrayList<>());
				}
				else if(items1.get(0) instanceof ContactItem) {
					BaseContactListPresenter.this.binding.mViewModel.viewModel.submitList(items1);
				}
				else if(items1.get(0) instanceof String) {
					BaseContactListPresenter.this.binding.mViewModel.listener.submitList(items1);
				}
			}
		});
		// The subscription is added to the presenter's disposable collection so that it can be
		// disposed together with the others.
		getDisposables().add(disposable);
	}

	
	
}
