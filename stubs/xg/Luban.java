// Stand-in for Luban (not served): the compressor's settings as the app reads them:
// the target folder, the least size in KB worth compressing and the image sources; Builder collects them.
package xg;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    public String targetDir;
    public int leastCompressSize;
    public List<InputStreamProvider> streamProviders;

    public Luban(Builder builder, Object unused) {
        this.targetDir = builder.targetDir;
        this.leastCompressSize = builder.leastCompressSize;
        this.streamProviders = builder.streamProviders;
    }

    /** The folder compressed images go to when no target folder was set. */
    public File getImageCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        dir.mkdirs();
        return dir;
    }

    public static class Builder {
        public final Context context;
        public String targetDir;
        public int leastCompressSize = 100;
        public final List<InputStreamProvider> streamProviders = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }
    }
}
