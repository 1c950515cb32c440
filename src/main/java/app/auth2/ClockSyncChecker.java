/*
 * Checks whether the device clock is within ten minutes of the Date header returned by a fixed
 * public web host, storing the verdict in the static timeSynced that AuthResultObserver reads. A
 * ClockSyncTask call sets it to true or false; until one finishes it stays null.
 */
package app.auth2;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import app.ChatApplication;

/**
 * 鉴权检查类，校验应用启动后，与服务端时间是否有偏差
 */
public class ClockSyncChecker {

    public io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();

    public FutureTask clockTask;

    /**
     * Volatile, so a value written by the task's thread is visible to the threads that later read
     * it.
     */
    public static volatile Boolean timeSynced = null;

    public static String bytesToHex(byte[] bytes) {
        StringBuffer buffer = new StringBuffer();

        // Each byte is masked to 0–255 and written as two lowercase hex digits, padding one-digit
        // values with 0: {10, -1} gives "0aff".
        for(int i = 0; i < bytes.length; ++i) {
            String hex = Integer.toHexString(bytes[i] & 255);
            if (hex.length() == 1) {
                buffer.append("0");
            }

            buffer.append(hex);
        }

        return buffer.toString();
    }

    /**
     * Declares no methods; the code casts it to ChatApplication to call onAuthFailed, so any other
     * implementation throws ClassCastException.
     */
    public interface AuthCallback {
    }

    /**
     * 获取当前标准时间
     */
    public class ClockSyncTask implements Callable {

        public AuthCallback callback;

        public ClockSyncTask(AuthCallback callback) {
            this.callback = callback;
        }

        @Override
        public Object call() throws Exception {
            URLConnection urlConnection = null;
            try {
                URL url = new URL("http://www.baidu.com");
                urlConnection = url.openConnection();
                urlConnection.connect();
                // getDate gives 0 without a Date header, which puts the difference far past the
                // 600000 ms (ten minute) limit; a clock 300000 ms off passes.
                long dateMs = urlConnection.getDate();
                // 本地时间与标准时间是否超时
                timeSynced = (Math.abs(System.currentTimeMillis() - dateMs) < 600000) ? true : false;
                if (!timeSynced) {
                    ((ChatApplication) callback).onAuthFailed("请同步本地时间后重启应用");
                }
            } catch (Exception e) {
                logging.Logger.error(e);
                // A failure such as no network records false without calling onAuthFailed;
                // AuthResultObserver then reports the time-sync message.
                timeSynced = false;
            } finally {
                if (urlConnection instanceof HttpURLConnection) {
                    ((HttpURLConnection) urlConnection).disconnect();
                }
            }
            // The verdict lives only in timeSynced; the returned value is always TRUE.
            return Boolean.TRUE;
        }
    }

}
