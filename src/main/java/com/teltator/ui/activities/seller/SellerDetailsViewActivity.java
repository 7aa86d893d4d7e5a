/*
 * Shows one seller's profile, passing the seller id from the intent on to the view fragment under
 * the same key. It sends rating results to that fragment by dialog tag: a shop rating refreshes
 * the seller's reviews, and a top-item rating refreshes the top products' reviews. Any other tag
 * is ignored.
 */
package com.teltator.ui.activities.seller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.teltator.R;
import com.teltator.base.BaseRatingActivity;
import com.teltator.network.models.response.product.Review;
import com.teltator.ui.fragments.seller.SellerViewFragment;

public class SellerDetailsViewActivity extends BaseRatingActivity {

    /**
     * The same key names both the intent extra and the fragment argument.
     */
    private static final String KEY_SELLER_ID = "KEY_SELLER_ID";

    public static void start(Context context, String sellerId) {
        Intent starter = new Intent(context, SellerDetailsViewActivity.class);
        starter.putExtra(KEY_SELLER_ID, sellerId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SELLER_ID, getIntent().getStringExtra(KEY_SELLER_ID));
        setContainerFragment(SellerViewFragment.class, bundle, false);
    }

    /**
     * Update over activity when star is rate from dialog.
     *
     * @param review    updated review by user.
     * @param dialogTag dialog identification.
     */
    @Override
    protected void onReviewUpdate(Review review, String dialogTag) {
        // Both cases cast without a check, so the current fragment must be a SellerViewFragment. A
        // null dialogTag throws in a string switch.
        switch (dialogTag) {
            case "DIALOG_TAG_RATE_SHOP":
                ((SellerViewFragment) getCurrentFragment()).updateReviews(review);
                break;

            case "DIALOG_TAG_RATE_TOP_ITEMS":
                ((SellerViewFragment) getCurrentFragment()).updateTopProductsReview(review);
                break;
        }
    }

    /**
     * Left empty: remarks change nothing on this screen.
     */
    @Override
    protected void onRemarkUpdate(String orderId, String remark) {

    }

    @Override
    public boolean shouldShowDrawerIcon() {
        return true;
    }

    @Override
    public int getViewID() {
        return R.layout.activity_drawer;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.title_activity_seller_details_view);
    }
}
