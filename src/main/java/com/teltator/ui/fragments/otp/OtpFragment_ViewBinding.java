/*
 * Connects OtpFragment's PinView and its two TextViews to the fragment's fields by id, and sets
 * all three fields back to null on unbind. Each lookup fails if its view is missing from the
 * layout or has another type.
 */
package com.teltator.ui.fragments.otp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.R;
import com.teltator.ui.custom.PinView;

public class OtpFragment_ViewBinding implements Unbinder {
  private OtpFragment target;

  @UiThread
  public OtpFragment_ViewBinding(OtpFragment target, View source) {
    this.target = target;

    target.pinViewOtp = Utils.findRequiredViewAsType(source, R.id.pinViewOtp, "field 'pinViewOtp'", PinView.class);
    target.tvResendCode = Utils.findRequiredViewAsType(source, R.id.tvResendCode, "field 'tvResendCode'", TextView.class);
    target.tvTimeLeft = Utils.findRequiredViewAsType(source, R.id.tvTimeLeft, "field 'tvTimeLeft'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtpFragment target = this.target;
    // Because target is cleared right after this check, calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pinViewOtp = null;
    target.tvResendCode = null;
    target.tvTimeLeft = null;
  }
}
