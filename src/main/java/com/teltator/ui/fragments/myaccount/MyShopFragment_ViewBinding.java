/*
 * Attaches MyShopFragment's four view fields and its update-button handler to an inflated layout,
 * and detaches them on unbind. The constructor finds each required view by ID with a type check
 * and gives the update button a debounced listener that calls btnUpdateProfileClicked. unbind
 * clears the fields and the listener and throws if it runs twice.
 */
package com.teltator.ui.fragments.myaccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltator.R;
import com.teltator.ui.custom.CustomEditText;
import com.teltator.ui.custom.PickerView;

public class MyShopFragment_ViewBinding implements Unbinder {
  private MyShopFragment target;

  /**
   * Holds the update button, which has no fragment field, so unbind can remove its listener.
   */
  private View view2131296339;

  @UiThread
  public MyShopFragment_ViewBinding(final MyShopFragment target, View source) {
    this.target = target;

    View view;
    target.pvCountyPicker = Utils.findRequiredViewAsType(source, R.id.pvCountyPicker, "field 'pvCountyPicker'", PickerView.class);
    target.pvCityPicker = Utils.findRequiredViewAsType(source, R.id.pvCityPicker, "field 'pvCityPicker'", PickerView.class);
    target.pvPackagePicker = Utils.findRequiredViewAsType(source, R.id.pvPackagePicker, "field 'pvPackagePicker'", PickerView.class);
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.etShopName, "field 'etShopName'", CustomEditText.class);
    // Fails with the quoted description if the layout lacks the button.
    view = Utils.findRequiredView(source, R.id.btnUpdateProfile, "method 'btnUpdateProfileClicked'");
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnUpdateProfileClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShopFragment target = this.target;
    // A null target marks bindings that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pvCountyPicker = null;
    target.pvCityPicker = null;
    target.pvPackagePicker = null;
    target.etShopName = null;

    view2131296339.setOnClickListener(null);
    view2131296339 = null;
  }
}
