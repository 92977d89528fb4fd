// Stand-in for PictureSelector's option builder (com.luck.picture.lib.PictureSelectionModel, not
// served by any registry): opens the system content picker for images, several at a time.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

public class PictureSelectionModel {
    private final PictureSelector selector;

    /** Only images (PictureMimeType.ofImage()) are offered. */
    PictureSelectionModel(PictureSelector selector) {
        this.selector = selector;
    }

    public PictureSelectionModel compress(boolean compress) {
        PictureSelector.compress = compress;
        return this;
    }

    public PictureSelectionModel compressMaxKB(int kb) {
        PictureSelector.compressMaxKB = kb;
        return this;
    }

    /** The picked uris come back to the activity's onActivityResult with this request code. */
    public void forResult(int requestCode) {
        Activity activity = selector.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        activity.startActivityForResult(intent, requestCode);
    }
}
