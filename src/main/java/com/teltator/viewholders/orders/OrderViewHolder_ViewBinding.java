/*
 * Binds OrderViewHolder's nested RecyclerView and two text views to the cart layout and clears
 * them in unbind.
 */
package com.teltator.viewholders.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.R;

public class OrderViewHolder_ViewBinding implements Unbinder {
    private OrderViewHolder target;

    @UiThread
    public OrderViewHolder_ViewBinding(OrderViewHolder target, View source) {
        this.target = target;

        // rvCartItems must be a RecyclerView; a missing ID or another view type makes
        // findRequiredViewAsType throw with the quoted field name.
        target.rvCartItems = Utils.findRequiredViewAsType(source, R.id.rvCartItems, "field 'rvCartItems'", RecyclerView.class);
        target.tvShippingCost = Utils.findRequiredViewAsType(source, R.id.tvShippingCost, "field 'tvShippingCost'", TextView.class);
        target.tvMinOrderAmount = Utils.findRequiredViewAsType(source, R.id.tvMinOrderAmount, "field 'tvMinOrderAmount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderViewHolder target = this.target;
        // unbind may run only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCartItems = null;
        target.tvShippingCost = null;
        target.tvMinOrderAmount = null;
    }
}
