/*
 * Lazily created singleton that passes each image load to Glide, scoped to the given context so
 * the request follows that context's lifecycle.
 */
package com.bellevia.jingyu.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an image URL into an ImageView with Glide, for banners and news thumbnails.
 */
public class BannerLoader {
    private static BannerLoader instance;

    public static BannerLoader getInstance() {
        // Checked twice: the outer test skips the lock once the instance exists, and the inner
        // test stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (BannerLoader.class) {
                if (instance == null) {
                    instance = new BannerLoader();
                }
            }
        }

        return instance;
    }

    public void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }
}
