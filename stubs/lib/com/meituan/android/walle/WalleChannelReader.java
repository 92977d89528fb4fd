// Stand-in for Walle's channel reader (com.meituan.android.walle.WalleChannelReader, not served by
// any registry): reads the channel the APK was packaged with from its META-INF/channel entry.
package com.meituan.android.walle;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class WalleChannelReader {
    private static final String CHANNEL_ENTRY = "META-INF/channel";

    private WalleChannelReader() {
    }

    /**
     * The trimmed text of META-INF/channel in the installed APK; null when the entry is missing or
     * empty, or on any failure.
     */
    public static String getChannel(Context context) {
        if (context == null) {
            return null;
        }
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(context.getPackageCodePath());
            ZipEntry entry = zipFile.getEntry(CHANNEL_ENTRY);
            if (entry == null) {
                return null;
            }
            InputStream is = zipFile.getInputStream(entry);
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    bos.write(buffer, 0, len);
                }
                String channel = bos.toString("UTF-8").trim();
                return channel.length() > 0 ? channel : null;
            } finally {
                is.close();
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
