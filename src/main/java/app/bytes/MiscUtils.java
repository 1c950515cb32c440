/*
 * Holds a set of static helpers: argument checks, string formatting, resource uri building, media
 * durations and permission checks. It also keeps a free list of byte segments and answers three
 * callback interfaces through its instances. The free list is a stack guarded by the class lock.
 * recycle pushes detached, unshared segments until 64 KiB is held, and take pops one or makes a
 * new one; both update the shared poolHead and poolSize under that lock. The instance methods
 * write a GIF's source bytes to a file for Glide, turn a picker result into an EventBus event, and
 * log message delivery notices.
 */
package app.bytes;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.ImageView;

import androidx.appcompat.widget.WithHint;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.PermissionChecker;

import app.mineinfo.EditMineInfoFragment;

import com.bumptech.glide.util.ByteBufferUtil;

import okhttp3.Callback;

import com.torrirex.encchat.event.MineInfoEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.ims.event.MessageQosEvent;

import compat.AppOpsApi23;
import compat.AppOpsApi29;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import kotlin.coroutines.CoroutineContext;

import com.bumptech.glide.load.engine.Resource;

import org.greenrobot.eventbus.EventBus;

import kotlinx.coroutines.JobKt;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import okhttp3.ResponseBody;
import okhttp3.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Optional;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.Options;

import logging.Logger;

import popup.listener.OnResultListener;

import androidx.savedstate.SavedStateRegistryOwner;

import kotlinx.coroutines.internal.ContextScope;

import okio.Segment;

import util2.ObjectsUtil;

/**
 * Instances exist only for the interface callbacks at the bottom; every other method is static.
 */
public class MiscUtils implements ResourceEncoder, MessageQosEvent, OnResultListener {
    /**
     * Top of the free segment stack, linked through Segment.next. It is read and written only
     * while recycle or take holds the MiscUtils.class lock.
     */
    public static Segment poolHead;

    /**
     * Bytes held by the pool, counted in whole Segment.SIZE units; recycle keeps it at or below
     * 65536.
     */
    public static long poolSize = 0;

    /**
     * The scale type followed by the riv_ attributes; an entry's position here is the index to
     * read from a TypedArray obtained with this array.
     */
    public static final int[] imageViewAttrIds = new int[] { android.R.attr.scaleType, R.attr.riv_border_color,
            R.attr.riv_border_width, R.attr.riv_corner_radius, R.attr.riv_corner_radius_bottom_left, R.attr.riv_corner_radius_bottom_right,
            R.attr.riv_corner_radius_top_left, R.attr.riv_corner_radius_top_right, R.attr.riv_mutate_background, R.attr.riv_oval, R.attr.riv_tile_mode,
            R.attr.riv_tile_mode_x, R.attr.riv_tile_mode_y };

    /**
     * Month numbers, counting January as 1, that have thirty days.
     */
    public static final int[] thirtyDayMonths = { 4, 6, 9, 11 };

    public MiscUtils() {
    }

    public MiscUtils(EditMineInfoFragment editMineInfoFragment) {
    }

    public static boolean isWithinThumbnailSize(int width, int height) {
        // Integer.MIN_VALUE on either side counts as no size and fails; otherwise the box is 512
        // by 384, so 512x384 passes and 513x10 fails. Negative sizes other than MIN_VALUE pass.
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
    }

    /**
     * The lower bound is checked first, so when min > max a value below min returns min. Example:
     * clamp(5, 0, 3) is 3.
     */
    public static int clamp(int value, int min, int max) {
        return value < min ? min : value > max ? max : value;
    }

    public static boolean isMediaStoreUri(Uri uri) {
        // A null uri gives false; otherwise both the scheme and the authority must match exactly,
        // so a content uri from another provider fails.
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    /** Takes the hint text for the editor from the nearest parent that provides one. */
    public static InputConnection applyHintFromParent(InputConnection inputConnection, EditorInfo editorInfo, View view) {
        // An existing hint is never replaced, and a null connection is handed back as is, so the
        // caller's null result is kept.
        if (inputConnection == null || editorInfo.hintText != null) {
            return inputConnection;
        }
        ViewParent parent = view.getParent();
        // The walk stops at the first parent that is not a View, such as the view root, and the
        // first WithHint ancestor found wins.
        while (parent instanceof View) {
            if (parent instanceof WithHint) {
                editorInfo.hintText = ((WithHint) parent).getHint();
                return inputConnection;
            }
            parent = parent.getParent();
        }
        return inputConnection;
    }

    public static String maskPhoneNumber(String number) {
        // Null is treated as empty text and so comes back as an empty string.
        String tempPhone = Optional.ofNullable(number).orElse("");
        if (tempPhone.length() < 11) {
            return tempPhone;
        } else {
            // Keeps the first three characters and everything from index 7, with five asterisks
            // between; 12345678901 becomes 123*****8901.
            return tempPhone.substring(0, 3) + "*****" + tempPhone.substring(7);
        }
    }

    /** Returns a segment to the pool unless it is shared or the pool is full. */
    public static void recycle(Segment segment) {
        // Only a detached segment may be pooled; one still linked into a buffer throws
        // IllegalArgumentException.
        if (segment.next != null || segment.prev != null) {
            throw new IllegalArgumentException();
        }
        // A shared segment's array is still read elsewhere, for example by a SegmentedByteString,
        // so it is not reused and is simply dropped.
        if (segment.shared) {
            return;
        }
        synchronized (MiscUtils.class) {
            // The pool is capped at 65536 bytes; when one more segment would pass the cap, the
            // segment is left to the garbage collector.
            if (poolSize + Segment.SIZE > 65536) return;
            poolSize += Segment.SIZE;
            segment.next = poolHead;
            // Resetting pos and limit makes the segment read as empty when take hands it out
            // again.
            segment.limit = 0;
            segment.pos = 0;
            poolHead = segment;
        }
    }

    public static final void setSavedStateRegistryOwner(View view, SavedStateRegistryOwner owner) {
        // Stores the owner as a view tag under the registry-owner id, so code walking the view
        // tree can look it up.
        view.setTag(R.id.view_tree_saved_state_registry_owner, owner);
    }

    public static void setImageUriString(ImageView imageView, String uriString) {
        // A null string clears the image rather than being parsed.
        if (uriString == null) {
            imageView.setImageURI(null);
        } else {
            imageView.setImageURI(Uri.parse(uriString));
        }
    }

    /** Formats a host field code as its name followed by the code in parentheses. */
    public static String hostFieldToString(short s) {
        // Code 0 gives host_name(0); any other code, such as 3, gives UNKNOWN(3).
        return (s != 0 ? "UNKNOWN" : "host_name") + "(" + s + ")";
    }

    /** Takes a segment from the pool, or creates one when the pool is empty. */
    public static Segment take() {
        synchronized (MiscUtils.class) {
            Segment segment = poolHead;
            if (segment != null) {
                // Pops the head and unlinks it, so the caller gets the detached segment that
                // recycle later requires.
                poolHead = segment.next;
                segment.next = null;
                poolSize -= Segment.SIZE;
                return segment;
            }
        }
        // Allocation happens outside the lock since it touches no shared state.
        return new Segment();
    }

    /** Creates a scope for the context, adding a job when the context has none. */
    public static final CoroutineScope createScope(CoroutineContext context) {
        CoroutineContext scopeContext;
        // A scope without a Job could not be cancelled as a whole. A fresh Job with no parent is
        // added only when the context lacks one, so an existing job is kept.
        if (context.get(Job.Key) == null) {
            scopeContext = context.plus(JobKt.Job(null));
        } else {
            scopeContext = context;
        }
        return new ContextScope(scopeContext);
    }

    public static void appendShortClassTag(Object obj, StringBuilder sb) {
        if (obj == null) {
            sb.append("null");
            return;
        }
        String simpleName = obj.getClass().getSimpleName();
        // Anonymous classes have an empty simple name, so the last dotted part of the full name is
        // used instead; a.b.Outer$1 becomes Outer$1.
        if (simpleName.length() <= 0) {
            simpleName = obj.getClass().getName();
            int lastIndexOf = simpleName.lastIndexOf('.');
            if (lastIndexOf > 0) {
                simpleName = simpleName.substring(lastIndexOf + 1);
            }
        }
        sb.append(simpleName);
        sb.append('{');
        // The identity hash is used, so the tag does not depend on the object's own hashCode; an
        // instance of Foo yields Foo{ followed by that hash in hex.
        sb.append(Integer.toHexString(System.identityHashCode(obj)));
    }

    public static byte[] computeFileMd5(String path) {
        try (FileInputStream fileInputStream = new FileInputStream(path);
             DigestInputStream digestInputStream = new DigestInputStream(fileInputStream, MessageDigest.getInstance("MD5"))) {
            // Reading through the DigestInputStream updates the digest with each chunk, so the
            // loop body needs no work; the loop ends at end of file.
            byte[] buffer = new byte[1024];
            while (digestInputStream.read(buffer) != -1) {
            }
            // The MD5 digest returned is 16 bytes.
            return digestInputStream.getMessageDigest().digest();
        } catch (IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void checkArgument(boolean expression, Object errorMessage) {
        if (expression) {
            return;
        }
        // String.valueOf turns a null message into the text null instead of failing.
        throw new IllegalArgumentException(String.valueOf(errorMessage));
    }

    public static void checkArgument(boolean expression, String errorMessage) {
        if (expression) {
            return;
        }
        throw new IllegalArgumentException(errorMessage);
    }

    /**
     * Returns the value, so the check can wrap an expression inline.
     */
    public static int checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    public static int checkNonNegative(int value, String errorMessage) {
        if (value < 0) {
            throw new IllegalArgumentException(errorMessage);
        }
        return value;
    }

    /**
     * Returns the reference unchanged so it can be used inline; a null message becomes the text
     * null through String.valueOf.
     */
    public static Object checkNotNull(Object reference, Object errorMessage) {
        if (reference != null) {
            return reference;
        }
        throw new NullPointerException(String.valueOf(errorMessage));
    }

    public static void checkState(boolean expression, String errorMessage) {
        if (expression) {
            return;
        }
        throw new IllegalStateException(errorMessage);
    }

    /** Returns 0 when granted, -1 when the permission is denied and -2 when its app op is denied. */
    public static int checkSelfPermission(Context context, String permission) {
        // The manifest-level check comes first, against this process's own pid and uid; a denial
        // there returns -1 before any app op is looked at.
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        if (context.checkPermission(permission, myPid, myUid) == PackageManager.PERMISSION_DENIED) {
            return PermissionChecker.PERMISSION_DENIED;
        }
        // A permission with no app op is granted once the manifest check passes.
        String op = AppOpsApi23.permissionToOp(permission);
        if (op != null) {
            // Without a package name, the first package sharing this uid stands in; a uid with no
            // packages is denied.
            if (packageName == null) {
                String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
                if (packagesForUid == null || packagesForUid.length <= 0) {
                    return PermissionChecker.PERMISSION_DENIED;
                }
                packageName = packagesForUid[0];
            }
            int mode;
            // On Android Q and later, for the context's own package, the op is checked for the
            // calling uid and then, only if that is allowed, for this uid with the context's op
            // package name. On older releases or for another package the op is noted as a proxy
            // op.
            if (android.os.Process.myUid() == myUid && ObjectsUtil.equals(context.getPackageName(), packageName)
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AppOpsManager appOpsManager = AppOpsApi29.getAppOpsManager(context);
                mode = AppOpsApi29.checkOpNoThrow(appOpsManager, op, Binder.getCallingUid(), packageName);
                if (mode == AppOpsManager.MODE_ALLOWED) mode = AppOpsApi29.checkOpNoThrow(appOpsManager, op, myUid, AppOpsApi29.getOpPackageName(context));
            } else {
                mode = AppOpsApi23.noteProxyOpNoThrow(AppOpsApi23.getSystemService(context, AppOpsManager.class), op, packageName);
            }
            // Any mode other than allowed, such as ignored, errored or default, counts as an
            // app-op denial.
            if (mode != AppOpsManager.MODE_ALLOWED) {
                return PermissionChecker.PERMISSION_DENIED_APP_OP;
            }
        }
        return PermissionChecker.PERMISSION_GRANTED;
    }

    public static void closeQuietly(Response response, Callback callback) {
        // A null callback throws NullPointerException even when there is no response to close.
        Objects.requireNonNull(callback);
        if (response != null) {
            ResponseBody baseDataSource = response.body();
            // Closing the body's source releases the response. A null response, body or source is
            // left alone, and any exception from close is swallowed.
            if (baseDataSource != null && baseDataSource.source() != null) {
                try {
                    response.body().source().close();
                    return;
                } catch (Exception unused) {
                    return;
                }
            }
        }
    }

    /**
     * Sets a property through its setter. Returns true when no setter call was needed because the
     * property already holds the value.
     */
    public static boolean setBeanProperty(Object bean, String property, Object value) {
        Method[] methods = bean.getClass().getMethods();
        String getterName = "get" + property;
        String isGetterName = "is" + property;
        String setterName = "set" + property;
        Method setter = null;
        Method getter = null;
        for (int i = 0; i < methods.length; i++) {
            String name = methods[i].getName();
            // Names are matched ignoring case against get, is and set plus the property, so a
            // lower-case property name still finds getFoo. When several methods match, the last in
            // getMethods order wins.
            if (!name.equalsIgnoreCase(getterName) && !name.equalsIgnoreCase(isGetterName)) {
                if (name.equalsIgnoreCase(setterName)) {
                    setter = methods[i];
                }
            } else {
                getter = methods[i];
            }
        }
        // Both accessors are required even when the value would not change.
        if (getter == null || setter == null) {
            throw new IllegalArgumentException("cant read the Getter Or Setter of property:" + property + " in class");
        }
        try {
            Object current = getter.invoke(bean);
            // Both values being null counts as already holding the value.
            if (current == null) {
                if (value == null) return true;
            } else if (current.equals(value)) {
                return true;
            }
            // A null value is never passed to the setter of a property that currently holds an
            // Integer or Boolean. For example, a current value of true with a null value returns
            // true without changing anything.
            if ((current instanceof Integer) || (current instanceof Boolean)) {
                if (value == null) return true;
            }
            // Reaching the setter, or a logged reflection failure, returns false.
            setter.invoke(bean, value);
        } catch (IllegalAccessException e) {
            Logger.logException(e);
        } catch (InvocationTargetException e2) {
            Logger.logException(e2);
        }
        return false;
    }

    /** Formats milliseconds as elapsed time, showing at least one second. */
    public static String formatDuration(long millis) {
        // Integer division floors, so 61500 ms is 61 seconds, which formatElapsedTime shows as
        // 01:01.
        long seconds = millis / 1000;
        // Anything under a second, such as 500 ms, is raised to 1, so a short clip never shows
        // 00:00.
        if (seconds == 0) {
            seconds++;
        }
        return DateUtils.formatElapsedTime(seconds);
    }

    /** Splits at the first '-' into the leading part and the remainder. */
    public static String[] splitFirstDash(String text) {
        if (text == null) {
            return null;
        }
        String[] result = new String[2];
        // String.split drops trailing empty parts, so a-b-c gives [a, b-c], a- gives one part and
        // returns [a-, null], and a lone - gives no parts and returns null.
        String[] parts = text.split("-");
        if (parts != null && parts.length != 0) {
            if (parts.length == 1) {
                // Without a second part the whole text is kept and the second slot stays null.
                result[0] = text;
                return result;
            }
            result[0] = parts[0];
            StringBuilder builder = new StringBuilder();
            for (int i = 1; i < parts.length; i++) {
                // Re-joins the rest with the dashes that split removed, keeping empty middle
                // parts, so a--b becomes [a, -b].
                if (i != 1) {
                    builder.append("-");
                }
                builder.append(parts[i]);
            }
            result[1] = builder.toString();
            return result;
        }
        return null;
    }

    /** Pads the month and day of a year-month-day date to two digits. */
    public static String normalizeDate(String date) {
        try {
            if (date == null || 0 == date.length()) {
                return "";
            }
            // Searching from index 5 skips a four-character year and its dash and finds the dash
            // after the month; no such dash gives an empty string.
            int indexOf = date.indexOf("-", 5);
            if (indexOf == -1) {
                return "";
            }
            // The year is the first four characters as they stand, and only a one-digit month or
            // day gains a leading zero.
            String year = date.substring(0, 4);
            String month = date.substring(5, indexOf);
            if (month.length() == 1) {
                month = "0" + month;
            }
            String day = date.substring(indexOf + 1);
            if (day.length() == 1) {
                day = "0" + day;
            }
            return year + "-" + month + "-" + day;
        } catch (Exception unused) {
            return "";
        }
    }

    public static int getMediaDuration(Context context, Uri uri) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(context, uri);
            // prepare runs synchronously and may block while the source is read; getDuration
            // reports milliseconds.
            mediaPlayer.prepare();
            return mediaPlayer.getDuration();
        } catch (IOException e) {
            Logger.logException(e);
            // An unreadable source gives -1, and the finally block releases the player in every
            // case.
            return -1;
        } finally {
            mediaPlayer.release();
        }
    }

    public static String getAvatarUriWithIndex(Context context, Integer index) {
        Resources resources = context.getResources();
        StringBuilder builder = new StringBuilder("android.resource://");
        builder.append(resources.getResourcePackageName(R.drawable.ic_default_avactor));
        builder.append('/');
        builder.append("drawable/");
        builder.append(resources.getResourceEntryName(R.drawable.ic_default_avactor));
        // When index is null the text still ends with ?index= and nothing after it; index 3
        // appends 3.
        builder.append("?index=");
        String uri = builder.toString();
        if (index != null) {
            uri = uri + index;
        }
        return uri;
    }

    public static String getDefaultAvatarUri(Context context) {
        Resources resources = context.getResources();
        // Builds the same uri as getAvatarUriWithIndex, without the index query.
        StringBuilder builder = new StringBuilder("android.resource://");
        builder.append(resources.getResourcePackageName(R.drawable.ic_default_avactor));
        builder.append('/');
        builder.append("drawable/");
        builder.append(resources.getResourceEntryName(R.drawable.ic_default_avactor));
        return builder.toString();
    }

    public static long getVideoDuration(String path) {
        MediaMetadataRetriever mediaMetadataRetriever = null;

        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(path);
            // The duration metadata is milliseconds as text; a missing value makes parseLong
            // throw, which the catch turns into 0.
            return Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception unused) {

        } finally {
            if (mediaMetadataRetriever != null) {
                try {
                    mediaMetadataRetriever.release();
                } catch (IOException unused2) {
                    // Because this return sits in finally, a failing release makes the method
                    // return 0 even after a duration was parsed.
                    return 0L;
                }
            }
        }
        return 0L;
    }

    public static String getAvatarUri(Context context, String avatarUri, Integer index) {
        // An explicit avatar uri wins; otherwise the default avatar with the optional index is
        // used.
        return avatarUri != null ? avatarUri : getAvatarUriWithIndex(context, index);
    }

    public static String getBiometricErrorMessage(Context context, int errorCode) {
        // A null context gives an empty message rather than failing.
        if (context == null) {
            return "";
        }
        if (errorCode != BiometricPrompt.ERROR_HW_UNAVAILABLE) {
            if (errorCode != BiometricPrompt.ERROR_LOCKOUT) {
                switch (errorCode) {
                    case BiometricPrompt.ERROR_LOCKOUT_PERMANENT:
                        // Permanent lockout breaks out of the switch and shares the temporary
                        // lockout message below.
                        break;
                    case BiometricPrompt.ERROR_USER_CANCELED:
                        return context.getString(R.string.fingerprint_error_user_canceled);
                    case BiometricPrompt.ERROR_NO_BIOMETRICS:
                        return context.getString(R.string.fingerprint_error_no_fingerprints);
                    case BiometricPrompt.ERROR_HW_NOT_PRESENT:
                        return context.getString(R.string.fingerprint_error_hw_not_present);
                    default:
                        // Unrecognised codes are logged and get the generic error text.
                        Log.e("BiometricUtils", "Unknown error code: " + errorCode);
                        return context.getString(R.string.default_error_msg);
                }
            }
            return context.getString(R.string.fingerprint_error_lockout);
        }
        return context.getString(R.string.fingerprint_error_hw_not_available);
    }

    /** The avatar of a group that has no picture of its own. */
    public static String getGroupAvatarUri(Context context) {
        return getResourceUriString(context, R.drawable.ic_groupchat);
    }

    public static String getResourceUriString(Context context, int resId) {
        Resources resources = context.getResources();
        StringBuilder builder = new StringBuilder("android.resource://");
        builder.append(resources.getResourcePackageName(resId));
        builder.append('/');
        builder.append("drawable/");
        builder.append(resources.getResourceEntryName(resId));
        return builder.toString();
    }

    @Override
    public void onResult(int result, String str) {
        // A result of 0 asks for the album and 1 for the camera; any other result posts nothing.
        if (result == 0) {
            EventBus.getDefault().post(new MineInfoEvent(MineInfoEvent.ActionToAlbum));
        } else if (result == 1) {
            EventBus.getDefault().post(new MineInfoEvent(MineInfoEvent.ActionToCamera));
        }
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        // SOURCE means the encoded file holds the original GIF bytes, which encode writes from the
        // drawable's buffer.
        return EncodeStrategy.SOURCE;
    }

    @Override
    public boolean encode(Object obj, File file, Options options) {
        boolean encoded;
        // The resource must wrap a GifDrawable; anything else fails with a ClassCastException.
        GifDrawable drawable = (GifDrawable) ((Resource) obj).get();
        try {
            ByteBufferUtil.toFile(drawable.getBuffer(), file);
            encoded = true;
        } catch (IOException e) {
            // A failed write returns false, and the warning is logged only when the GifEncoder tag
            // allows WARN.
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
            encoded = false;
        }
        return encoded;
    }

    @Override
    public void messagesBeReceived(String tempFp) {
        // Logs the fingerprint of a message the peer reports as received.
        Logger.log("【DEBUG_UI】收到对方已收到消息事件的通知，fp=" + tempFp);
    }

    @Override
    public void messagesLost(ArrayList tempFps) {
        // Logs how many message fingerprints ended their delivery guarantee without confirmation.
        Logger.log("【DEBUG_UI】收到系统的未实时送达事件通知，当前共有" + tempFps.size() + "个包QoS保证机制结束，判定为【无法实时送达】！");
    }

}
