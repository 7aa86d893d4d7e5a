/*
 * Hosts the registration screen as RegisterFragment inside the shared drawer layout, with search
 * and the bottom bar turned off and no drawer icon. It implements PopupDialogListener, but both
 * dialog callbacks here do nothing.
 */
package com.teltator.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.teltator.R;
import com.teltator.base.BaseDrawerActivity;
import com.teltator.interfaces.PopupDialogListener;
import com.teltator.ui.fragments.registration.client.RegisterFragment;

public class RegisterActivity extends BaseDrawerActivity implements
        PopupDialogListener {

    /**
     * Puts no extras on the intent; onCreate reads nothing from it, so the context is all a caller
     * must supply.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, RegisterActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // RegisterFragment gets null arguments, so it has to start without any values from this
        // activity.
        setContainerFragment(RegisterFragment.class, null, false);
        disableSearch();
        setBottomBarVisibility(false);
    }

    @Override
    public String getScreenTitle() {
        // The title is a fixed string resource and does not change with the intent.
        return getString(R.string.register_title);
    }

    @Override
    public int getViewID() {
        return R.layout.activity_drawer;
    }

    @Override
    public boolean shouldShowDrawerIcon() {
        return false;
    }

    @Override
    public void onDialogOk(String content, Object data) {

    }

    @Override
    public void onDialogClose() {

    }
}
