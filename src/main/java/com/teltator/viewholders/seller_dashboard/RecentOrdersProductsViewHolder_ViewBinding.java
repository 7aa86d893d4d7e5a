/*
 * Binds and releases the holder's two text fields. The constructor finds the product name and
 * quantity views by id and requires both to be TextViews. unbind nulls both, throwing
 * IllegalStateException if the bindings were already cleared.
 */
package com.teltator.viewholders.seller_dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.R;

public class RecentOrdersProductsViewHolder_ViewBinding implements Unbinder {
  private RecentOrdersProductsViewHolder target;

  @UiThread
  public RecentOrdersProductsViewHolder_ViewBinding(RecentOrdersProductsViewHolder target,
      View source) {
    this.target = target;

    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tvQuantity, "field 'tvQuantity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentOrdersProductsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind reaches the check above.
    this.target = null;

    target.tvProductName = null;
    target.tvQuantity = null;
  }
}
