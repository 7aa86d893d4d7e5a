/*
 * Shows one past order in a list: date, status, total, currency and item count. The adapter
 * creates it with a click listener and calls bindView for each order. A row click reports the
 * position stored by the last bind.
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
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.network.models.response.orders.OrderDetails;

public class OrderHistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.tvProductName)
    TextView tvOrderDate;
    @BindView(R.id.tvOrderDate)
    TextView tvOrderStatus;
    @BindView(R.id.tvProductPrice)
    TextView tvProductPrice;
    @BindView(R.id.tvCurrency)
    TextView tvCurrency;
    @BindView(R.id.tvItemsCount)
    TextView tvItemsCount;

    private RecycleViewListener recycleViewListener;
    private int position;

    public OrderHistoryViewHolder(View view, RecycleViewListener recycleViewListener) {
        super(view);
        ButterKnife.bind(this, view);
        this.recycleViewListener = recycleViewListener;
        view.setOnClickListener(this);
    }

    public void bindView(OrderDetails orderDetails, int position) {
        // A null order leaves the previous content and position untouched.
        if (orderDetails == null) {
            return;
        }
        this.position = position;
        Context context = tvOrderDate.getContext();

        tvOrderDate.setText(Utils.FormatDate(orderDetails.getCreatedAt(), "dd MMMM yyyy"));
        // The total is shown as String.valueOf of the value, with no rounding or decimal
        // formatting.
        tvProductPrice.setText(String.valueOf(orderDetails.getTotal()));
        tvCurrency.setText(context.getString(R.string.aed));
        tvOrderStatus.setText(orderDetails.getStatus());
        // The count is the size of the order's item list, so that list must be non-null; three
        // items pass 3 into formatted_items_count.
        tvItemsCount.setText(tvCurrency.getContext().getResources().
                getString(R.string.formatted_items_count, orderDetails.getOrderItems().size()));
    }

    @Override
    public void onClick(View view) {
        if (recycleViewListener != null) {
            recycleViewListener.onRecycleViewItemClickListener(view, position);
        }
    }
}
