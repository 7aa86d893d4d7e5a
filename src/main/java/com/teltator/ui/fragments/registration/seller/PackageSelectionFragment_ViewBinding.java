/*
 * Connects a PackageSelectionFragment to its layout by finding the email link and the explanation
 * text by id and storing them as TextViews in its fields. unbind nulls both fields, and it may be
 * called only once.
 */
package com.teltator.ui.fragments.registration.seller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.R;

public class PackageSelectionFragment_ViewBinding implements Unbinder {
  private PackageSelectionFragment target;

  @UiThread
  public PackageSelectionFragment_ViewBinding(PackageSelectionFragment target, View source) {
    this.target = target;

    target.btnEmailUs = Utils.findRequiredViewAsType(source, R.id.btnEmailUs, "field 'btnEmailUs'", TextView.class);
    target.tvPackageSelection = Utils.findRequiredViewAsType(source, R.id.tvPackageExplanation, "field 'tvPackageSelection'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageSelectionFragment target = this.target;
    // Rejects a second unbind, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnEmailUs = null;
    target.tvPackageSelection = null;
  }
}
