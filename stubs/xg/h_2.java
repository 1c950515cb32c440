// Stand-in for Luban (not served): the compressor's settings as the app's inlined copy reads them,
// a = target folder, b = least size in KB worth compressing, c = the sources.
package xg;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class h_2 {
    public String a;
    public int b;
    public List<c> c;

    public h_2(a_2 builder, Object unused) {
        this.a = builder.b;
        this.b = builder.c;
        this.c = builder.d;
    }

    /** The folder compressed images go to when no target folder was set. */
    public File a(Context context) {
        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        dir.mkdirs();
        return dir;
    }

    public static class a_2 {
        public final Context a;
        public String b;
        public int c = 100;
        public final List<xg.c> d = new ArrayList<>();

        public a_2(Context context) {
            this.a = context;
        }
    }
}
