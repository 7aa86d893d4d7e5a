/*
 * Row holder for an order header; it binds no data and shows the layout as inflated.
 */
package com.teltator.viewholders.orders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class OrderHeaderViewHolder extends RecyclerView.ViewHolder {

    public OrderHeaderViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
