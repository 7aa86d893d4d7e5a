/*
 * Connects the order history fragment's RecyclerView field to the view with id rvOrdersHistory in
 * the given layout, and clears that field again when unbind is called.
 */
package com.teltator.ui.fragments.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.R;

public class OrdersHistoryFragment_ViewBinding implements Unbinder {
  private OrdersHistoryFragment target;

  @UiThread
  public OrdersHistoryFragment_ViewBinding(OrdersHistoryFragment target, View source) {
    this.target = target;

    target.rvOrdersHistory = Utils.findRequiredViewAsType(source, R.id.rvOrdersHistory, "field 'rvOrdersHistory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersHistoryFragment target = this.target;
    // Because target is cleared right after this check, a second unbind call throws instead of
    // silently clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrdersHistory = null;
  }
}
