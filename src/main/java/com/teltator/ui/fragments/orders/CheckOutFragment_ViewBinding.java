/*
 * Connects CheckOutFragment to its inflated layout. The constructor finds each annotated view by
 * id, stores it in the fragment's matching field and wires the checkout button to
 * btnCheckoutClicked; unbind() undoes all of this, and only once. The field and method names
 * appear in the lookup descriptions, so a missing view is reported by the member that needed it.
 */
package com.teltator.ui.fragments.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltator.R;
import com.teltator.ui.custom.CustomEditText;
import com.teltator.ui.custom.PickerView;

public class CheckOutFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null means the bindings have already been
   * released.
   */
  private CheckOutFragment target;

  /**
   * Kept only so unbind() can detach the click listener it installed.
   */
  private View btnCheckoutView;

  @UiThread
  public CheckOutFragment_ViewBinding(final CheckOutFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is absent from the layout or the view is not
    // of the given class. A layout change therefore shows up at bind time rather than as a later
    // null.
    target.svParentScrollView = Utils.findRequiredViewAsType(source, R.id.svParentScrollView, "field 'svParentScrollView'", NestedScrollView.class);
    target.rvOrders = Utils.findRequiredViewAsType(source, R.id.rvOrders, "field 'rvOrders'", RecyclerView.class);
    target.etFullName = Utils.findRequiredViewAsType(source, R.id.etFullName, "field 'etFullName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.etMobileNumber, "field 'etMobileNumber'", CustomEditText.class);
    target.pickerCountry = Utils.findRequiredViewAsType(source, R.id.pickerCountry, "field 'pickerCountry'", PickerView.class);
    target.etStreetAddress = Utils.findRequiredViewAsType(source, R.id.etStreetAddress, "field 'etStreetAddress'", CustomEditText.class);
    target.etAppartment = Utils.findRequiredViewAsType(source, R.id.etAppartment, "field 'etAppartment'", CustomEditText.class);
    target.rbEmail = Utils.findRequiredViewAsType(source, R.id.rbEmail, "field 'rbEmail'", RadioButton.class);
    // The rbWhatsApp view is stored in the field named cbWhatsApp.
    target.cbWhatsApp = Utils.findRequiredViewAsType(source, R.id.rbWhatsApp, "field 'cbWhatsApp'", RadioButton.class);
    target.pvPaymentOptionPicker = Utils.findRequiredViewAsType(source, R.id.pvPaymentOptionPicker, "field 'pvPaymentOptionPicker'", PickerView.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.etMessage, "field 'etMessage'", CustomEditText.class);
    target.pvCityPicker = Utils.findRequiredViewAsType(source, R.id.pvCityPicker, "field 'pvCityPicker'", PickerView.class);
    view = Utils.findRequiredView(source, R.id.btnCheckout, "method 'btnCheckoutClicked'");
    btnCheckoutView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a quick
    // double tap reaches btnCheckoutClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnCheckoutClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckOutFragment target = this.target;
    // Clearing target before the fields makes a second unbind() throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svParentScrollView = null;
    target.rvOrders = null;
    target.etFullName = null;
    target.etEmail = null;
    target.etMobileNumber = null;
    target.pickerCountry = null;
    target.etStreetAddress = null;
    target.etAppartment = null;
    target.rbEmail = null;
    target.cbWhatsApp = null;
    target.pvPaymentOptionPicker = null;
    target.etMessage = null;
    target.pvCityPicker = null;

    // Removing the listener stops the button view from keeping the fragment reachable through the
    // anonymous listener.
    btnCheckoutView.setOnClickListener(null);
    btnCheckoutView = null;
  }
}
