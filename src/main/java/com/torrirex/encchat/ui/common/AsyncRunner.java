/*
 * Runs the work passed in as runnable off the main thread and hands its result back on the Android
 * main thread: the source built from it is subscribed on RxJava's io scheduler, and the observer
 * is moved to the main-thread scheduler.
 */
package com.torrirex.encchat.ui.common;

import com.torrirex.ims.observer.OnNextDisposableObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.function.Function;

import app.chat3.ListenerDispatcher;

public class AsyncRunner {
    public static  void runAsync(Function<Object, Void> runnable, Function<Object, Void> finishAction) {

        io.reactivex.Observable.create(new ListenerDispatcher(runnable,7))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new OnNextDisposableObserver<Object>() {
                    @Override
                    public void onNext(Object result2) {
                        // A null finishAction drops the result without error.
                        if (finishAction != null) {
                            finishAction.apply(result2);
                        }

                        // Disposing after the first item means any later emissions from the source
                        // are never delivered.
                        dispose();

                    }
                });

    }

    public  AsyncRunner() {
    }

}
