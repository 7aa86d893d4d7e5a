/*
 * Connects OrderProductViewHolder's three text views and its remarks container to the item layout
 * and clears them in unbind.
 */
package com.teltator.viewholders.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.R;

public class OrderProductViewHolder_ViewBinding implements Unbinder {
    private OrderProductViewHolder target;

    @UiThread
    public OrderProductViewHolder_ViewBinding(OrderProductViewHolder target, View source) {
        // The holder is stored only so unbind can null its fields.
        this.target = target;

        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
        target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tvProductPrice, "field 'tvProductPrice'", TextView.class);
        target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tvRemarks, "field 'tvRemarks'", TextView.class);
        // The remarks container must be a LinearLayout; any other view type makes this lookup
        // throw, and so does a missing ID.
        target.llRemark = Utils.findRequiredViewAsType(source, R.id.llRemark, "field 'llRemark'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderProductViewHolder target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvProductName = null;
        target.tvProductPrice = null;
        target.tvRemarks = null;
        target.llRemark = null;
    }
}
