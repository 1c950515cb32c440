/*
 * Handles a failed I/O step for a puzzle callback when it is run: the exception is printed and the
 * callback's activity is closed with an OK result.
 */
package photo;

import android.app.Activity;

import com.huantansheng.easyphotos.ui.PuzzlePathCallback;

import java.io.IOException;

public final class ErrorRunnable implements Runnable {
    public final PathCallback callback;
    public final IOException exception;

    public ErrorRunnable(PathCallback callback, IOException exception) {
        this.callback = callback;
        this.exception = exception;
    }

    /**
     * Prints the IOException, then sets result Activity.RESULT_OK on the activity and finishes it.
     */
    @Override
    public void run() {
        // The cast requires that the callback really is a PuzzlePathCallback, or run() throws
        // ClassCastException before anything is printed.
        PuzzlePathCallback puzzleCallback = (PuzzlePathCallback) callback;
        exception.printStackTrace();
        puzzleCallback.activity.setResult(Activity.RESULT_OK);
        puzzleCallback.activity.finish();
    }
}
