/*
 * Connects SubCategoryViewHolder's title and icon fields to views by id and clears them in unbind.
 */
package com.teltator.viewholders.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.R;

public class SubCategoryViewHolder_ViewBinding implements Unbinder {
  private SubCategoryViewHolder target;

  @UiThread
  public SubCategoryViewHolder_ViewBinding(SubCategoryViewHolder target, View source) {
    // Kept so unbind can reach the same holder.
    this.target = target;

    // Throws if either id is missing or the view has another type.
    target.tvSubCategory = Utils.findRequiredViewAsType(source, R.id.tvSubCategory, "field 'tvSubCategory'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubCategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of nulling twice.
    this.target = null;

    target.tvSubCategory = null;
    target.ivIcon = null;
  }
}
