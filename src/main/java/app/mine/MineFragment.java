/*
 * Builds the profile screen by inflating a data-bound layout and creating a MineInfoPresenter over
 * it with a fresh MineInfoModel. Two streams are merged and fed to the presenter: session info
 * updates and account-state changes. Each result is mapped off the main thread and delivered back
 * on the main thread. The subscription is stored in the presenter's disposables, and the presenter
 * is what getReleasable hands out. The view also wires a list layout, a logout click listener and
 * a title click dispatcher.
 */
package app.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torrirex.encchat.event.AccountStateChangedEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.ChatDialogFragment;

import account.ui.AccountActionClickListener;

import app.chat3.BindingViewModel;
import app.chat3.MineInfoPresenter;
import app.chat3.ProfileUpdateObserver;
import app.databinding.AbstractCardBinding;
import app.session.ViewFinder.UserSession;
import app.settings.controller.MineInfoModel;
import app.task.ResultMapper;
import app.ui.click.TitleClickDispatcher;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.Disposable;

/**
 * Profile screen. Its MineInfoPresenter owns the Rx subscriptions and is handed out as the releasable
 * view model.
 */
public class MineFragment extends ChatDialogFragment {

    public static final int NONE = 0;
    public MineInfoPresenter presenter;
    public AbstractCardBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        int bindingConstant = AbstractCardBinding.DEFAULT_VALUE;
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // The binding is kept in a field because onDestroyView must unbind it later.
        AbstractCardBinding inflatedBinding = binding = (AbstractCardBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_mine_main, container, false);
        MineInfoModel model = new MineInfoModel();
        MineInfoPresenter viewHolder = new MineInfoPresenter(this, inflatedBinding, model, getContext());
        presenter = viewHolder;
        // Work starts on the io scheduler and ResultMapper runs on computation. Results are then
        // observed on the main thread so ProfileUpdateObserver can touch views; switchMap over
        // Observable.just passes each item through unchanged.
        Disposable disposable = (Disposable) Observable.merge(UserSession.getNotifyCenter().infoSubject, UserSession.observeAccountState()).subscribeOn(Schedulers.io()).observeOn(Schedulers.computation())
                .map(new ResultMapper(viewHolder, 9)).observeOn(AndroidSchedulers.mainThread()).switchMap(response -> Observable.just(response))
                .subscribeWith(new ProfileUpdateObserver(viewHolder));
        // Keeping the disposable with the presenter ties the subscription's lifetime to the
        // presenter returned by getReleasable.
        viewHolder.getDisposables().add(disposable);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        binding.actionButton.setOnClickListener(AccountActionClickListener.LOGOUT);
        binding.separator.setOnClickListener(new TitleClickDispatcher(this, 9));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the binding from the destroyed view hierarchy.
        binding.unbind();
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void deliverResult(Object result) {
        // Only account-state events are re-posted; any other result is ignored.
        if (result instanceof AccountStateChangedEvent) {
            postEvent(result);
        }
    }

    @Override
    public BindingViewModel getReleasable() {
        // This is null until onCreateView has run.
        return presenter;
    }
}
