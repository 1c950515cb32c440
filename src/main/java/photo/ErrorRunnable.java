package photo;

import android.app.Activity;

import com.huantansheng.easyphotos.ui.PuzzleActivity$a;

import java.io.IOException;

public final class ErrorRunnable implements Runnable {
    public final PathCallback callback;
    public final IOException exception;

    public ErrorRunnable(PathCallback callback, IOException exception) {
        this.callback = callback;
        this.exception = exception;
    }

    /**
     * Prints the IOException, then sets result Activity.RESULT_OK on this$0 and finishes it.
     */
    @Override
    public void run() {
        PuzzleActivity$a puzzleCallback = (PuzzleActivity$a) callback;
        exception.printStackTrace();
        puzzleCallback.this$0.setResult(Activity.RESULT_OK);
        puzzleCallback.this$0.finish();
    }
}
