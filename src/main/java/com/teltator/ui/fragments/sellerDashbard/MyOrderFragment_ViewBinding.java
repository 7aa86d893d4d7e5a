/*
 * Connects MyOrderFragment to its layout: it finds each bound view by id in the root view, stores
 * it in the fragment's field and routes clicks on the download button to
 * fetchSellerMyOrdersPdfUrl. unbind reverses this, clearing the fields and the click listener, and
 * may run only once.
 */
package com.teltator.ui.fragments.sellerDashbard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltator.R;

public class MyOrderFragment_ViewBinding implements Unbinder {
  private MyOrderFragment target;

  /**
   * Kept so unbind can remove the click listener from the download button.
   */
  private View view2131296465;

  @UiThread
  public MyOrderFragment_ViewBinding(final MyOrderFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is missing or the view has another type.
    target.rvMyOrders = Utils.findRequiredViewAsType(source, R.id.rvMyOrders, "field 'rvMyOrders'", RecyclerView.class);
    target.svMain = Utils.findRequiredViewAsType(source, R.id.svMain, "field 'svMain'", NestedScrollView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ibDownload, "field 'ibDownload' and method 'fetchSellerMyOrdersPdfUrl'");
    target.ibDownload = Utils.castView(view, R.id.ibDownload, "field 'ibDownload'", ImageButton.class);
    view2131296465 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not start two
    // PDF requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fetchSellerMyOrdersPdfUrl();
      }
    });
    target.tvNoOrders = Utils.findRequiredViewAsType(source, R.id.tvNoOrders, "field 'tvNoOrders'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderFragment target = this.target;
    // A second unbind is refused with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyOrders = null;
    target.svMain = null;
    target.etSearch = null;
    target.ibDownload = null;
    target.tvNoOrders = null;

    // Removing the listener stops the button from keeping a reference to the fragment.
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
  }
}
