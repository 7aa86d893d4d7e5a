/*
 * Finds each view that RecentOrdersViewHolder declares by resource id and assigns it to the
 * holder's package-visible fields, then clears those fields in unbind. The constructor is marked
 * @UiThread, so it must run on the main thread. unbind may succeed only once per binding.
 */
package com.teltator.viewholders.seller_dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.R;

public class RecentOrdersViewHolder_ViewBinding implements Unbinder {
  private RecentOrdersViewHolder target;

  @UiThread
  public RecentOrdersViewHolder_ViewBinding(RecentOrdersViewHolder target, View source) {
    this.target = target;

    // Fails if the id is missing or the view has another type, and the quoted field name appears
    // in that error.
    target.tvOrderPlaceDate = Utils.findRequiredViewAsType(source, R.id.tvOrderPlaceDate, "field 'tvOrderPlaceDate'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    target.tvRecipient = Utils.findRequiredViewAsType(source, R.id.tvRecipient, "field 'tvRecipient'", TextView.class);
    target.rvMyProductList = Utils.findRequiredViewAsType(source, R.id.rvMyProductList, "field 'rvMyProductList'", RecyclerView.class);
    target.btnViewDetails = Utils.findRequiredViewAsType(source, R.id.btnViewDetails, "field 'btnViewDetails'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentOrdersViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views means a second unbind hits the check above and throws.
    this.target = null;

    // Nulling each field leaves the holder with no references to the bound views.
    target.tvOrderPlaceDate = null;
    target.tvOrderId = null;
    target.tvRecipient = null;
    target.rvMyProductList = null;
    target.btnViewDetails = null;
  }
}
