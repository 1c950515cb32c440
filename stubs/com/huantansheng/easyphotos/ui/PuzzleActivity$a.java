// Stand-in for EasyPhotos' puzzle-screen path callback (EasyPhotos is not served): a() when a picked Uri
// gives no file, b(file) with the file; both end the screen that waits for it, b() with RESULT_OK and
// the file's path as the result data.
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import photo.PathCallback;

public class PuzzleActivity$a implements PathCallback {
    public final Activity this$0;

    public PuzzleActivity$a(Activity activity) {
        this.this$0 = activity;
    }

    public void a() {
        this$0.setResult(Activity.RESULT_CANCELED);
        this$0.finish();
    }

    public void b(File file) {
        this$0.setResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        this$0.finish();
    }
}
