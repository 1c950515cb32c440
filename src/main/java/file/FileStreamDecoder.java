/*
 * Decoder that accepts any File source and returns it inside a FileResource.
 */
package file;

import decoding.Decoder;
import decoding.ResourceRequestOptions;

import resource.Resource;

import java.io.File;
import java.io.IOException;

/** Wraps a file as a Resource without decoding it */
public class FileStreamDecoder implements Decoder {

  @Override
  public boolean handles(Object source, ResourceRequestOptions options) throws IOException {
    // Returns true for every File; a source of any other type throws ClassCastException here.
    File data = (File) source;
    return true;
  }

  @Override
  public Resource decode(Object source, int width, int height, ResourceRequestOptions options)
          throws IOException {
    // Width, height and options are ignored.
    return new FileResource((File) source);
  }
}
