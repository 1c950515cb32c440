// Stand-in for Luban (not served): an image source read from a file path.
package xg;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class f implements c {
    public final h_2.a_2 builder;
    public final String path;

    public f(h_2.a_2 builder, String path) {
        this.builder = builder;
        this.path = path;
    }

    @Override
    public InputStream a() throws IOException {
        return new FileInputStream(path);
    }

    @Override
    public String getPath() {
        return path;
    }
}
