/*
 * Shows the notification list as NotificationFragment inside the drawer layout. The drawer icon is
 * shown, search and the bottom bar are off, and the title comes from the menu_notification string.
 */
package com.teltator.ui.activities.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.teltator.R;
import com.teltator.base.BaseDrawerActivity;
import com.teltator.ui.fragments.notification.NotificationFragment;

public class NotificationActivity extends BaseDrawerActivity {


    /**
     * Puts no extras on the intent, and onCreate reads none from it.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, NotificationActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // NotificationFragment gets null arguments.
        setContainerFragment(NotificationFragment.class, null, false);
        disableSearch();
        setBottomBarVisibility(false);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.menu_notification);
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
