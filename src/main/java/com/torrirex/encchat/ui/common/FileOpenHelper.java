/*
 * Builds an ACTION_VIEW intent for a local file by exposing the file through a FileProvider
 * content URI and choosing a MIME type from its extension. openFile grants read access on that URI
 * to two fixed packages and to each package whose activity the package manager resolves for the
 * intent at that point, then attaches the URI and the type from getMimeType. Any exception on the
 * way is printed, a toast is shown and null is returned, so callers must check for null before
 * starting the activity.
 */
package com.torrirex.encchat.ui.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;
import java.util.Locale;

import logging.Logger;

public class FileOpenHelper {


    /**
     * 根据文件后缀名获得对应的MIME类型。
     */
    public static String getMimeType(File file) {
        String type = "*/*";
        String fName = file.getName();
        //获取后缀名前的分隔符"."在fName中的位置。
        int dotIndex = fName.lastIndexOf(".");
        /* 获取文件的后缀名 */
        String end = fName.substring(dotIndex + 1, fName.length()).toLowerCase(Locale.getDefault());
        //在MIME和文件类型的匹配表中找到对应的MIME类型。
        for (int i = 0; i < MIME_MapTable.length; i++) {
            // The loop does not stop at a match, so a later row with the same key would win; each
            // key currently appears once.
            if (end.equals(MIME_MapTable[i][0]))
                type = MIME_MapTable[i][1];
        }
        return type;

    }

    /**
     * Keys are lower case because the extension is lower-cased before lookup; the empty key
     * matches a name ending in a dot, such as "notes.", and maps to the same default.
     */
    private static final String[][] MIME_MapTable = {
            //{后缀名， MIME类型}
            {"3gp", "video/*"},
            {"apk", "application/vnd.android.package-archive"},
            {"bmp", "image/*"},
            {"doc", "application/msword"},
            {"exe", "application/octet-stream"},
            {"gif", "image/*"},
            {"jpeg", "image/*"},
            {"jpg", "image/*"},
            {"log", "text/plain"},
            {"m4a", "audio/*"},
            {"mid", "audio/*"},
            {"mov", "video/*"},
            {"mp3", "audio/*"},
            {"mp4", "video/*"},
            {"mpg4", "video/*"},
            {"mpga", "audio/*"},
            {"ogg", "audio/*"},
            {"pdf", "application/pdf"},
            {"png", "image/*"},
            {"ppt", "application/vnd.ms-powerpoint"},
            {"tar", "application/x-tar"},
            {"tgz", "application/x-compressed"},
            {"txt", "text/plain"},
            {"wav", "audio/*"},
            {"xls", "application/vnd.ms-excel"},
            {"xml", "text/plain"},
            {"xmf", "audio/*"},
            {"zip", "application/x-zip-compressed"},
            {"docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
            {"xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
            {"pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
            {"", "*/*"}
    };

    public static Intent openFile( Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Intent result = null;
        try {

            // The SDK level picks the queryIntentActivities overload: API 33 (TIRAMISU) and later
            // take ResolveInfoFlags, earlier levels take the int flags.
            int versionLevel = Build.VERSION.SDK_INT;
            File file = new File(filePath);


            // getUriForFile throws IllegalArgumentException when the file is not under a path
            // configured for this authority; the catch below turns that into a toast and a null
            // result.
            Uri pathUri = FileProvider.getUriForFile(context,
                    "com.torrirex.encchat.fisecencchatjava.provider", file);
            // NEW_TASK lets the caller start the intent from a non-Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.grantUriPermission("com.miui.gallery", pathUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.grantUriPermission("com.android.htmlviewer", pathUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            List<ResolveInfo> resolveList;
            if(versionLevel >= Build.VERSION_CODES.TIRAMISU) {
                resolveList = context.getPackageManager().
                        queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(PackageManager.GET_SIGNATURES));
            }
            else {
                resolveList = context.getPackageManager().
                        queryIntentActivities(intent, PackageManager.GET_SIGNATURES);
            }

            // Each resolved package gets read permission on the content URI so whichever app
            // handles the view can open it.
            for (int i = 0; i < resolveList.size(); i++) {
                String packageName = resolveList.get(i).activityInfo.packageName;
                context.grantUriPermission(packageName, pathUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            Logger.debug("xctag69， 文件Uri：%s",pathUri.toString());
            intent.setDataAndType(pathUri, getMimeType(file));
            result = intent;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "文件打开失败", Toast.LENGTH_LONG).show();
        }
        return result;
    }
}
