// Stand-in for Luban (not served): an image source read from a file path.
package xg;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PathStreamProvider implements InputStreamProvider {
    public final Luban.Builder builder;
    public final String path;

    public PathStreamProvider(Luban.Builder builder, String path) {
        this.builder = builder;
        this.path = path;
    }

    @Override
    public InputStream open() throws IOException {
        return new FileInputStream(path);
    }

    @Override
    public String getPath() {
        return path;
    }
}
