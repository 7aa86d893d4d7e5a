/*
 * Fills one ordered-product row from an OrderItem: product image, name, price, seller, quantity
 * and status. The adapter passes a click listener to the constructor and calls bindView for each
 * item. Clicks on the row or on the status text both reach the listener with the last bound
 * position.
 */
package com.teltator.viewholders.orders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltator.R;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.network.models.response.home.Product;
import com.teltator.network.models.response.orders.OrderItem;
import com.teltator.ui.imageloader.ImageLoader;

public class OrderDetailsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.ivProductImage)
    ImageView ivProductImage;
    @BindView(R.id.tvSellerName)
    TextView tvSellerName;
    @BindView(R.id.tvProductPrice)
    TextView tvProductPrice;
    @BindView(R.id.tvCurrency)
    TextView tvCurrency;
    @BindView(R.id.tvQuantity)
    TextView tvQuantity;
    @BindView(R.id.tvStatus)
    TextView tvStatus;

    private RecycleViewListener recycleViewListener;
    private int position;

    public OrderDetailsViewHolder(View view, RecycleViewListener recycleViewListener) {
        super(view);
        ButterKnife.bind(this, view);
        this.recycleViewListener = recycleViewListener;
        view.setOnClickListener(this);
    }

    public void bindView(OrderItem item, int position) {
        // A null item leaves every view and the stored position as they were after the previous
        // bind.
        if (item == null) {
            return;
        }
        this.position = position;
        Product product = item.getProduct();
        Context context = ivProductImage.getContext();
        // Image loading needs a Context, which is taken from the image view itself.
        ImageLoader.loadImage(context, ivProductImage, product.getThumbnail(), 0);
        tvProductName.setText(product.getName());

        // The discount price is used unless it is null or exactly the string "0.00". For example
        // "15.00" is shown, while "0.00" falls back to the regular price.
        if (product.getDiscount_price() != null && !product.getDiscount_price().equals("0.00")) {
            tvProductPrice.setText(product.getDiscount_price());
        } else {
            tvProductPrice.setText(String.valueOf(product.getPrice()));
        }

        tvCurrency.setText(context.getString(R.string.aed));
        tvQuantity.setText(context.getString(R.string.formatted_quantity_string, item.getQuantity()));
        tvSellerName.setText(product.getShop().getShopName());
        tvStatus.setText(context.getString(R.string.formatted_status_string, item.getStatus()));
        // Both the row and the status text call onClick, and the view argument lets the listener
        // tell them apart.
        tvStatus.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (recycleViewListener != null) {
            recycleViewListener.onRecycleViewItemClickListener(view, position);
        }
    }
}
