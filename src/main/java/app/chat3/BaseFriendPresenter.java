/*
 * Base for friend and contact list presenters: it binds the search view model, then calls the
 * abstract initViews, initData and initListeners in that order from its constructor. A
 * single-thread executor named localEchatContactWriter is created per presenter and published on
 * ChatApplication for other code to use until disposeSubscriptions clears it and shuts it down.
 * markGroupHeaders sets letter-group header and divider flags on a contact list that is already
 * sorted.
 */
package app.chat3;

import android.content.Context;

import app.ChatApplication;
import app.chat.ActionPresenter;
import app.settings.controller.ContactItem;
import app.databinding.SearchListBinding;
import search.SearchViewModel;
import app.support.NamedThreadFactory;
import com.torrirex.encchat.ui.common.DialogActivity;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class BaseFriendPresenter extends BindingViewModel<SearchListBinding, SearchViewModel> {
    public Context context;
    public ExecutorService executor;

    /**
     * The init hooks run inside this constructor, before any field initializers of a subclass have
     * run, so subclass fields are still at their defaults when the hooks run.
     */
    public BaseFriendPresenter(ActionPresenter.ActionListener listener, SearchListBinding binding, SearchViewModel model, Context context) {
        super(listener, binding, model);
        this.context = context;
        // One worker thread and a queue limited to 100 tasks. With the default rejection policy, a
        // submit while the queue is full throws RejectedExecutionException.
        executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(100), new NamedThreadFactory("localEchatContactWriter"));
        // The context must be a DialogActivity; any other context throws after the executor has
        // already been created.
        if ((this.context instanceof DialogActivity)) {
            ((ChatApplication) ((DialogActivity) this.context).getApplication()).executor = executor;
        }else {
            throw new RuntimeException("context is not instanceof activity in FriendshipFriendPresenter");
        }
        binding.setViewModel(model);
        initViews();
        initData();
        initListeners();
    }

    @Override
    public void disposeSubscriptions() {
        super.disposeSubscriptions();
        ((ChatApplication) ((DialogActivity) context).getApplication()).executor = null;
        executor.shutdown();
    }

    public abstract void initViews();

    public abstract void initData();

    public abstract void initListeners();

    /**
     * Headers show where the sort letter changes and divider lines are hidden just before such a
     * change. For example, with A, A, B: the first A gets a header, the second A no header and no
     * line, and B gets a header. An item whose previous item has a null letter never gets a
     * header. The last item's line flag is only set when it is also the first item. An empty list
     * is returned untouched.
     */
    public List<ContactItem> markGroupHeaders(final List<ContactItem> list) {
        if (list.size() != 0) {
            if (list.get(0).sortLetter == null) {
                list.get(0).showHeader = false;
                list.get(0).showLine = false;
            } else {
                list.get(0).showHeader = true;
                list.get(0).showLine = true;
            }
            for (int i = 1; i < list.size(); i++) {
                final ContactItem beforePerson = list.get(i - 1);
                final ContactItem person = list.get(i);
                if (beforePerson.sortLetter == null) {
                    beforePerson.setLineVisible(true);
                    person.setHeaderVisible(false);
                } else if (!beforePerson.sortLetter.equals(person.sortLetter) && person.sortLetter != null) {
                    beforePerson.setLineVisible(false);
                    person.setHeaderVisible(true);
                } else {
                    beforePerson.setLineVisible(true);
                    person.setHeaderVisible(false);
                }
            }
        }
        return list;
    }
}
