/*
 * Finds the product-name and quantity views of SearchProductDetailsViewHolder by resource id and
 * assigns them to its fields, and clears them on unbind. The constructor is marked @UiThread. A
 * second unbind call throws IllegalStateException because target is already null.
 */
package com.teltator.viewholders.seller_dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.R;

public class SearchProductDetailsViewHolder_ViewBinding implements Unbinder {
  private SearchProductDetailsViewHolder target;

  @UiThread
  public SearchProductDetailsViewHolder_ViewBinding(SearchProductDetailsViewHolder target,
      View source) {
    this.target = target;

    // Fails if the id is missing or the view is not a TextView.
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tvQuantity, "field 'tvQuantity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchProductDetailsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductName = null;
    target.tvQuantity = null;
  }
}
