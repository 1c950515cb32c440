package fisher.man.util;

import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;

/**
 * Log of the crypto device and the JCE provider. Levels: 0 debug, 1 info, 2 error, 3 notice. A
 * message is written when its level is at least the level set (setLevel, 2 at first), to the
 * Android log and, once a file is set (setLogFile), appended to that file too.
 */
public class FMLog {
    private static final String TAG = "FMLog";
    private static int level = 2;
    private static String logFile;

    public static void setLevel(int newLevel) {
        level = newLevel;
    }

    public static void setLogFile(String path) {
        logFile = path;
    }

    public static void printString(int msgLevel, String msg) {
        if (msgLevel < level) {
            return;
        }
        if (msgLevel == 2) {
            Log.e(TAG, msg);
        } else {
            Log.d(TAG, msg);
        }
        String path = logFile;
        if (path != null) {
            synchronized (FMLog.class) {
                try (FileWriter out = new FileWriter(path, true)) {
                    out.write(msg);
                    out.write('\n');
                } catch (IOException e) {
                    Log.w(TAG, e);
                }
            }
        }
    }

    public static void printString(int msgLevel, String className, String method, int line, String msg) {
        if (msgLevel >= level) {
            printString(msgLevel, className + "." + method + "(" + line + "): " + msg);
        }
    }

    public static void printHex(int msgLevel, String title, byte[] data, int off, int len) {
        if (msgLevel < level || data == null) {
            return;
        }
        StringBuilder sb = new StringBuilder(title).append(" [").append(len).append("]:");
        for (int i = off; i < off + len && i < data.length; i++) {
            sb.append(String.format(" %02X", data[i] & 0xff));
        }
        printString(msgLevel, sb.toString());
    }

    public static void printHex(int msgLevel, String className, String method, int line, String title, byte[] data, int off, int len) {
        if (msgLevel >= level) {
            printHex(msgLevel, className + "." + method + "(" + line + "): " + title, data, off, len);
        }
    }
}
