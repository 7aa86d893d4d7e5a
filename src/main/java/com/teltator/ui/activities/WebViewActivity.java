/*
 * Shows a web page in WebViewFragment inside the drawer layout. The caller passes a URL and a
 * title as intent extras through start; onCreate copies the URL into the fragment's arguments, and
 * getScreenTitle reads the title straight from the intent. Search, back and the bottom bar are
 * turned off, and the drawer icon appears only while a user is logged in.
 */
package com.teltator.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.teltator.R;
import com.teltator.base.BaseDrawerActivity;
import com.teltator.managers.UserManager;
import com.teltator.ui.fragments.WebViewFragment;

public class WebViewActivity extends BaseDrawerActivity {
    private final static String EXTRA_URL = "EXTRA_URL";
    private static final String EXTRA_TITLE = "EXTRA_TITLE";

    @Override
    public boolean shouldShowDrawerIcon() {
        // Checked each time the icon is asked for, so it follows the current login state.
        return UserManager.getInstance().isUserLogin();
    }

    @Override
    public String getScreenTitle() {
        // After the no-argument start, EXTRA_TITLE is absent and this returns null.
        return getIntent().getStringExtra(EXTRA_TITLE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = new Bundle();
        // The URL goes to the fragment under "WEBVIEW_URL", not EXTRA_URL; a missing extra stores
        // null.
        bundle.putString("WEBVIEW_URL", getIntent().getStringExtra(EXTRA_URL));
        setContainerFragment(WebViewFragment.class, bundle, false);
        setBottomBarVisibility(false);
        disableSearch();
        disableBack();
    }

    /**
     * Leaves both the URL and the title unset, so both reach the screen as null.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, WebViewActivity.class);
        context.startActivity(starter);
    }

    public static void start(Context context, String url, String title) {
        Intent starter = new Intent(context, WebViewActivity.class);
        starter.putExtra(EXTRA_URL, url);
        starter.putExtra(EXTRA_TITLE, title);
        context.startActivity(starter);
    }

    @Override
    public int getViewID() {
        return R.layout.activity_drawer;
    }


}
