/*
 * Turns a picked image Uri into a File on whatever thread runs it, using the provider's authority
 * and the Uri's scheme to choose a lookup. Document Uris are resolved through their document id,
 * and other content Uris through the data column of a query. File Uris use their own path. The
 * result goes to the callback, which must be a PuzzlePathCallback.
 */
package photo;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.huantansheng.easyphotos.ui.PuzzlePathCallback;

import fileutil.UriUtils;

import java.io.File;

/**
 * Resolves a document, content or file Uri to a filesystem path. It then calls onCancel() on the callback
 * when no path results, or onFile() with the File otherwise.
 */
public final class UriToFileTask implements Runnable {
    public final Activity activity;
    public final Uri uri;
    public final PathCallback callback;

    public UriToFileTask(Activity activity, Uri uri, PathCallback callback) {
        this.activity = activity;
        this.uri = uri;
        this.callback = callback;
    }

    @Override
    public void run() {
        String path = null;
            String imagePath = null;
            Context ct = this.activity;
            Uri uri1 = uri;
            // Document Uris are tested first, so a document Uri from any other authority leaves
            // the path null and is never tried by the content or file branches.
            if (DocumentsContract.isDocumentUri(ct, uri1)) {
                // 如果是document类型的Uri，则通过document id处理
                String documentId = DocumentsContract.getDocumentId(uri1);
                if ("com.android.externalstorage.documents".equals(uri1.getAuthority())) {
                    // The id part before the colon names the volume; for any volume other than
                    // "primary" the path stays null and the callback's onCancel() runs. For
                    // example, "primary:DCIM/a.jpg" gives the external storage root plus
                    // "/DCIM/a.jpg".
                    String id = documentId.split(":")[0];
                    if ("primary".equalsIgnoreCase(id)) {// 通过id 判断是否内部存储
                        // The path is built under the external storage root on every version.
                        imagePath = Environment.getExternalStorageDirectory() + "/" + documentId.split(":")[1];
                    }
                } else if ("com.android.providers.downloads.documents".equals(uri1.getAuthority())) {
                    // Download document ids are used as numeric row ids. Any other form leaves
                    // the path null.
                    try {
                        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId));
                        imagePath = UriUtils.getDataColumn(ct, contentUri, null, null);
                    } catch (NumberFormatException e) {
                        imagePath = null;
                    }
                } else if ("com.android.providers.media.documents".equals(uri1.getAuthority())) {
                    // Media document ids take the form type:rowId; the type chooses which external
                    // MediaStore table is queried.
                    String id = documentId.split(":")[0];
                    Uri contentUri = null;
                    if ("image".equals(id)) {
                        contentUri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
                    } else if ("video".equals(id)) {
                        contentUri = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
                    } else if ("audio".equals(id)) {
                        contentUri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
                    }
                    // The row id after the colon is passed as a bound argument for the "_id=?"
                    // selection, so "image:42" queries the images table for row 42.
                    String selection = MediaStore.Images.Media._ID + "=?";
                    String[] selectionArgs = new String[]{documentId.split(":")[1]};
                    imagePath = UriUtils.getDataColumn(ct, contentUri, selection, selectionArgs);
                }
            } else if ("content".equalsIgnoreCase(uri1.getScheme())) {
                // 如果是 content 类型的 Uri
                if ("com.google.android.apps.photos.content".equals(uri1.getAuthority())) {
                    // For this authority, the last path segment of the Uri is used directly as the
                    // path and no query is made.
                    imagePath = uri1.getLastPathSegment();
                } else {
                    // Other content Uris are queried for their data column with no selection.
                    imagePath = UriUtils.getDataColumn(ct, uri1, null, null);
                }
            } else if ("file".equalsIgnoreCase(uri1.getScheme())) {
                // 如果是 file 类型的 Uri,直接获取图片对应的路径
                imagePath = uri1.getPath();
            }
            path = imagePath;

        // A null path from any branch ends in onCancel(). Otherwise the File is built from the
        // path string without checking that it exists.
        if (path == null) {
            ((PuzzlePathCallback) callback).onCancel();
        } else {
            ((PuzzlePathCallback) callback).onFile(new File(path));
        }
    }

}
