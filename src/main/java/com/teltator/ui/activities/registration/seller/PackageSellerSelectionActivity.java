/*
 * Shows the seller package choice screen inside the shared drawer layout, handing the fragment the
 * byte that start stores under FROM_SCREEN. The fragment is set, and search, the bottom bar and
 * seller registration are turned off, only when the intent carries that key. A launch without the
 * key gets the drawer layout with no fragment from this class. The drawer icon follows the user's
 * login state.
 */
package com.teltator.ui.activities.registration.seller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.teltator.R;
import com.teltator.base.BaseDrawerActivity;
import com.teltator.managers.UserManager;
import com.teltator.ui.fragments.registration.seller.PackageSelectionFragment;

public class PackageSellerSelectionActivity extends BaseDrawerActivity {

    public static void start(Context context, Byte fromScreen) {
        Intent starter = new Intent(context, PackageSellerSelectionActivity.class);
        starter.putExtra("FROM_SCREEN", fromScreen);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras returns null when the intent has no extras, so the null checks must come
        // before containsKey.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("FROM_SCREEN")){
            Bundle b = new Bundle();
            // Copies the value into a fresh bundle, so the fragment's arguments hold only this
            // key.
            b.putByte("FROM_SCREEN", getIntent().getExtras().getByte("FROM_SCREEN"));
            setContainerFragment(PackageSelectionFragment.class, b, false);
            disableSearch();
            setBottomBarVisibility(false);
            hideSellerRegistration();
        }
    }

    @Override
    public int getViewID() {
        return R.layout.activity_drawer;
    }

    @Override
    public boolean shouldShowDrawerIcon() {
        return UserManager.getInstance().isUserLogin();
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.sell_on_teltator);
    }
}
