/*
 * Process-wide photo picker settings kept as mutable static fields with defaults, so every caller
 * reading them sees the last value any caller wrote. A few static helpers derive answers from
 * these fields, and two of them always return false.
 */
package photo.config;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

import sa.PickerListener;

public class PhotoPickerConfig {

    public static int selectMode = 1;

    public static boolean isSelectedAll = false;

    /**
     * Shared static list; photos added or removed here are seen by every reader.
     */
    public static ArrayList<Photo> selectedPhotos = new ArrayList<Photo>();

    public static PickerListener listener = null;

    public static boolean isCompressed;

    public static boolean isOriginal;

    public static int maxCount = 1;

    public static int minCount = 1;

    public static boolean isMultiSelect = false;

    public static boolean isVisibleMenu = true;

    public static boolean isOptionEnabled = true;

    public static String cameraFilePath = "";

    public static boolean isCompressEnabled() {
        return false;
    }

    public static boolean shouldShowCamera() {
        return false;
    }

    public static String albumTitle = null;

    public static List<String> mimeTypeFilters = new ArrayList<String>();

    /**
     * type must be non-null; it is lowercased and matched by substring, so image/png matches
     * filter image or png, and an empty filter list matches nothing.
     */
    public static boolean matchesFilter(String type) {
        type = type.toLowerCase();
        for (final String filter : mimeTypeFilters) {
            if (type.contains(filter)) {
                return true;
            }
        }
        return false;
    }

    public static long maxFileSize = 1L;

    public static boolean isGifEnabled = false;

    public static int minVideoDuration = 1;

    public static boolean isVideoEnabled = false;

    public static boolean isAutoFinish = false;

    /**
     * Single mode is the default because selectMode starts at 1.
     */
    public static boolean isSingleMode() {
        return selectMode == 1;
    }

    public static boolean isSingleChoice;

    /**
     * True only when the filter list holds exactly one entry, video.
     */
    public static boolean isVideoOnly() {
        return mimeTypeFilters.size() == 1 && mimeTypeFilters.get(0).equals("video");
    }

    public static boolean isPreview = false;

    public static boolean isCropped = false;

    public static boolean isShowCamera = true;

    public static long minDuration = java.lang.Long.MAX_VALUE;

    public static int minWidth = 1;

    public static int minHeight = 1;

    public static long minSize = 1L;

    public static boolean isOriginalMenuShown = false;

    public static boolean isOriginalChecked = false;

    public static boolean isCameraOnly = false;

    public static boolean isPuzzleMenuShown = false;

    public static String fileProviderAuthority = "";

    public static boolean isCleanMenuShown = false;

    public static int pictureCount = 1;

    public static long maxVideoDuration = java.lang.Long.MAX_VALUE;

    public static boolean isSelectAllShown = true;

}
