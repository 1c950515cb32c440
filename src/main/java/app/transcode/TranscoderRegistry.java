/*
 * Holds transcoder entries and answers which output classes a data class can be turned into.
 * getTranscodeClasses first checks whether the data class already is the wanted type, and
 * otherwise scans the entries in insertion order, keeping each matching output class once.
 */
package app.transcode;

import java.util.ArrayList;
import java.util.List;

public class TranscoderRegistry {
	public final List<TranscoderEntry<?, ?>> transcoders = new ArrayList<TranscoderEntry<?, ?>>();
	
	public synchronized <Z, R> List<Class<R>> getTranscodeClasses(Class<Z> dataClass, Class<R> transcodedClass) {
		List<Class<R>> transcodeClasses = new ArrayList<Class<R>>();
		// No transcoder is needed here: asking for Object from Bitmap returns just Object without
		// scanning the entries.
		if (transcodedClass.isAssignableFrom(dataClass)) {
			transcodeClasses.add(transcodedClass);
			return transcodeClasses;
		}
		for (TranscoderEntry<?, ?> entry : transcoders) {
			// contains keeps each output class once; when no entry matches, the list comes back
			// empty.
			if (entry.matches(dataClass, transcodedClass) && !transcodeClasses.contains(entry.transcodedClass)) {
				transcodeClasses.add((Class<R>) entry.transcodedClass);
			}
		}
		return transcodeClasses;
	}
	
	public static final class TranscoderEntry<Z, R> {
		public final Class<Z> dataClass;
		public final Class<R> transcodedClass;
		public final ResourceTranscoder<Z, R> transcoder;
		
		public TranscoderEntry(Class<Z> dataClass, Class<R> transcodedClass, ResourceTranscoder<Z, R> transcoder) {
			this.dataClass = dataClass;
			this.transcodedClass = transcodedClass;
			this.transcoder = transcoder;
		}
		
		public boolean matches(Class<?> dataClass, Class<?> transcodedClass) {
			// E.g. an entry from Bitmap to byte[] matches a request from Bitmap to byte[], since
			// both checks pass with equal classes.
			return this.dataClass.isAssignableFrom(dataClass) && transcodedClass.isAssignableFrom(this.transcodedClass);
		}
	}
}
