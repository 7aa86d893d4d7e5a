/*
 * Shows one shop's cart inside a checkout list: shipping cost, minimum order amount, and a nested
 * list of that cart's items. bindView takes the whole cart list plus a position and reads only the
 * element at that position.
 */
package com.teltator.viewholders.orders;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltator.R;
import com.teltator.adapters.order.CartProductsAdapter;
import com.teltator.globals.Utils;
import com.teltator.network.models.response.checkoutCartItems.Cart;

import java.util.List;

public class OrderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.rvCartItems)
    RecyclerView rvCartItems;
    @BindView(R.id.tvShippingCost)
    TextView tvShippingCost;
    @BindView(R.id.tvMinOrderAmount)
    TextView tvMinOrderAmount;

    public OrderViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bindView(List<Cart> orderDetails, int position) {
        Context context = tvShippingCost.getContext();
        String currency = context.getString(R.string.aed);

        // Shipping cost and minimum order amount arrive as strings and are both parsed, so a null
        // or non-numeric value throws before any text is set.
        double shippingCost = Double.parseDouble(orderDetails.get(position).getShippingCost());
        tvShippingCost.setText(context.getString(R.string.formatted_item_price, currency, Utils.doubleToStringNoDecimal(shippingCost)));

        double minOrderedAmount = Double.parseDouble(orderDetails.get(position).getMinOrderAmount());
        tvMinOrderAmount.setText(context.getString(R.string.formatted_item_price, currency, Utils.doubleToStringNoDecimal(minOrderedAmount)));

        // A fresh layout manager and adapter are created on each bind, so a recycled holder shows
        // the items of the cart at the given position.
        rvCartItems.setLayoutManager(new LinearLayoutManager(rvCartItems.getContext()));
        CartProductsAdapter adapter = new CartProductsAdapter(orderDetails.get(position).getItems(), "");
        if (orderDetails.size() != 0) {
            rvCartItems.setAdapter(adapter);
        }
    }
}
