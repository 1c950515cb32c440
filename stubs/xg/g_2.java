// Stand-in for Luban (not served): an image source read from a content or file Uri.
package xg;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class g_2 implements c {
    public final h_2.a_2 builder;
    public final Uri uri;

    public g_2(h_2.a_2 builder, Uri uri) {
        this.builder = builder;
        this.uri = uri;
    }

    @Override
    public InputStream a() throws IOException {
        return builder.a.getContentResolver().openInputStream(uri);
    }

    @Override
    public String getPath() {
        return uri.getPath();
    }
}
