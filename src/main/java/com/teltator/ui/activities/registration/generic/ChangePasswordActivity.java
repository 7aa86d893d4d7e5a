/*
 * Shows ChangePasswordFragment inside the drawer layout with the drawer icon visible; start needs
 * no extras and onCreate places the fragment with no arguments every time.
 */
package com.teltator.ui.activities.registration.generic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.teltator.R;
import com.teltator.base.BaseDrawerActivity;
import com.teltator.ui.fragments.registration.generic.ChangePasswordFragment;

public class ChangePasswordActivity extends BaseDrawerActivity {

    /**
     * Launches with a bare intent, so onCreate has no extras to check.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ChangePasswordActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContainerFragment(ChangePasswordFragment.class, null, false);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.title_activity_change_password_activitiy);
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
