/*
 * Lifecycle observer that only logs each lifecycle transition of its owner under the "imsLifeTag"
 * tag, and keeps no state.
 */
package com.torrirex.encchat.lifecycle;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class ImsLifeObserver implements DefaultLifecycleObserver {
    public ImsLifeObserver(Context main) {
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        // Each callback runs when the owner reaches the matching state, so the log records the
        // order of transitions, such as onCreate, onStart, then onResume.
        Log.i("imsLifeTag", "onCreate");
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        Log.i("imsLifeTag", "onStart");
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        Log.i("imsLifeTag", "onResume");
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        Log.i("imsLifeTag", "onPause");
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        Log.i("imsLifeTag", "onStop");
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        Log.i("imsLifeTag", "onDestroy");
    }
}
