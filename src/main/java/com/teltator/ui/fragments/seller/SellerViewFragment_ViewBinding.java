/*
 * Connects SellerViewFragment's view fields to views in an inflated layout and wires two click
 * handlers, and unbind undoes this. The constructor looks up each view by ID and type; a missing
 * view throws, with a message naming the field or method that needed it. Clicks are routed through
 * debouncing listeners to the fragment's handler methods.
 */
package com.teltator.ui.fragments.seller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltator.R;
import com.teltator.ui.custom.CustomRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class SellerViewFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  private SellerViewFragment target;

  /**
   * Kept so that unbind can detach the listener from this view.
   */
  private View showMoreItemsClickTarget;

  private View rlRateClickTarget;

  @UiThread
  public SellerViewFragment_ViewBinding(final SellerViewFragment target, View source) {
    this.target = target;

    View view;
    target.ivSellerLogo = Utils.findRequiredViewAsType(source, R.id.ivSellerLogo, "field 'ivSellerLogo'", CircleImageView.class);
    target.tvSellerName = Utils.findRequiredViewAsType(source, R.id.tvSellerName, "field 'tvSellerName'", TextView.class);
    target.tvSellerAddress = Utils.findRequiredViewAsType(source, R.id.tvSellerAddress, "field 'tvSellerAddress'", TextView.class);
    target.rbSellerRating = Utils.findRequiredViewAsType(source, R.id.rbSellerRating, "field 'rbSellerRating'", CustomRatingBar.class);
    target.tvSellerRatingCount = Utils.findRequiredViewAsType(source, R.id.tvSellerRatingCount, "field 'tvSellerRatingCount'", TextView.class);
    target.tvSellerDescription = Utils.findRequiredViewAsType(source, R.id.tvSellerDescription, "field 'tvSellerDescription'", TextView.class);
    target.rvTopSellerItems = Utils.findRequiredViewAsType(source, R.id.rvTopSellerItems, "field 'rvTopSellerItems'", RecyclerView.class);
    // One lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.btnShowMoreItems, "field 'btnShowMoreItems' and method 'btnShowMoreItemsClicked'");
    target.btnShowMoreItems = Utils.castView(view, R.id.btnShowMoreItems, "field 'btnShowMoreItems'", Button.class);
    showMoreItemsClickTarget = view;
    // A DebouncingOnClickListener suppresses rapid repeat clicks before btnShowMoreItemsClicked
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShowMoreItemsClicked();
      }
    });
    target.tvShopItemsTitle = Utils.findRequiredViewAsType(source, R.id.tvShopItemsTitle, "field 'tvShopItemsTitle'", TextView.class);
    target.nsScrollParentLayout = Utils.findRequiredViewAsType(source, R.id.nsScrollParentLayout, "field 'nsScrollParentLayout'", NestedScrollView.class);
    target.tvSellerCategory = Utils.findRequiredViewAsType(source, R.id.tvSellerCategory, "field 'tvSellerCategory'", TextView.class);
    // rlRate is bound only for its click; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.rlRate, "method 'rlRateClicked'");
    rlRateClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlRateClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerViewFragment target = this.target;
    // A second unbind call throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSellerLogo = null;
    target.tvSellerName = null;
    target.tvSellerAddress = null;
    target.rbSellerRating = null;
    target.tvSellerRatingCount = null;
    target.tvSellerDescription = null;
    target.rvTopSellerItems = null;
    target.btnShowMoreItems = null;
    target.tvShopItemsTitle = null;
    target.nsScrollParentLayout = null;
    target.tvSellerCategory = null;

    // Removing the listeners drops their references to the fragment, so the views stop calling it.
    showMoreItemsClickTarget.setOnClickListener(null);
    showMoreItemsClickTarget = null;
    rlRateClickTarget.setOnClickListener(null);
    rlRateClickTarget = null;
  }
}
