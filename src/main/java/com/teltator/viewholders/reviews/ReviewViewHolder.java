/*
 * Fills one review row from a Review model. ButterKnife finds the child views once in the
 * constructor, and bind then writes the formatted date, star rating, comment text and reviewer
 * name into them each time the row is reused.
 */
package com.teltator.viewholders.reviews;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltator.R;
import com.teltator.globals.Utils;
import com.teltator.network.models.response.product.Review;
import com.teltator.ui.custom.CustomRatingBar;

/**
 * Reviews view holder
 */

public class ReviewViewHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.tvReviewedAt)
    TextView tvReviewedAt;
    @BindView(R.id.tvReviewedBy)
    TextView tvReviewedBy;
    @BindView(R.id.rbUserReview)
    CustomRatingBar rbUserReview;
    @BindView(R.id.tbReviewText)
    TextView tbReviewText;
    @BindView(R.id.ivUserAvatar)
    ImageView ivUserAvatar;

    public ReviewViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }


    public void bind(Review model) {
        // A null model returns before any view is touched, so the row keeps whatever it showed
        // before.
        if (model == null) {
            return;
        }
        // The pattern gives a two-digit day, the full month name and a four-digit year, e.g. 05
        // March 2020.
        tvReviewedAt.setText(Utils.FormatDate(model.getCreatedAt(), "dd MMMM yyyy"));
        rbUserReview.setRating(model.getUserRate());
        tbReviewText.setText(model.getCommentText());
        // Only the name depends on a nested user object; when it is null the name view is left as
        // it was.
        if (model.getUser() != null)
            tvReviewedBy.setText(model.getUser().getName());

    }

}
