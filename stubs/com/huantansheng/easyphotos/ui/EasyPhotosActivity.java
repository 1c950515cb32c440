// Stand-in for EasyPhotos' album screen (EasyPhotos is not served): lists the image files of the
// Pictures folders (the app's own and the shared one), a tap toggles one, "OK" returns the picked ones
// as Photo entries under RESULT_PHOTOS with RESULT_OK.
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EasyPhotosActivity extends Activity {
    public static final String RESULT_PHOTOS = "photos";

    private static long lastOpen = -1000L;

    public ListView list;
    public Button done;
    public final List<Photo> photos = new ArrayList<>();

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
}
