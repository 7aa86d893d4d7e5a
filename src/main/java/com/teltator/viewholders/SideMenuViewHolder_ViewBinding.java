/*
 * Connects the eleven view fields of SideMenuViewHolder to views found by id in the row, and
 * unbind releases them. The constructor must run before the holder reads any of these fields, and
 * unbind may run only once per binding.
 */
package com.teltator.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.R;

public class SideMenuViewHolder_ViewBinding implements Unbinder {
  private SideMenuViewHolder target;

  @UiThread
  public SideMenuViewHolder_ViewBinding(SideMenuViewHolder target, View source) {
    // Kept so unbind can clear the same holder.
    this.target = target;

    // Each lookup throws if its id is absent from source or the view has another type, so a layout
    // missing any of these ids fails when the holder is created.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'imageView'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.rlSideMenu = Utils.findRequiredViewAsType(source, R.id.rlSideMenu, "field 'rlSideMenu'", RelativeLayout.class);
    target.rlSellerDashboard = Utils.findRequiredViewAsType(source, R.id.rlSellerDashboard, "field 'rlSellerDashboard'", RelativeLayout.class);
    target.rlAddProduct = Utils.findRequiredViewAsType(source, R.id.rlAddProduct, "field 'rlAddProduct'", RelativeLayout.class);
    target.rlMyOrders = Utils.findRequiredViewAsType(source, R.id.rlMyOrders, "field 'rlMyOrders'", RelativeLayout.class);
    target.rlMyProducts = Utils.findRequiredViewAsType(source, R.id.rlMyProducts, "field 'rlMyProducts'", RelativeLayout.class);
    target.rlEditShopDetails = Utils.findRequiredViewAsType(source, R.id.rlEditShopDetails, "field 'rlEditShopDetails'", RelativeLayout.class);
    target.llDashboard = Utils.findRequiredViewAsType(source, R.id.llDashboard, "field 'llDashboard'", LinearLayout.class);
    target.ivArrowDown = Utils.findRequiredViewAsType(source, R.id.ivArrowDown, "field 'ivArrowDown'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SideMenuViewHolder target = this.target;
    // A second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.imageView = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.rlSideMenu = null;
    target.rlSellerDashboard = null;
    target.rlAddProduct = null;
    target.rlMyOrders = null;
    target.rlMyProducts = null;
    target.rlEditShopDetails = null;
    target.llDashboard = null;
    target.ivArrowDown = null;
  }
}
