/*
 * Converts between content Uris, file paths and files. getDataColumn reads the _data column of the
 * first row the content resolver returns, and getFileUri builds a FileProvider Uri from the
 * authority in PhotoPickerConfig, which must be set before it is called.
 */
package fileutil;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;
import java.util.Objects;

import photo.config.PhotoPickerConfig;

public class UriUtils {

    /**
     * 获取路径
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {
        Cursor cursor = null;
        String path = null;
        final String column = "_data";
        final String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            // If there is no cursor or no rows, path stays null, so callers must handle a null
            // return.
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(column);
                path = cursor.getString(column_index);
            }
        } catch (IllegalArgumentException e) {
            // A provider without a _data column makes getColumnIndexOrThrow throw. The message is
            // logged and null is returned.
            Log.i("UriUtils", String.format(Locale.getDefault(),
                    "getDataColumn: _data - [%s]", e.getMessage()));
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return path;
    }

    /**
     * 获取文件Uri路径
     *
     * @param context context
     * @param file    file
     * @return Uri
     */
    public static Uri getFileUri(Context context, File file) {
        String fileProviderAuthority = PhotoPickerConfig.fileProviderAuthority;
        // An unset authority fails here with a NullPointerException carrying this message, before
        // FileProvider is reached.
        Objects.requireNonNull(fileProviderAuthority, "Setting.fileProviderAuthority " +
                "must not be null.");
        return FileProvider.getUriForFile(context, fileProviderAuthority, file);
    }
}
