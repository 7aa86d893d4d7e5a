/*
 * Shows one cart item in an order summary: the name with its quantity, the line total with the
 * currency string, and an optional remarks row. bindView needs a non-null Item whose cost and
 * quantity are numeric strings.
 */
package com.teltator.viewholders.orders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltator.R;
import com.teltator.globals.Utils;
import com.teltator.network.models.response.checkoutCartItems.Item;

public class OrderProductViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.tvProductPrice)
    TextView tvProductPrice;
    @BindView(R.id.tvRemarks)
    TextView tvRemarks;
    @BindView(R.id.llRemark)
    LinearLayout llRemark;

    public OrderProductViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bindView(Item orderDetails) {
        Context context = tvProductName.getContext();
        String currency = context.getString(R.string.aed);

        tvProductName.setText(context.getString(R.string.formatted_item_name_with_quantity, orderDetails.getName(), orderDetails.getQuantity()));

        // The line total is cost times quantity after both strings are parsed; for example cost
        // "12.5" and quantity "2" give 25.0. A non-numeric value throws NumberFormatException.
        double itemTotal = Double.parseDouble(orderDetails.getCost()) * Double.parseDouble(orderDetails.getQuantity());
        tvProductPrice.setText(context.getString(R.string.formatted_item_price, currency, Utils.doubleToStringNoDecimal(itemTotal)));

        // Visibility is set in both branches, so a recycled holder never keeps the remarks row of
        // a previous item.
        if (!TextUtils.isEmpty(orderDetails.getRemarks())) {
            llRemark.setVisibility(View.VISIBLE);
            setTextualData(tvRemarks, orderDetails.getRemarks());
        } else {
            llRemark.setVisibility(View.GONE);
        }
    }

    private void setTextualData(TextView element, String textQuery) {
        element.setText(TextUtils.isEmpty(textQuery) ? "" : textQuery);
    }
}
