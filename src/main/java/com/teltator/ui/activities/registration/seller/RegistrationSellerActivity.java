/*
 * Hosts the join-seller screen for a package chosen earlier. start packs the SellerPackage into
 * the intent, and onCreate moves it into the fragment arguments under a different key. Unlike
 * package selection, the fragment is always set; a missing package just leaves the arguments
 * empty. The drawer icon follows the user's login state.
 */
package com.teltator.ui.activities.registration.seller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.teltator.R;
import com.teltator.base.BaseDrawerActivity;
import com.teltator.managers.UserManager;
import com.teltator.network.models.response.seller.SellerPackage;
import com.teltator.ui.fragments.registration.seller.JoinSellerFragment;

public class RegistrationSellerActivity extends BaseDrawerActivity {


    /**
     * Key shared by start and onCreate for the chosen package.
     */
    public static final String EXTRA_SELECTED_PACKAGE = "EXTRA_SELECTED_PACKAGE";

    public static void start(Context context, SellerPackage selectedPackage){
        Intent intent = new Intent(context, RegistrationSellerActivity.class);
        intent.putExtra(EXTRA_SELECTED_PACKAGE, selectedPackage);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before the check, so the fragment gets a bundle, empty when no package was
        // passed.
        Bundle bundle = new Bundle();
        if(getIntent() != null && getIntent().getExtras() != null &&
                getIntent().getExtras().containsKey(EXTRA_SELECTED_PACKAGE)){
            // The key changes here from EXTRA_SELECTED_PACKAGE to KEY_SELECTED_PACKAGE, which is
            // the name the fragment arguments use.
            bundle.putParcelable("KEY_SELECTED_PACKAGE",
                    getIntent().getExtras().getParcelable(EXTRA_SELECTED_PACKAGE));
        }

        setContainerFragment(JoinSellerFragment.class,bundle, false);
        disableSearch();
        setBottomBarVisibility(false);
        hideSellerRegistration();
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
        return getString(R.string.seller_package_title);
    }
}
