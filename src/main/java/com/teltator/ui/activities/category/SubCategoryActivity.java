/*
 * Shows the sub-categories of one top-level Category passed as an extra. onCreate keeps that
 * category in topCategory, sets the screen title from it, and passes its id to SubCategoryFragment
 * under "EXTRA_SUB_CATEGORY_ID". getScreenTitle and getTopCategory both read that stored object.
 */
package com.teltator.ui.activities.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.teltator.R;
import com.teltator.base.BaseDrawerActivity;
import com.teltator.network.models.response.home.Category;
import com.teltator.ui.fragments.category.SubCategoryFragment;

public class SubCategoryActivity extends BaseDrawerActivity {

    public static final String EXTRA_SELECTED_CATEGORY = "EXTRA_SELECTED_CATEGORY";
    /**
     * Set only in onCreate, from the intent; it stays null if the extra is missing.
     */
    private Category topCategory;

    @Override
    public boolean shouldShowDrawerIcon() {
        return true;
    }

    @Override
    public String getScreenTitle() {
        // Returns an empty string while topCategory is null, for example before onCreate has read
        // it or when no category was passed.
        return topCategory != null ? topCategory.getTitle() : "";
    }

    public static void start(Context context, Category category) {
        Intent starter = new Intent(context, SubCategoryActivity.class);
        // onCreate reads this back with getParcelable under the same key.
        starter.putExtra(EXTRA_SELECTED_CATEGORY, category);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = new Bundle();
        if (getIntent() != null && getIntent().getExtras() != null &&
                getIntent().getExtras().containsKey(EXTRA_SELECTED_CATEGORY)) {
            topCategory = getIntent().getExtras().getParcelable(EXTRA_SELECTED_CATEGORY);
            // If the key is present but holds null, onCreate returns here, so no fragment is set
            // and the bottom bar is left as it was.
            if (topCategory == null) return;
            setTitle(topCategory.getTitle());
            bundle.putString("EXTRA_SUB_CATEGORY_ID", topCategory.getId());
        }
        // When the key is absent entirely, the fragment still starts, with an empty bundle.
        setContainerFragment(SubCategoryFragment.class, bundle, false);
        setBottomBarVisibility(false);
    }

    public Category getTopCategory() {
        return topCategory;
    }

    @Override
    public int getViewID() {
        return R.layout.activity_drawer;
    }

}
