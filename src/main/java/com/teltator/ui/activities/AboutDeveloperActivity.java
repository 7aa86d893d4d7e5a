/*
 * Opens a web page inside the drawer layout. onCreate reads the developer page URL from
 * LookupsManager, passes it to WebViewFragment in a bundle, and hides the bottom bar. start
 * launches the screen from any Context.
 */
package com.teltator.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.teltator.R;
import com.teltator.base.BaseDrawerActivity;
import com.teltator.managers.LookupsManager;
import com.teltator.ui.fragments.WebViewFragment;

public class AboutDeveloperActivity extends BaseDrawerActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutDeveloperActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.about_developer);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = new Bundle();
        // The URL travels under the "WEBVIEW_URL" key, so this key must match the one the fragment
        // reads. A null URL from LookupsManager is passed on unchanged.
        bundle.putString("WEBVIEW_URL", LookupsManager.getInstance().getAboutDeveloperURL());
        setContainerFragment(WebViewFragment.class, bundle, false);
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
