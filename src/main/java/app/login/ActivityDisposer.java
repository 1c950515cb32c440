/*
 * Holds a CompositeDisposable and an Activity for subclasses; release disposes every subscription
 * added to the composite and then drops both references, so neither field may be used afterwards.
 */
package app.login;

import android.app.Activity;

import io.reactivex.disposables.CompositeDisposable;

/** 管理 Activity 相关资源的释放 */
public abstract class ActivityDisposer{
    public CompositeDisposable disposables;
    public Activity activity;

    public ActivityDisposer(CompositeDisposable disposables, Activity activity) {
        this.disposables = disposables;
        this.activity = activity;
    }

    /** 释放本管理器持有的引用 */
    public void release(){
        disposables.dispose();
        disposables = null;
        activity = null;
    }
}
