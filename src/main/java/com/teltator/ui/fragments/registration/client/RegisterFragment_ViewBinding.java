/*
 * Connects a RegisterFragment to its inflated layout. The constructor looks up eleven views by
 * resource id and stores them in the fragment's fields. It then gives four buttons click listeners
 * that call the matching fragment methods, and keeps those four button views in fields so unbind
 * can later remove the listeners. unbind clears everything once; calling it a second time throws
 * IllegalStateException.
 */
package com.teltator.ui.fragments.registration.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltator.R;
import com.teltator.ui.custom.CustomEditText;
import com.teltator.ui.custom.PickerView;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses its null state to detect a repeated call.
   */
  private RegisterFragment target;

  /**
   * Holds the btnRegister view only so unbind can detach its listener. The three fields below do
   * the same for btnHasAccount, btnFacebook and btnGooglePlus.
   */
  private View view2131296325;

  private View view2131296318;

  private View view2131296314;

  private View view2131296317;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class. The quoted text names the field in that error message.
    target.svParentScrollView = Utils.findRequiredViewAsType(source, R.id.svParentScrollView, "field 'svParentScrollView'", ScrollView.class);
    target.tvTermsOfUse = Utils.findRequiredViewAsType(source, R.id.tvTermsOfUse, "field 'tvTermsOfUse'", TextView.class);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", CustomEditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", CustomEditText.class);
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.etMobileNumber, "field 'etMobileNumber'", CustomEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", CustomEditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", CustomEditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", CustomEditText.class);
    target.llPasswordsContainer = Utils.findRequiredViewAsType(source, R.id.llPasswordsContainer, "field 'llPasswordsContainer'", LinearLayout.class);
    target.pvCountyPicker = Utils.findRequiredViewAsType(source, R.id.pvCountyPicker, "field 'pvCountyPicker'", PickerView.class);
    target.pvCityPicker = Utils.findRequiredViewAsType(source, R.id.pvCityPicker, "field 'pvCityPicker'", PickerView.class);
    // The local view is reused for every button, so each one is copied into its own field before
    // the next reassignment overwrites it.
    view = Utils.findRequiredView(source, R.id.btnRegister, "method 'btnRegisterClicked'");
    view2131296325 = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not call
    // btnRegisterClicked twice in succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRegisterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHasAccount, "method 'btnHasAccountClicked'");
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnHasAccountClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFacebook, "method 'btnFacebookClicked'");
    view2131296314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnFacebookClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGooglePlus, "method 'btnGooglePlusClicked'");
    view2131296317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnGooglePlusClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    // Clearing this.target before anything else makes any later unbind fail here instead of
    // touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from keeping the destroyed view hierarchy reachable.
    target.svParentScrollView = null;
    target.tvTermsOfUse = null;
    target.etFirstName = null;
    target.etLastName = null;
    target.etMobileNumber = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.etEmail = null;
    target.llPasswordsContainer = null;
    target.pvCountyPicker = null;
    target.pvCityPicker = null;

    // Each anonymous listener captures target, so removing it from its button drops the views'
    // last reference to the fragment.
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131296317.setOnClickListener(null);
    view2131296317 = null;
  }
}
