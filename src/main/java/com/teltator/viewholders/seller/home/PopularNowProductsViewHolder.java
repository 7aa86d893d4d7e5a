/*
 * Shows a section header for a group of products and forwards row taps to a RecycleViewListener.
 * The constructor binds the title, empty-state text and nested list. bindView writes the category
 * name as the title and keeps the position that onClick hands to the listener.
 */
package com.teltator.viewholders.seller.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltator.R;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.network.models.response.home.HomeResponseNew.Products;

public class PopularNowProductsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvNoItems)
    TextView tvNoItems;
    @BindView(R.id.rvPopularNow)
    RecyclerView rvPopularNow;

    private RecycleViewListener recycleViewListener;
    private int position;

    public PopularNowProductsViewHolder(View itemView, RecycleViewListener recycleViewListener) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        this.recycleViewListener = recycleViewListener;
        itemView.setOnClickListener(this);

    }

    public void bindView(Products products, int position) {
        // A null Products returns early, leaving the title and stored position from the previous
        // bind.
        if (products == null) { return; }

        this.position = position;
        Context context = tvTitle.getContext();

        tvTitle.setText(products.getCategoryName());

    }

    @Override
    public void onClick(View view) {

        // With no listener, taps are ignored.
        if (recycleViewListener != null)
            recycleViewListener.onRecycleViewItemClickListener(view, position);

    }
}
