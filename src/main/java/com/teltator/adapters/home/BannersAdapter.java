/*
 * Feeds a RecyclerView from a list of Banner items. Each row inflates item_banner and wraps it in
 * a BannerViewHolder that holds the shared listener, and each banner is bound together with its
 * position. A null list is shown as empty.
 */
package com.teltator.adapters.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltator.R;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.network.models.response.home.Banner;
import com.teltator.viewholders.seller.home.BannerViewHolder;

import java.util.List;

public class BannersAdapter extends RecyclerView.Adapter {

    List<Banner> bannerList;
    private RecycleViewListener recycleViewListener;

    public BannersAdapter(List<Banner> bannerList, RecycleViewListener recycleViewListener) {

        this.bannerList = bannerList;
        this.recycleViewListener = recycleViewListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = (LayoutInflater.from(parent.getContext())).inflate(R.layout.item_banner, parent, false);
        return new BannerViewHolder(view, recycleViewListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BannerViewHolder) holder).bindView(bannerList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called and the list is
        // never read.
        return bannerList != null ? bannerList.size() : 0;

    }
}
