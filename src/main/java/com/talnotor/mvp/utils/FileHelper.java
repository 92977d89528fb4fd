package com.talnotor.mvp.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

public class FileHelper {

    /**
     * Deletes a file, or a directory with everything in it. A missing file is not an error; a
     * file that stays behind is.
     */
    public static void deleteFileOrDirectory(File file) throws IOException {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFileOrDirectory(child);
                }
            }
        }
        if (!file.delete()) {
            throw new IOException("Unable to delete " + file.getAbsolutePath());
        }
    }

    public static boolean isExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}
