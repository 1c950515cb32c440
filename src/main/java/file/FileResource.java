/*
 * Wraps a non-null File as a Resource with no decoding; the constructor rejects null with a
 * NullPointerException.
 */
package file;

import resource.Resource;

import java.io.File;
import java.util.Objects;

public class FileResource implements Resource {
  public final Object file;

  public FileResource(File file) {
    this.file = Objects.requireNonNull(file, "Argument must not be null");
  }

  @Override
  public Class getResourceClass() {
    // Returns the runtime class of the stored file object.
    return file.getClass();
  }

  @Override
  public final Object get() {
    return file;
  }

  @Override
  public final int getSize() {
    // Reports a fixed size of 1, whatever the file's length.
    return 1;
  }

  @Override
  public void recycle() {

  }
}
