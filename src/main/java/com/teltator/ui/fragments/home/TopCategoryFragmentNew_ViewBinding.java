/*
 * Binds the rvCategoryList field of a TopCategoryFragmentNew to its layout with ButterKnife and
 * clears it on unbind, which throws if called a second time.
 */
package com.teltator.ui.fragments.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.R;

public class TopCategoryFragmentNew_ViewBinding implements Unbinder {
  private TopCategoryFragmentNew target;

  @UiThread
  public TopCategoryFragmentNew_ViewBinding(TopCategoryFragmentNew target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is missing or the view is not a
    // RecyclerView.
    target.rvCategoryList = Utils.findRequiredViewAsType(source, R.id.rvCategoryList, "field 'rvCategoryList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopCategoryFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategoryList = null;
  }
}
