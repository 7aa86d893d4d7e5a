/*
 * Supplies the banner slider's images by passing each URL to the app's ImageLoader, and offers a
 * static helper that loads a URL through Glide. A null or empty URL becomes an empty string before
 * either load. The overloads that take an explicit placeholder, or a resource id in place of a
 * URL, do nothing.
 */
package com.teltator;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.teltator.ui.imageloader.ImageLoader;

import ss.com.bannerslider.ImageLoadingService;

public class PicassoImageLoadingService implements ImageLoadingService {

    private Context context;

    public PicassoImageLoadingService(Context ctx) {
        context = ctx;
    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        // A null stored context skips loading, but the load itself is given the ImageView's own
        // context.
        if (context == null) {
            return;
        }
        String glideUrl = !TextUtils.isEmpty(url) ? url : "";
        ImageLoader.loadImage(imageView.getContext(), imageView, glideUrl, 0);
    }

    public static void loadImage(Context context, ImageView imageView,String url,int resId) {
        if (context == null) {
            return;
        }
        String glideUrl = !TextUtils.isEmpty(url) ? url : "";
        // resId is used as both placeholder and error drawable, so a failed load leaves the same
        // image shown as while loading.
        Glide.with(context).load(glideUrl).apply(new RequestOptions().placeholder(resId).error(resId)).into(imageView);
    }

    @Override
    public void loadImage(String url, int placeHolder, int errorDrawable, ImageView imageView) {

    }

    @Override
    public void loadImage(int resId, ImageView imageView) {

    }

}
