/*
 * Places MyShopFragment in the shared drawer layout under the seller profile title, with the
 * drawer icon always shown. start passes no extras.
 */
package com.teltator.ui.activities.seller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.teltator.R;
import com.teltator.base.BaseDrawerActivity;
import com.teltator.ui.fragments.myaccount.MyShopFragment;

public class ShopProfileSettingsActivity extends BaseDrawerActivity {

    @Override
    public String getScreenTitle() {
        return getString(R.string.seller_profile_title);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No arguments are given, and search and the bottom bar are left as they are, unlike the
        // seller dashboard screens.
        setContainerFragment(MyShopFragment.class, null, false);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ShopProfileSettingsActivity.class));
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
