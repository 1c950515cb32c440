package com.torrirex.ims.observer;

import io.reactivex.observers.DisposableObserver;

import logging.Logger;

/**
 * An observer for callers that only care about values: onNext does nothing unless overridden, an
 * error is logged and the observer disposes itself, completion just disposes it.
 */
public class OnNextDisposableObserver<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(e);
        dispose();
    }

    @Override
    public void onComplete() {
        dispose();
    }
}
