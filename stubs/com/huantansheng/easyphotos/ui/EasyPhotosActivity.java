// Stand-in for EasyPhotos' album screen (EasyPhotos is not served): lists the image files of the
// Pictures folders (the app's own and the shared one), a tap toggles one, "OK" returns the picked ones
// as Photo entries under RESULT_PHOTOS with RESULT_OK. In camera mode (PhotoPickerConfig.isCameraOnly)
// it asks the system camera (ACTION_IMAGE_CAPTURE) for a picture into a cache file, shared through the
// app's FileProvider, and returns that picture the same way.
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.content.FileProvider;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import photo.config.PhotoPickerConfig;

public class EasyPhotosActivity extends Activity {
    public static final String RESULT_PHOTOS = "photos";

    private static long lastOpen = -1000L;

    public ListView list;
    public Button done;
    public final List<Photo> photos = new ArrayList<>();
    /** The camera's picture, in camera mode. */
    public File cameraFile;

    /** True when the album was opened less than half a second ago: the second tap opens nothing. */
    public static boolean E() {
        long now = SystemClock.uptimeMillis();
        boolean twice = now - lastOpen < 500L;
        if (!twice) {
            lastOpen = now;
        }
        return twice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PhotoPickerConfig.isCameraOnly) {
            cameraFile = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, fileProvider(), cameraFile))
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), 1);
            return;
        }
        for (File dir : new File[]{getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)}) {
            File[] files = dir == null ? null : dir.listFiles();
            if (files == null) {
                continue;
            }
            for (File file : files) {
                String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName()).toLowerCase();
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                if (file.isFile() && type != null && type.startsWith("image/")) {
                    photos.add(new Photo(file.getAbsolutePath(), type));
                }
            }
        }
        List<String> names = new ArrayList<>();
        for (Photo photo : photos) {
            names.add(new File(photo.path).getName());
        }
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        list.setOnItemClickListener((parent, view, position, id) ->
                photos.get(position).selected = list.isItemChecked(position));
        done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(v -> {
            ArrayList<Photo> picked = new ArrayList<>();
            for (Photo photo : photos) {
                if (photo.selected) {
                    picked.add(photo);
                }
            }
            setResult(picked.isEmpty() ? RESULT_CANCELED : RESULT_OK,
                    new android.content.Intent().putParcelableArrayListExtra(RESULT_PHOTOS, picked));
            finish();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(done);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean taken = resultCode == RESULT_OK && cameraFile.length() > 0;
        ArrayList<Photo> picked = new ArrayList<>();
        if (taken) {
            picked.add(new Photo(cameraFile.getAbsolutePath(), "image/jpeg"));
        }
        setResult(taken ? RESULT_OK : RESULT_CANCELED, new Intent().putParcelableArrayListExtra(RESULT_PHOTOS, picked));
        finish();
    }

    /** The authority of the picker's setting, or else of the app's FileProvider. */
    private String fileProvider() {
        if (!PhotoPickerConfig.fileProviderAuthority.isEmpty()) {
            return PhotoPickerConfig.fileProviderAuthority;
        }
        try {
            for (ProviderInfo provider : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                if (FileProvider.class.getName().equals(provider.name)) {
                    return provider.authority;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("no FileProvider");
    }
}
