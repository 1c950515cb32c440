/*
 * Contacts tab screen. onCreateView builds a presenter and, when the model has no adapter yet,
 * assembles a combined list: a header adapter with friend-request and group-notice rows placed
 * before the contact adapter, plus an alphabet index adapter, each stored in the model with a
 * binding notification. It then subscribes to two notify-center streams whose disposables belong
 * to the presenter, and wires up the search field and item clicks. handleItemClick routes taps by
 * adapter and position, and onCharSelected scrolls to a letter's first contact.
 */
package app.ui.contacts;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ConcatAdapter;

import app.auth.DispatchRunnable;
import app.chat3.ActionDispatcher;
import app.chat3.BindingViewModel;
import app.chat3.ContactListPresenter;
import app.chat3.ContactLookupObserver;
import app.chat3.ContactQuery;
import app.chat3.ContactItemDiffCallback;
import app.chat3.MemberListObserver;
import app.chat3.UnreadBadgeObserver;
import app.databinding.FragmentContactsBinding;
import app.input.ListenerDispatcher;
import app.task.ResultMapper;
import app.ui.click.TitleClickDispatcher;

import app.settings.controller.ContactItem;
import contacts.ContactListModel;
import app.session.ViewFinder.UserSession;

import com.torrirex.encchat.event.AccountStateChangedEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.ChatDialogFragment;
import com.torrirex.encchat.ui.common.CharRecyclerAdapter;
import com.torrirex.encchat.ui.contact.groupnotif.GroupNotListActivity;
import com.torrirex.encchat.ui.contact.newfriend.NewfriendActivity;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.QuickAdapterHelper;
import com.lxj.xpopup.core.BasePopupView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

public class ContactsFragment extends ChatDialogFragment implements CharRecyclerAdapter.OnCharSelectedListener {
    public FragmentContactsBinding binding;
    public BasePopupView bannerMenu;
    public ContactListPresenter presenter;

    public static final int NO_SECTION = 0;

    // 最后一次点击的时间
    public long lastClickTime = 0;

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FragmentContactsBinding.inflate(inflater, container, false);
        // The presenter gets the fragment, the binding, a fresh model and the context; everything
        // below reads the adapters and counts back through it.
        presenter = new ContactListPresenter(this, binding, new ContactListModel(), getContext());
        ContactListPresenter listPresenter = presenter;
        // This same list instance is handed to CharRecyclerAdapter below, so the index bar and the
        // presenter share it.
        listPresenter.names = new ArrayList<>();
        // 首次创建时搭建列表：顶部为好友申请、群通知入口，下面是联系人
        if (listPresenter.model.adapter == null) {
            EmptyContactsAdapter contactAdapter = new EmptyContactsAdapter(new ContactItemDiffCallback(), new ArrayList<>());
            ConcatAdapter.Config config = ConcatAdapter.Config.DEFAULT;
            // The helper wraps the contact adapter in a ConcatAdapter; adapters added as "before"
            // adapters are shown ahead of the contacts.
            QuickAdapterHelper adapterHelper = new QuickAdapterHelper.Builder(contactAdapter).setConfig(config).build();
            CharRecyclerAdapter charAdapter = new CharRecyclerAdapter(listPresenter.names, this);
            Context context = listPresenter.context;
            ArrayList<ContactItem> headerItems = new ArrayList<>();
            Resources resources = context.getResources();
            String newFriendIcon = "android.resource://" + resources.getResourcePackageName(R.drawable.ic_newfriend)
                    + "/drawable/" + resources.getResourceEntryName(R.drawable.ic_newfriend);
            String groupChatIcon = "android.resource://" + resources.getResourcePackageName(R.drawable.ic_groupchat)
                    + "/drawable/" + resources.getResourceEntryName(R.drawable.ic_groupchat);
            ContactItem friendRequestItem = new ContactItem();
            friendRequestItem.setChecked(false);
            friendRequestItem.setFirst(true);
            friendRequestItem.setName(context.getString(R.string.friend_request));
            friendRequestItem.setAvatarUri(newFriendIcon);
            int requestCount = listPresenter.model.requestCount;
            // The badge text is capped: a count of 7 shows "7" and a count of 120 shows "99+". A
            // count of 0 or less uses view type 3 and sets no badge, while a positive count uses
            // type 4.
            if (requestCount > 0) {
                String countText = String.valueOf(requestCount);
                String badgeText = listPresenter.model.requestCount > 99 ? "99+" : countText;
                friendRequestItem.setViewType(4);
                friendRequestItem.setBadgeText(badgeText);
            } else {
                friendRequestItem.setViewType(3);
            }
            headerItems.add(friendRequestItem);
            ContactItem groupNoticeItem = new ContactItem();
            // The group-notice row always gets type 3 here, so it never shows a badge when it is
            // built.
            groupNoticeItem.setFirst(false);
            groupNoticeItem.setName(context.getString(R.string.chat_group_notf));
            groupNoticeItem.setViewType(3);
            groupNoticeItem.setAvatarUri(groupChatIcon);
            headerItems.add(groupNoticeItem);
            ContactListAdapter headerAdapter = new ContactListAdapter();
            headerAdapter.submitList(headerItems);
            // The index equals the current number of before-adapters, so the header adapter is
            // appended after any that already exist.
            int index = adapterHelper.getBeforeAdapterList().size();
            if (index < 0 || index > adapterHelper.getBeforeAdapterList().size()) {
                throw new IndexOutOfBoundsException("Index must be between 0 and " + adapterHelper.getBeforeAdapterList().size()
                        + ". Given:" + index);
            }
            adapterHelper.addBeforeAdapter(index, headerAdapter);
            ContactListModel model = listPresenter.model;
            // Each model change is followed by notifyPropertyChanged so the data-bound layout
            // picks up the index adapter, then both list adapters, then the combined adapter.
            model.charAdapter = charAdapter;
            model.notifyPropertyChanged(23);
            ContactListModel adapterModel = listPresenter.model;
            adapterModel.headerAdapter = headerAdapter;
            adapterModel.contactAdapter = contactAdapter;
            adapterModel.notifyPropertyChanged(39);
            ContactListModel concatModel = listPresenter.model;
            concatModel.adapter = adapterHelper.getAdapter();
            concatModel.notifyPropertyChanged(59);
        }
        // 订阅联系人数据及申请数量的变化
        ContactListPresenter eventPresenter = presenter;
        // Loaded on io, mapped on computation, delivered on the main thread. Both subscriptions go
        // into the presenter's disposables. Once it listens, the stored list loads once too: the
        // presenter's refresh may have announced its change before then.
        Disposable contactDisposable = (Disposable) Observable.merge(UserSession.getNotifyCenter().listEvents, UserSession.getNotifyCenter().dataSubject, Observable.just(new ArrayList<String>()))
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.computation())
                .map(new ResultMapper(eventPresenter, 6)).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new MemberListObserver(eventPresenter));
        eventPresenter.getDisposables().add(contactDisposable);
        // Unlike the contact stream this one has no map step, so raw session and group events
        // reach UnreadBadgeObserver on the main thread.
        Disposable requestDisposable = Observable.merge(UserSession.getNotifyCenter().sessionSubject, UserSession.getNotifyCenter().groupSubject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new UnreadBadgeObserver(eventPresenter));
        eventPresenter.getDisposables().add(requestDisposable);
        AppCompatEditText searchInput = binding.searchInput;
        // The same name is used as the shared element in SearchFocusListener, which lets the field
        // animate into the search screen.
        ViewCompat.setTransitionName(searchInput, "searchInput");
        // Type 0 selects the ContactsFragment branch of the listener.
        binding.searchInput.setOnFocusChangeListener(new SearchFocusListener(this, 0));
        binding.clearButton.setOnClickListener(new TitleClickDispatcher(this, 8));

        FragmentContactsBinding currentBinding = binding;
        // The binding's model must already hold both contactAdapter and headerAdapter at this
        // point, or the two listener calls below throw.
        ContactListModel searchModel = currentBinding.mSearchModel;
        searchModel.contactAdapter.setOnItemClickListener(new ActionDispatcher(this, 7));
        searchModel.headerAdapter.setOnItemClickListener(new ListenerDispatcher(this, 11));
        return currentBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // binding is null after this, so anything that reads it later (the click handler,
        // ScrollToPositionTask) may only run while the view exists.
        binding.unbind();
        binding = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateEvent(AccountStateChangedEvent event) {
        // Only STATE_EXIT is handled; other states are ignored. The logout posts it on io, and
        // onExit changes the lists' views, so it is delivered on the main thread.
        if (event.getState() == AccountStateChangedEvent.AccountStateChangedEnum.STATE_EXIT) {
            presenter.onExit();
        }
    }

    /**
     * Routes a tap by adapter identity. Taps on contact rows start a lookup of that contact. Any
     * other adapter is treated as the header, where position 0 opens friend requests, position 1
     * opens group notices and other positions do nothing. It returns null in place of kotlin.Unit.
     */
    public static kotlin.Unit handleItemClick(
            ContactsFragment contactsFragment, BaseQuickAdapter itemAdapter, View itemView, int position) {
        if (itemAdapter == contactsFragment.binding.mSearchModel.contactAdapter) {
            // 防止快速重复点击
            long currentTime = System.currentTimeMillis();
            // Taps within 600 ms of the last accepted one are dropped, and lastClickTime moves
            // only on acceptance. Example: taps at 1000, 1500 and 1700 ms give 1000 accepted, 1500
            // dropped (500 is not over 600) and 1700 accepted (700).
            if (currentTime - contactsFragment.lastClickTime > 600L) {
                contactsFragment.lastClickTime = currentTime;
                ContactItem item = (ContactItem) contactsFragment.binding.mSearchModel.contactAdapter.getItem(position);
                ContactListPresenter presenter = contactsFragment.presenter;
                String contactId = item.id;
                FragmentActivity activity = contactsFragment.getActivity();
                // The lookup by contact id runs on io, and ContactLookupObserver receives the
                // result on the main thread with the activity captured at tap time.
                Observable.create(new ContactQuery(contactId, 1)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new ContactLookupObserver(presenter, activity, contactId));
            }
        } else if (position == 0) {
            Intent intent = new Intent(contactsFragment.getActivity(), NewfriendActivity.class);
            intent.putExtra("addType", 0);
            contactsFragment.runOnMainThread(new DispatchRunnable(contactsFragment, intent, 2));
        } else if (position == 1) {
            Intent intent = new Intent(contactsFragment.getActivity(), GroupNotListActivity.class);
            contactsFragment.runOnMainThread(new DispatchRunnable(contactsFragment, intent, 2));
        }
        return null;
    }


    @Override
    public BindingViewModel getReleasable() {
        // Hands the presenter, which holds the Rx disposables added in onCreateView, to the base
        // class as the releasable.
        return presenter;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }


    @Override
    public void onCharSelected(String name, int position) {
        // name must be a key in contactMap; for a missing key get returns null and intValue
        // throws.
        // contactMap holds the positions among the contacts; the list shows its header rows first.
        int firstItemPosition = presenter.contactMap.get(name).intValue() + presenter.model.headerAdapter.getItemCount();
        // The scroll is posted as a task, and that task reads binding when it runs.
        runOnMainThread(new ScrollToPositionTask(this, firstItemPosition));
    }
}
