/*
 * Connects ChangePasswordFragment to its layout. It looks up three text fields and stores them in
 * the fragment, and gives the change-password button a debounced listener that calls
 * btnChangePasswordClicked. unbind reverses this once; a second call throws IllegalStateException.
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

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  private ChangePasswordFragment target;

  /**
   * Kept only so unbind can detach the listener from the btnChangePassword view.
   */
  private View view2131296306;

  @UiThread
  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a CustomEditText; the quoted text names the
    // field in the message.
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.etOldPassword, "field 'etOldPassword'", CustomEditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", CustomEditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", CustomEditText.class);
    view = Utils.findRequiredView(source, R.id.btnChangePassword, "method 'btnChangePasswordClicked'");
    view2131296306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnChangePasswordClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // this.target is cleared first, so a repeated unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etConfirmPassword = null;

    // The listener captures target, so removing it drops the views' reference to the fragment.
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
  }
}
