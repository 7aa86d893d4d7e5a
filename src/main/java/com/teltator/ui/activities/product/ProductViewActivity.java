/*
 * Opens the product detail screen: start passes a product id, onCreate copies it into the
 * arguments of a ProductViewFragment placed in the container, and review updates reported by the
 * rating base class are forwarded to that fragment.
 */
package com.teltator.ui.activities.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.teltator.R;
import com.teltator.base.BaseRatingActivity;
import com.teltator.network.models.response.product.Review;
import com.teltator.ui.fragments.product.ProductViewFragment;

public class ProductViewActivity extends BaseRatingActivity {
    private static final String KEY_PRODUCT_ID = "KEY_PRODUCT_ID";

    public static void start(Context context, String productId) {
        Intent intent = new Intent(context, ProductViewActivity.class);
        intent.putExtra(KEY_PRODUCT_ID, productId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no product id extra the container is left without a fragment.
        if (getIntent() == null || getIntent().getExtras() == null || !getIntent().getExtras().containsKey(KEY_PRODUCT_ID))
            return;

        Bundle args = new Bundle();
        // The id is passed on under the same key it arrived with.
        args.putString(KEY_PRODUCT_ID, getIntent().getExtras().getString(KEY_PRODUCT_ID));
        setContainerFragment(ProductViewFragment.class, args, false);
    }

    /**
     * Remark updates have no effect on this screen.
     */
    @Override
    protected void onRemarkUpdate(String remarkType, String newValue) {

    }

    /**
     * Assumes the current fragment is the ProductViewFragment placed in onCreate; any other
     * fragment type makes the cast throw.
     */
    @Override
    protected void onReviewUpdate(Review item, String position) {
        ((ProductViewFragment) getCurrentFragment()).updateReviews(item);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.title_activity_product_view);
    }

    @Override
    public int getViewID() {
        return R.layout.activity_drawer;
    }

    @Override
    public boolean shouldShowDrawerIcon() {
        return true;
    }
}
