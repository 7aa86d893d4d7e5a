/*
 * Connects MyWishListFragment's rvWishList field to the view with id rvWishList in the given root
 * when constructed, and clears that field on unbind. The lookup fails if the view is missing or of
 * another type.
 */
package com.teltator.ui.fragments.myaccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.R;

public class MyWishListFragment_ViewBinding implements Unbinder {
  private MyWishListFragment target;

  @UiThread
  public MyWishListFragment_ViewBinding(MyWishListFragment target, View source) {
    this.target = target;

    target.rvWishList = Utils.findRequiredViewAsType(source, R.id.rvWishList, "field 'rvWishList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWishListFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvWishList = null;
  }
}
