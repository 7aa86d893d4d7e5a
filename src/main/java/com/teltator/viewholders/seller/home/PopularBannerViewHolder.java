/*
 * Shows a popular-products banner in the app's current language and opens a category product list
 * when tapped. bindView picks the English or Arabic image from the language id held by
 * UserManager. It then attaches a new click listener to the banner frame, which starts
 * CategoryProductsActivity with the banner's category id, category title and product value.
 */
package com.teltator.viewholders.seller.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltator.R;
import com.teltator.managers.UserManager;
import com.teltator.network.models.response.home.HomeTest.PopularProductsBanner;
import com.teltator.ui.activities.category.CategoryProductsActivity;
import com.teltator.ui.imageloader.ImageLoader;

public class PopularBannerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ivBannerImage)
    ImageView ivBannerImage;
    @BindView(R.id.flBanner)
    FrameLayout flBanner;

    private int position;

    public PopularBannerViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    public void bindView(final PopularProductsBanner banner, int position) {
        if (banner == null) { return; }
        this.position = position;
        Context context = ivBannerImage.getContext();
        String appLanguage = UserManager.getInstance().getCurrentLanguageID();
        // The match ignores case, so "EN" and "en" both choose the English image; any id other
        // than en or ar loads no image.
        if(appLanguage.equalsIgnoreCase("en"))
        {
            ImageLoader.loadImage(context, ivBannerImage, banner.getImage_en(), 0);
        }
        else if (appLanguage.equalsIgnoreCase("ar")){
            ImageLoader.loadImage(context, ivBannerImage, banner.getImage_ar(), 0);
        }
        // The listener is replaced on every bind and captures the final banner parameter, so a tap
        // uses the banner last bound.
        flBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("PID",banner.getCategory_id());
                Log.e("PStaus",banner.getProduct());
                CategoryProductsActivity.start(flBanner.getContext(), banner.getCategory_id(), banner.getCategory().getTitle(), null, true, banner.getProduct());
            }
        });
    }
}
