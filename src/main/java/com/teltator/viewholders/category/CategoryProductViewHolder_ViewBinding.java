/*
 * Connects the thirteen view fields of CategoryProductViewHolder to views found by id in the card,
 * and unbind releases them again. The holder's click wiring in its constructor depends on the icon
 * fields being filled first.
 */
package com.teltator.viewholders.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.R;
import com.teltator.ui.custom.CustomRatingBar;

public class CategoryProductViewHolder_ViewBinding implements Unbinder {
  private CategoryProductViewHolder target;

  @UiThread
  public CategoryProductViewHolder_ViewBinding(CategoryProductViewHolder target, View source) {
    // Kept so unbind can clear the same holder later.
    this.target = target;

    // Each lookup throws if its id is missing from source or the view has another type, naming the
    // field, so a card layout missing any id fails when the holder is built.
    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.ivProductImage, "field 'ivProductImage'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    // The view with this id must be a CustomRatingBar or a subclass, or this lookup throws.
    target.rbProductRating = Utils.findRequiredViewAsType(source, R.id.rbProductRating, "field 'rbProductRating'", CustomRatingBar.class);
    target.tvRatingCount = Utils.findRequiredViewAsType(source, R.id.tvRatingCount, "field 'tvRatingCount'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tvProductPrice, "field 'tvProductPrice'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tvDiscountPrice, "field 'tvDiscountPrice'", TextView.class);
    target.tvPercentOff = Utils.findRequiredViewAsType(source, R.id.tvPercentOff, "field 'tvPercentOff'", TextView.class);
    target.ivViewSeller = Utils.findRequiredViewAsType(source, R.id.ivViewSeller, "field 'ivViewSeller'", ImageView.class);
    target.ivAddToWishList = Utils.findRequiredViewAsType(source, R.id.ivAddToWishList, "field 'ivAddToWishList'", ImageView.class);
    target.ivReview = Utils.findRequiredViewAsType(source, R.id.ivReview, "field 'ivReview'", ImageView.class);
    target.ivAddToCart = Utils.findRequiredViewAsType(source, R.id.ivAddToCart, "field 'ivAddToCart'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.llDiscount = Utils.findRequiredViewAsType(source, R.id.llDiscount, "field 'llDiscount'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryProductViewHolder target = this.target;
    // A second unbind finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the card's views; any use of them after
    // unbind would find null.
    target.ivProductImage = null;
    target.tvProductName = null;
    target.rbProductRating = null;
    target.tvRatingCount = null;
    target.tvProductPrice = null;
    target.tvDiscountPrice = null;
    target.tvPercentOff = null;
    target.ivViewSeller = null;
    target.ivAddToWishList = null;
    target.ivReview = null;
    target.ivAddToCart = null;
    target.tvStoreName = null;
    target.llDiscount = null;
  }
}
