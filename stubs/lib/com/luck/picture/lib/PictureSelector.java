// Stand-in for PictureSelector (com.luck.picture.lib.PictureSelector, not served by any registry):
// picks images through the system content picker and turns the result into LocalMedia whose
// compressed path is a JPEG copy in the cache dir no larger than the requested size.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /** Longest side a picked image is decoded at before compression. */
    private static final int MAX_SIDE = 1280;

    /** Options of the last request; obtainMultipleResult reads them back. */
    static boolean compress;
    static int compressMaxKB = 100;
    private static Context appContext;

    private final WeakReference<Activity> activity;

    private PictureSelector(Activity activity) {
        this.activity = new WeakReference<>(activity);
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * This stub ignores the mimeType argument and always offers images, unlike PictureSelector,
     * whose openGallery also takes video, audio or all types.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        compress = false;
        compressMaxKB = 100;
        return new PictureSelectionModel(this);
    }

    Activity getActivity() {
        return activity.get();
    }

    /**
     * One LocalMedia per returned uri. With compression on, an image that cannot be read or
     * written is left out.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        // This stub reads the uris from the system picker's ClipData or data uri, unlike
        // PictureSelector, which puts the selection from its own gallery screen into the result
        // intent's extras.
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (!compress || appContext == null) {
                result.add(new LocalMedia(uri.toString(), null));
                continue;
            }
            String compressPath = compressToCache(appContext, uri, compressMaxKB);
            if (compressPath != null) {
                result.add(new LocalMedia(uri.toString(), compressPath));
            }
        }
        return result;
    }

    private static String compressToCache(Context context, Uri uri, int maxKB) {
        ContentResolver resolver = context.getContentResolver();
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(resolver, uri, options);
            int longSide = Math.max(options.outWidth, options.outHeight);
            if (longSide <= 0) {
                return null;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (longSide / (options.inSampleSize * 2) >= MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = decode(resolver, uri, options);
            if (bitmap == null) {
                return null;
            }
            long maxBytes = maxKB * 1024L;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int quality = 90;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
            while (bos.size() > maxBytes) {
                bos.reset();
                if (quality > 10) {
                    quality -= 10;
                } else {
                    // lowest quality still too large: halve the picture and try again
                    Bitmap smaller = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 2),
                            Math.max(1, bitmap.getHeight() / 2), true);
                    bitmap.recycle();
                    bitmap = smaller;
                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
            }
            bitmap.recycle();
            File dir = PictureFileUtils.getCacheDir(context);
            File file = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + System.nanoTime() + ".jpg");
            FileOutputStream fos = new FileOutputStream(file);
            try {
                bos.writeTo(fos);
            } finally {
                fos.close();
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Bitmap decode(ContentResolver resolver, Uri uri, BitmapFactory.Options options)
            throws IOException {
        InputStream is = resolver.openInputStream(uri);
        if (is == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(is, null, options);
        } finally {
            is.close();
        }
    }
}
