/*
 * Stand-in for com.ss.bannerslider:bannerslider (not served by any registry here): how the slider
 * loads an image into a slide; the app supplies one through Slider.init.
 */
package ss.com.bannerslider;

import android.widget.ImageView;

public interface ImageLoadingService {

    void loadImage(String url, ImageView imageView);

    void loadImage(int resource, ImageView imageView);

    void loadImage(String url, int placeHolder, int errorDrawable, ImageView imageView);
}
