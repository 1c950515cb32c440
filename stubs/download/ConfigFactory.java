// Stand-in for the file-download library's progress callback (not served; the app names it download.ConfigFactory).
package download;

public interface ConfigFactory {

    void onProgress(long bytesRead, long totalBytes);
}
