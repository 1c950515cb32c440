// Stand-in for Luban (not served): an image source read from a content or file Uri.
package xg;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class UriStreamProvider implements InputStreamProvider {
    public final Luban.Builder builder;
    public final Uri uri;

    public UriStreamProvider(Luban.Builder builder, Uri uri) {
        this.builder = builder;
        this.uri = uri;
    }

    @Override
    public InputStream open() throws IOException {
        return builder.context.getContentResolver().openInputStream(uri);
    }

    @Override
    public String getPath() {
        return uri.getPath();
    }
}
