/*
 * Static helpers for an Android chat client: pixel conversion, chat timestamp labels, file and
 * cache path handling, byte and int array utilities, colour tests and Kotlin interop, plus an
 * instance side that answers lifecycle, chat-event and view-state callbacks with logging or empty
 * bodies. Cache lookups run splitFilePath, then getDataSubDir (which creates the directory), then
 * joinPaths, so a file is keyed only by its name and suffix under a per-uid folder. Every
 * null-check helper builds its exception, then passes it through trimStackTrace so the trace
 * starts at the caller rather than inside this class. getSingletonInstance shares state with other
 * code through ConcurrentStore's map.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.shape.ShapePath;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import crypto.tls.HashAlgorithms;
import crypto.tls.SignatureAlgorithms;
import crypto.tls.SignatureAndHash;

import crypto.codec.Utf8;

import app.floatwindow.SystemPropertyReflect;
import app.text2.ThemeAttributes;
import app.chat.client.ClientConfig;
import app.store.ConcurrentStore;
import errors.CryptoException;
import logging.Logger;
import kotlin.KotlinNullPointerException;
import kotlin.Result;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.reflect.KClass;

import com.alibaba.fastjson2.JSONObject;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.torrirex.ims.event.ChatMessageEvent;
import com.torrirex.ims.httprespbean.SystemConfigResponseData;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.Provider;
import java.security.Security;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

import ui.ViewStateListener;

/**
 * Implements three callback interfaces. The instance methods either log, call straight back, or do
 * nothing, and no listener is ever stored.
 */
public class AppUtils implements Lifecycle, ChatMessageEvent, ViewStateListener {
    public static AppUtils instance;
    /**
     * One-element attribute array holding the framework orientation attribute.
     */
    public static final int[] ORIENTATION_ATTRS = {android.R.attr.orientation};

    public AppUtils() {}

    /**
     * Both arguments of these overloads are ignored, so they behave like the no-argument
     * constructor.
     */
    public AppUtils(boolean flag) {}

    public AppUtils(boolean flag, Configuration configuration) {}

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 3dp at density 1.5 gives
     * 4.5 + 0.5 = 5.0, so 5 px.
     */
    public static int dpToPx(float dp){
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * No rounding term, so the cast truncates: 3dp at density 1.5 gives 4.5, which becomes 4 px,
     * one less than dpToPx(3f).
     */
    public static int dpIntToPx(int dp){
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * True if either the per-user cached copy or the file at the given path exists. Resolving the
     * cache path also creates the cache directory.
     */
    public static boolean hasCachedFile(Context ctx, String uid, String path){
        String cachePath = resolveCachePath(ctx, uid, path);
        File cacheFile = new File(cachePath);
        File rawFile = new File(path);
        return cacheFile.exists() || rawFile.exists();
    }

    /**
     * Reads the JSON config string saved in private preferences and returns null when it is absent
     * or empty.
     */
    public SystemConfigResponseData loadSystemConfig(Context applicationContext) {
        SharedPreferences pref = applicationContext.getSharedPreferences("torrirexEncChatShared", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        String sysCfg = pref.getString("newSysConfig", "");
        if(AppUtils.isEmpty(sysCfg)){
            return null;
        }
        SystemConfigResponseData config = JSONObject.parseObject(sysCfg, SystemConfigResponseData.class);
        String serverIp = config.getServerIp();
        if(serverIp != null){
            serverIp = Uri.parse(serverIp).getHost();
            config.setServerIp(serverIp);
        }
        return config;
    }

    /**
     * Retrieves an attribute from the current theme.
     *
     * @param context the context to static style attribute
     * @param attr the attribute reference to be resolved.
     * @param defValue the defValue data
     */
    public static int resolveAttrData(@NonNull Context context, @AttrRes int attr, int defValue) {
        // Falls back to defValue when the theme does not resolve the attribute. Otherwise it
        // returns the raw data field, which for a colour is the packed ARGB int.
        TypedValue typedValue = ThemeAttributes.resolveAttribute2(context, attr);
        return typedValue != null ? typedValue.data : defValue;
    }

    @ColorInt
    public static int resolveViewAttr(@NonNull View view, @AttrRes int attr) {
        // The view's canonical class name is passed along, presumably for the error message when
        // the attribute cannot be resolved.
        return ThemeAttributes.requireIntAttribute(view.getContext(), attr, view.getClass().getCanonicalName());
    }

    // 处理SQL关键字的列名，防止出现错误
    public static int getColumnIndexSafe(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        // Returns -1 when neither the plain nor the backquoted column name exists.
        return index >= 0 ? index : cursor.getColumnIndex("`" + columnName + "`");
    }

    // 处理SQL关键字的列名，防止出现错误
    public static int getColumnIndexOrThrow(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        // Unlike getColumnIndexSafe, a column missing under both spellings makes the Cursor throw
        // IllegalArgumentException.
        return index >= 0 ? index : cursor.getColumnIndexOrThrow("`" + columnName + "`");
    }

    public static String formatDate(long timestamp, String formatString) {
        Date msgDate = new Date(timestamp);
        // A new SimpleDateFormat is built on every call, so no formatter instance is shared
        // between threads.
        SimpleDateFormat msgDateFormat = new SimpleDateFormat(formatString);
        msgDateFormat.setTimeZone(TimeZone.getDefault());
        return msgDateFormat.format(msgDate);
    }

    /**
     * Returns {directory with trailing "/", base name, suffix}. Only the first two dot-separated
     * parts are kept, e.g. "/a/b/archive.tar.gz" gives {"/a/b/", "archive", "tar"}, and
     * "/a/readme" gives {"/a/", "readme", ""}.
     */
    public static String[] splitFilePath(String origin){
        if(isEmpty(origin)){
            throw new IllegalStateException("filename is null!");
        }
        String[] paths = origin.split("/");
        StringBuilder basePath = new StringBuilder();
        for(int i = 0; i < paths.length - 1; i++){
            basePath.append(paths[i]);
            basePath.append("/");
        }

        String fullFileName = paths[paths.length - 1];
        String[] finalStructures = new String[3];
        finalStructures[0] = basePath.toString(); // basePath
        String[] fileNames = fullFileName.split("\\.");
        // String.split drops trailing empty strings, so a name made only of dots such as "..."
        // yields an empty array. In that case the whole name is kept and the suffix is null.
        if(fileNames == null || fileNames.length == 0){
            finalStructures[1] = paths[paths.length - 1];
            finalStructures[2] = null; //fileSuffix
        }else if(fileNames.length == 1){
            finalStructures[1] = fileNames[0];
            finalStructures[2] = ""; //fileSuffix
        }else{
            finalStructures[1] = fileNames[0];
            finalStructures[2] = fileNames[1]; //fileSuffix
        }
        return finalStructures;
    }

    public static File getDataSubDir(Context ctx, String subDir){
        // mkdirs creates any missing parents; its result is not checked, so the returned File may
        // still not exist.
        File dataDir = ctx.getDataDir();
        File subDirInstance = new File(dataDir.getPath(), subDir);
        if(!subDirInstance.exists()){
            subDirInstance.mkdirs();
        }
        return subDirInstance;
    }


    /**
     * 获取系统属性
     */
    public static String getSystemProperty(String propName) {
        String line;
        // The reflected method is invoked statically with the property name. Any failure, a null
        // result, or a result that is blank after trimming all come back as null.
        Method getMethod = SystemPropertyReflect.getMethod;
        if(getMethod != null) {
            try {
                line = (String) getMethod.invoke(null, propName);
                line = line == null ? null : line.trim();
                if(TextUtils.isEmpty(line))
                    line = null;
            } catch (Exception ex) {
                line = null;
            }
        }else{
            line = null;
        }
        return line;
    }

    public static String formatRelativeTime(long timestamp, String formatString) {
        Date msgDate = new Date(timestamp);
        Date nowDate = new Date();
        long time = nowDate.getTime() - timestamp;
        // Only timestamps between 0 and 180000 ms in the past (3 minutes) get the fixed label.
        // Future times and older times fall through to the formatter.
        if(time > 0 && time < 1000 * 60 * 3){
            return "刚刚";
        }
        SimpleDateFormat msgDateFormat = new SimpleDateFormat(formatString);
        msgDateFormat.setTimeZone(TimeZone.getDefault());
        return msgDateFormat.format(msgDate);
    }

    /**
     * Chooses the label by calendar distance: a different year uses the full date with year, and
     * the same year but a different month uses month and day.
     */
    public static String formatChatTime(Long time) {
        String week[] = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        try {
            Calendar today = Calendar.getInstance();
            Calendar msgDay = Calendar.getInstance();
            msgDay.setTimeInMillis(time);

            String cyear = String.valueOf(today.get(Calendar.YEAR));
            String cmonth = String.valueOf(today.get(Calendar.MONTH) + 1);

            String year = String.valueOf(msgDay.get(Calendar.YEAR));
            String month = String.valueOf(msgDay.get(Calendar.MONTH) + 1);

            String currentDateTime = "";
            if (cyear.equals(year)) { // 同年
                if (cmonth.equals(month)) { // 同月
                    // Plain day-of-month subtraction within the same month. A message on the 12th
                    // viewed on the 15th gives 3, so it shows a weekday name plus time. Negative
                    // values (future days) and gaps of 7 or more use the month-day format.
                    switch (today.get(Calendar.DATE) - msgDay.get(Calendar.DATE)) {
                        case 0:
                            // A same-day message may still get the just-now label, because
                            // formatRelativeTime applies its 3-minute rule.
                            currentDateTime = formatRelativeTime(time, "HH:mm");
                            break;
                        case 1:
                            currentDateTime += "昨天";
                            break;
                        case 2:
                            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes the
                            // Sunday-first array.
                            currentDateTime += week[msgDay.get(Calendar.DAY_OF_WEEK) - 1];
                            currentDateTime += " " + formatRelativeTime(time, "HH:mm");
                            break;
                        case 3:
                            currentDateTime += week[msgDay.get(Calendar.DAY_OF_WEEK) - 1];
                            currentDateTime += " " + formatRelativeTime(time, "HH:mm");
                            break;
                        case 4:
                            currentDateTime += week[msgDay.get(Calendar.DAY_OF_WEEK) - 1];
                            currentDateTime += " " + formatRelativeTime(time, "HH:mm");
                            break;
                        case 5:
                            currentDateTime += week[msgDay.get(Calendar.DAY_OF_WEEK) - 1];
                            currentDateTime += " " + formatRelativeTime(time, "HH:mm");
                            break;
                        case 6:
                            currentDateTime += week[msgDay.get(Calendar.DAY_OF_WEEK) - 1];
                            currentDateTime += " " + formatRelativeTime(time, "HH:mm");
                            break;
                        default:
                            currentDateTime += formatRelativeTime(time, "M月d日 HH:mm");
                            break;
                    }

                } else {
                    currentDateTime = formatRelativeTime(time, "M月d日 HH:mm");
                }
            } else {
                currentDateTime = formatRelativeTime(time, "yyyy年M月d日 HH:mm");
            }

            return currentDateTime;
        } catch (Exception e) {
            Log.e("getTimeString", e.getMessage());
            return "";
        }


    }

    /**
     * Null gives 0 and an empty array gives 1. Bytes are read from last to first, and each is
     * sign-extended before the XOR. For {1}: the start value is 2, then 2*257 = 514, and 514 ^ 1 =
     * 515.
     */
    public static int hashBytes(byte[] data) {
        if(data == null){
            return 0;
        }
        int hash = data.length + 1;
        for(int i = data.length - 1; i >= 0; --i)
            hash = hash * 257 ^ data[i];
        return hash;
    }

    public static boolean isSameDay(Date day) {
        Calendar now = Calendar.getInstance();// 获取当前日期
        Calendar msgDay = Calendar.getInstance();
        msgDay.setTimeInMillis(day.getTime());
        // Same year and month, and the day difference below 3, which also accepts later days of
        // the same month. On the 10th, the 8th gives 2 and is true, while the 7th gives 3 and is
        // false.
        return now.get(Calendar.YEAR) == msgDay.get(Calendar.YEAR) &&
                now.get(Calendar.MONTH) == msgDay.get(Calendar.MONTH) &&
                now.get(Calendar.DATE) - msgDay.get(Calendar.DATE) < 3;
    }

    public static boolean isLightColor(@ColorInt int color) {
        // Fully transparent (0) is never treated as light, whatever its luminance.
        return color != Color.TRANSPARENT && ColorUtils.calculateLuminance(color) > 0.5;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean equalsNullSafe(String a, String b) {
        if (a == null) {
            return b == null;
        }
        return a.equals(b);
    }

  public static boolean hasSource(MotionEvent event, int source) {
    return (event.getSource() & source) == source;
  }

    /**
     * Accepts ASCII '0' to '9' only. An empty string passes, because the loop never runs.
     */
    public static boolean isNumeric(String str){
        if(str == null) return false;

        for(int i = 0; i < str.length(); i++){
            char charAt = str.charAt(i);
            if(charAt < '0' || charAt > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * Matches providers by their registered name.
     */
    public static boolean isSunMSCAPIProvider(Provider provider){
        return provider != null && "SunMSCAPI".equals(provider.getName());
    }

    public static boolean hasSunMSCAPIProvider(){
        return Security.getProvider("SunMSCAPI") != null;
    }

    /**
     * Requires a length of 8 to 16, at least one upper-case letter, lower-case letter and digit,
     * and at least one character from the punctuation class in the pattern. All four must hold.
     */
    public static boolean isStrongPassword(String password){
        if(password == null || password.length() < 8 || password.length() > 16){
            return false;
        }
        boolean hasUpperCase = false;
        boolean hasLowerCase = false;
        boolean hasDigit = false;
        for (char c : password.toCharArray()){
            if(Character.isUpperCase(c)){
                hasUpperCase = true;
            } else if(Character.isLowerCase(c)){
                hasLowerCase = true;
            } else if(Character.isDigit(c)){
                hasDigit = true;
            }
        }
        boolean rc = Pattern.matches(".*[`_~!@#$%^&*()+=|{}':;',\\\\\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]+.*", password);
        return !(!hasUpperCase || !hasLowerCase || !hasDigit || !rc);

    }

    /**
     * True when the named system property resolves to a non-empty value through getSystemProperty.
     */
    public static boolean isVivoOs() {
        String version = AppUtils.getSystemProperty("ro.vivo.os.version");
        return !TextUtils.isEmpty(version);
    }

    // weighted RGB brightness (scaled by 128) above 200
    public static boolean isBrightColor(int color) {
        // Addition binds before the shift and the shift before the comparison. White gives (255*15
        // + 255*75 + 255*38) = 32640, and 32640 >> 7 = 255, which is above 200.
        return (color & 0xff) * 15 + (((0xff00 & color) >> 8) * 75 + ((color & 0xff0000) >> 16) * 38) >> 7 > 200;
    }

    public static int blendColorWithAlpha(int color1, int color2, float alphaRatio) {
        // Scales color2's own alpha by the ratio and then draws color2 over color1. An alpha of
        // 200 with a ratio of 0.5 gives 100.
        int alpha = Math.round(Color.alpha(color2) * alphaRatio);
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(color2, alpha), color1);
    }

    /**
     * Left-pads to the target length, e.g. ("7", 3, '0') gives "007". A string already at or above
     * the length is returned unchanged, and null input gives null.
     */
    public static String padLeft(String str, int length, Character paddingChar){
        String padded = "";
        if(str == null) return null;
        if(length > str.length()){
            StringBuilder builder = new StringBuilder();
            for(int i = 0; i < length - str.length(); i++){
                builder.append(paddingChar);
            }
            padded = builder.append(str).toString();
        }else{
            padded = str;
        }
        return padded;
    }

    /**
     * Both arrays must be non-null; concatNullable handles null inputs.
     */
    public static byte[] concatBytes(byte[] arr1, byte[] arr2){
        byte[] desArr = new byte[arr1.length + arr2.length];
        System.arraycopy(arr1, 0, desArr, 0, arr1.length);
        System.arraycopy(arr2, 0, desArr, arr1.length, arr2.length);
        return desArr;
    }

    /**
     * Drops the source directory and keeps only name and suffix. With uid "42",
     * "/sdcard/x/photo.jpg" maps to <dataDir>/42/fileStore/photo.jpg, and a file with no suffix
     * gets no dot.
     */
    public static String resolveCachePath(Context ctx, String uid, String path) {
        if(path == null){
            return null;
        }
        String[] pathStructures = splitFilePath(path);
        File fileCacheDir = getDataSubDir(ctx, uid + "/fileStore");
        String fileSuffix = pathStructures[2];
        if(!AppUtils.isEmpty(fileSuffix)){
            fileSuffix = "." + fileSuffix;
        }
        return AppUtils.joinPaths(fileCacheDir.getPath(), pathStructures[1] + fileSuffix);
    }

    /**
     * Java's % keeps the sign of the dividend, so -7 % 3 is -1, and adding d gives 2. This assumes
     * d is positive.
     */
    public final static int positiveMod(int e, int d){
        int r = e % d;
        if(r < 0){
            r += d;
        }
        return r;
    }

    /**
     * Allocates and copies a new array on every call.
     */
    public static int[] appendInt(int[] arr, int newInt){
        int[] newArr = new int[arr.length + 1];
        System.arraycopy(arr, 0, newArr, 0, arr.length);
        newArr[arr.length] = newInt;
        return newArr;
    }

    public static byte[] intToBytesBigEndian(int value){
        // The most significant byte comes first: 0x01020304 becomes {1, 2, 3, 4}.
        return ByteBuffer.allocate(4).order(ByteOrder.BIG_ENDIAN).putInt(value).array();
    }

    public static boolean isAllZero(byte[] value, int start, int length) {
        // ORs every byte in the range without stopping early. start + length must stay within the
        // array.
        int res = 0;
        for(int i = 0; i < length; ++i)
            res |= value[start + i];

        return res == 0;
    }

    public static boolean objectsEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static void logError(String category, String message, Throwable e){
        Log.e("agentweb-".concat(category), message, e);
    }

    /**
     * Two upper-case hex digits per byte, e.g. {0x0A, (byte) 0xFF} gives "0AFF". Null or empty
     * input gives "".
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        //把数组每一字节换成16进制连成字符串
        int digital;
        if (bytes == null || bytes.length <= 0) {
            return md5str.toString();
        }
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xff turns a negative byte into 0 to 255, so toHexString never emits a
            // sign-extended "ffffff..".
            digital = bytes[i] & 0xff;
            String hexString = Integer.toHexString(digital);
            if (hexString.length() < 2) {
                hexString = 0 + hexString;
            }
            md5str.append(hexString.toUpperCase());
            md5str.append("");
        }

        return md5str.toString();
    }

    /**
     * Finds the last frame whose class matches and keeps only the frames after it. For
     * [AppUtils.trim, AppUtils.check, Caller.run] the match is at index 1, so the trace becomes
     * [Caller.run]. With no match, firstIndex stays -1 and the whole trace is kept.
     */
    public static Throwable trimStackTrace(Throwable e, String removeClass){
        final StackTraceElement[] stackTrace = e.getStackTrace();
        final int size = stackTrace.length ;
        int firstIndex = -1;
        for(int i = 0; i < size; i++){
            if (!removeClass.equals(stackTrace[i].getClassName())) {
                continue;
            }
            firstIndex = i;
        }
        if (firstIndex + 1 <= size) {
            e.setStackTrace(Arrays.copyOfRange(stackTrace, firstIndex + 1, size));
        }
        return e;
    }

    public static void requireNotNullState(Object ref, String message){
        if(ref == null) {
            // The message gets " must not be null" appended, unlike checkNotNullWithMessage, which
            // uses it as given.
            IllegalStateException e = new IllegalStateException(message+" must not be null");
            trimStackTrace(e, AppUtils.class.getName());
            throw e;
        }
    }

    public static Object getSingletonInstance(Class c){
        // Instances are cached by class name in ConcurrentStore's shared map. An absent entry is
        // replaced by a new instance from the no-argument constructor. Construction failures surface as CryptoException.
        ConcurrentStore instance = ConcurrentStore.Holder.INSTANCE;
        Map<String, Object> values = instance.values;
        String className = c.getName();
        Object singleton = values.get(className);
        if(singleton == null){
            try {
                // Class.newInstance needs an accessible no-argument constructor.
                singleton = c.newInstance();
            } catch (InstantiationException|IllegalAccessException e) {
                throw new CryptoException(e);
            }
            values.put(className, singleton);
        }
        return singleton;
    }

    public static void checkNotNull(Object ref){
        if(ref == null) {
            NullPointerException e = new NullPointerException();
            trimStackTrace(e, AppUtils.class.getName());
            throw e;
        }
    }

    public static String formatWith(@NonNull String template, Object arg){
        return String.format(template, arg);
    }

    public static void checkNotNullWithMessage(Object ref, String message){
        if(ref == null) {
            NullPointerException e = new NullPointerException(message);
            trimStackTrace(e, AppUtils.class.getName());
            throw e;
        }
    }

    /**
     * Always throws, even though its return type is void.
     */
    public static void throwNothing(){
        KotlinNullPointerException npe = new KotlinNullPointerException();
        trimStackTrace(npe, AppUtils.class.getName());
        throw npe;
    }

    public static void checkNotNullNamed(Object ref, String name){
        if(ref == null){
            NullPointerException e = new NullPointerException(name + " must not be null");
            trimStackTrace(e, AppUtils.class.getName());
            throw e;
        }
    }

    /**
     * A non-failure value, including null, returns normally. A Failure has its stored exception
     * rethrown unchecked.
     */
    public static final void unwrapAndThrow(@Nullable Object result) {
      if (result instanceof Result.Failure) {
        throw sneakyThrow(((Result.Failure) result).exception);
      }
    }

    /**
     * Wraps the throwable in the Result failure form after checking that it is non-null.
     */
    public static final Object createFailure(Throwable exception) {
        checkParameterNotNull(exception, "exception");
        return new Result.Failure(exception);
    }

    public static String buildNullParameterMessage(String argumentName){
        // The thread's stack starts with frames of the stack walk itself, which is why frames are
        // skipped until this class appears. This must be reached from inside this class with some
        // outside caller, or the index runs past the array.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        String className = AppUtils.class.getName();
        int n = 0;
        // skip frames before the first one of this class
        while (!stackTrace[n].getClassName().equals(className)) n++;
        // skip the frames of this class
        while (stackTrace[n].getClassName().equals(className)) n++;

        // first caller outside this class
        StackTraceElement stackTraceElement = stackTrace[n];
        // Produces e.g. "Parameter specified as non-null is null: method com.x.Foo.bar, parameter
        // name".
        return "Parameter specified as non-null is null: " +
                "method " + stackTraceElement.getClassName() + "." + stackTraceElement.getMethodName() + ", " +
                "parameter " + argumentName;
    }

    public static void checkParameterNotNull(Object value, String parameterName){
        if(value == null) {
            NullPointerException e = new NullPointerException(buildNullParameterMessage(parameterName));
            trimStackTrace(e, AppUtils.class.getName());
            throw e;
        }
    }

    /**
     * Same check as checkParameterNotNull, but throws IllegalArgumentException instead of
     * NullPointerException.
     */
    public static void checkParameterNotNullArg(Object value, String parameterName){
        if(value == null) {
            IllegalArgumentException e = new IllegalArgumentException(buildNullParameterMessage(parameterName));
            trimStackTrace(e, AppUtils.class.getName());
            throw e;
        }
    }

    public static byte[] cloneBytes(byte[] argBytes) {
      return argBytes == null ? null : argBytes.clone();
    }

    /**
     * Needs at least one argument. Null entries other than the last are skipped, and "/" is added
     * only where missing: ("/data/u/", "a.txt") and ("/data/u", "a.txt") both give
     * "/data/u/a.txt".
     */
    public static String joinPaths(String ...paths){
        final int len = paths.length;
        StringBuilder contact = new StringBuilder();
        int tail = 0;
        for(; tail < len - 1; tail ++){
            if(paths[tail] != null) {
                contact.append(paths[tail]);
                if(!paths[tail].endsWith("/")){
                    contact.append("/");
                }
            }
        }
        contact.append(paths[len - 1]);
        return contact.toString();
    }

    /**
     * Null inputs are allowed. If one side is null, a clone of the other comes back, and both null
     * gives null.
     */
    public static byte[] concatNullable(byte[] arr1, byte[] arr2){
        if(arr1 == null) {
            return cloneBytes(arr2);
        }
        if(arr2 == null) {
            return cloneBytes(arr1);
        }
        byte[] desArr = new byte[arr1.length + arr2.length];
        System.arraycopy(arr1, 0, desArr, 0, arr1.length);
        System.arraycopy(arr2, 0, desArr, arr1.length, arr2.length);
        return desArr;
    }

    /**
     * Compares every byte of the shorter array instead of stopping at the first mismatch.
     * Different lengths already make xor nonzero.
     */
    public static boolean constantTimeEquals(byte[] secret, byte[] secretConfirmation) {
        if (secret == null || secretConfirmation == null) {
            return false;
        }
        if (secret == secretConfirmation) {
            return true;
        }

        int xor = secret.length ^ secretConfirmation.length;
        int minByteLength;
        if (secret.length < secretConfirmation.length) {
            minByteLength = secret.length;
        } else {
            minByteLength = secretConfirmation.length;
        }
        for (int index = 0; index != minByteLength; index++) {
            xor |= secret[index] ^ secretConfirmation[index];
        }

        // x ^ ~x is always -1, so any extra bytes in a longer secretConfirmation force false while
        // still being visited.
        for (int index = minByteLength; index < secretConfirmation.length; index++) {
            xor |= secretConfirmation[index] ^ ~secretConfirmation[index];
        }

        return xor == 0;
    }

    public static boolean containsInt(int[] arr, int targetInt){
        for(int i = 0; i < arr.length; i++){
            if(arr[i] == targetInt){
                return true;
            }
        }
        return false;
    }

    public static boolean containsShort(short[] arr, short targetShort){
        for(int i = 0; i < arr.length; i++){
            if(arr[i] == targetShort){
                return true;
            }
        }
        return false;
    }

    /**
     * Truncates or zero-pads: {1,2,3} with newLen 5 gives {1,2,3,0,0}, and with newLen 2 gives
     * {1,2}.
     */
    public static int[] copyOfIntArray(int[] src, int newLen){
        int[] newArr = new int[newLen];
        System.arraycopy(src, 0, newArr, 0, Math.min(src.length, newLen));
        return newArr;
    }

    @Override
    public void onViewEnd(View bottomSheet) {

    }

    @Override
    public void onViewStart(View bottomSheet) {

    }

    /**
     * Only length is used. The path gets a straight line to (length, 0), and center and
     * interpolation are ignored.
     */
    public void applyTransformStep(float length, float center, float interpolation, ShapePath path){
        path.lineTo(length, 0.0f);
    }

    public static final Class getJavaClass(@NonNull KClass kClass) {
        checkParameterNotNull(kClass, "<this>");
        // The cast requires a class-backed KClass implementation. Primitive types are then swapped
        // for their wrapper classes, e.g. int becomes Integer, and any other class is returned
        // as-is.
        Class c = ((ClassBasedDeclarationContainer) kClass).getJClass();
        if (!c.isPrimitive()) return c;
        switch (c.getName()) {
            case "boolean":
                return Boolean.class;
            case "char":
                return Character.class;
            case "byte":
                return Byte.class;
            case "short":
                return Short.class;
            case "int":
                return Integer.class;
            case "float":
                return Float.class;
            case "long":
                return Long.class;
            case "double":
                return Double.class;
            case "void":
                return Void.class;
            default:
                break;
        }
        return c;
    }

    public static String describeSignatureAlgorithm(@NonNull SignatureAndHash signatureAlgorithm){
        // Builds "<hash name>WITH<signature name>", with the signature part upper-cased in ASCII.
        return HashAlgorithms.getName(signatureAlgorithm.hash) + "WITH" + Utf8.toUpperCaseAscii(SignatureAlgorithms.getName(signatureAlgorithm.signature));
    }

    @Override
    public void addListener(LifecycleListener lifecycleListener) {
        // The listener is told to start at once and is not kept, so it never receives later
        // lifecycle events.
        lifecycleListener.onStart();
    }

    @Override
    public void removeListener(LifecycleListener lifecycleListener) {

    }

    @Override
    public void onRecieveMessage(String id, String sendBy, String msg, int typeu) {
        // Only logs the message type, sender and text. Nothing else handles the event here.
        Logger.d("[typeu=%d] 收到来自用户%s的消息：%s", typeu, sendBy, msg);
    }

    @Override
    public void onErrorResponse(int srcType, String responseText) {
        Logger.d("收到服务端的错误消息：%d， %s", srcType, responseText);
    }

   public final static CreationExtras getCreationExtras(@NonNull ViewModelStoreOwner owner) {
        CreationExtras creationExtras;
        // Owners with a default factory must provide non-null extras, otherwise checkNotNullNamed
        // throws. Other owners get the empty extras.
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            creationExtras = ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras();
            checkNotNullNamed(creationExtras, "{\n        owner.defaultV…ModelCreationExtras\n    }");
        } else {
            creationExtras = CreationExtras.Empty.INSTANCE;
        }

        return creationExtras;
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so the cast to T is unchecked and a checked exception passes
        // through undeclared. The RuntimeException return type lets callers write "throw
        // sneakyThrow(e)".
        throw (T) thrown;
    }
}
