/*
 * Shows PopularProductsBanner items as item_banner rows, each bound through a
 * PopularBannerViewHolder that is built without any listener. PopularNowProductsAdapter creates
 * one instance for the banners above each section's products and one for those below.
 */
package com.teltator.adapters.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltator.R;
import com.teltator.network.models.response.home.HomeTest.PopularProductsBanner;
import com.teltator.viewholders.seller.home.PopularBannerViewHolder;

import java.util.List;

public class PopularBannersAdapter extends RecyclerView.Adapter {

    List<PopularProductsBanner> bannerList;

    public PopularBannersAdapter(List<PopularProductsBanner> bannerList) {

        this.bannerList = bannerList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = (LayoutInflater.from(parent.getContext())).inflate(R.layout.item_banner, parent, false);
        return new PopularBannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PopularBannerViewHolder) holder).bindView(bannerList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        return bannerList != null ? bannerList.size() : 0;
    }
}
