/*
 * Opens the seller admin panel as a web view fragment, loading the URL passed through
 * EXTRA_ADMIN_URL. On Android 6.0 and later it also asks for read access to external storage.
 * start records whether the launch came from a notification, and that flag decides whether the
 * drawer icon is shown. A launch from the splash screen clears the task first. A denied permission
 * only brings up an error dialog, and the page stays open.
 */
package com.teltator.ui.activities.seller;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.teltator.R;
import com.teltator.base.BaseDrawerActivity;
import com.teltator.ui.fragments.WebViewFragment;

public class DashBoardActivity extends BaseDrawerActivity {

    public static final String EXTRA_ADMIN_URL = "EXTRA_ADMIN_URL";
    public static final String EXTRA_LAUNCH_FROM_NOTIFICATION = "EXTRA_LAUNCH_FROM_NOTIFICATION";

    /**
     * Request code that onRequestPermissionsResult matches; results for any other code fall
     * through the switch untouched.
     */
    private static final int PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 99;


    @Override
    public boolean shouldShowDrawerIcon() {
        // The default of true means an intent without the extra hides the icon. Only an explicit
        // false shows it; for example, start(ctx, url, false, false) gives an icon.
        return !getIntent().getBooleanExtra(EXTRA_LAUNCH_FROM_NOTIFICATION, true);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle webViewBundle = new Bundle();
        // A missing URL extra puts null under WEBVIEW_URL.
        webViewBundle.putString("WEBVIEW_URL", getIntent().getStringExtra(EXTRA_ADMIN_URL));
        setContainerFragment(WebViewFragment.class, webViewBundle, false);
        disableSearch();
        setBottomBarVisibility(false);
        // Runs on every creation, including recreation, but asks only while the permission is
        // still not granted.
        requestPermissions();
    }

    @Override
    public int getViewID() {
        return R.layout.activity_drawer;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.admin_panel);
    }

    public static void start(Context context, String url, boolean isOpenFromNotification,
                             boolean isOpenFromSplash) {
        Intent starter = new Intent(context, DashBoardActivity.class);
        starter.putExtra(EXTRA_ADMIN_URL, url);
        starter.putExtra(EXTRA_LAUNCH_FROM_NOTIFICATION, isOpenFromNotification);
        // CLEAR_TASK takes effect only together with NEW_TASK. With both flags, this activity
        // starts a fresh task and everything already in the task is removed, so Back does not
        // return to the splash screen.
        if (isOpenFromSplash)
            starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    private void requestPermissions() {
        // Runtime permission requests exist only from API 23; on earlier versions the permission
        // comes with installation and nothing is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE};

            // Check if we have read permission
            int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

            if (permission != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                requestPermissions(PERMISSIONS_STORAGE, PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        // The super call comes first so the base class still sees every result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE: {
                // The results array can be empty if the request was interrupted. Only entry 0 is
                // checked, because a single permission was requested.
                if (grantResults.length <= 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showErrorDialog(getString(R.string.permission_dialog_title), getString(R.string.permission_dialog_message));
                }
                return;
            }
        }
    }
}
