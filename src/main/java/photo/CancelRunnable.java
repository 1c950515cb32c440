package photo;

import com.huantansheng.easyphotos.ui.PuzzleActivity$a;

/**
 * Runnable that calls a() on the callback, which must be a PuzzleActivity$a.
 */
public final class CancelRunnable implements Runnable {
    public final PathCallback callback;

    public CancelRunnable(PathCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ((PuzzleActivity$a) callback).a();
    }
}
