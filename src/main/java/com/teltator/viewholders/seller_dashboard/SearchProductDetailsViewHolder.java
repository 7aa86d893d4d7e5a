/*
 * Holder for a search product row with product-name and quantity text views. A tap anywhere on the
 * row goes to onClick, which forwards the view and the position recorded by the last successful
 * bindView to the listener.
 */
package com.teltator.viewholders.seller_dashboard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltator.R;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.network.models.response.sellerDashboardDetails.Search;

public class SearchProductDetailsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private int position;
    private RecycleViewListener recycleViewListener;

    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.tvQuantity)
    TextView tvQuantity;

    public SearchProductDetailsViewHolder(View itemView, RecycleViewListener recycleViewListeners) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        recycleViewListener = recycleViewListeners;
        itemView.setOnClickListener(this);
    }

    public void bindView(Search searchProduct, int position) {
        // A null model returns early and leaves the earlier position, so a click still reports the
        // previous binding's index.
        if (searchProduct == null) {
            return;
        }

        this.position = position;
        searchProduct.getMax();
        searchProduct.getMin();

    }


    @Override
    public void onClick(View v) {
        if (recycleViewListener != null) {
            recycleViewListener.onRecycleViewItemClickListener(v, position);
        }
    }
}
