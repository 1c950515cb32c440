package photo;

import com.huantansheng.easyphotos.ui.PuzzlePathCallback;

/**
 * Runnable that calls onCancel() on the callback, which must be a PuzzlePathCallback.
 */
public final class CancelRunnable implements Runnable {
    public final PathCallback callback;

    public CancelRunnable(PathCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ((PuzzlePathCallback) callback).onCancel();
    }
}
