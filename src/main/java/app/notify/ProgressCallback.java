/*
 * Turns byte counts from the downloader into a whole percentage. Each new value goes to the Rx
 * subscriber while one is attached, and on every change the download notification is refreshed
 * through the service's DownloadNotifier.
 */
package app.notify;

import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.encchat.foreground.DownloadService;

import download.DownloadProgressListener;

import io.reactivex.ObservableEmitter;

public class ProgressCallback implements DownloadProgressListener{
	public final DownloadService service;
    public final ObservableEmitter emitter;
    public final String apkPath;
	public ProgressCallback(DownloadService service, ObservableEmitter emitter, String apkPath) {
		super();
		this.service = service;
		this.emitter = emitter;
		this.apkPath = apkPath;
	}

	@Override
	public void onProgress(long read, long total) {
		// The percentage is truncated: 512 of 2048 bytes gives 25.0, so 25, and 2047 of 2048 gives
		// 99.95, still 99.
		Long progress=new Double((read/new Double(total))*100).longValue();
		// service.state holds the last reported percent, so repeated callbacks within the same
		// percent cause no emission and no notification update.
		if(service.state==progress.intValue()) {
			return;
		}
	    if(!emitter.isDisposed()) {
	        	// Emits the newly computed percentage. The first update (state still 0) reports 0
	        	// before it, which the subscriber takes as the start of the download.
	        	if(service.state==0) {
	        		emitter.onNext(ComResponseFactory.createSuccessResonse(0));
	        	}
	        	emitter.onNext(ComResponseFactory.createSuccessResonse(progress.intValue()));
	    }
        // This runs even when the subscriber is gone, so the notification keeps tracking progress.
        service.state=progress.intValue();
        service.downloader.showProgress(service, apkPath, progress);
	}

}
