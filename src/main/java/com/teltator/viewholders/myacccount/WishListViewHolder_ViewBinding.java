/*
 * Finds each @BindView field of WishListViewHolder in the row's view tree, assigns it, and clears
 * it on unbind. The constructor runs during ButterKnife.bind. A missing id or a view of the wrong
 * class throws, with the quoted field name in the message. unbind nulls every view field and drops
 * the target, so calling it twice throws IllegalStateException.
 */
package com.teltator.viewholders.myacccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.teltator.R;

public class WishListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being filled, or null once unbind has run. That null is how a repeated unbind
   * is detected.
   */
  private WishListViewHolder target;

  @UiThread
  public WishListViewHolder_ViewBinding(WishListViewHolder target, View source) {
    this.target = target;

    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeLayout.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.ivReview = Utils.findRequiredViewAsType(source, R.id.ivReview, "field 'ivReview'", ImageView.class);
    target.ivCart = Utils.findRequiredViewAsType(source, R.id.ivCart, "field 'ivCart'", ImageView.class);
    // rLRow is typed as a plain View, so no class check is applied to it.
    target.rLRow = Utils.findRequiredView(source, R.id.rLRow, "field 'rLRow'");
    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.ivProductImage, "field 'ivProductImage'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvSellerName = Utils.findRequiredViewAsType(source, R.id.tvSellerName, "field 'tvSellerName'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tvProductPrice, "field 'tvProductPrice'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tvDiscountPrice, "field 'tvDiscountPrice'", TextView.class);
    target.tvPercentOff = Utils.findRequiredViewAsType(source, R.id.tvPercentOff, "field 'tvPercentOff'", TextView.class);
    target.llDiscount = Utils.findRequiredViewAsType(source, R.id.llDiscount, "field 'llDiscount'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be cleared before the views are nulled through the copy.
    WishListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.ivDelete = null;
    target.ivReview = null;
    target.ivCart = null;
    target.rLRow = null;
    target.ivProductImage = null;
    target.tvProductName = null;
    target.tvSellerName = null;
    target.tvProductPrice = null;
    target.tvDiscountPrice = null;
    target.tvPercentOff = null;
    target.llDiscount = null;
  }
}
