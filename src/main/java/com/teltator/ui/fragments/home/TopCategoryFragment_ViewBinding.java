/*
 * Binds llTopCategoryContainer of a TopCategoryFragment with ButterKnife and nulls it again on
 * unbind; a second unbind throws.
 */
package com.teltator.ui.fragments.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.R;

public class TopCategoryFragment_ViewBinding implements Unbinder {
  private TopCategoryFragment target;

  @UiThread
  public TopCategoryFragment_ViewBinding(TopCategoryFragment target, View source) {
    this.target = target;

    // Fails with IllegalStateException naming the field if the id is missing or the view is not a
    // LinearLayout.
    target.llTopCategoryContainer = Utils.findRequiredViewAsType(source, R.id.llTopCategoryContainer, "field 'llTopCategoryContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above catches a repeat call.
    this.target = null;

    target.llTopCategoryContainer = null;
  }
}
