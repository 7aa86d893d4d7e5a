/*
 * Shows one banner image and reports taps to a RecycleViewListener. The constructor binds the
 * image view and registers the holder as the whole row's click listener. bindView records the row
 * position and loads the image, and onClick hands that stored position to the listener.
 */
package com.teltator.viewholders.seller.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltator.R;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.network.models.response.home.Banner;
import com.teltator.ui.imageloader.ImageLoader;

public class BannerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @BindView(R.id.ivBannerImage)
    ImageView ivBannerImage;

    private RecycleViewListener recycleViewListener;
    private int position;

    public BannerViewHolder(View itemView, RecycleViewListener recycleViewListener) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        this.recycleViewListener = recycleViewListener;
        itemView.setOnClickListener(this);
    }

    public void bindView(Banner bannerModel, int position) {
        if (bannerModel == null) { return; }
        // Stored after the null check because onClick reads it later; a null banner leaves the
        // previous position in place.
        this.position = position;

        ImageLoader.loadImage(ivBannerImage.getContext(), ivBannerImage, bannerModel.getImage(), 0);

    }


    @Override
    public void onClick(View view) {
        // With a null listener, taps do nothing.
        if (recycleViewListener != null)
            recycleViewListener.onRecycleViewItemClickListener(view, position);
    }
}
