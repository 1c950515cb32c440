// Stand-in for the zip library's callback (com.leo618.zip, not served): start, progress in percent, finish.
package com.leo618.zip;

public interface IZipCallback {

    void onStart();

    void onProgress(int percentDone);

    void onFinish(boolean success);
}
