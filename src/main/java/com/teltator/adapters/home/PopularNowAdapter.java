/*
 * Lays out one section's Product list as item_popular_now rows inside the horizontal row that
 * PopularNowProductsAdapter builds. Each row is bound by a PopularNowViewHolder with its product
 * and position.
 */
package com.teltator.adapters.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltator.R;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.network.models.response.home.Product;
import com.teltator.viewholders.seller.home.PopularNowViewHolder;

import java.util.List;

public class PopularNowAdapter extends RecyclerView.Adapter {

    private List<Product> productList;
    private RecycleViewListener recycleViewListener;

    public PopularNowAdapter(List<Product> productList) {
        this.productList = productList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = (LayoutInflater.from(parent.getContext())).inflate(R.layout.item_popular_now, parent, false);
        return new PopularNowViewHolder(view);
    }

    /**
     * The cast holds because onCreateViewHolder only ever builds PopularNowViewHolder instances.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PopularNowViewHolder) holder).bindView(productList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding never reads it.
        return productList != null ? productList.size() : 0;
    }
}
