/*
 * Binds rvBanners from the banners layout into the fragment and nulls it on unbind(); a view that
 * is absent or of the wrong type makes the constructor throw.
 */
package com.teltator.ui.fragments.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.R;

public class BannersFragment_ViewBinding implements Unbinder {
  private BannersFragment target;

  @UiThread
  public BannersFragment_ViewBinding(BannersFragment target, View source) {
    this.target = target;

    target.rvBanners = Utils.findRequiredViewAsType(source, R.id.rvBanners, "field 'rvBanners'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannersFragment target = this.target;
    // A second unbind() throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBanners = null;
  }
}
