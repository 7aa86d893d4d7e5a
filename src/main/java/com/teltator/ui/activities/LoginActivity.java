/*
 * Hosts LoginFragment in the drawer layout with search disabled, the bottom bar hidden and no
 * drawer icon. It implements PopupDialogListener only to forward both dialog callbacks to the base
 * activity.
 */
package com.teltator.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.teltator.R;
import com.teltator.base.BaseDrawerActivity;
import com.teltator.interfaces.PopupDialogListener;
import com.teltator.ui.fragments.registration.generic.LoginFragment;

public class LoginActivity extends BaseDrawerActivity implements PopupDialogListener {

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the login fragment is shown. Disabling search and hiding the bottom bar keep the
        // user on this form.
        setContainerFragment(LoginFragment.class, null, false);
        disableSearch();
        setBottomBarVisibility(false);

    }

    /**
     * Adds nothing beyond the base handling, so dialog closes behave exactly as in
     * BaseDrawerActivity.
     */
    @Override
    public void onDialogClose() {
        super.onDialogClose();
    }

    @Override
    public void onDialogOk(String tag, Object object) {
        super.onDialogOk(tag, object);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.login_title);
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
