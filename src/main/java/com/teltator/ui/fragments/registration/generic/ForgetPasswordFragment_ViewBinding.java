/*
 * Connects ForgetPasswordFragment to its layout. It stores the email field in the fragment and
 * gives the reset button a debounced listener that calls btnResetPasswordClicked. unbind clears
 * both and throws IllegalStateException if called again.
 */
package com.teltator.ui.fragments.registration.generic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltator.R;
import com.teltator.ui.custom.CustomEditText;

public class ForgetPasswordFragment_ViewBinding implements Unbinder {
  private ForgetPasswordFragment target;

  /**
   * Kept only so unbind can remove the listener from the btnResetPassword view.
   */
  private View view2131296327;

  @UiThread
  public ForgetPasswordFragment_ViewBinding(final ForgetPasswordFragment target, View source) {
    this.target = target;

    View view;
    // Throws if etEmail is missing from source or is not a CustomEditText.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", CustomEditText.class);
    view = Utils.findRequiredView(source, R.id.btnResetPassword, "method 'btnResetPasswordClicked'");
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnResetPasswordClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;

    // Detaching the listener drops its captured reference to the fragment.
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
  }
}
