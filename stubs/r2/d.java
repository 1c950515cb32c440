// Stand-in for the file-download library's request (not served; the app names it r2.d, its builder r2.d.a_2):
// e(listener) fetches the URL with the builder's OkHttpClient into dirPath/fileName, reporting the bytes read to r
// and the outcome to the listener.
package r2;

import download.ConfigFactory;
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

public class d<T> {

    public final a_2<T> builder;
    public ConfigFactory r;

    public d(a_2<T> builder) {
        this.builder = builder;
    }

    public void e(DownloadListener listener) {
        OkHttpClient client = builder.i != null ? builder.i : new OkHttpClient();
        Request request = new Request.Builder().url(builder.url).tag(builder.c).build();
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
                    if (r != null) {
                        r.onProgress(read, total);
                    }
                }
            }
        } catch (IOException e) {
            listener.onError(new ResponseException(e));
            return;
        }
        listener.onComplete();
    }

    public static class a_2<T> {
        public final String url;
        public final String dirPath;
        public final String fileName;
        public String c;
        public int a;
        public OkHttpClient i;

        public a_2(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }
    }
}
