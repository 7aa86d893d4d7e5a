/*
 * Binds OrderHistoryViewHolder's five text fields to views in the order-history row and nulls them
 * in unbind.
 */
package com.teltator.viewholders.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.R;

public class OrderHistoryViewHolder_ViewBinding implements Unbinder {
    private OrderHistoryViewHolder target;

    @UiThread
    public OrderHistoryViewHolder_ViewBinding(OrderHistoryViewHolder target, View source) {
        // Kept only so unbind can reach the holder's fields.
        this.target = target;

        // Every lookup throws if its ID is missing or the view is not a TextView, and the quoted
        // field name goes into the message.
        target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvOrderDate'", TextView.class);
        target.tvItemsCount = Utils.findRequiredViewAsType(source, R.id.tvItemsCount, "field 'tvItemsCount'", TextView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderDate, "field 'tvOrderStatus'", TextView.class);
        target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tvProductPrice, "field 'tvProductPrice'", TextView.class);
        target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tvCurrency, "field 'tvCurrency'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderHistoryViewHolder target = this.target;
        // A repeated unbind throws. Target is cleared before the fields, so the binding no longer
        // holds the holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOrderDate = null;
        target.tvItemsCount = null;
        target.tvOrderStatus = null;
        target.tvProductPrice = null;
        target.tvCurrency = null;
    }
}
