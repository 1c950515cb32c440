// Stand-in for Luban (not served): an image source read from a File.
package xg;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileStreamProvider implements InputStreamProvider {
    public final Luban.Builder builder;
    public final File file;

    public FileStreamProvider(Luban.Builder builder, File file) {
        this.builder = builder;
        this.file = file;
    }

    @Override
    public InputStream open() throws IOException {
        return new FileInputStream(file);
    }

    @Override
    public String getPath() {
        return file.getAbsolutePath();
    }
}
