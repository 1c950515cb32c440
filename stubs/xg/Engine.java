// Stand-in for Luban (not served): compresses one image into a target file, scaled down so that its
// longer side is at most 1280 pixels, as JPEG (PNG when the alpha channel must be kept).
package xg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Engine {
    public final InputStreamProvider source;
    public final File target;
    public final boolean keepAlpha;

    public Engine(InputStreamProvider source, File target, boolean keepAlpha) {
        this.source = source;
        this.target = target;
        this.keepAlpha = keepAlpha;
    }

    public File compress() throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = source.open()) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (longer / options.inSampleSize > 1280) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = source.open()) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("not an image: " + source.getPath());
        }
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(keepAlpha ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 60, out);
        }
        bitmap.recycle();
        return target;
    }
}
