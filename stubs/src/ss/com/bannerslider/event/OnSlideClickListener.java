/*
 * Stand-in for com.ss.bannerslider:bannerslider (not served by any registry here): told the
 * position of a slide the user taps.
 */
package ss.com.bannerslider.event;

public interface OnSlideClickListener {

    void onSlideClick(int position);
}
