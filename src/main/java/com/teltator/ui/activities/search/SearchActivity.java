/*
 * Hosts the search screen in the drawer layout with the navigation bar and bottom bar hidden. It
 * relays rating dialog results into the search fragment, but only while that fragment is the
 * current one. Remark updates have no effect here.
 */
package com.teltator.ui.activities.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.teltator.R;
import com.teltator.base.BaseRatingActivity;
import com.teltator.network.models.response.product.Review;
import com.teltator.ui.fragments.search.SearchFragment;

public class SearchActivity extends BaseRatingActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContainerFragment(SearchFragment.class, null, false);
        hideNavigationBar();
        setBottomBarVisibility(false);
    }


    @Override
    public int getViewID() {
        return R.layout.activity_drawer;
    }

    /**
     * Update over activity when star is rate from dialog.
     *
     * @param review    updated review by user.
     * @param dialogTag dialog identification.
     */
    @Override
    protected void onReviewUpdate(Review review, String dialogTag) {
        // A null review, or any other fragment on top, drops the update; instanceof is also false
        // when there is no current fragment.
        if (review != null && getCurrentFragment() instanceof SearchFragment) {
            ((SearchFragment) getCurrentFragment()).onReviewUpdated(review);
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
        // The drawer icon is always shown, whatever the login state.
        return true;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.search);
    }
}
