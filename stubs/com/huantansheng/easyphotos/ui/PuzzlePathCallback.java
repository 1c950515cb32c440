// Stand-in for EasyPhotos' puzzle-screen path callback (EasyPhotos is not served): onCancel() when a picked Uri
// gives no file, onFile(file) with the file; both end the screen that waits for it, onFile() with RESULT_OK and
// the file's path as the result data.
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import photo.PathCallback;

public class PuzzlePathCallback implements PathCallback {
    public final Activity activity;

    public PuzzlePathCallback(Activity activity) {
        this.activity = activity;
    }

    public void onCancel() {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    public void onFile(File file) {
        activity.setResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        activity.finish();
    }
}
