/*
 * Shows the list of sellers in the drawer layout, with the drawer icon always shown. Unlike the
 * seller dashboard screens, it does not call disableSearch or setBottomBarVisibility.
 */
package com.teltator.ui.activities.seller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.teltator.R;
import com.teltator.base.BaseDrawerActivity;
import com.teltator.ui.fragments.sellers.SellersFragment;

public class SellersActivity extends BaseDrawerActivity {


    public static void start(Context context) {
        context.startActivity(new Intent(context, SellersActivity.class));
    }

    @Override
    public String getScreenTitle() {
        return getResources().getString(R.string.lovable_sellers_main);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // start adds no extras, so the fragment gets null arguments.
        setContainerFragment(SellersFragment.class, null, false);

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
