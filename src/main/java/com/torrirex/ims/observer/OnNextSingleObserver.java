package com.torrirex.ims.observer;

import io.reactivex.observers.DisposableSingleObserver;

import logging.Logger;

/**
 * The single-value form of OnNextDisposableObserver: onSuccess does nothing unless overridden, an
 * error is logged and the observer disposes itself.
 */
public class OnNextSingleObserver<T> extends DisposableSingleObserver<T> {

    @Override
    public void onSuccess(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(e);
        dispose();
    }
}
