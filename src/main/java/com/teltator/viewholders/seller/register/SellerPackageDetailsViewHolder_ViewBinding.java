/*
 * Fills and clears the two view fields of a SellerPackageDetailsViewHolder. The constructor looks
 * up the description text and the separator by id in the given root. unbind nulls both and may be
 * called only once.
 */
package com.teltator.viewholders.seller.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.R;

public class SellerPackageDetailsViewHolder_ViewBinding implements Unbinder {
  private SellerPackageDetailsViewHolder target;

  @UiThread
  public SellerPackageDetailsViewHolder_ViewBinding(SellerPackageDetailsViewHolder target,
      View source) {
    this.target = target;

    target.tvPackageDescription = Utils.findRequiredViewAsType(source, R.id.tvPackageDescription, "field 'tvPackageDescription'", TextView.class);
    // The separator is found without a type check because its field is a plain View.
    target.vSeparator = Utils.findRequiredView(source, R.id.vSeparator, "field 'vSeparator'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerPackageDetailsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind fails at the check above.
    this.target = null;

    target.tvPackageDescription = null;
    target.vSeparator = null;
  }
}
