/*
 * Turns a decoded bitmap resource into JPEG bytes at full quality, releasing the input resource
 * once the bytes are written and wrapping them in a new byte-array resource.
 */
package app.transcode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;

import app.buffer.ByteArrayResource;

public class BitmapToJpegTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
	public final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
	public final int quality = 100;
	
	@Override
	public Resource<byte[]> transcode(Resource<Bitmap> toTranscode, Options options) {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		Bitmap bitmap = toTranscode.get();
		bitmap.compress(format, quality, os);
		// Recycled only after compress has written the encoded image into the stream; the input
		// resource must not be used after transcode returns.
		toTranscode.recycle();
		return new ByteArrayResource(os.toByteArray());
	}

}
