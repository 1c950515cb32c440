/*
 * Presenter for a contact list bound to a SearchListBinding that loads contacts, keeps the list
 * current from notification streams and imports the device's local contacts. initData loads the
 * initial list, initListeners subscribes to list events and session updates, and initViews
 * installs the adapter. syncLocalContacts reads device contacts, processes them on io, republishes
 * the modified list, and on completion starts a second stage whose end clears the loading flag.
 * The pending and syncing model fields are reset whether the first stage completes or fails.
 */
package app.chat3;

import android.content.ContentResolver;
import android.content.Context;
import android.util.Pair;

import com.torrirex.ims.observer.OnNextDisposableObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.chat.ActionPresenter;
import app.contact.sync.ContactLoader;
import app.databinding.SearchListBinding;
import search.SearchViewModel;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import app.support.NamedThreadFactory;
import app.task.LoginResultProcessor;
import app.task.ResponseMapper;
import app.session.ViewFinder.UserSession;
import contacts.ContactListAdapter;

public class SyncContactsPresenter extends BaseFriendPresenter {

    /**
     * Kept apart from the shared disposables so initListeners can tell whether its subscriptions
     * are still live.
     */
    public Disposable syncSubscription;
    /**
     * Created anew at the end of each completed syncLocalContacts run; disposeSubscriptions shuts
     * down the one currently held.
     */
    public ExecutorService syncExecutor;

    public List<String> phones = new ArrayList<>();

    public List<String> names = new ArrayList<>();

    public SyncContactsPresenter(ActionPresenter.ActionListener listener, SearchListBinding binding, SearchViewModel searchViewModel, Context context) {
        super(listener, binding, searchViewModel, context);
    }

    @Override
    public void disposeSubscriptions() {
        super.disposeSubscriptions();
        if (syncExecutor != null) {
            syncExecutor.shutdown();
        }
    }

    public Date lastSync = new Date();

    @Override
    public void initData() {
        Disposable subscribe = (Disposable) Observable.create(new ContactListSubscriber(this))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ContactListDataObserver(this));
        getDisposables().add(subscribe);
    }

    @Override
    public void initListeners() {
        // Listeners are built only when none exist or the earlier ones were disposed, so repeated
        // calls do not subscribe twice.
        if (syncSubscription == null || syncSubscription.isDisposed()) {
            // throttleLast emits only the latest list event in each 500 ms window, so a burst of
            // events, such as repeated republishing during a sync, leads to one mapping and one
            // submitList.
            syncSubscription = (Disposable) UserSession.getNotifyCenter().listEvents
                    .subscribeOn(Schedulers.trampoline())
                            .throttleLast(500, TimeUnit.MILLISECONDS)
                    .observeOn(Schedulers.io())
                    .map(new ResponseMapper(this, 6))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new OnNextDisposableObserver() {
                        @Override
                        public void onNext(Object o) {
                            List l = (List) o;
                            model.adapter.submitList(l, null);
                        }
                    });
            getDisposables().add(syncSubscription);


            // The phone and name buffers are replaced with empty lists each time the listeners are
            // set up.
            phones = new ArrayList<>();
            names = new ArrayList<>();
            Disposable contactListener = UserSession.getNotifyCenter().sessionSubject
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation())
                    .subscribeWith(new OnNextDisposableObserver() {
                        @Override
                        public void onNext(Object o) {
                            // Each session update goes to the base onNext and then starts a
                            // RealmActionFunction task on the RealmExecutor.
                            List modelList = (List) o;
                            super.onNext(modelList);
                            com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new RealmActionFunction(SyncContactsPresenter.this, 4),
                                    false);
                        }
                    });
            getDisposables().add(contactListener);
        }
    }

    @Override
    public void initViews() {
        ContactListAdapter adapter = new ContactListAdapter(new ContactItemDiffCallback(), new ArrayList<>());
        binding.resultList.setAdapter(adapter);
        model.adapter = adapter;
        // The ContactListSubscriber type used as the source in initData also serves as the item
        // click listener.
        adapter.setOnItemClickListener(new ContactListSubscriber(this));
    }

    public void syncLocalContacts() {
        ArrayList<String> modified = new ArrayList<>();

        Observable<Pair<Integer, String[]>> create = null;
        // Without a context or a content resolver a single Pair(0, null) is emitted, so the
        // pipeline still runs and completes.
        if (context == null) {
            create = Observable.just(new Pair<>(0, null));
        } else {
            ContentResolver resolver = context.getContentResolver();
            if (resolver == null) {
                create = Observable.just(new Pair<>(0, null));
            } else {
                create = Observable.create(new ContactLoader(context, resolver, 50));
            }
        }

        // ResultHandler runs on subscribe, loading runs on computation and LoginResultProcessor
        // maps each emission on io to a boolean; a true value republishes modified. With no
        // main-thread hop, these callbacks run on io.
        Disposable subscribe = (Disposable) create
                .doOnSubscribe(new ResultHandler(this, 0))
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.io())
                .map(new LoginResultProcessor(this, modified, 5))
                .subscribeWith(new OnNextDisposableObserver() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (model.pending != null) {
                            model.pending.clear();
                            model.pending = null;
                        }
                        model.syncing = false;
                        UserSession.getNotifyCenter().listEvents.onNext(modified);
                        // Worked sizes: 8 cores give 4 core and 8 maximum threads; 2 cores give 4
                        // and 4. Threads beyond the core four start only once the 100-slot queue
                        // is full.
                        int CPU_COUNT = Runtime.getRuntime().availableProcessors();
                        int CORE_POOL_SIZE = 4;
                        // the maximum pool size may not be below the core pool size
                        int MAXIMUM_POOL_SIZE = Math.max(CORE_POOL_SIZE, CPU_COUNT);
                        BlockingQueue<Runnable> poolWorkQueue = new ArrayBlockingQueue<Runnable>(100);
                        syncExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, 20, TimeUnit.SECONDS,
                                poolWorkQueue, new NamedThreadFactory("syncLocalContactsThread"));

                        // The second stage runs on io and reports on the main thread to
                        // SyncCompleteObserver, which clears the loading flag on completion.
                        Disposable syncSubscribe = (Disposable) Observable.create(new ContactSyncSubscriber(SyncContactsPresenter.this, 50))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(new SyncCompleteObserver(SyncContactsPresenter.this));
                        getDisposables().add(syncSubscribe);
                        // This first-stage observer disposes itself only after the second stage is
                        // registered.
                        dispose();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On error pending and syncing are reset as on completion, but no final
                        // list is published and no second stage or executor is created.
                        super.onError(t);
                        if (model.pending != null) {
                            model.pending.clear();
                            model.pending = null;
                        }
                        model.syncing = false;
                    }

                    @Override
                    public void onNext(Object o) {
                        boolean changed = (boolean) o;
                        if (changed) {
                            UserSession.getNotifyCenter().listEvents.onNext(modified);
                        }
                    }
                });
        getDisposables().add(subscribe);

    }


}
