/*
 * Finds LovableSellerViewHolder's logo, name, container, rating-count and rating-bar views by id
 * and type when constructed. unbind sets each of them and the held target to null.
 */
package com.teltator.viewholders.seller.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.R;
import com.teltator.ui.custom.CustomRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class LovableSellerViewHolder_ViewBinding implements Unbinder {
  private LovableSellerViewHolder target;

  @UiThread
  public LovableSellerViewHolder_ViewBinding(LovableSellerViewHolder target, View source) {
    this.target = target;

    // Each lookup also checks the type: ivSellerLogo must be a CircleImageView and ratingBarSeller
    // a CustomRatingBar in the layout, or binding throws.
    target.ivSellerLogo = Utils.findRequiredViewAsType(source, R.id.ivSellerLogo, "field 'ivSellerLogo'", CircleImageView.class);
    target.tvSellerName = Utils.findRequiredViewAsType(source, R.id.tvSellerName, "field 'tvSellerName'", TextView.class);
    target.llParentSellerContainer = Utils.findRequiredViewAsType(source, R.id.llParentSellerContainer, "field 'llParentSellerContainer'", LinearLayout.class);
    target.tvRatingCount = Utils.findRequiredViewAsType(source, R.id.tvRatingCount, "field 'tvRatingCount'", TextView.class);
    target.ratingBarSeller = Utils.findRequiredViewAsType(source, R.id.ratingBarSeller, "field 'ratingBarSeller'", CustomRatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LovableSellerViewHolder target = this.target;
    // Throws on a repeated unbind, since the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSellerLogo = null;
    target.tvSellerName = null;
    target.llParentSellerContainer = null;
    target.tvRatingCount = null;
    target.ratingBarSeller = null;
  }
}
