/*
 * Wires a PopularNowViewHolder to the views inside one item layout and later releases them. The
 * constructor looks up each view by its resource id under the given root, checks its type, and
 * stores it into the holder's package-visible fields. unbind may run only once. It clears the
 * stored target first and throws IllegalStateException on any later call.
 */
package com.teltator.viewholders.seller.home;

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

public class PopularNowViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, and a null value is how a repeated unbind is
   * detected.
   */
  private PopularNowViewHolder target;

  @UiThread
  public PopularNowViewHolder_ViewBinding(PopularNowViewHolder target, View source) {
    this.target = target;

    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.ivProductImage, "field 'ivProductImage'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvRatingCount = Utils.findRequiredViewAsType(source, R.id.tvRatingCount, "field 'tvRatingCount'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tvProductPrice, "field 'tvProductPrice'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tvDiscountPrice, "field 'tvDiscountPrice'", TextView.class);
    target.tvPercentOff = Utils.findRequiredViewAsType(source, R.id.tvPercentOff, "field 'tvPercentOff'", TextView.class);
    // The field name and the layout id differ here: customRatingBar is filled from the
    // ratingBarProduct id. The found view must also be a CustomRatingBar or the lookup fails.
    target.customRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBarProduct, "field 'customRatingBar'", CustomRatingBar.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.llDiscount = Utils.findRequiredViewAsType(source, R.id.llDiscount, "field 'llDiscount'", LinearLayout.class);
    target.llProductMain = Utils.findRequiredViewAsType(source, R.id.llProductMain, "field 'llProductMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopularNowViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so the guard above rejects any later
    // call.
    this.target = null;

    target.ivProductImage = null;
    target.tvProductName = null;
    target.tvRatingCount = null;
    target.tvProductPrice = null;
    target.tvDiscountPrice = null;
    target.tvPercentOff = null;
    target.customRatingBar = null;
    target.tvStoreName = null;
    target.llDiscount = null;
    target.llProductMain = null;
  }
}
