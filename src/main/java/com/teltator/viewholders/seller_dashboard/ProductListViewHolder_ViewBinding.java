/*
 * Binds and releases the twelve view fields of a ProductListViewHolder. The constructor looks up
 * each view by id under the item root and checks its type. It runs during ButterKnife.bind, before
 * the holder attaches click listeners to the action icons and the row. unbind nulls every field
 * and works only once, because it clears its own target first.
 */
package com.teltator.viewholders.seller_dashboard;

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

public class ProductListViewHolder_ViewBinding implements Unbinder {
  private ProductListViewHolder target;

  @UiThread
  public ProductListViewHolder_ViewBinding(ProductListViewHolder target, View source) {
    this.target = target;

    // The swipe view must be a SwipeLayout, since the holder sets its drag edges, modes and
    // listener directly.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeLayout.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
    target.ivReview = Utils.findRequiredViewAsType(source, R.id.ivReview, "field 'ivReview'", ImageView.class);
    // The row is looked up without a type because its field is a plain View that only receives the
    // click listener.
    target.rLRow = Utils.findRequiredView(source, R.id.rLRow, "field 'rLRow'");
    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.ivProductImage, "field 'ivProductImage'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvProductPublishStatus = Utils.findRequiredViewAsType(source, R.id.tvProductPublishStatus, "field 'tvProductPublishStatus'", TextView.class);
    target.llDiscount = Utils.findRequiredViewAsType(source, R.id.llDiscount, "field 'llDiscount'", LinearLayout.class);
    target.tvPercentOff = Utils.findRequiredViewAsType(source, R.id.tvPercentOff, "field 'tvPercentOff'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tvProductPrice, "field 'tvProductPrice'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tvDiscountPrice, "field 'tvDiscountPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated call fail at the check above.
    this.target = null;

    target.swipeLayout = null;
    target.ivDelete = null;
    target.ivEdit = null;
    target.ivReview = null;
    target.rLRow = null;
    target.ivProductImage = null;
    target.tvProductName = null;
    target.tvProductPublishStatus = null;
    target.llDiscount = null;
    target.tvPercentOff = null;
    target.tvProductPrice = null;
    target.tvDiscountPrice = null;
  }
}
