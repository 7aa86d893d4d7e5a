/*
 * Binds SellersViewHolder's single card container by id when constructed and clears it in unbind.
 * unbind may run only once, because a second call finds the holder reference already null and
 * throws IllegalStateException.
 */
package com.teltator.viewholders.seller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.R;

public class SellersViewHolder_ViewBinding implements Unbinder {
  private SellersViewHolder target;

  @UiThread
  public SellersViewHolder_ViewBinding(SellersViewHolder target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or holds something other than a CardView there.
    target.cvImageContainer = Utils.findRequiredViewAsType(source, R.id.cvImageContainer, "field 'cvImageContainer'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellersViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvImageContainer = null;
  }
}
