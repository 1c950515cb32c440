package app.picker;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import photo.config.PhotoPickerConfig;
import app.photo.SelectedPhotos;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import mode.ModeMapper;

/**
 * 要选择媒体，首先使用 {@link #start} 方法创建PhotoPickerLauncher实例，<br>
 * 然后调用 {@link #launch} 方法启动选择界面，最后在Activity的onActivityResult方法中接收结果。
 */
public class PhotoPickerLauncher {
    public WeakReference<Activity> activityRef;

    public int requestCode;
    /**
     * Replaced on every start call, so it always holds the launcher created last.
     */
    public static PhotoPickerLauncher instance;

    /**
     * Constructor for PhotoPickerLauncher
     *
     * @param activity Anchor instance
     */
    public PhotoPickerLauncher(FragmentActivity activity, int requestCode) {
        activityRef = new WeakReference<>(activity);
        this.requestCode = requestCode;
    }

    /**
     * Resets the picker configuration and creates a new launcher
     *
     * @param activity    Anchor instance
     * @param requestCode value that is mapped to the selection mode
     * @return PhotoPickerLauncher instance
     */
    public static PhotoPickerLauncher start(FragmentActivity activity, int requestCode) {
        // All settings are static and shared, so start resets every one before creating a
        // launcher; otherwise values from an earlier pick would carry over.
        SelectedPhotos.photos.clear();
        PhotoPickerConfig.minWidth = 1;
        PhotoPickerConfig.minHeight = 1;
        PhotoPickerConfig.minSize = 1L;
        PhotoPickerConfig.maxCount = 1;
        int minWidth = PhotoPickerConfig.minWidth;
        PhotoPickerConfig.isOriginalMenuShown = false;
        PhotoPickerConfig.isOriginalChecked = false;
        PhotoPickerConfig.selectedPhotos.clear();
        PhotoPickerConfig.isCameraOnly = false;
        PhotoPickerConfig.isPuzzleMenuShown = false;
        PhotoPickerConfig.fileProviderAuthority = "";
        PhotoPickerConfig.isCleanMenuShown = false;
        PhotoPickerConfig.pictureCount = 1;
        PhotoPickerConfig.isGifEnabled = false;
        PhotoPickerConfig.isMultiSelect = false;
        PhotoPickerConfig.isVisibleMenu = true;
        PhotoPickerConfig.mimeTypeFilters = new ArrayList<>();
        PhotoPickerConfig.isAutoFinish = false;
        PhotoPickerConfig.isCropped = false;
        PhotoPickerConfig.isShowCamera = true;
        // Long.MAX_VALUE leaves video length effectively unbounded.
        PhotoPickerConfig.maxVideoDuration = Long.MAX_VALUE;
        PhotoPickerConfig.isSelectAllShown = true;
        instance = null;
        instance = new PhotoPickerLauncher(activity, requestCode);
        return instance;
    }

    /**
     * Set the maximum number of photos to select
     *
     * @param count count
     * @return PhotoPickerLauncher instance
     */
    public PhotoPickerLauncher setMaxCount(int count) {
        int minWidth = PhotoPickerConfig.minWidth;
        // Overwrites the 1 that start sets; call it after start, because a later start resets it.
        PhotoPickerConfig.maxCount = count;
        return this;
    }

    /**
     * Open the selected image interface, after jumping to the interface,
     * you need to rewrite activity # onActivityResult to obtain the list of
     * selected images
     *
     * @param requestCode Custom request code used to identify the return value of the onActivityResult
     *                    method of the anchor
     */
    public void launch(int requestCode) {
        // 根据选择模式调整配置
        switch (ModeMapper.toMode(this.requestCode)) {
            // Mode 0 turns on multi-select and GIFs; mode 1 only sets GIF support; mode 2 (camera
            // only) sets GIF support and opens the camera; any other mode keeps the reset values.
            case 0:
                PhotoPickerConfig.isMultiSelect = true;
                PhotoPickerConfig.isGifEnabled = true;
                break;
            case 1:
                PhotoPickerConfig.isGifEnabled = false;
                break;
            case 2:
                PhotoPickerConfig.isGifEnabled = true;
                PhotoPickerConfig.isCameraOnly = true;
                break;
        }
        // These filter checks run after the mode switch, and the video-only block runs last, so it
        // overrides isGifEnabled and isAutoFinish set earlier.
        if (!PhotoPickerConfig.mimeTypeFilters.isEmpty()) {
            if (PhotoPickerConfig.matchesFilter("gif")) {
                PhotoPickerConfig.isAutoFinish = true;
            }
            if (PhotoPickerConfig.matchesFilter("video")) {
                PhotoPickerConfig.isCropped = true;
            }
        }
        if (PhotoPickerConfig.isVideoOnly()) {
            PhotoPickerConfig.isGifEnabled = false;
            PhotoPickerConfig.isVisibleMenu = false;
            PhotoPickerConfig.isAutoFinish = false;
            PhotoPickerConfig.isCropped = true;
        }
        // Nothing is launched if the activity has been collected; the weak reference keeps the
        // static instance from holding it alive.
        if (activityRef != null && activityRef.get() != null) {
            Activity activity = activityRef.get();
            if (!EasyPhotosActivity.E()) {
                // The result returns to the activity's onActivityResult tagged with this call's
                // requestCode argument.
                activity.startActivityForResult(new Intent(activity, EasyPhotosActivity.class), requestCode);
            }
        }
    }
}
