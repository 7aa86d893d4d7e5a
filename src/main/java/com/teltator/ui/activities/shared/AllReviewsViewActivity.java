package com.teltator.ui.activities.shared;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.teltator.R;
import com.teltator.base.BaseDrawerActivity;
import com.teltator.ui.fragments.shared.AllReviewsFragment;

/**
 * Shows every review of one product or one shop. The review type decides under which key the id
 * reaches AllReviewsFragment.
 */
public class AllReviewsViewActivity extends BaseDrawerActivity {

    private static final String EXTRA_ID = "EXTRA_ID";
    private static final String EXTRA_REVIEW_TYPE = "EXTRA_REVIEW_TYPE";

    public enum ReviewType {
        PRODUCT_REVIEW,
        SELLER_REVIEWS
    }

    public static void start(Context context, String id, ReviewType reviewType) {
        Intent starter = new Intent(context, AllReviewsViewActivity.class);
        starter.putExtra(EXTRA_ID, id);
        starter.putExtra(EXTRA_REVIEW_TYPE, reviewType);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = new Bundle();
        // A product id goes under EXTRA_PRODUCT_ID and a shop id under EXTRA_SHOP_ID; the other
        // key stays absent, so the fragment reads it as null.
        ReviewType reviewType = (ReviewType) getIntent().getSerializableExtra(EXTRA_REVIEW_TYPE);
        if (reviewType == ReviewType.SELLER_REVIEWS) {
            bundle.putString(AllReviewsFragment.EXTRA_SHOP_ID, getIntent().getStringExtra(EXTRA_ID));
        } else {
            bundle.putString(AllReviewsFragment.EXTRA_PRODUCT_ID, getIntent().getStringExtra(EXTRA_ID));
        }
        setContainerFragment(AllReviewsFragment.class, bundle, false);
    }

    @Override
    public int getViewID() {
        return R.layout.activity_drawer;
    }

    @Override
    public boolean shouldShowDrawerIcon() {
        return true;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.title_activity_all_reviews);
    }
}
