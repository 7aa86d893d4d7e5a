/*
 * Opens an about screen inside the shared drawer layout by placing AboutFragment in the container
 * with the bottom bar hidden. start launches it from any Context, and the drawer icon stays
 * visible.
 */
package com.teltator.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.teltator.R;
import com.teltator.base.BaseDrawerActivity;
import com.teltator.ui.fragments.AboutFragment;

public class AboutActivity extends BaseDrawerActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.about_teltator);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is attached with no arguments, because AboutFragment is placed without a
        // bundle.
        setContainerFragment(AboutFragment.class, null, false);
        setBottomBarVisibility(false);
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
