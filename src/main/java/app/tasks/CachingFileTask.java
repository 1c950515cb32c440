/*
 * Wraps another data source so its byte stream is opened once and reused: length passes straight
 * through, while openSource opens the wrapped stream, routes it through a TrackingSource tied to
 * this task, buffers it and caches the result.
 */
package app.tasks;

import app.bytes.AccountManager;
import app.bytes.BufferedByteSource;
import app.bytes.ByteSource;

import u2.ConfigFactory;

import java.util.logging.Logger;

import wf.BaseDataSource;

public class CachingFileTask extends BaseDataSource {
	public final BaseDataSource	source;
	public TaskListener 			listener;
	public ByteSource cachedSource;
	
	public CachingFileTask(BaseDataSource source, ConfigFactory parseFactory) {
		this.source = source;
		listener = new TaskListener(parseFactory);
	}
	
	@Override
	public long length() {
		return source.length();
	}

	@Override
	public ByteSource openSource() {
		// Only the first call opens the wrapped source; later calls return the cached buffered
		// stream without reopening it.
		if (cachedSource == null) {
			ByteSource actualSource = source.openSource();
			TrackingSource rw = new TrackingSource(CachingFileTask.this, actualSource);
			Logger logger = AccountManager.logger;
			cachedSource = new BufferedByteSource(rw);
		}
		return cachedSource;
	}

}
