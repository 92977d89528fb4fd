/*
 * The camera button checks the CAMERA permission and either opens the camera or asks for the
 * permission first. The gallery button sends a GET_CONTENT request for any image type, and cancel
 * closes the dialog. onActivityResult turns a camera shot or a gallery copy into a local path and
 * passes it to onImagePicked. cameraFile is shared between openCamera and onActivityResult.
 * buttons and progress exist only after onCreateView.
 */
package com.talnotor.mvp.widget;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talnotor.mvp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user take a photo or pick one from the gallery, copies it into the app's cache
 * ("images" folder) and hands the copy's path to the listener. The dialog stays open while the
 * camera or gallery runs and closes once an image has arrived.
 * The camera writes through a FileProvider with authority "&lt;package&gt;.fileprovider" that
 * serves cache-path "images/".
 */
public class GetImageDialog extends DialogFragment {

    /**
     * Fragment request codes must fit in 16 bits, which these small values do. They only need to
     * differ from each other.
     */
    private static final int REQUEST_CAMERA = 0x31;
    private static final int REQUEST_GALLERY = 0x32;
    private static final int REQUEST_CAMERA_PERMISSION = 0x33;

    private OnImageUrlListener onImageUrlListener;
    /**
     * Target of the latest camera shot. It is replaced on every openCamera call and read back in
     * onActivityResult.
     */
    private File cameraFile;
    /**
     * Set in onCreateView and null before then, which is why showProgress checks it.
     */
    private View[] buttons;
    private View progress;

    public void setOnImageUrlListener(OnImageUrlListener onImageUrlListener) {
        this.onImageUrlListener = onImageUrlListener;
    }

    /**
     * Does nothing while the dialog is already shown.
     */
    public void show(FragmentManager manager) {
        if (!isAdded()) {
            // The tag is the simple class name, so the dialog can be found again by that name.
            show(manager, getClass().getSimpleName());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing 0 as the theme keeps the default theme for the no-title style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_get_image, container, false);
        View camera = view.findViewById(R.id.get_image_camera);
        View gallery = view.findViewById(R.id.get_image_gallery);
        View cancel = view.findViewById(R.id.get_image_cancel);
        progress = view.findViewById(R.id.get_image_progress);
        // Grouped so that showProgress can hide or show all three choices at once.
        buttons = new View[]{camera, gallery, cancel};
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the permission already granted, the camera opens at once. Otherwise the
                // answer arrives in onRequestPermissionsResult, which opens the camera then.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    // The fragment's own requestPermissions sends the answer back to this
                    // fragment's onRequestPermissionsResult.
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                }
            }
        });
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // The returned content Uri is later copied by copyToCache into a file the app
                // owns.
                start(intent, REQUEST_GALLERY);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state-loss variant keeps a click after onSaveInstanceState from throwing.
                dismissAllowingStateLoss();
            }
        });
        // The dialog starts with the choices visible and the progress row hidden.
        showProgress(false);
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // An empty result array means the request was interrupted, and it is handled the same
            // as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                Toast.makeText(getContext(), "没有相机权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void openCamera() {
        // A fresh file each time, so an earlier shot is not overwritten. The camera writes into
        // it.
        cameraFile = newImageFile("camera");
        // The authority must match a provider declared in the manifest. getUriForFile throws
        // IllegalArgumentException for a file outside the provider's configured paths.
        Uri uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full image into the file instead of returning a
        // small thumbnail in the result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // the clip data carries the write grant to the camera on every API level
        intent.setClipData(ClipData.newRawUri("", uri));
        // The flags pass read and write access to the Uri on to whichever app handles the intent.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent, REQUEST_CAMERA);
    }

    /**
     * One launcher serves both requests. When no app can handle the intent, the user sees a toast
     * and the dialog stays open.
     */
    private void start(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), "没有可用的应用", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the dialog open, so the user can choose again.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        String local = null;
        // The length check rejects a shot where the camera returned OK but wrote nothing: a 0-byte
        // file falls through to the failure toast.
        if (requestCode == REQUEST_CAMERA && cameraFile != null && cameraFile.length() > 0) {
            local = cameraFile.getAbsolutePath();
        } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            // Gallery content is copied, so the listener always gets a plain file path.
            local = copyToCache(data.getData());
        }
        if (local == null) {
            Toast.makeText(getContext(), "获取图片失败", Toast.LENGTH_SHORT).show();
            return;
        }
        onImagePicked(local);
    }

    /**
     * Called with the path of the picked image's copy. Hands it on (url is its file:// address)
     * and closes the dialog.
     */
    protected void onImagePicked(String local) {
        if (onImageUrlListener != null) {
            onImageUrlListener.onImageUrl(Uri.fromFile(new File(local)).toString(), local);
        }
        // The dialog closes only after the listener has run.
        dismissAllowingStateLoss();
    }

    /**
     * Swaps the choice buttons for the progress row, or back.
     */
    protected void showProgress(boolean show) {
        // Before onCreateView there are no views to toggle, so the call does nothing.
        if (buttons == null) {
            return;
        }
        for (View button : buttons) {
            button.setVisibility(show ? View.GONE : View.VISIBLE);
        }
        progress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private File newImageFile(String prefix) {
        // This is the same images folder the FileProvider serves, so camera files fall under its
        // cache path. mkdirs does nothing harmful when the folder already exists.
        File dir = new File(getContext().getCacheDir(), "images");
        dir.mkdirs();
        // The prefix tells camera shots ("camera") apart from gallery copies ("pick").
        return new File(dir, prefix + "_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * @return path of the copy, or null when the content cannot be read
     */
    private String copyToCache(Uri uri) {
        File file = newImageFile("pick");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContext().getContentResolver().openInputStream(uri);
            // A provider can return null here, and that case is treated as unreadable content.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Both streams are closed on every path, including the early null return and failures.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * Close errors are ignored because the copy's result is already decided by then.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public interface OnImageUrlListener {
        /**
         * @param url   address of the image
         * @param local path of the image's local copy
         */
        void onImageUrl(String url, String local);
    }
}
