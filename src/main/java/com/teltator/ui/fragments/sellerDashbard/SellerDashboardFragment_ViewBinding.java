/*
 * Binds every @BindView field of a SellerDashboardFragment to its view in a source view, and
 * unbind sets each back to null. The constructor must run after the fragment's layout is inflated,
 * because each lookup is required and fails when its id is absent or the view has another type.
 * unbind may run only once: a second call finds the target cleared and throws
 * IllegalStateException.
 */
package com.teltator.ui.fragments.sellerDashbard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.R;

public class SellerDashboardFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the binding as cleared.
   */
  private SellerDashboardFragment target;

  @UiThread
  public SellerDashboardFragment_ViewBinding(SellerDashboardFragment target, View source) {
    this.target = target;

    // Each quoted string names the field in the error raised when the view is missing or has the
    // wrong type.
    target.rvRecentOrderList = Utils.findRequiredViewAsType(source, R.id.rvRecentOrderList, "field 'rvRecentOrderList'", RecyclerView.class);
    target.tvTotalOrders = Utils.findRequiredViewAsType(source, R.id.tvTotalOrders, "field 'tvTotalOrders'", TextView.class);
    target.tvLblMonthlyOrder = Utils.findRequiredViewAsType(source, R.id.tvLblMonthlyOrder, "field 'tvLblMonthlyOrder'", TextView.class);
    target.tvMonthlyOrders = Utils.findRequiredViewAsType(source, R.id.tvMonthlyOrders, "field 'tvMonthlyOrders'", TextView.class);
    target.tvNoRecentOrders = Utils.findRequiredViewAsType(source, R.id.tvNoRecentOrders, "field 'tvNoRecentOrders'", TextView.class);
    target.tvWeeklyOrders = Utils.findRequiredViewAsType(source, R.id.tvWeeklyOrders, "field 'tvWeeklyOrders'", TextView.class);
    target.tvTotalOrderAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalOrderAmount, "field 'tvTotalOrderAmount'", TextView.class);
    target.tvTotalProducts = Utils.findRequiredViewAsType(source, R.id.tvTotalProducts, "field 'tvTotalProducts'", TextView.class);
    target.rlTimesProductsAppeared = Utils.findRequiredViewAsType(source, R.id.rlTimesProductsAppeared, "field 'rlTimesProductsAppeared'", RelativeLayout.class);
    target.rlTimesBuyersEnterProduct = Utils.findRequiredViewAsType(source, R.id.rlTimesBuyersEnterProduct, "field 'rlTimesBuyersEnterProduct'", RelativeLayout.class);
    target.svParentScrollView = Utils.findRequiredViewAsType(source, R.id.svParentScrollView, "field 'svParentScrollView'", NestedScrollView.class);
    target.llActiveForPremiumUser = Utils.findRequiredViewAsType(source, R.id.llActiveForPremiumUser, "field 'llActiveForPremiumUser'", LinearLayout.class);
    target.tvUpgradePremiumPackage = Utils.findRequiredViewAsType(source, R.id.tvUpgradePremiumPackage, "field 'tvUpgradePremiumPackage'", TextView.class);
    target.tvUpgradeFreePackage = Utils.findRequiredViewAsType(source, R.id.tvUpgradeFreePackage, "field 'tvUpgradeFreePackage'", TextView.class);
    target.tvExpDate = Utils.findRequiredViewAsType(source, R.id.tvExpDate, "field 'tvExpDate'", TextView.class);
    target.tvLblExpDate = Utils.findRequiredViewAsType(source, R.id.tvLblExpDate, "field 'tvLblExpDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerDashboardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail at the check above.
    this.target = null;

    // After these assignments the fragment no longer references its views, and any use of these
    // fields meets null until the fragment is bound again.
    target.rvRecentOrderList = null;
    target.tvTotalOrders = null;
    target.tvLblMonthlyOrder = null;
    target.tvMonthlyOrders = null;
    target.tvNoRecentOrders = null;
    target.tvWeeklyOrders = null;
    target.tvTotalOrderAmount = null;
    target.tvTotalProducts = null;
    target.rlTimesProductsAppeared = null;
    target.rlTimesBuyersEnterProduct = null;
    target.svParentScrollView = null;
    target.llActiveForPremiumUser = null;
    target.tvUpgradePremiumPackage = null;
    target.tvUpgradeFreePackage = null;
    target.tvExpDate = null;
    target.tvLblExpDate = null;
  }
}
