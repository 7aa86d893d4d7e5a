/*
 * Shows the seller's order list in the shared drawer layout with search off and the bottom bar
 * hidden. The drawer icon is always shown. start adds no extras, so the order fragment receives
 * null arguments.
 */
package com.teltator.ui.activities.sellerDashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.teltator.R;
import com.teltator.base.BaseDrawerActivity;
import com.teltator.ui.fragments.sellerDashbard.MyOrderFragment;

public class MyOrdersActivity extends BaseDrawerActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, MyOrdersActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is set before search and the bottom bar are changed, the same order as the
        // other dashboard screens.
        setContainerFragment(MyOrderFragment.class, null, false);
        disableSearch();
        setBottomBarVisibility(false);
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
        return getString(R.string.title_activity_my_orders);
    }
}
