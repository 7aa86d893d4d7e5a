/*
 * Finds PopularBannerViewHolder's image and frame views by id and type when constructed. unbind
 * nulls both fields and the target, and throws IllegalStateException on a second call.
 */
package com.teltator.viewholders.seller.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.R;

public class PopularBannerViewHolder_ViewBinding implements Unbinder {
  private PopularBannerViewHolder target;

  @UiThread
  public PopularBannerViewHolder_ViewBinding(PopularBannerViewHolder target, View source) {
    this.target = target;

    target.ivBannerImage = Utils.findRequiredViewAsType(source, R.id.ivBannerImage, "field 'ivBannerImage'", ImageView.class);
    // Throws if flBanner is missing or is not a FrameLayout.
    target.flBanner = Utils.findRequiredViewAsType(source, R.id.flBanner, "field 'flBanner'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopularBannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBannerImage = null;
    target.flBanner = null;
  }
}
