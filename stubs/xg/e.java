// Stand-in for Luban (not served): an image source read from a File.
package xg;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class e implements c {
    public final h_2.a_2 builder;
    public final File file;

    public e(h_2.a_2 builder, File file) {
        this.builder = builder;
        this.file = file;
    }

    @Override
    public InputStream a() throws IOException {
        return new FileInputStream(file);
    }

    @Override
    public String getPath() {
        return file.getAbsolutePath();
    }
}
