/*
 * Connects a JoinSellerFragment to its layout. Each of the two tab buttons is found once, cast to
 * Button and stored in the fragment, and given a debounced listener that calls the fragment's
 * click handler. unbind clears the fields and the listeners.
 */
package com.teltator.ui.fragments.registration.seller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltator.R;

public class JoinSellerFragment_ViewBinding implements Unbinder {
  private JoinSellerFragment target;

  private View btnShopDetailsView;
  private View btnPaymentDetailsView;

  @UiThread
  public JoinSellerFragment_ViewBinding(final JoinSellerFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, so the description names both.
    view = Utils.findRequiredView(source, R.id.btnShopDetails, "field 'btnShopDetails' and method 'btnShopDetailsClicked'");
    // The cast fails with an exception naming the field if the view with this id is not a Button.
    target.btnShopDetails = Utils.castView(view, R.id.btnShopDetails, "field 'btnShopDetails'", Button.class);
    btnShopDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShopDetailsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPaymentDetails, "field 'btnPaymentDetails' and method 'btnShowPaymentDetailsClicked'");
    target.btnPaymentDetails = Utils.castView(view, R.id.btnPaymentDetails, "field 'btnPaymentDetails'", Button.class);
    btnPaymentDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShowPaymentDetailsClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinSellerFragment target = this.target;
    // A second unbind is rejected, because the fields were already cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnShopDetails = null;
    target.btnPaymentDetails = null;

    // Detaching the listeners stops them from calling into a fragment whose views are gone.
    btnShopDetailsView.setOnClickListener(null);
    btnShopDetailsView = null;
    btnPaymentDetailsView.setOnClickListener(null);
    btnPaymentDetailsView = null;
  }
}
