/*
 * Backs APK download notifications. onCreate creates a DownloadNotifier, registers a
 * low-importance progress channel and a default-importance completion channel, and opens a
 * CompositeDisposable. onDestroy cancels the notifier and disposes that container, so it relies on
 * onCreate having run. Bound clients reach the running instance through DownloadBinder. The static
 * createSslConfig returns an OkHttp builder whose TLS trusts only the managers from
 * TrustStoreSetup, and falls back to a plain builder on any failure.
 */
package com.torrirex.encchat.foreground;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import app.notify.DownloadNotifier;
import app.security.cert.TrustStoreSetup;

import io.reactivex.disposables.CompositeDisposable;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import logging.Logger;

public class DownloadService extends Service {

    public static final int START_FLAG = 0;

    public DownloadNotifier downloader;
    public CompositeDisposable disposables;

    public int state = 0;
    public String downloadUrl;

    public final IBinder binder = new DownloadBinder();

    // 使用应用自身的TrustManager创建TLS配置，失败时返回默认的Builder
    public static OkHttpClient.Builder createSslConfig() {
        // If the factory is null, the call below to getTrustManagers throws inside the try, so the
        // catch handles that case too.
        TrustManagerFactory appSSLSocketFactory = TrustStoreSetup.serverTrustManagers;
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            TrustManager[] trustManagers = appSSLSocketFactory.getTrustManagers();

            context.init(null, trustManagers, null);

            // The first trust manager must be an X509TrustManager; otherwise the
            // ClassCastException is caught and the default builder is returned.
            X509TrustManager x509TrustManager = (X509TrustManager) trustManagers[0];
            SSLEngine sslEngine = context.createSSLEngine();
            sslEngine.setUseClientMode(true);
            sslEngine.setNeedClientAuth(true);
            return new OkHttpClient.Builder().sslSocketFactory(context.getSocketFactory(), x509TrustManager)
                    .hostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String s, SSLSession sslSession) {
                            // Host names are checked by the platform default verifier, so the
                            // certificate must still match the requested host.
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                        }
                    });
        } catch (Exception e) {
            Logger.error(e);
        }
        // Reached only after an exception; this builder keeps the platform's default trust and
        // hostname settings.
        return new OkHttpClient.Builder();
    }

    public class DownloadBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // onDestroy calls cancel on this object, so it must exist before the service can be
        // destroyed.
        downloader = new DownloadNotifier();
        // 创建notification channel
        NotificationChannel notificationChannel = new NotificationChannel(
                "torrirex_downloadapk_channel_id",
                "fencchat_downloadapk_channel",
                NotificationManager.IMPORTANCE_MIN);
        NotificationChannel notificationChannel2 = new NotificationChannel(
                "torrirex_downloadapk_channel_id_finished",
                "fencchat_downloadapk_channel_finished",
                NotificationManager.IMPORTANCE_DEFAULT);

        // 在OS中注册channel
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        // Creating a channel whose id already exists does not add a duplicate, so running this
        // again is harmless.
        notificationManager.createNotificationChannel(notificationChannel);
        notificationManager.createNotificationChannel(notificationChannel2);

        disposables = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        Logger.log("xctag523>>> onDownloadService Destroy!");
        // This runs before super.onDestroy, so the notifier still gets a live service as its
        // Context.
        downloader.cancel(DownloadService.this);
        disposables.dispose();
        super.onDestroy();
    }
}
