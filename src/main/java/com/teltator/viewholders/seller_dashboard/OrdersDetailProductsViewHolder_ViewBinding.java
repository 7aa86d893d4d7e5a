/*
 * Binds and releases the eight view fields of an OrdersDetailProductsViewHolder. The constructor
 * fetches each field by id from the item root and requires the expected type. unbind nulls all of
 * them after clearing its own target, and throws IllegalStateException if called a second time.
 */
package com.teltator.viewholders.seller_dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.R;
import com.teltator.ui.custom.PickerView;

public class OrdersDetailProductsViewHolder_ViewBinding implements Unbinder {
  private OrdersDetailProductsViewHolder target;

  @UiThread
  public OrdersDetailProductsViewHolder_ViewBinding(OrdersDetailProductsViewHolder target,
      View source) {
    this.target = target;

    target.tvProductId = Utils.findRequiredViewAsType(source, R.id.tvProductId, "field 'tvProductId'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tvQuantity, "field 'tvQuantity'", TextView.class);
    target.tvItemPrice = Utils.findRequiredViewAsType(source, R.id.tvItemPrice, "field 'tvItemPrice'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tvRemarks, "field 'tvRemarks'", TextView.class);
    // The status view in the layout must be a PickerView; a view of any other type makes this
    // lookup fail during binding.
    target.pvOrderStatus = Utils.findRequiredViewAsType(source, R.id.pvOrderStatus, "field 'pvOrderStatus'", PickerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersDetailProductsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind hit the check above.
    this.target = null;

    target.tvProductId = null;
    target.tvProductName = null;
    target.tvQuantity = null;
    target.tvItemPrice = null;
    target.tvDiscount = null;
    target.tvTotalPrice = null;
    target.tvRemarks = null;
    target.pvOrderStatus = null;
  }
}
