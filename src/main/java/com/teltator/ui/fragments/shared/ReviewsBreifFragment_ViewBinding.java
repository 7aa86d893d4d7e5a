/*
 * Binds the five views of ReviewsBreifFragment from its layout and routes clicks on the show-more
 * button to showMoreClicked through a DebouncingOnClickListener. The clicked view is kept in
 * view2131296335 so unbind can detach its listener. unbind nulls every bound field and the stored
 * view, and a second call throws IllegalStateException.
 */
package com.teltator.ui.fragments.shared;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltator.R;
import com.teltator.ui.custom.CustomRatingBar;

public class ReviewsBreifFragment_ViewBinding implements Unbinder {
    private ReviewsBreifFragment target;

    /**
     * Holds the button as a plain View so unbind can remove the click listener after the
     * fragment's fields are cleared.
     */
    private View view2131296335;

    @UiThread
    public ReviewsBreifFragment_ViewBinding(final ReviewsBreifFragment target, View source) {
        this.target = target;

        View view;
        target.rvReviews = Utils.findRequiredViewAsType(source, R.id.rvReviews, "field 'rvReviews'", RecyclerView.class);
        // findRequiredView and castView are split because the same view is needed both as a typed
        // Button field and as a View for the listener.
        view = Utils.findRequiredView(source, R.id.btnShowMoreComments, "field 'btnShowMoreComments' and method 'showMoreClicked'");
        target.btnShowMoreComments = Utils.castView(view, R.id.btnShowMoreComments, "field 'btnShowMoreComments'", Button.class);
        view2131296335 = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap does not start the activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showMoreClicked();
            }
        });
        // Each lookup throws if the ID is missing from the layout or the view has another type, so
        // layout and fields must stay in step.
        target.rbOverAllRating = Utils.findRequiredViewAsType(source, R.id.rbOverAllRating, "field 'rbOverAllRating'", CustomRatingBar.class);
        target.tvOverAllRating = Utils.findRequiredViewAsType(source, R.id.tvOverAllRating, "field 'tvOverAllRating'", TextView.class);
        target.tvUserReview = Utils.findRequiredViewAsType(source, R.id.tvUserReview, "field 'tvUserReview'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReviewsBreifFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvReviews = null;
        target.btnShowMoreComments = null;
        target.rbOverAllRating = null;
        target.tvOverAllRating = null;
        target.tvUserReview = null;

        // Removing the listener drops the view's reference to the anonymous listener, which holds
        // target.
        view2131296335.setOnClickListener(null);
        view2131296335 = null;
    }
}
