/*
 * Binds a SellerDashboardSearchProductFragment's three lists and its title to views in the source
 * view, each required to exist with the named type. unbind nulls those fields and throws
 * IllegalStateException if it is called a second time.
 */
package com.teltator.ui.fragments.sellerDashbard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.R;

public class SellerDashboardSearchProductFragment_ViewBinding implements Unbinder {
  private SellerDashboardSearchProductFragment target;

  @UiThread
  public SellerDashboardSearchProductFragment_ViewBinding(SellerDashboardSearchProductFragment target,
      View source) {
    this.target = target;

    // All three lists are bound, whichever one the fragment later shows.
    target.rvSearchMaxProductList = Utils.findRequiredViewAsType(source, R.id.rvSearchMaxProductList, "field 'rvSearchMaxProductList'", RecyclerView.class);
    target.rvSearchMinProductList = Utils.findRequiredViewAsType(source, R.id.rvSearchMinProductList, "field 'rvSearchMinProductList'", RecyclerView.class);
    target.rvSearchBuyerProductList = Utils.findRequiredViewAsType(source, R.id.rvSearchBuyerProductList, "field 'rvSearchBuyerProductList'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerDashboardSearchProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.rvSearchMaxProductList = null;
    target.rvSearchMinProductList = null;
    target.rvSearchBuyerProductList = null;
    target.tvTitle = null;
  }
}
