/*
 * Shows a short summary of reviews: a review list, the overall rating and rating count, the
 * current user's review text, and a button that opens the full list. onCreate takes ReviewDetails
 * from saved state or from the arguments set by newInstance, onSaveInstanceState writes it back,
 * and bindViews pushes it into the views once onViewCreated runs. update lets the host either
 * replace the details and rebind, or refresh a single user review in the existing adapter without
 * rebinding.
 */
package com.teltator.ui.fragments.shared;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltator.R;
import com.teltator.adapters.reviews.ReviewsAdapter;
import com.teltator.base.BaseFragment;
import com.teltator.network.models.response.product.Review;
import com.teltator.network.models.shared.ReviewDetails;
import com.teltator.ui.activities.shared.AllReviewsViewActivity;
import com.teltator.ui.custom.CustomRatingBar;

/**
 * Used for displaying user reviews gathered from API response
 */

public class ReviewsBreifFragment extends BaseFragment {


    public static final String KEY_REVIEW_DETAILS = "KEY_REVIEW_DETAILS";
    public static final String KEY_REFRESH_CURRENT_REVIEW = "KEY_REFRESH_CURRENT_REVIEW";

    /**
     * Null until onCreate finds it; bindViews returns early while it is null.
     */
    private ReviewDetails reviewDetails;

    @BindView(R.id.rvReviews)
    RecyclerView rvReviews;

    @BindView(R.id.btnShowMoreComments)
    Button btnShowMoreComments;

    @BindView(R.id.rbOverAllRating)
    CustomRatingBar rbOverAllRating;

    @BindView(R.id.tvOverAllRating)
    TextView tvOverAllRating;

    @BindView(R.id.tvUserReview)
    TextView tvUserReview;

    /**
     * Recreated by each bindViews, so update's refresh path works on the adapter from the latest
     * binding.
     */
    ReviewsAdapter reviewsAdapter;

    /**
     * The details travel in the arguments bundle, so they are available again when the fragment is
     * recreated.
     */
    public static ReviewsBreifFragment newInstance(ReviewDetails reviewDetails) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_REVIEW_DETAILS, reviewDetails);

        ReviewsBreifFragment fragment = new ReviewsBreifFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.btnShowMoreComments)
    public void showMoreClicked() {
        // The product ID takes priority; if both IDs are empty the click does nothing.
        if (!TextUtils.isEmpty(reviewDetails.getProductID())) {
            AllReviewsViewActivity.start(getContext(), reviewDetails.getProductID(), AllReviewsViewActivity.ReviewType.PRODUCT_REVIEW);
        } else if (!TextUtils.isEmpty(reviewDetails.getShopID())) {
            AllReviewsViewActivity.start(getContext(), reviewDetails.getShopID(), AllReviewsViewActivity.ReviewType.SELLER_REVIEWS);
        }
    }

    @Override
    public void update(Bundle data) {
        // A null bundle, or one with neither key, changes nothing; when both keys are present only
        // KEY_REVIEW_DETAILS is applied.
        if (data != null) {
            // update the card view with new data or append data
            if (data.containsKey(KEY_REVIEW_DETAILS)) {
                setReviewDetails(data.getParcelable(KEY_REVIEW_DETAILS));
                bindViews();
            } else if (data.containsKey(KEY_REFRESH_CURRENT_REVIEW)) {
                // The whole list is redrawn at once, while the posted updateOrAppend below runs
                // later on the view's queue.
                rvReviews.getAdapter().notifyDataSetChanged();

                Review currentUserReview = data.getParcelable(KEY_REFRESH_CURRENT_REVIEW);

                // currentUserReview may be null here and is passed to the adapter unchanged; only
                // the text view update below is guarded.
                rvReviews.post(() -> reviewsAdapter.updateOrAppend(currentUserReview));

                // post comment if user has commented recently
                if (currentUserReview != null) {
                    tvUserReview.setText(currentUserReview.getCommentText());
                }
            }
        }
    }

    /**
     * With no details the views keep their layout defaults.
     */
    private void bindViews() {
        if (reviewDetails == null)
            return;

        // initializing adapter
        reviewsAdapter = new ReviewsAdapter(getContext(), reviewDetails.getReviews(), false);
        rvReviews.setAdapter(reviewsAdapter);

        // checking for more reviews
        if (reviewDetails.hasMoreReviews()) {
            // The button label and tvOverAllRating both show getRatingCount, so the two numbers
            // always match.
            btnShowMoreComments.setText(getString(R.string.formatted_show_more_comments, String.valueOf(reviewDetails.getRatingCount())));
            btnShowMoreComments.setVisibility(View.VISIBLE);
        } else {
            btnShowMoreComments.setVisibility(View.GONE);
        }

        // setting overall rating count
        tvOverAllRating.setText(getString(R.string.formatted_reviews_count, String.valueOf(reviewDetails.getRatingCount())));

        // setting overall rating
        rbOverAllRating.setRating(reviewDetails.getRating());

        // checking for user's current comments
        if (reviewDetails.getCurrentUserReview() != null && !reviewDetails.getCurrentUserReview().isEmpty()) {
            // A null or empty review leaves whatever text tvUserReview already had, for example
            // text set earlier by update.
            tvUserReview.setText(reviewDetails.getCurrentUserReview());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reviews, container, false);
        ButterKnife.bind(this, view);
        // The layout manager is set here, before onViewCreated's bindViews attaches an adapter.
        setViewProperties();
        return view;
    }

    private void setViewProperties() {
        rvReviews.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the arguments, so details replaced via update are restored instead
        // of the ones given to newInstance.
        if (savedInstanceState != null) {
            setReviewDetails((ReviewDetails) savedInstanceState.getParcelable(KEY_REVIEW_DETAILS));
        } else if (getArguments() != null) {
            setReviewDetails((ReviewDetails) getArguments().getParcelable(KEY_REVIEW_DETAILS));
        }
    }

    private void setReviewDetails(ReviewDetails reviewDetails) {
        this.reviewDetails = reviewDetails;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current details, including any set by update, for onCreate to read back.
        outState.putParcelable(KEY_REVIEW_DETAILS, reviewDetails);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews runs here because it needs the views bound in onCreateView.
        bindViews();
    }

}
