package com.talnotor.mvp.widget.cycleview;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Builds the page views for CycleViewPager.
 */
public class ViewFactory {

    /**
     * @param url a network address or a local file path, loaded by Glide and center-cropped
     */
    public static ImageView getImageView(Context context, String url) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(url).into(imageView);
        return imageView;
    }
}
