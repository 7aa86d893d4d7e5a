/*
 * Stand-in for com.ss.bannerslider:bannerslider (not served by any registry here): the app's side
 * of the slider, giving the number of slides and binding each one.
 */
package ss.com.bannerslider.adapters;

import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public abstract class SliderAdapter {

    public abstract int getItemCount();

    public abstract void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder);
}
