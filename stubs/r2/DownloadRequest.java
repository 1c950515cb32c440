// Stand-in for the file-download library's request (not served):
// start(listener) fetches the URL with the builder's OkHttpClient into dirPath/fileName, reporting the bytes read to progressListener
// and the outcome to the listener.
package r2;

import download.DownloadProgressListener;
import download.DownloadListener;

import error.ResponseException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadRequest<T> {

    public final Builder<T> builder;
    public DownloadProgressListener progressListener;

    public DownloadRequest(Builder<T> builder) {
        this.builder = builder;
    }

    public void start(DownloadListener listener) {
        OkHttpClient client = builder.okHttpClient != null ? builder.okHttpClient : new OkHttpClient();
        Request request = new Request.Builder().url(builder.url).tag(builder.tag).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                listener.onError(new ResponseException(response));
                return;
            }
            File dir = new File(builder.dirPath);
            dir.mkdirs();
            long total = response.body().contentLength();
            long read = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(new File(dir, builder.fileName))) {
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    read += n;
                    if (progressListener != null) {
                        progressListener.onProgress(read, total);
                    }
                }
            }
        } catch (IOException e) {
            listener.onError(new ResponseException(e));
            return;
        }
        listener.onComplete();
    }

    public static class Builder<T> {
        public final String url;
        public final String dirPath;
        public final String fileName;
        public String tag;
        public int a;
        public OkHttpClient okHttpClient;

        public Builder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }
    }
}
