/*
 * Connects MyProfileFragment's annotated fields and click handlers to the views of an inflated
 * layout, and releases them again. The constructor looks up each view by ID in source, checks its
 * type and assigns it to the fragment. It also attaches debounced click listeners that call
 * btnChangePasswordClicked and btnUpdateProfileClicked. unbind clears the fields and both
 * listeners and may run only once.
 */
package com.teltator.ui.fragments.myaccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltator.R;
import com.teltator.ui.custom.CustomEditText;
import com.teltator.ui.custom.PickerView;

public class MyProfileFragment_ViewBinding implements Unbinder {
  private MyProfileFragment target;

  /**
   * Keeps the change-password button so unbind can remove its listener.
   */
  private View view2131296306;

  /**
   * Keeps the update button, which has no fragment field, only so unbind can remove its listener.
   */
  private View view2131296339;

  @UiThread
  public MyProfileFragment_ViewBinding(final MyProfileFragment target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description when the ID is absent from source or the view has another
    // type.
    target.svParentScrollView = Utils.findRequiredViewAsType(source, R.id.svParentScrollView, "field 'svParentScrollView'", ScrollView.class);
    target.etfName = Utils.findRequiredViewAsType(source, R.id.etfName, "field 'etfName'", CustomEditText.class);
    target.etlName = Utils.findRequiredViewAsType(source, R.id.etlName, "field 'etlName'", CustomEditText.class);
    // One lookup serves both the field and the click handler; castView then checks that it is a
    // Button.
    view = Utils.findRequiredView(source, R.id.btnChangePassword, "field 'btnChangePassword' and method 'btnChangePasswordClicked'");
    target.btnChangePassword = Utils.castView(view, R.id.btnChangePassword, "field 'btnChangePassword'", Button.class);
    view2131296306 = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnChangePasswordClicked();
      }
    });
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.etMobileNumber, "field 'etMobileNumber'", CustomEditText.class);
    target.pvCountyPicker = Utils.findRequiredViewAsType(source, R.id.pvCountyPicker, "field 'pvCountyPicker'", PickerView.class);
    target.pvCityPicker = Utils.findRequiredViewAsType(source, R.id.pvCityPicker, "field 'pvCityPicker'", PickerView.class);
    target.etStreetAddress = Utils.findRequiredViewAsType(source, R.id.etStreetAddress, "field 'etStreetAddress'", CustomEditText.class);
    target.etAptSuiteVilla = Utils.findRequiredViewAsType(source, R.id.etAptSuiteVilla, "field 'etAptSuiteVilla'", CustomEditText.class);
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
    MyProfileFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svParentScrollView = null;
    target.etfName = null;
    target.etlName = null;
    target.btnChangePassword = null;
    target.etMobileNumber = null;
    target.pvCountyPicker = null;
    target.pvCityPicker = null;
    target.etStreetAddress = null;
    target.etAptSuiteVilla = null;

    // Listeners are removed from the kept views so the buttons no longer call into the fragment.
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
  }
}
