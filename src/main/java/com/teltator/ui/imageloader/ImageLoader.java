/*
 * Loads a remote image into an ImageView with Glide, using one drawable resource as both the
 * placeholder and the error image; the second method also scales the image with fitCenter.
 */
package com.teltator.ui.imageloader;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {

    /**
     * Returns without loading when context is null; a null or empty url is passed on to Glide as
     * an empty string.
     */
    public static void loadImage(final Context context, final ImageView imageView, String url, int defaultImage) {
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(defaultImage).error(defaultImage)).into(imageView);
    }

    public static void loadCenterImage(final Context context, final ImageView imageView, String url, int defaultImage) {
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        Glide.with(context).load(url).fitCenter().apply(
                new RequestOptions().placeholder(defaultImage)
                        .error(defaultImage)).into(imageView);
    }
}
