/*
 * Finds each @BindView field of MyCartViewHolder in the row's view tree and assigns it, then
 * clears those fields again on unbind. The constructor runs during ButterKnife.bind.
 * findRequiredViewAsType throws if an id is missing from the layout or the view has the wrong
 * class, and the error names the quoted field. unbind sets every view field to null and drops the
 * target, so a second call throws IllegalStateException.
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
import com.teltator.ui.custom.QuantityView;

public class MyCartViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being filled, or null after unbind. unbind relies on that null to detect a
   * repeated call.
   */
  private MyCartViewHolder target;

  @UiThread
  public MyCartViewHolder_ViewBinding(MyCartViewHolder target, View source) {
    this.target = target;

    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeLayout.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.ivProductImage, "field 'ivProductImage'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvSellerName = Utils.findRequiredViewAsType(source, R.id.tvSellerName, "field 'tvSellerName'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tvProductPrice, "field 'tvProductPrice'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tvDiscountPrice, "field 'tvDiscountPrice'", TextView.class);
    target.qvProductQuantity = Utils.findRequiredViewAsType(source, R.id.qvProductQuantity, "field 'qvProductQuantity'", QuantityView.class);
    // rLRow is declared as a plain View, so a lookup without a class check is enough.
    target.rLRow = Utils.findRequiredView(source, R.id.rLRow, "field 'rLRow'");
    target.llDiscount = Utils.findRequiredViewAsType(source, R.id.llDiscount, "field 'llDiscount'", LinearLayout.class);
    target.tvPercentOff = Utils.findRequiredViewAsType(source, R.id.tvPercentOff, "field 'tvPercentOff'", TextView.class);
    target.tvAddRemark = Utils.findRequiredViewAsType(source, R.id.tvAddRemark, "field 'tvAddRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be cleared first while the views are still reachable through the
    // copy for nulling.
    MyCartViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.ivDelete = null;
    target.ivProductImage = null;
    target.tvProductName = null;
    target.tvSellerName = null;
    target.tvProductPrice = null;
    target.tvDiscountPrice = null;
    target.qvProductQuantity = null;
    target.rLRow = null;
    target.llDiscount = null;
    target.tvPercentOff = null;
    target.tvAddRemark = null;
  }
}
