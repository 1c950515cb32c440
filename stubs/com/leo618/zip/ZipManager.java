// Stand-in for the zip library (com.leo618.zip, not served): unzips an archive into a folder with java.util.zip,
// reporting start, progress by entry and the outcome to the callback.
package com.leo618.zip;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipManager {

    public static void unzip(String zipPath, String targetDir, IZipCallback callback) {
        callback.onStart();
        boolean success = true;
        try (ZipFile zip = new ZipFile(zipPath)) {
            File root = new File(targetDir);
            int total = Math.max(zip.size(), 1);
            int done = 0;
            byte[] buffer = new byte[8192];
            for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = entries.nextElement();
                File out = new File(root, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    out.getParentFile().mkdirs();
                    try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            os.write(buffer, 0, n);
                        }
                    }
                }
                callback.onProgress(++done * 100 / total);
            }
        } catch (IOException e) {
            success = false;
        }
        callback.onFinish(success);
    }
}
