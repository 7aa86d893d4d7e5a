/*
 * Finds PopularNowProductsViewHolder's title, no-items text and nested list by id and type when
 * constructed. unbind sets those three fields and the target to null, and throws if the target was
 * already cleared.
 */
package com.teltator.viewholders.seller.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.R;

public class PopularNowProductsViewHolder_ViewBinding implements Unbinder {
  private PopularNowProductsViewHolder target;

  @UiThread
  public PopularNowProductsViewHolder_ViewBinding(PopularNowProductsViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvNoItems = Utils.findRequiredViewAsType(source, R.id.tvNoItems, "field 'tvNoItems'", TextView.class);
    // rvPopularNow must be a RecyclerView in the layout, or construction throws.
    target.rvPopularNow = Utils.findRequiredViewAsType(source, R.id.rvPopularNow, "field 'rvPopularNow'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopularNowProductsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvNoItems = null;
    target.rvPopularNow = null;
  }
}
