/*
 * Looks up SortByViewHolder's radio button by id and type when constructed; unbind nulls it and
 * the held target, and a repeated unbind throws.
 */
package com.teltator.viewholders.seller.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.R;

public class SortByViewHolder_ViewBinding implements Unbinder {
  private SortByViewHolder target;

  @UiThread
  public SortByViewHolder_ViewBinding(SortByViewHolder target, View source) {
    this.target = target;

    // Fails if rbSortBy is absent or is not a RadioButton.
    target.rbSortBy = Utils.findRequiredViewAsType(source, R.id.rbSortBy, "field 'rbSortBy'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortByViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbSortBy = null;
  }
}
