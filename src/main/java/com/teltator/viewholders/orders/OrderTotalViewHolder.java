/*
 * Shows the order total as the currency string plus the amount with no decimals.
 */
package com.teltator.viewholders.orders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltator.R;
import com.teltator.globals.Utils;

public class OrderTotalViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvTotal)
    TextView tvTotal;

    public OrderTotalViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bindView(String totalAmount) {
        Context context = tvTotal.getContext();
        String currency = context.getString(R.string.aed);

        // totalAmount goes through Double.parseDouble, so null throws NullPointerException and
        // non-numeric text throws NumberFormatException before anything is shown.
        tvTotal.setText(context.getString(R.string.formatted_item_price, currency, Utils.doubleToStringNoDecimal(Double.parseDouble(totalAmount))));
    }
}
