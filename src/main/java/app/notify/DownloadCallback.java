/*
 * Finishes an APK download run by DownloadService: on error or completion it removes the progress
 * notification and then either reports to the live Rx subscriber or, if that subscriber has been
 * disposed, handles the end itself. With no subscriber, an error just stops the service, while a
 * completed download posts a separate tap-to-install notification before stopping it.
 */
package app.notify;

import android.app.Notification;
import android.view.View;
import android.widget.RemoteViews;

import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.foreground.DownloadService;

import download.DownloadListener;

import error.ResponseException;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import io.reactivex.ObservableEmitter;
import logging.Logger;

public class DownloadCallback implements DownloadListener{
	public final DownloadService service;
    public final ObservableEmitter emitter;
    public final String apkPath;
	public DownloadCallback(DownloadService service, ObservableEmitter emitter, String apkPath) {
		super();
		this.service = service;
		this.emitter = emitter;
		this.apkPath = apkPath;
	}

	@Override
	public void onError(ResponseException e) {
		Logger.error("xctag>>>> error: %s",e);
        // The progress notification is removed before either branch runs, so a failed download
        // never leaves it on screen.
        service.downloader.cancel(service);
        if(!emitter.isDisposed()) {
        		emitter.onError(e);
        }
        else {
        		// Nobody is listening for the error, so the service ends itself.
        		service.stopSelf();
        }
	}

	@Override
	public void onComplete() {
		Logger.log("xctag>>>> downloadComplete");
	    if(!emitter.isDisposed()) {
	        	// In this branch no finished notification is posted; the subscriber gets the
	        	// download URL and then the completion signal.
	        	emitter.onNext(ComResponseFactory.createSuccessResonse(service.downloadUrl));
			emitter.onComplete();
			service.downloader.cancel(service);
	    }
	    else {
	        	DownloadNotifier downloader=service.downloader;
	        	// Progress is fixed at 100, so the label below shows the finished text and
	        	// setInstallIntent attaches the install click, the same views showProgress builds
	        	// for a full download.
	        	Long progress=100L;
	        	RemoteViews remoteView=new RemoteViews(service.getPackageName(), R.layout.layout_downloadapk_not_remote_view);
	        	remoteView.setViewVisibility(R.id.titlelabel2, View.VISIBLE);
	        	remoteView.setViewVisibility(R.id.progress, View.VISIBLE);
	        	remoteView.setProgressBar(R.id.progress, 100, progress.intValue(), false);
	        	if(progress<100) {
	        		remoteView.setTextViewText(R.id.titlelabel, service.getString(R.string.downloading_apk)+":"+progress.intValue()+"%");
	        	}
	        	else {
	        		remoteView.setTextViewText(R.id.titlelabel, service.getString(R.string.download_finished));
	        	}
	        	downloader.setInstallIntent(service, remoteView, apkPath, progress);
	        	NotificationCompat.Builder builder = new NotificationCompat.Builder(service,"torrirex_downloadapk_channel_id_finished");
	        	builder.setSmallIcon(R.drawable.push_small);
	        	builder.setContent(remoteView);
	        	builder.setAutoCancel(true);
	        	builder.setPriority(Notification.PRIORITY_MIN);
	        	// Id 2306 differs from the progress notification's 2305, so the cancel call below
	        	// removes only the progress one and this auto-cancelling notice stays until
	        	// tapped.
	        	NotificationManagerCompat.from(service).notify(2306, builder.build());
	        	service.downloader.cancel(service);
	        	service.stopSelf();
	    }
	}

}
