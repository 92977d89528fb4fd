// Stand-in for PictureSelector's picked item (com.luck.picture.lib.entity.LocalMedia, not served
// by any registry): the picked content uri and the compressed copy.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String path;
    private String compressPath;

    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    /** File path of the compressed copy; null when compression was off or failed. */
    public String getCompressPath() {
        return compressPath;
    }
}
