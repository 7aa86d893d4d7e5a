/*
 * Hosts OTP verification in the drawer layout, choosing how to set up its single OtpFragment from
 * a source-screen byte in the launch intent. start packs that byte and a seller package id into
 * extras; onCreate reads them back, forwards the package id only for the shop-detail source, then
 * turns off search, seller registration and the bottom bar.
 */
package com.teltator.ui.activities.otp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.teltator.R;
import com.teltator.base.BaseDrawerActivity;
import com.teltator.globals.Consts;
import com.teltator.ui.fragments.otp.OtpFragment;

public class OtpActivity extends BaseDrawerActivity {


    /**
     * Intent extra keys, also reused as argument keys for OtpFragment.
     */
    public static final String KEY_FROM_SCREEN = "KEY_FROM_SCREEN";
    public static final String KEY_SELLER_PACKAGE_ID = "KEY_SELLER_PACKAGE_ID";

    private byte from = 0;
    private String selectedSellerPackageId;


    public static void start(Context context, Byte fromScreen, String sellerPackageId) {
        Intent intent = new Intent(context, OtpActivity.class);
        intent.putExtra(KEY_FROM_SCREEN, fromScreen);
        intent.putExtra(KEY_SELLER_PACKAGE_ID, sellerPackageId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without the source-screen extra, no fragment is placed and the search,
        // seller-registration and bottom-bar changes below are skipped.
        if (getIntent() == null || getIntent().getExtras() == null || !getIntent().getExtras().containsKey(OtpActivity.KEY_FROM_SCREEN))
            return;

        if (getIntent().getExtras() != null || getIntent().getExtras().containsKey(OtpActivity.KEY_FROM_SCREEN)) {
            from = getIntent().getByteExtra(KEY_FROM_SCREEN, (byte) 0);


            Bundle args = new Bundle();

            // Registration and login both get the fragment with no arguments; a byte matching none
            // of the three constants leaves the container empty but still runs the calls below.
            if (from == Consts.FROM_REGISTRATION) {
                setContainerFragment(OtpFragment.class, null, false);
            } else if (from == Consts.FROM_LOGIN) {
                setContainerFragment(OtpFragment.class, null, false);
            } else if (from == Consts.FROM_SHOP_DETAIL) {
                selectedSellerPackageId = getIntent().getStringExtra(KEY_SELLER_PACKAGE_ID);

                args.putString(KEY_SELLER_PACKAGE_ID, selectedSellerPackageId);
                args.putByte(KEY_FROM_SCREEN, Consts.FROM_SHOP_DETAIL);

                setContainerFragment(OtpFragment.class, args, false);
            }
        }

        disableSearch();
        hideSellerRegistration();
        //lets disable bottom nav
        setBottomBarVisibility(false);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.verify_otp);
    }

    @Override
    public int getViewID() {
        return R.layout.activity_drawer;
    }

    @Override
    public boolean shouldShowDrawerIcon() {
        return false;
    }


}
