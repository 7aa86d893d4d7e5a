/*
 * Gives the banner slider one slide per ProductImage and binds each slide to that image's
 * getImage() value.
 */
package com.teltator.adapters;

import android.content.Context;

import com.teltator.network.models.response.home.ProductImage;

import java.util.ArrayList;
import java.util.List;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public class MainSliderAdapter extends SliderAdapter {

    /**
     * The constructor replaces this empty list with the one passed in, held as given and not
     * copied.
     */
    private List<ProductImage> banners = new ArrayList<>();
    private Context context;

    public MainSliderAdapter(Context context, List<ProductImage> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    @Override
    public void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder) {
        imageSlideViewHolder.bindImageSlide(banners.get(position).getImage());
    }
}
