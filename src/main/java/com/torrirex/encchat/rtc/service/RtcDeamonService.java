/*
 * Runs as a bound Android service that keeps a signed-in session alive. It listens for SIP
 * requests to raise incoming-call events or clear notifications, runs a login check every minute,
 * and re-registers or stops when that check fails. Account-state, offline-event and heartbeat
 * paths all lead to stopServiceIfIdle, which defers stopping while pendingDownloads is above zero
 * and leaves onDownloadFinished to finish the stop. Subscriptions made in onCreate are collected
 * in disposables and released, along with any pending re-registration, in onDestroy. Static
 * helpers also load the emoji package from disk into two lookup maps on the application.
 */
package com.torrirex.encchat.rtc.service;

import a0.RealmHelper;
import util.StringHelper;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import app.ChatApplication;
import app.chat2.ChatEmojiModel;
import app.chat3.ActionConsumer;
import app.notification.NotificationCanceller;
import app.ims.request.ResponseConverter;
import app.task.ResponseHandler;
import app.task.ResultMapper;

import app.session.ViewFinder;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.event.IncomingCallEvent;
import com.torrirex.encchat.event.OfflineEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.ims.fisecapi.bean.AccountStateBean;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import call.CallEventObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.Observable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import sip.SipMessage;
import sip.SipMessageListener;

import textutil.FileUtil;

import logging.Logger;

public class RtcDeamonService extends Service implements SipMessageListener {



    /**
     * Shut down in unbindService if it is set and still running.
     */
    public ThreadPoolExecutor executor;
    /**
     * Created lazily by onRequest or ServiceHandler, whichever needs it first, and then shared by
     * both.
     */
    public NotificationCanceller notificationCanceller;

    /**
     * Holds the four long-lived subscriptions made in onCreate; disposing it in onDestroy ends
     * them all at once.
     */
    public CompositeDisposable disposables;

    /**
     * Tracks the re-registration started after a 403 heartbeat reply. It is kept outside
     * disposables so that a new attempt can cancel the previous one, and onDestroy disposes it
     * separately.
     */
    public Disposable registerDisposable = null;
    public AccountStateBean.AccountStateEnum accountState;

    public static final int ZERO = 0;

    // number of downloads still running; the service only stops once it reaches zero
    public Integer pendingDownloads = Integer.valueOf(0);

    /**
     * Set by stopServiceIfIdle when downloads are still pending; once it is set,
     * onDownloadFinished stops the service as soon as the count drops to zero or below.
     */
    public boolean stopRequested = false;

    /**
     * Called as each download ends. With two downloads pending and a stop already requested, the
     * first call leaves 1 and the service keeps running; the second call reaches 0, logs, and
     * calls stopSelf. A count that goes below zero still stops the service if a stop was
     * requested.
     */
    public static void onDownloadFinished(RtcDeamonService service) {
        service.pendingDownloads--;
        if (service.pendingDownloads.intValue() == 0) {
            Logger.info("xctag815> 下载表情包结束 ");
        }
        if (service.stopRequested && service.pendingDownloads.intValue() <= 0) {
            service.stopSelf();
        }
    }

    /**
     * Loads the emoji maps into the application only while its sessionMap is still null. It
     * returns 0 when both maps were set, and 1 otherwise: when maps were already loaded, when no
     * directory was found, or when parsing threw. The application must be a ChatApplication, or
     * the cast fails.
     */
    public static int initEmojiPackage(Application application) {
        ConcurrentHashMap<String, ChatEmojiModel>[] maps;
        String emojiPath;
        if (((ChatApplication) application).sessionMap == null) {
            String rootPath = FileUtil.getEmojiPath(application, "", 3);
            File[] dirs = new File(rootPath).listFiles();
            // listFiles returns null when the path is not a readable directory, and that case is
            // handled the same way as an empty listing.
            if (dirs == null || dirs.length == 0) {
                Logger.warn("没有找到表情包目录");
                return 1;
            }
            emojiPath = null;
            // the last directory in the listing is used
            for (int i = 0; i < dirs.length; i++) {
                File file = dirs[i];
                if (file.isDirectory()) {
                    emojiPath = file.getPath();
                }
            }
            if (emojiPath == null) {
                Logger.warn("没有找到表情包目录.");
                return 1;
            }
            // Any exception from parsing, including the RuntimeException that wraps SVG errors, is
            // logged and reported as 1. sessionMap stays null, so a later call can try again.
            try {
                maps = parseEmojiMaps(application, emojiPath);
                ((ChatApplication) application).sessionMap = maps[0];
                ((ChatApplication) application).cacheMap = maps[1];
                return 0;

            } catch (Exception e) {
                Logger.error(e.getLocalizedMessage());
                return 1;
            }
        }
        return 1;
    }


    /**
     * Reads dir/metadata.json and, for each emotion that has an SVG in its mappedPath/Color
     * folder, builds a ChatEmojiModel with a pre-rendered bitmap. Element 0 of the result maps the
     * normalised unicode key and element 1 maps the bracketed tts name. A later emotion with the
     * same key replaces an earlier one. Throws FileNotFoundException when metadata.json, or an
     * existing translate.json, cannot be opened.
     */
    public static ConcurrentHashMap<String, ChatEmojiModel>[] parseEmojiMaps(Context context, String dir) throws FileNotFoundException {
        String translatePath = context.getFilesDir() + "/translate.json";
        // optional file that overrides the tts names from the metadata
        JSONObject translations = StringHelper.fileExists(translatePath) ? readJson(new File(translatePath)) : new JSONObject();
        File metadataFile = new File(RealmHelper.concat(dir, "/metadata.json"));
        JSONArray emotions = readJson(metadataFile).getJSONArray("emotions");
        HashMap ttsByUnicode = new HashMap();
        ConcurrentHashMap byUnicode = new ConcurrentHashMap();
        ConcurrentHashMap byName = new ConcurrentHashMap();
        for (int i = 0; i < emotions.size(); i++) {
            JSONObject emotion = emotions.getJSONObject(i);
            String unicode = emotion.getString("unicode");
            String tts = emotion.getString("tts");
            // Translations are looked up by the raw unicode value, before it is normalised below.
            if (translations.containsKey(unicode)) {
                tts = translations.getString(unicode);
            }
            // Normalises keys to the \U...; form: a metadata value 1F600 becomes \U1F600; while a
            // value that already starts with \U is kept exactly as it is, with no semicolon added.
            if (!unicode.startsWith("\\U")) {
                unicode = StringHelper.concat("\\U", unicode, ";");
            }
            // listFiles yields null when the Color folder is missing, and the loop condition below
            // tolerates that. If several .svg files exist, the last one listed wins; an emotion
            // with none is skipped entirely.
            File[] colorFiles = new File(StringHelper.newBuilder(dir, "/").append(emotion.getString("mappedPath")).append("/Color/").toString()).listFiles();
            String svgPath = null;
            for (int j = 0; colorFiles != null && j < colorFiles.length; j++) {
                if (colorFiles[j].getPath().endsWith(".svg")) {
                    svgPath = colorFiles[j].getPath();
                }
            }
            if (svgPath != null) {
                File svgFile = new File(svgPath);
                Uri uri = Uri.fromFile(svgFile);
                ChatEmojiModel chatEmojiModel = new ChatEmojiModel(unicode, svgPath, uri, tts);
                InputStream inputStream = null;
                try {
                    inputStream = context.getContentResolver().openInputStream(chatEmojiModel.uri);
                    Picture picture = SVG.getFromInputStream(inputStream).renderToPicture(null);
                    // The bitmap is a square whose side is the dimen_40_dp resource in pixels,
                    // truncated to int, and the SVG picture is scaled to fill it.
                    int size = (int) context.getResources().getDimension(R.dimen.dimen_40_dp);
                    Bitmap bitmap = Bitmap.createBitmap(size, size,
                            Bitmap.Config.ARGB_8888);
                    new Canvas(bitmap).drawPicture(picture, new Rect(0, 0, size, size));
                    chatEmojiModel.bitmap = bitmap;
                } catch (FileNotFoundException | SVGParseException e) {
                    throw new RuntimeException(e);
                } finally {
                    if(inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
                byUnicode.put(unicode, chatEmojiModel);
                // Name keys wrap the tts text in brackets, so a tts value of smile is stored under
                // [smile].
                byName.put("[" + tts + "]", chatEmojiModel);
                ttsByUnicode.put(emotion.getString("unicode"), tts);
            }
        }
        return new ConcurrentHashMap[]{byUnicode, byName};
    }

    /**
     * Parses the whole file as one JSON object and closes the stream afterwards, ignoring any
     * close error. A missing file throws FileNotFoundException before the try block is reached.
     */
    private static JSONObject readJson(File file) throws FileNotFoundException {
        FileInputStream in = new FileInputStream(file);
        try {
            return JSON.parseObject(in);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }


    @Override
    public void onResponse(SipMessage sipMessage) {
    }

    /**
     * Handles incoming SIP requests: an INVITE posts an IncomingCallEvent on the default EventBus,
     * a BYE clears notifications, and any other method is only logged.
     */
    @Override
    public void onRequest(SipMessage sipMessage) {
        Logger.info(">>>> inRtcDeamonService onSipRequest>>>> ");
        if (notificationCanceller == null) {
            notificationCanceller = new NotificationCanceller();
        }
        NotificationCanceller canceller = this.notificationCanceller;
        if ("INVITE".equals(sipMessage.method)) {
            String content = sipMessage.content;
            // The call type comes from the JSON body's type field; a null body or a missing field
            // gives 0.
            int callType = content != null ? JSON.parseObject(content).getIntValue("type", 0) : 0;
            // The event's dialer is set from the message's to field, and its dialee from its from
            // field.
            EventBus.getDefault().post(new IncomingCallEvent().setDialer(sipMessage.to).setDialee(sipMessage.from).setCallType(callType));
        } else if ("BYE".equals(sipMessage.method)) {
            canceller.clearNotifications(this);
        }
    }

    /**
     * Receives messages sent through the Messenger returned by onBind. A what of 101 is only
     * logged, 102 clears notifications, and other codes are ignored.
     */
    public class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override // android.os.Handler
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 101) {
                Logger.info("inChangeNotify msg!");
            } else if (message.what == 102) {
                if (notificationCanceller==null) {
                    notificationCanceller = new NotificationCanceller();
                }
                notificationCanceller.clearNotifications(RtcDeamonService.this);
            }
        }

    }

    /**
     * Stops at once when no downloads are pending; otherwise it only records the request, so that
     * onDownloadFinished stops the service after the last download.
     */
    public final void stopServiceIfIdle() {
        if (pendingDownloads.intValue() > 0) {
            stopRequested = true;
            Logger.info("xctag918> 还有没有下载完的项目，不能停止service ");
        } else {
            stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind creates a fresh Messenger and handler on the main looper, so messages are
        // handled on the main thread.
        return new Messenger(new ServiceHandler(getMainLooper())).getBinder();
    }

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
        Logger.info("<<<<< onRtcDaemonService onCreate");
        ((ChatApplication) getApplication()).rtcService = new WeakReference<>(this);
        // Registration is needed for onOfflineEvent to receive OfflineEvent posts; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        // Observable.just emits at subscription time, so the SIP listener is registered once
        // during onCreate, and the observer then disposes itself.
        Observable.just(1).timeout(1000, TimeUnit.MILLISECONDS).subscribeWith(new OnNextDisposableObserver<Integer>() {
            @Override
            public void onNext(Integer num) {
                ViewFinder.UserSession.current().registerListener(RtcDeamonService.this);
                dispose();
            }
        });
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        this.disposables = compositeDisposable;
        // throttleLast passes on only the latest unsent-count value in each 300 ms window before
        // it reaches ResponseHandler.
        compositeDisposable.add((Disposable) ViewFinder.UserSession.current().getUnsentCount().subscribeOn(Schedulers.io()).observeOn(Schedulers.computation()).throttleLast(300, TimeUnit.MILLISECONDS).flatMap(new ResponseHandler(this, 13)).subscribeWith(new CallEventObserver(this)));
        // The account state is mapped to a Boolean and handled on the main thread. The service
        // keeps running only when the value is true and the current state is LOGINED; every other
        // case requests a stop.
        this.disposables.add((Disposable) ViewFinder.UserSession.observeAccountState().subscribeOn(Schedulers.io()).map(new ResultMapper(this, 12)).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new OnNextDisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean bool) {
                if (bool.booleanValue()) {
                    AccountStateBean accountStateBean = ViewFinder.UserSession.observeAccountState().getValue();
                    if (accountStateBean.getAccountState() != AccountStateBean.AccountStateEnum.LOGINED) {
                        Logger.info("xctag713>>> stop.Self with accountState %s ", accountStateBean.getAccountState());
                        RtcDeamonService.this.stopServiceIfIdle();
                        return;
                    }
                    return;
                }
                Logger.info("xctag713>>> stop.Self when not login ");
                RtcDeamonService.this.stopServiceIfIdle();
            }
        }));


        this.disposables.add(ViewFinder.UserSession.getNotifyCenter().listEvents.subscribeOn(Schedulers.io())
                .subscribeWith(new OnNextDisposableObserver<List>() {

                    @Override
                    public void onNext(List list) {
                        // Each list emitted by the notify center is marked as uploaded, and then
                        // the session is released.
                        ViewFinder.UserSession.current().markSmsUploaded(list);
                        ViewFinder.UserSession.current().release();
                    }
                }));
        //用于发送心跳包
        this.disposables.add((Disposable) Observable.interval(60L, 60L, TimeUnit.SECONDS).flatMap(ResponseConverter.LOGIN_CHECK).subscribeWith(new OnNextDisposableObserver<CommonResponse>() {
            @Override
            public void onNext(CommonResponse response) {
                if (response.isSuccess()) {
                    Logger.info("sip 心跳成功");
                } else {
                    Logger.warn("sip 心跳失败! %d, %s", response.getRespCode(), response.getErrmsg());
                    // Any failed check marks the session as logged out. Only 403 and 4097 lead to
                    // further action; other codes are just logged.
                    ViewFinder.UserSession.setLoggedIn(false);
                    if (response.getRespCode() == 403) {
                        // register again, replacing a registration still in progress
                        String account = ViewFinder.UserSession.current().getAccountId();
                        Disposable disposable = RtcDeamonService.this.registerDisposable;
                        if (disposable != null && !disposable.isDisposed()) {
                            RtcDeamonService.this.registerDisposable.dispose();
                        }
                        // The re-registration result is observed on the main thread, and
                        // RegisterObserver disposes itself after the first response.
                        RtcDeamonService.this.registerDisposable =  ViewFinder.UserSession.current().registerSip(account,null,false)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(new RegisterObserver(this));
                    } else if (response.getRespCode() == 4097) {
                        // 4097 stops the service the same way a non-LOGINED account state does,
                        // waiting first for any pending downloads.
                        Logger.info("xctag713>>> stop.Self with cmd_no_login ");
                        RtcDeamonService.this.stopServiceIfIdle();
                    }
                }
            }
        }));
    }

    @Override // android.app.Service
    public void onDestroy() {
        Logger.info(">>>> onRtcDaemonService onDestroy ");
        // Disposing the composite ends the unsent-count, account-state, notify-center and
        // heartbeat subscriptions together.
        if (this.disposables != null) {
            this.disposables.dispose();
        }
        if (this.registerDisposable != null && !this.registerDisposable.isDisposed()) {
            this.registerDisposable.dispose();
        }
        EventBus.getDefault().unregister(this);
        // The ActionConsumer runs only when a user session exists.
        Optional.ofNullable(ViewFinder.userSession).ifPresent(new ActionConsumer(this,1));
        super.onDestroy();
    }

    /**
     * EventBus calls this on the posting thread by default; the stop it requests is deferred while
     * downloads remain.
     */
    @Subscribe
    public void onOfflineEvent(OfflineEvent offlineEvent) {
        Logger.info("xctag425>>> receiveOfflineEvent");
        stopServiceIfIdle();
    }

    @Override
    public void unbindService(ServiceConnection serviceConnection) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        if (threadPoolExecutor != null && !threadPoolExecutor.isShutdown()) {
            this.executor.shutdown();
        }
        super.unbindService(serviceConnection);
    }
}
