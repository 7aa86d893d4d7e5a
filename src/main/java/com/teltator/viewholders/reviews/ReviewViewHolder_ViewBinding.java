/*
 * Implements ButterKnife's Unbinder for ReviewViewHolder. The constructor finds each child view in
 * the source view by id, checks its type and assigns it straight to the holder's package-visible
 * fields. unbind later nulls those fields and drops the holder reference.
 */
package com.teltator.viewholders.reviews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.R;
import com.teltator.ui.custom.CustomRatingBar;

public class ReviewViewHolder_ViewBinding implements Unbinder {
  private ReviewViewHolder target;

  @UiThread
  public ReviewViewHolder_ViewBinding(ReviewViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type, so the layout and the fields must match.
    target.tvReviewedAt = Utils.findRequiredViewAsType(source, R.id.tvReviewedAt, "field 'tvReviewedAt'", TextView.class);
    target.tvReviewedBy = Utils.findRequiredViewAsType(source, R.id.tvReviewedBy, "field 'tvReviewedBy'", TextView.class);
    target.rbUserReview = Utils.findRequiredViewAsType(source, R.id.rbUserReview, "field 'rbUserReview'", CustomRatingBar.class);
    target.tbReviewText = Utils.findRequiredViewAsType(source, R.id.tbReviewText, "field 'tbReviewText'", TextView.class);
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.ivUserAvatar, "field 'ivUserAvatar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewViewHolder target = this.target;
    // A second unbind finds the reference already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReviewedAt = null;
    target.tvReviewedBy = null;
    target.rbUserReview = null;
    target.tbReviewText = null;
    target.ivUserAvatar = null;
  }
}
