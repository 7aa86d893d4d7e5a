/*
 * Shows the products of one sub-category in CategoryProductsFragment. start packs the category id,
 * title, shop id, a from-category flag and a product type into the intent. onCreate copies them to
 * the fragment's KEY_ argument names, sets the title, and installs the fragment. Review updates
 * from the rating base reach the fragment, and remark updates are dropped. getCategoryID reads the
 * id back from the same intent.
 */
package com.teltator.ui.activities.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.teltator.R;
import com.teltator.base.BaseRatingActivity;
import com.teltator.network.models.response.product.Review;
import com.teltator.ui.fragments.category.CategoryProductsFragment;

public class CategoryProductsActivity extends BaseRatingActivity {
    public static final String TAG = "CategoryProductsActivity";

    public static final String EXTRA_SUB_CATEGORY_ID = "EXTRA_SUB_CATEGORY_ID";
    public static final String EXTRA_SUB_CATEGORY_TITLE = "EXTRA_SUB_CATEGORY_TITLE";
    public static final String EXTRA_SHOP_ID = "EXTRA_SHOP_ID";
    public static final String EXTRA_PRODUCT_TYPE = "EXTRA_PRODUCT_TYPE";
    public static final String EXTRA_FROM_CATEGORY = "EXTRA_FROM_CATEGORY";


    @Override
    public boolean shouldShowDrawerIcon() {
        return true;
    }

    @Override
    public String getScreenTitle() {
        // Returns null; when the extras are present, onCreate calls setTitle with the sub-category
        // title.
        return null;
    }

    /**
     * Every extra is put even when its value is null, so containsKey in onCreate is true for all
     * keys this method sends, and a null id or title still passes that check.
     */
    public static void start(Context context, String categoryId, String categoryTitle, String shopId
            , boolean fromCategory, String productType) {
        Intent starter = new Intent(context, CategoryProductsActivity.class);
        starter.putExtra(EXTRA_SUB_CATEGORY_ID, categoryId);
        starter.putExtra(EXTRA_SUB_CATEGORY_TITLE, categoryTitle);
        starter.putExtra(EXTRA_SHOP_ID, shopId);
        starter.putExtra(EXTRA_FROM_CATEGORY, fromCategory);
        starter.putExtra(EXTRA_PRODUCT_TYPE, productType);
        context.startActivity(starter);
    }

    @Override
    protected void onReviewUpdate(Review review, String productId) {
        // Only a non-null review is passed on, and only while CategoryProductsFragment is on
        // screen; productId is not used.
        if (review != null && getCurrentFragment() instanceof CategoryProductsFragment) {
            ((CategoryProductsFragment) getCurrentFragment()).onReviewUpdated(review);
        }
    }

    /**
     * Remark updates are dropped on this screen.
     */
    @Override
    protected void onRemarkUpdate(String remark, String productId) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = new Bundle();
        // Only the id, title and flag are required; the shop id and product type are copied even
        // when missing, as null. If any required key is absent, nothing is copied and the title is
        // not set.
        if (getIntent() != null && getIntent().getExtras() != null &&
                getIntent().getExtras().containsKey(EXTRA_SUB_CATEGORY_ID) &&
                getIntent().getExtras().containsKey(EXTRA_SUB_CATEGORY_TITLE) &&
                getIntent().getExtras().containsKey(EXTRA_FROM_CATEGORY)) {
            setTitle(getIntent().getExtras().getString(EXTRA_SUB_CATEGORY_TITLE));
            bundle.putString("KEY_CATEGORY_ID",
                    getIntent().getExtras().getString(EXTRA_SUB_CATEGORY_ID));
            bundle.putString("KEY_SHOP_ID",
                    getIntent().getExtras().getString(EXTRA_SHOP_ID));

            bundle.putBoolean("KEY_FROM_CATEGORY",
                    getIntent().getExtras().getBoolean(EXTRA_FROM_CATEGORY));
            bundle.putString("KEY_PRODUCT_TYPE",
                    getIntent().getExtras().getString(EXTRA_PRODUCT_TYPE));
        }
        // Runs in every case, so without the expected extras the fragment starts with an empty
        // bundle.
        setContainerFragment(CategoryProductsFragment.class, bundle, false);
    }


    /**
     * Returns null when the intent has no extras at all, and also when the id key is missing or
     * holds null.
     */
    public String getCategoryID() {
        if (getIntent().getExtras() == null) {
            return null;
        }
        return getIntent().getExtras().getString(EXTRA_SUB_CATEGORY_ID);
    }

    @Override
    public int getViewID() {
        return R.layout.activity_drawer;
    }

}
