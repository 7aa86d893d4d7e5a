/*
 * Shows ForgetPasswordFragment in the drawer layout with search, the bottom bar and the drawer
 * icon turned off. It also acts as a PopupDialogListener, but both dialog callbacks have empty
 * bodies, so closing or confirming a popup reported here changes nothing in the activity.
 */
package com.teltator.ui.activities.registration.generic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.teltator.R;
import com.teltator.base.BaseDrawerActivity;
import com.teltator.interfaces.PopupDialogListener;
import com.teltator.ui.fragments.registration.generic.ForgetPasswordFragment;

public class ForgetPasswordActivity extends BaseDrawerActivity implements PopupDialogListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ForgetPasswordActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContainerFragment(ForgetPasswordFragment.class, null, false);

        // Unlike OtpActivity, seller registration is not hidden on this screen.
        disableSearch();
        //lets disable bottom nav
        setBottomBarVisibility(false);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.forget_password_title);
    }

    @Override
    public int getViewID() {
        return R.layout.activity_drawer;
    }

    @Override
    public void onDialogClose() {

    }

    @Override
    public void onDialogOk(String identifier, Object data) {

    }

    @Override
    public boolean shouldShowDrawerIcon() {
        return false;
    }
}
