/*
 * Turns progress messages into percentage callbacks on the main thread. A message with what equal
 * to 1 carries a ProgressEvent, and handleMessage converts its byte counts to a percent for the
 * listener held by the callback, which must be a ProgressInfo.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import r2.ProgressInfo;
import r2.ProgressListener;
import u2.ProgressCallback;
import w2.ProgressEvent;

import java.util.Objects;

public class ProgressHandler extends Handler {
	public final ProgressCallback callback;
	
	public ProgressHandler(ProgressCallback callback) {
		// Bound to the main looper, so handleMessage runs on the main thread whatever thread sent
		// the message.
		super(Looper.getMainLooper());
		this.callback = callback;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (callback != null) {
				ProgressEvent update = (ProgressEvent)msg.obj;
				long bytesRead = update.bytesRead;
				long expected = update.contentLength;
				ProgressInfo info = (ProgressInfo)callback;
				ProgressListener listener = info.listener;
				// Integer percent, e.g. 512 of 2048 bytes gives 51200 / 2048 = 25; a content
				// length of 0 reports 0 instead of dividing by zero.
				long percent = expected != 0 ? 100L * bytesRead / expected : 0;
				Objects.requireNonNull(listener);
				Objects.requireNonNull(info.listener);
				listener.onProgress(percent);
			}
			break;
		default:
			super.handleMessage(msg);
		}
	}
}
