/*
 * Shows a full-screen, titleless gallery of product images with the product name, moved by next
 * and previous arrows and closed with a close button. start puts a title and an array of image
 * strings into the intent; onCreate initialises the slider's image loader, then setUIProperties
 * reads the extras back through getBanners and feeds each string to the slider adapter as a
 * ProductImage. The arrow handlers re-read the same array on every click so they can wrap around
 * its ends.
 */
package com.teltator.ui.activities.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.teltator.PicassoImageLoadingService;
import com.teltator.R;
import com.teltator.adapters.MainSliderAdapter;
import com.teltator.base.BaseActivity;
import com.teltator.network.models.response.home.ProductImage;

import java.util.ArrayList;
import java.util.List;

import ss.com.bannerslider.Slider;
import ss.com.bannerslider.adapters.PositionController;
import ss.com.bannerslider.event.OnSlideClickListener;

public class ProductImagesActivity extends BaseActivity {

    private static final String TAG = "ProductImagesActivity";

    private static final String EXTRA_PRODUCT_TITLE = "EXTRA_PRODUCT_TITLE";
    private static final String EXTRA_PRODUCT_IMAGES = "EXTRA_PRODUCT_IMAGES";

    private PositionController positionController;

    @BindView(R.id.bannerSlider)
    Slider bannerSlider;

    @BindView(R.id.tvProductName)
    TextView tvProductName;


    public static void start(Context context, String productTitle, String[] productImages) {
        Intent intent = new Intent(context, ProductImagesActivity.class);
        intent.putExtra(EXTRA_PRODUCT_TITLE, productTitle);
        intent.putExtra(EXTRA_PRODUCT_IMAGES, productImages);
        context.startActivity(intent);
    }

    /**
     * Advances one slide, wrapping to the first after the last: with 3 images, position 1 goes to
     * 2 and position 2 goes to 0.
     */
    @OnClick(R.id.ivNext)
    public void ivNextClicked() {
        String banners[] = getBanners();
        // An absent or empty image array makes the arrow do nothing.
        if (banners == null || banners.length <= 0) {
            return;
        }

        int pos = bannerSlider.selectedSlidePosition;
        if (bannerSlider.selectedSlidePosition + 1 != banners.length)
            bannerSlider.setSelectedSlide(pos + 1);
        else
            bannerSlider.setSelectedSlide(0);
    }

    /**
     * Steps back one slide, wrapping from the first to the last: with 3 images, position 1 goes to
     * 0 and position 0 goes to 2.
     */
    @OnClick(R.id.ivPrev)
    public void ivPrevClicked() {
        String banners[] = getBanners();
        if (banners == null || banners.length <= 0) {
            return;
        }

        int pos = bannerSlider.selectedSlidePosition;
        if (bannerSlider.selectedSlidePosition - 1 >= 0)
            bannerSlider.setSelectedSlide(pos - 1);
        else
            bannerSlider.setSelectedSlide(banners.length - 1);
    }


    @OnClick(R.id.ivClose)
    public void ivCloseClicked() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this comes ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Slider.init sets the image loader shared by every Slider; it is skipped when the
        // activity is already finishing.
        if (!isFinishing()) {
            Slider.init(new PicassoImageLoadingService(this));
        }

        //full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setUIProperties();
    }

    private void setUIProperties() {
        // Without extras the title view keeps its layout text and no slider adapter is set.
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }

        String banners[] = getBanners();
        String productTitle = getIntent().getExtras().getString(EXTRA_PRODUCT_TITLE);

        if (banners != null) {
            setupProductImages(banners);
        }

        tvProductName.setText(productTitle);

    }

    /**
     * Wraps each image string in a ProductImage so MainSliderAdapter can display it; an empty
     * array builds no adapter, leaving the slider blank.
     */
    public void setupProductImages(String[] images) {

        List<ProductImage> productImages = new ArrayList<>();

        if (images == null)
            return;

        for (int i = 0; i < images.length; i++) {
            ProductImage productImage = new ProductImage();
            productImage.setImage(images[i]);
            productImages.add(productImage);
        }

        if (productImages.size() != 0) {

            MainSliderAdapter sliderAdapter = new MainSliderAdapter(this, productImages);

            bannerSlider.setAdapter(sliderAdapter);
            bannerSlider.setInterval(6000);
            bannerSlider.setOnSlideClickListener(new OnSlideClickListener() {
                @Override
                public void onSlideClick(int position) {
                    //nothing to do
                }
            });
        }

    }

    @Override
    public int getViewID() {
        return R.layout.activity_product_images;
    }

    /**
     * Returns the image array from the extras, or null when there are no extras or no image entry;
     * setUIProperties and both arrow handlers call it rather than caching the array.
     */
    public String[] getBanners() {
        if (getIntent().getExtras() == null)
            return null;

        if (getIntent().getExtras().containsKey(EXTRA_PRODUCT_IMAGES) &&
                getIntent().getExtras().containsKey(EXTRA_PRODUCT_IMAGES)) {

            return getIntent().getExtras().getStringArray(EXTRA_PRODUCT_IMAGES);
        }

        return null;
    }

    /**
     * Plays this stay and slide-from-top animation pair whenever the activity finishes, including
     * through the close button.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_stay_animation, R.anim.activity_in_slide_from_top);
    }

    /**
     * Glide is paused through the application context rather than through this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //pause pending Glide image requests
        Glide.with(this.getApplicationContext())
                .pauseRequests();
    }
}
