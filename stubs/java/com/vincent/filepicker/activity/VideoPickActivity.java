// Stand-in for the unserved library MultiType-FilePicker (com.vincent.filepicker): hands on to
// Android's video picker (and the camera when asked and allowed), copies the picked videos into
// the app's cache and answers RESULT_OK with VideoFiles under Constant.RESULT_PICK_VIDEO.
package com.vincent.filepicker.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.vincent.filepicker.Constant;
import com.vincent.filepicker.filter.entity.VideoFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class VideoPickActivity extends Activity {
    public static final String IS_NEED_CAMERA = "IsNeedCamera";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("video/*").addCategory(Intent.CATEGORY_OPENABLE);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(Constant.MAX_NUMBER, 9) > 1);
        Intent chooser = Intent.createChooser(pick, "选择视频");
        if (getIntent().getBooleanExtra(IS_NEED_CAMERA, false)
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_VIDEO_CAPTURE)});
        }
        startActivityForResult(chooser, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<VideoFile> files = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            int max = getIntent().getIntExtra(Constant.MAX_NUMBER, 9);
            try {
                // The system picker sets no count limit, so picks past MaxNumber are dropped here
                // without notice, whereas the library's own grid stops selection once the limit is
                // reached.
                for (int i = 0; i < uris.size() && i < max; i++) {
                    files.add(copy(uris.get(i)));
                }
            } catch (IOException e) {
                Log.w("VideoPickActivity", "picked video unreadable", e);
            }
        }
        if (files.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(Constant.RESULT_PICK_VIDEO, files));
        }
        finish();
    }

    private VideoFile copy(Uri uri) throws IOException {
        String name = uri.getLastPathSegment();
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
        }
        File dir = new File(getCacheDir(), "videopicker");
        dir.mkdirs();
        File file = new File(dir, System.nanoTime() + "_" + new File(name).getName());
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        // The path points at the copy in the cache directory, while the library's VideoFile gives
        // the path the video already has in the media store.
        return new VideoFile(name, file.getAbsolutePath());
    }
}
