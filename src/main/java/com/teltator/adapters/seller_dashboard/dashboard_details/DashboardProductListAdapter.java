/*
 * Renders seller-dashboard Product entries in a RecyclerView using the item_product_name_quantity
 * layout. It reuses RecentOrdersProductsViewHolder, passing the shared listener on creation and
 * the Product plus its position on binding. Its get method maps a position back to the Product
 * shown there.
 */
package com.teltator.adapters.seller_dashboard.dashboard_details;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.teltator.R;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.network.models.response.sellerDashboardDetails.Product;
import com.teltator.viewholders.seller_dashboard.RecentOrdersProductsViewHolder;

import java.util.List;

public class DashboardProductListAdapter extends RecyclerView.Adapter<RecentOrdersProductsViewHolder> {
    private List<Product> productList;
    private RecycleViewListener recycleViewListener;

    public DashboardProductListAdapter(List<Product> productList, RecycleViewListener recycleViewListener) {
        this.productList = productList;
        this.recycleViewListener = recycleViewListener;
    }

    @NonNull
    @Override
    public RecentOrdersProductsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same holder class as the Detail, Max and Min lists but inflates a different row
        // layout.
        return new RecentOrdersProductsViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_product_name_quantity, parent, false), recycleViewListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecentOrdersProductsViewHolder holder, int position) {
        // A position equal to the list size would bind null instead of a Product.
        holder.bindView(position == productList.size() ? null : productList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    /**
     * Returns null if no list was supplied, else the Product at the position. List.get throws for
     * an index outside the list.
     */
    public Product get(int position) {
        return productList != null ? productList.get(position) : null;
    }
}
