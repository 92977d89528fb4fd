/*
 * Shows a picture with a caption in a reused dialog. The view is inflated and the Dialog built
 * once in the constructor. Each time it opens, show(String, String) loads the image from the given
 * source with Glide and sets the caption. Neither show method acts while the dialog is already
 * showing, so a second call cannot reload the picture mid-display.
 */
package com.talnotor.way.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnotor.mvp.widget.dateselector.dialog.BaseDialog;
import com.talnotor.way.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class ExampleDialog extends BaseDialog {

    private View dialogView;

    private ImageView img;
    private TextView textView ;

    public ExampleDialog(Context mContext) {
        super();
        this.context = mContext;
        create();
    }



    private void create() {
        if (dialog == null) {
            dialogView = LayoutInflater.from(context).inflate(R.layout.example_dialog, null);
            img=  dialogView.findViewById(R.id.img);
            textView=  dialogView.findViewById(R.id.text);
            dialog = new Dialog(context, R.style.quick_dialog);
            initDialog();
            dialog.setContentView(dialogView);
        }
    }

    @Override
    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void show(String name,String image) {
        if (dialog != null && !dialog.isShowing()) {
            // The image is loaded through the dialog's context, center-cropped, and faded in with
            // a cross-fade.
            Glide.with(context)
                    .load(image)
                    .apply(new RequestOptions().centerCrop())
                    .transition(DrawableTransitionOptions
                            .withCrossFade())
                    .into(img);
            textView.setText(name);
            dialog.show();
        }
    }




}
