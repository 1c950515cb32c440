// Stand-in for the file-download library's progress callback (not served).
package download;

public interface DownloadProgressListener {

    void onProgress(long bytesRead, long totalBytes);
}
