/*
 * Wires OrderDetailsViewHolder's seven view fields to the row layout and clears them again in
 * unbind.
 */
package com.teltator.viewholders.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.R;

public class OrderDetailsViewHolder_ViewBinding implements Unbinder {
    private OrderDetailsViewHolder target;

    @UiThread
    public OrderDetailsViewHolder_ViewBinding(OrderDetailsViewHolder target, View source) {
        // The holder reference is kept only so unbind can null its fields later.
        this.target = target;

        // Each lookup throws if the ID is absent from source or the view has a different type, and
        // the message names the field. All seven IDs must therefore be present in any layout used
        // with this holder.
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
        target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.ivProductImage, "field 'ivProductImage'", ImageView.class);
        target.tvSellerName = Utils.findRequiredViewAsType(source, R.id.tvSellerName, "field 'tvSellerName'", TextView.class);
        target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tvProductPrice, "field 'tvProductPrice'", TextView.class);
        target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tvCurrency, "field 'tvCurrency'", TextView.class);
        target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tvQuantity, "field 'tvQuantity'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailsViewHolder target = this.target;
        // Calling unbind twice throws, because the first call sets target to null before clearing
        // the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvProductName = null;
        target.ivProductImage = null;
        target.tvSellerName = null;
        target.tvProductPrice = null;
        target.tvCurrency = null;
        target.tvQuantity = null;
        target.tvStatus = null;
    }
}
