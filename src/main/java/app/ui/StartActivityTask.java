package app.ui;

import android.app.Activity;
import android.content.Intent;

import app.chat3.UnreadCountObserver;

/**
 * A step posted to the main thread; kind picks what it does with target and arg. Kind 1 turns the
 * image viewer's pager to the page arg without animation (target: the viewer's result observer);
 * kind 3 starts the screen of the intent arg from the activity target.
 */
public final class StartActivityTask implements Runnable {
    public final Object target;
    public final Object arg;
    public final int kind;

    public StartActivityTask(Object target, Object arg, int kind) {
        this.target = target;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ((UnreadCountObserver) target).presenter.binding.pager.setCurrentItem((Integer) arg, false);
                break;
            case 3:
                ((Activity) target).startActivity((Intent) arg);
                break;
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
