/*
 * Binds the list and empty-state views of LovableSellersFragment and connects the see-all button
 * to btnSeeAllLovableSellersClicked. unbind() undoes both and is valid only once.
 */
package com.teltator.ui.fragments.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltator.R;

public class LovableSellersFragment_ViewBinding implements Unbinder {
  private LovableSellersFragment target;

  /**
   * The button is bound only for its click, not to a fragment field, so this reference is the only
   * way unbind() can reach it to remove the listener.
   */
  private View btnSeeAllLovableSellersView;

  @UiThread
  public LovableSellersFragment_ViewBinding(final LovableSellersFragment target, View source) {
    this.target = target;

    View view;
    target.rvLovableSellers = Utils.findRequiredViewAsType(source, R.id.rvLovableSellers, "field 'rvLovableSellers'", RecyclerView.class);
    target.tvNoShops = Utils.findRequiredViewAsType(source, R.id.tvNoShops, "field 'tvNoShops'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSeeAllLovableSellers, "method 'btnSeeAllLovableSellersClicked'");
    btnSeeAllLovableSellersView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap starts SellersActivity
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSeeAllLovableSellersClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LovableSellersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLovableSellers = null;
    target.tvNoShops = null;

    // Removing the listener stops the button from keeping the fragment reachable after unbinding.
    btnSeeAllLovableSellersView.setOnClickListener(null);
    btnSeeAllLovableSellersView = null;
  }
}
