/*
 * Presenter for a list of conversations whose enabled items can be acted on together. The
 * constructor installs an empty SessionManager list and follows the account state through
 * LoggingInObserver on the main thread. Both batch actions run in the background through
 * AsyncRunner, and disposeSubscriptions unregisters whichever receivers were assigned.
 */
package app.chat3;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ChatComposerBinding;
import app.receiver.NetworkSmsReceiver;
import app.receiver.SmsReceiver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import app.session.ViewFinder.UserSession;
import app.sms.list.SessionManager;
import app.session.model.ConversationItem;
import app.session.model.SessionGroup;
import app.task.ActionFunction;
import com.torrirex.encchat.ui.common.AsyncRunner;
import com.torrirex.encchat.ui.common.Releasable;
import app.chat.ActionPresenter;

public class MultiSelectPresenter extends BindingViewModel<ChatComposerBinding, SessionGroup> {
    public Context context;
    public SmsReceiver networkReceiver;
    public NetworkSmsReceiver connectivityReceiver;

    public MultiSelectPresenter(ActionPresenter.ActionListener listener, ChatComposerBinding binding, SessionGroup model, Context context) {
        super(listener, binding, model);
        this.context = context;
        model.items = new SessionManager(new ItemDiffCallback(), new ArrayList<>());
        model.notifyPropertyChanged(11);
        binding.setState(model);

        Disposable subscribe = UserSession.observeAccountState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new LoggingInObserver(this));
        getDisposables().add(subscribe);
    }

    @Override
    public void disposeSubscriptions() {
        // Each receiver is unregistered only if assigned, because Context.unregisterReceiver
        // throws for a receiver that was never registered.
        if (networkReceiver != null) {
            context.unregisterReceiver(networkReceiver);
        }
        if (connectivityReceiver != null) {
            context.unregisterReceiver(connectivityReceiver);
        }
        super.disposeSubscriptions();
    }

    /**
     * Collects titles of enabled items in list order; for example A (enabled), B, C (enabled) give
     * [A, C], and an empty list gives an empty array.
     */
    public final String[] getSelectedNames() {
        List<ConversationItem> items = model.items.getItems();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ConversationItem it = items.get(i);
            if (it.enabled) {
                list.add(it.title);
            }
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * Calling with no names acts on the current selection from getSelectedNames; explicit names
     * are used as given. deleteSelected follows the same rule.
     */
    public void sendSelected(Releasable view, String... names) {
        if (names.length == 0) {
            names = getSelectedNames();

        }
        AsyncRunner.runAsync(new ChatRecordMapper(names, 2),
                new ActionFunction(this, names, view, 5));
    }

    public void deleteSelected(Releasable view, String... names) {
        if (names.length == 0) {
            names = getSelectedNames();
        }
        AsyncRunner.runAsync(new RealmOperationFunction(names, 3), new RealmQueryFunction(this, names, view, 2));
    }
}
