/*
 * Copies files into app storage under names that do not clash and can route images through the xg
 * Luban compression classes. Plain file copies and content-Uri copies both end in a
 * channel-to-channel transfer that deletes a partial target on I/O errors, and they share
 * closeQuietly for cleanup. For a content Uri, the extension comes from its MIME type and the base
 * name from its display name. copyFiles sends a batch either straight to copyFile or, when
 * compression is asked for, sends large images through the compression engine.
 */
package app.files;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import app.chat.client.ClientConfig;
import app.util.AppUtils;

import logging.Logger;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

public class FileUtils {
    /**
     * Returns null when targetPath is null. Otherwise the copy lands in that folder with a slash
     * added if missing, and the method returns the new path or rethrows the I/O error.
     */
    public static String copyFile(File sourceFile, String targetPath) throws IOException {
        if (targetPath == null) {
            return null;
        }
        if (!targetPath.endsWith("/")) {
            targetPath = targetPath + "/";
        }
        String[] fileParts = AppUtils.splitFilePath(sourceFile.getPath());
        String extension = fileParts[2]; // 扩展名
        if (!AppUtils.isEmpty(extension)) {
            extension = "." + extension;
        }
        File tmpTarget = new File(targetPath + fileParts[1] + extension);
        int i = 0;
        // on a name clash try name(1), name(2), ...
        while (tmpTarget.exists()) {
            i++;
            // Example: if "a.txt" exists, "a(1).txt" is tried, then "a(2).txt", until a free name
            // is found.
            tmpTarget = new File(new StringBuilder(targetPath).append(fileParts[1]).append("(").append(i).append(")").append(extension).toString());
        }
        Logger.log("xctag612>>. 拷贝文件到：%s", tmpTarget.toPath());
        try {
            // A failure here is only logged; FileOutputStream below creates the file anyway or
            // throws.
            tmpTarget.createNewFile();
        } catch (IOException e) {
            Logger.error(e);
        }
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            inChannel = new FileInputStream(sourceFile).getChannel();
            outChannel = new FileOutputStream(tmpTarget).getChannel();
            // Copies size() bytes from position 0. The explicit closes are repeated in finally,
            // where a second close of a channel does nothing.
            inChannel.transferTo(0, inChannel.size(), outChannel);
            inChannel.close();
            outChannel.close();
        } catch (FileNotFoundException e) {
            // The partial target is deleted before rethrowing, so callers never receive a path to
            // an incomplete copy.
            Logger.error(e);
            tmpTarget.delete();
            throw e;
        } catch (IOException e) {
            Logger.error(e);
            tmpTarget.delete();
            throw e;
        } finally {
            closeQuietly(inChannel);
            closeQuietly(outChannel);
        }
        return tmpTarget.getPath();
    }

    /**
     * Unlike copyFile it never throws: any copy failure deletes the target and returns null. The
     * descriptor is not closed here.
     */
    public static String copyDescriptorToFile(ParcelFileDescriptor descriptor, File targetFile) {
        Logger.log("xctag427>>> 拷贝到目录:%s", targetFile.getPath());
        try {
            targetFile.createNewFile();
        } catch (IOException e) {
            Logger.error(e);
        }
        FileChannel inChannel = null, outChannel = null;
        try {
            inChannel = new FileInputStream(descriptor.getFileDescriptor()).getChannel();
            outChannel = new FileOutputStream(targetFile).getChannel();
            inChannel.transferTo(0, inChannel.size(), outChannel);
            inChannel.close();
            outChannel.close();
        } catch (FileNotFoundException e) {
            Logger.error(e);
            targetFile.delete();
            // Clearing the reference makes the Optional below return null.
            targetFile = null;
        } catch (IOException e) {
            Logger.error(e);
            targetFile.delete();
            targetFile = null;
        } finally {
            closeQuietly(inChannel);
            closeQuietly(outChannel);
        }
        return Optional.ofNullable(targetFile).map(File::getPath).orElse(null);
    }

    public static String saveUriToFile(Context context, String subDir, Uri uri) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        @SuppressWarnings("resource")
        ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, "r");
        String mimeType = resolver.getType(uri);
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        // A MIME type that maps to "bin" or to no extension is rejected as an unsupported file
        // type.
        if ("BIN".equalsIgnoreCase(extension)) {
            closeQuietly(pfd);
            throw new FileNotFoundException("不支持的文件类型");
        } else if (AppUtils.isEmpty(extension)) {
            closeQuietly(pfd);
            throw new FileNotFoundException("不支持的文件类型");
        }
        extension = "." + extension;
        String fileName = null;
        Cursor cursor = resolver.query(uri, null, null, null, null);
        // The name comes from the DISPLAY_NAME column when present; only its base part is kept,
        // and the extension comes from the MIME type.
        if (cursor != null && cursor.moveToFirst()) {
            int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            if (index != -1) {
                fileName = cursor.getString(index);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        fileName = AppUtils.splitFilePath(fileName)[1];

        File targeFile;
        // Example: base name "report" with extension ".pdf" tries "report.pdf", then
        // "report(1).pdf" and so on, under the external "imsFileStore/" subfolder.
        String targeFilePath = context.getExternalFilesDir("imsFileStore/" + subDir).getPath() + "/" + fileName;
        targeFile = new File(targeFilePath + extension);
        int i = 0;
        while (targeFile.exists()) {
            i++;
            targeFile = new File(targeFilePath + "(" + i + ")" + extension);
        }
        if (i > 0) {
            targeFilePath += ("(" + i + ")");
        }
        // The result is null when the copy failed; the descriptor is closed only afterwards.
        String returned = copyDescriptorToFile(pfd, targeFile);
        String loginToken = ClientConfig.token;
        pfd.close();
        return returned;
    }

    /**
     * Null is ignored and close errors are only logged, so cleanup never hides the original
     * outcome.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            Logger.error(e);
        }
    }

    /**
     * Copies every path into the per-token "fileStore" data folder and returns the new paths. With
     * compress set, files under 100 KB are only copied, and the rest go through the compression
     * engine.
     */
    public static List<String> copyFiles(Context context, String loginToken, List<String> source, boolean compress) throws IOException {
        String targetPath = AppUtils.getDataSubDir(context, loginToken + "/fileStore/").getPath();
        List<String> returnedList = new ArrayList<>();
        // Small files are removed from source as they are copied, so the caller's list must be
        // mutable and loses those entries.
        if (compress) {
            // files under 100 KB are copied without compression
            Iterator<String> sit = source.iterator();
            while (sit.hasNext()) {
                String it = sit.next();
                File file = new File(it);
                if (file.length() < 100 * 1024) {
                    returnedList.add(copyFile(file, targetPath));
                    sit.remove();
                }
            }
            xg.Luban.Builder builder = new xg.Luban.Builder(context);
            // Source holds Strings, so each remaining entry is wrapped as a PathStreamProvider.
            for (Object o : source) {
                if (o instanceof String) {
                    String path = (String) o;
                    builder.streamProviders.add(new xg.PathStreamProvider(builder, path));
                } else if (o instanceof File) {
                    File file = (File) o;
                    builder.streamProviders.add(new xg.FileStreamProvider(builder, file));
                } else if (o instanceof Uri) {
                    Uri image = (Uri) o;
                    builder.streamProviders.add(new xg.UriStreamProvider(builder, image));
                } else {
                    throw new IllegalArgumentException("Incoming data type exception, it must be String, File, Uri or Bitmap");
                }
            }
            builder.targetDir = targetPath;
            builder.leastCompressSize = 100;

            xg.Luban luban = new xg.Luban(builder, null);
            Context appCtx = builder.context;
            List<File> results = new ArrayList<>();
            Iterator<xg.InputStreamProvider> iterator = luban.streamProviders.iterator();
            while (iterator.hasNext()) {
                xg.InputStreamProvider next = iterator.next();
                // Defaults to ".jpg". A bounds decode turns "image/png" into ".png"; any
                // exception, including a null MIME type, keeps the default.
                String imgPath = ".jpg";
                try {
                    BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
                    onlyBoundsOptions.inJustDecodeBounds = true;
                    InputStream in = next.open();
                    BitmapFactory.decodeStream(in, null, onlyBoundsOptions);
                    String mime = onlyBoundsOptions.outMimeType;

                    imgPath = mime.replace("image/", ".");
                } catch (Exception igonre) {}
                if (TextUtils.isEmpty(luban.targetDir)) {
                    File cacheDir = luban.getImageCacheDir(appCtx);
                    luban.targetDir = cacheDir.getAbsolutePath();

                }
                // The name is the current milliseconds followed by a random 0 to 999, plus the
                // extension found above.
                String thumbFilePath = luban.targetDir + "/" + System.currentTimeMillis() + (int) (Math.random() * 1000);
                thumbFilePath += TextUtils.isEmpty(imgPath) ? ".jpg" : imgPath;
                File thumbFile = new File(thumbFilePath);
                boolean launch = xg.Checker.SINGLE.needCompress(luban.leastCompressSize, next.getPath());
                // When no compression is needed, the original path is returned unchanged and no
                // copy is made.
                results.add(launch ? new xg.Engine(next, thumbFile, false).compress() : new File(next.getPath()));
                iterator.remove();
            }

            // The returned order is the small copied files first, then the remaining files in
            // source order.
            for (int index = 0; index < results.size(); index++) {
                returnedList.add(results.get(index).getPath());
            }
        } else {
            // Without compression, every file is copied as it is, in source order.
            for (int index = 0; index < source.size(); index++) {
                returnedList.add(copyFile(new File(source.get(index)), targetPath));
            }
        }
        return returnedList;
    }
}
