/*
 * Shows the account area as tabs in MyAccountTabsFragment, opening on the tab picked in start, or
 * TAB_WISHLIST when the intent has no tab. The tab travels as the enum's ordinal, under the same
 * key both in the intent and in the fragment arguments. Remark updates from the rating base are
 * passed to the tab fragment and review updates are dropped. Dialog results go to the base class
 * first and then to the current fragment if it implements PopupDialogListener.
 */
package com.teltator.ui.activities.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.teltator.R;
import com.teltator.base.BaseRatingActivity;
import com.teltator.globals.Consts;
import com.teltator.interfaces.PopupDialogListener;
import com.teltator.network.models.response.product.Review;
import com.teltator.ui.fragments.myaccount.MyAccountTabsFragment;

public class MyAccountActivity extends BaseRatingActivity {
    private final static String EXTRA_SELECTED_TAB = "EXTRA_SELECTED_TAB";

    @Override
    public boolean shouldShowDrawerIcon() {
        return true;
    }

    @Override
    public String getScreenTitle() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = new Bundle();
        // Stored as an ordinal, so the number depends on the declaration order of
        // Consts.BottomTabs; for example, ordinal 0 always means whichever constant is declared
        // first.
        bundle.putInt(EXTRA_SELECTED_TAB, getIntent().getIntExtra(EXTRA_SELECTED_TAB,
                Consts.BottomTabs.TAB_WISHLIST.ordinal()));
        setContainerFragment(MyAccountTabsFragment.class, bundle, false);
        setBottomBarVisibility(false);
    }

    public static void start(Context context, Consts.BottomTabs tab) {
        Intent starter = new Intent(context, MyAccountActivity.class);
        // The caller must pass a non-null tab, since ordinal() is called on it.
        starter.putExtra(EXTRA_SELECTED_TAB, tab.ordinal());
        context.startActivity(starter);
    }

    /**
     * Review updates are dropped on this screen.
     */
    @Override
    protected void onReviewUpdate(Review review, String productId) {

    }

    /**
     * The cast expects the current fragment to be the MyAccountTabsFragment set in onCreate; any
     * other fragment there would throw ClassCastException.
     */
    @Override
    protected void onRemarkUpdate(String remark, String productId) {
        ((MyAccountTabsFragment) getCurrentFragment()).updateRemark(remark, productId);
    }

    @Override
    public int getViewID() {
        return R.layout.activity_drawer;
    }

    @Override
    public void onDialogOk(String content, Object data) {
        // The base class handles the dialog first (BaseDrawerActivity passes the logout tag on
        // itself); the current fragment sees the others only if it implements PopupDialogListener.
        super.onDialogOk(content, data);
        // content must not be null, because equals is called on it.
        if (!content.equals("DIALOG_TAG_LOGOUT") && getCurrentFragment() instanceof PopupDialogListener) {
            ((PopupDialogListener) getCurrentFragment()).onDialogOk(content, data);
        }
    }

    @Override
    public void onDialogClose() {
        super.onDialogClose();
        // Close events are forwarded with no tag check, unlike onDialogOk.
        if (getCurrentFragment() instanceof PopupDialogListener) {
            ((PopupDialogListener) getCurrentFragment()).onDialogClose();
        }
    }
}
