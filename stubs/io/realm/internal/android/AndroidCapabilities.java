package io.realm.internal.android;

import android.os.Looper;

import io.realm.internal.Capabilities;

/** Stand-in for Realm's Android thread capabilities: tells whether the calling thread is the main thread. */
public class AndroidCapabilities implements Capabilities {
    @Override
    public boolean canDeliverNotification() {
        return Looper.myLooper() != null;
    }

    @Override
    public boolean isMainThread() {
        return Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper();
    }
}
