/*
 * Connects a PaymentDetailsFragment to its layout. The constructor stores the scroll view and the
 * three card fields in the fragment by id. The calendar button is held only here, with a debounced
 * listener that calls btnCalendarClicked. unbind nulls the fields, removes that listener, and
 * fails if it is called a second time.
 */
package com.teltator.ui.fragments.registration.seller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltator.R;
import com.teltator.ui.custom.CustomEditText;

public class PaymentDetailsFragment_ViewBinding implements Unbinder {
  private PaymentDetailsFragment target;

  private View btnCalendarView;

  @UiThread
  public PaymentDetailsFragment_ViewBinding(final PaymentDetailsFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or if the view is of another type.
    target.svParentScrollView = Utils.findRequiredViewAsType(source, R.id.svParentScrollView, "field 'svParentScrollView'", ScrollView.class);
    target.etNameOnCard = Utils.findRequiredViewAsType(source, R.id.etNameOnCard, "field 'etNameOnCard'", CustomEditText.class);
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.etCardNumber, "field 'etCardNumber'", CustomEditText.class);
    target.etCvvCode = Utils.findRequiredViewAsType(source, R.id.etCvvCode, "field 'etCvvCode'", CustomEditText.class);
    // The calendar button has no field on the fragment; it is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.btnCalendar, "method 'btnCalendarClicked'");
    btnCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCalendarClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentDetailsFragment target = this.target;
    // A second unbind throws, because the fields were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svParentScrollView = null;
    target.etNameOnCard = null;
    target.etCardNumber = null;
    target.etCvvCode = null;

    // Removing the listener cuts the button's reference back to the fragment.
    btnCalendarView.setOnClickListener(null);
    btnCalendarView = null;
  }
}
