/*
 * Connects SellerMyProductsFragment's four @BindView fields to views in the inflated layout and
 * routes clicks on the add-product button to btnAddProductClicked. The constructor does every
 * lookup at once, and unbind reverses them; it may run only once.
 */
package com.teltator.ui.fragments.sellerDashbard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltator.R;

public class SellerMyProductsFragment_ViewBinding implements Unbinder {
  private SellerMyProductsFragment target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View ibAddProductClickView;

  @UiThread
  public SellerMyProductsFragment_ViewBinding(final SellerMyProductsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, and names the field
    // in the message.
    target.rvMyProductsList = Utils.findRequiredViewAsType(source, R.id.rvMyProductsList, "field 'rvMyProductsList'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ibAddProduct, "field 'ibAddProduct' and method 'btnAddProductClicked'");
    target.ibAddProduct = Utils.castView(view, R.id.ibAddProduct, "field 'ibAddProduct'", ImageButton.class);
    ibAddProductClickView = view;
    // The debouncing listener drops extra clicks that arrive before its posted reset, so a double
    // tap opens only one add screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnAddProductClicked();
      }
    });
    target.tvNoOrders = Utils.findRequiredViewAsType(source, R.id.tvNoOrders, "field 'tvNoOrders'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerMyProductsFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyProductsList = null;
    target.etSearch = null;
    target.ibAddProduct = null;
    target.tvNoOrders = null;

    // Clearing the listener releases the reference the anonymous class holds to the fragment.
    ibAddProductClickView.setOnClickListener(null);
    ibAddProductClickView = null;
  }
}
