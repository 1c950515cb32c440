// Stand-in for the file-download library's result callback (not served; the app names it download.DownloadListener).
package download;

import error.ResponseException;

public interface DownloadListener {

    void onComplete();

    void onError(ResponseException e);
}
