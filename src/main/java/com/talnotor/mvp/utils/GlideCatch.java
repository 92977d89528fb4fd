package com.talnotor.mvp.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Size and clearing of Glide's image disk cache.
 */
public class GlideCatch {
    private Context context;

    public GlideCatch(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Size of the disk cache as text, for example "0B", "12.5KB" or "3.2MB".
     */
    public String getCacheSize() {
        File dir = Glide.getPhotoCacheDir(context);
        return formatSize(dir == null ? 0 : getFolderSize(dir));
    }

    /**
     * Blocks while deleting, so it must not run on the main thread.
     */
    public void clearImageDiskCache() {
        Glide.get(context).clearDiskCache();
    }

    private static long getFolderSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String formatSize(long size) {
        DecimalFormat format = new DecimalFormat("0.#");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024d) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return format.format(size / (1024d * 1024)) + "MB";
        }
        return format.format(size / (1024d * 1024 * 1024)) + "GB";
    }
}
