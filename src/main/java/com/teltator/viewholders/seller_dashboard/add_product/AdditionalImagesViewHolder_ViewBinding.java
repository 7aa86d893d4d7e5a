/*
 * Finds the circular product image and the remove icon of AdditionalImagesViewHolder by resource
 * id and assigns them to its fields, then nulls them in unbind. The constructor is marked
 * @UiThread, and unbind throws IllegalStateException if it is called after the bindings were
 * cleared.
 */
package com.teltator.viewholders.seller_dashboard.add_product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AdditionalImagesViewHolder_ViewBinding implements Unbinder {
  private AdditionalImagesViewHolder target;

  @UiThread
  public AdditionalImagesViewHolder_ViewBinding(AdditionalImagesViewHolder target, View source) {
    this.target = target;

    // Fails if the view with this id is not a CircleImageView.
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.ivProduct, "field 'ivProduct'", CircleImageView.class);
    target.ivRemoveImage = Utils.findRequiredViewAsType(source, R.id.ivRemoveImage, "field 'ivRemoveImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdditionalImagesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProduct = null;
    target.ivRemoveImage = null;
  }
}
