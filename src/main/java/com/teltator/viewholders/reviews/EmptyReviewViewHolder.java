/*
 * Holds a review-list row view with no fields, binding logic or click handling.
 */
package com.teltator.viewholders.reviews;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EmptyReviewViewHolder extends RecyclerView.ViewHolder {
    public EmptyReviewViewHolder(View itemView) {
        super(itemView);
    }
}
