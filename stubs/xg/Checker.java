// Stand-in for Luban (not served): decides whether an image is worth compressing.
package xg;

import java.io.File;

public enum Checker {
    SINGLE;

    /** True when the file is larger than leastKb kilobytes (every file when leastKb is 0 or less). */
    public boolean needCompress(int leastKb, String path) {
        if (leastKb <= 0) {
            return true;
        }
        File file = new File(path);
        return file.exists() && file.length() > leastKb * 1024L;
    }
}
