/*
 * Holds one shared loader that passes image URLs to Glide for display in an ImageView, optionally
 * with placeholder and error drawables given as resource ids.
 */
package com.valdevik.sthomejs.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载（Glide）
 */
public class ImageManager {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final ImageManager instance = new ImageManager();

    public static ImageManager getInstance() {
        return instance;
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public void loadImage(Context context, String url, ImageView imageView, int placeholder, int error) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(error))
                .into(imageView);
    }
}
