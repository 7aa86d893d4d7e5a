/*
 * Binds OrderTotalViewHolder's single total view and clears it in unbind.
 */
package com.teltator.viewholders.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.R;

public class OrderTotalViewHolder_ViewBinding implements Unbinder {
    private OrderTotalViewHolder target;

    @UiThread
    public OrderTotalViewHolder_ViewBinding(OrderTotalViewHolder target, View source) {
        this.target = target;

        // Throws if tvTotal is missing from source or is not a TextView.
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderTotalViewHolder target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTotal = null;
    }
}
