// Stand-in for the unserved library ImagePicker (com.lzy.imagepicker): hands on to Android's image
// picker (and the camera when allowed), copies or crops what was picked into the app's cache and
// answers RESULT_CODE_ITEMS with the ImageItems under EXTRA_RESULT_ITEMS.
package com.lzy.imagepicker.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.ContextCompat;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the library's image grid with Android's own chooser. onCreate opens the chooser
 * once, skipping a recreated activity. onActivityResult gathers the picked URIs (several under
 * ClipData, one under getData) up to the limit, plus a camera bitmap when no URI came. Each is
 * copied into the cache folder as it is, or, for a single pick with cropping on, decoded at
 * reduced size and cropped. The activity then finishes in every case, and reports cancelled when
 * nothing was saved.
 */
public class ImageGridActivity extends Activity {
    private final ImagePicker picker = ImagePicker.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, picker.isMultiMode() && picker.getSelectLimit() > 1);
        Intent chooser = Intent.createChooser(pick, "选择图片");
        if (picker.isShowCamera()
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        startActivityForResult(chooser, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<ImageItem> items = new ArrayList<>();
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
            int limit = picker.isMultiMode() ? picker.getSelectLimit() : 1;
            boolean crop = picker.isCrop() && !picker.isMultiMode();
            try {
                for (int i = 0; i < uris.size() && i < limit; i++) {
                    items.add(crop ? crop(decode(uris.get(i))) : copy(uris.get(i)));
                }
                // The camera, asked for no output file, hands back its picture in "data".
                Bitmap photo = uris.isEmpty() ? (Bitmap) data.getParcelableExtra("data") : null;
                if (photo != null) {
                    items.add(crop ? crop(photo) : save(photo, Bitmap.CompressFormat.JPEG));
                }
            } catch (IOException e) {
                Log.w("ImageGridActivity", "picked image unreadable", e);
            }
        }
        if (items.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        }
        finish();
    }

    private File newFile(String extension) {
        File dir = new File(getCacheDir(), "imagepicker");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.nanoTime() + "." + extension);
    }

    private ImageItem copy(Uri uri) throws IOException {
        ImageItem item = new ImageItem();
        item.mimeType = getContentResolver().getType(uri);
        String extension = item.mimeType == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(item.mimeType);
        File file = newFile(extension == null ? "jpg" : extension);
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        item.path = file.getAbsolutePath();
        return item;
    }

    /** Decodes no larger than twice the output size needs. */
    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= picker.getOutPutX()
                && options.outHeight / (options.inSampleSize * 2) >= picker.getOutPutY()) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null) {
                throw new IOException("not an image: " + uri);
            }
            return bitmap;
        }
    }

    /** Cuts the centre of the frame's proportions out of the image and scales it to the output size. */
    private ImageItem crop(Bitmap source) throws IOException {
        boolean circle = picker.getStyle() == CropImageView.Style.CIRCLE;
        int frameWidth = circle ? Math.min(picker.getFocusWidth(), picker.getFocusHeight()) : picker.getFocusWidth();
        int frameHeight = circle ? frameWidth : picker.getFocusHeight();
        // The library lets the user move and scale the image under the crop frame, but this stub
        // always takes the largest centred area with the frame's proportions. For example, a
        // 1000x600 source with a 280x280 frame gives scale 600/280, so the centre 600x600 square
        // starting at left 200 is cut out.
        float scale = Math.min(source.getWidth() / (float) frameWidth, source.getHeight() / (float) frameHeight);
        int width = Math.round(frameWidth * scale);
        int height = Math.round(frameHeight * scale);
        int left = (source.getWidth() - width) / 2;
        int top = (source.getHeight() - height) / 2;
        Bitmap out = Bitmap.createBitmap(picker.getOutPutX(), picker.getOutPutY(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        RectF target = new RectF(0, 0, out.getWidth(), out.getHeight());
        boolean round = circle && !picker.isSaveRectangle();
        if (round) {
            canvas.drawOval(target, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        canvas.drawBitmap(source, new Rect(left, top, left + width, top + height), target, paint);
        return save(out, round ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
    }

    private ImageItem save(Bitmap bitmap, Bitmap.CompressFormat format) throws IOException {
        boolean png = format == Bitmap.CompressFormat.PNG;
        File file = newFile(png ? "png" : "jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 90, out);
        }
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        item.mimeType = png ? "image/png" : "image/jpeg";
        return item;
    }
}
