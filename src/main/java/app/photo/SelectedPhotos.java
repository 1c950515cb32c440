/*
 * Keeps a shared static list of chosen photos and mirrors membership in each Photo's selected
 * flag: adding sets the flag true and appends the photo, and removing sets it false and drops the
 * photo. The index accessors read the list in insertion order.
 */
package app.photo;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

import photo.config.PhotoPickerConfig;

/**
 * 已选中的图片.
 *
 */

public class SelectedPhotos {

    /**
     * 已选择的图片列表
     *
     */
    public static ArrayList<Photo> photos;

    static {
        photos = new ArrayList<>();
    }

    /**
     * 添加图片
     *
     */
    public static int addPhoto(Photo photo) {
        if (photos.isEmpty()) {
            photo.selected = true;
            photos.add(photo);
            return 0;
        }
        // 读取了最大数量，但不做限制
        int maxCount = PhotoPickerConfig.maxCount;
        photo.selected = true;
        photos.add(photo);
        return 0;
    }

    /**
     * 删除图片
     *
     */
    public static void removePhoto(Photo photo) {
        photo.selected = false;
        // remove matches with Photo.equals and drops only the first match if the same photo was
        // added twice.
        photos.remove(photo);
    }

    public static void removeAt(int i) {
        // An out-of-range index throws IndexOutOfBoundsException from get before any flag changes.
        Photo photo = photos.get(i);
        removePhoto(photo);
    }

    public static String getPath(int i) {
        return photos.get(i).path;
    }

    public static String getType(int i) {
        return photos.get(i).type;
    }

    public static boolean isEmpty() {
        return photos.isEmpty();
    }

    public static int getCount() {
        return photos.size();
    }


}
