/*
 * Runs the home screen's start-up: it may fetch the cart count, show a one-time welcome dialog,
 * then work through location permission, location services and a single location fix before
 * loading MainFragmentNew. A shared preference flag records that the welcome dialog was accepted,
 * and it decides whether the location flow starts straight away or waits for the welcome OK.
 * Dialog OK presses are routed by tag, and each step either moves the flow on or opens a settings
 * screen whose return restarts the check. The home fragment is loaded with latitude and longitude
 * when a fix arrives, and without them on a location error or an untagged dialog close.
 */
package com.teltator.ui.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;

import com.teltator.R;
import com.teltator.base.BaseDrawerActivity;
import com.teltator.events.OnCartItemsChangeEvent;
import com.teltator.interfaces.LocationListener;
import com.teltator.interfaces.PopupDialogListener;
import com.teltator.managers.EventManager;
import com.teltator.managers.LocationProvider;
import com.teltator.managers.LookupsManager;
import com.teltator.managers.NetworkAPIManager;
import com.teltator.managers.SharedPreferencesManager;
import com.teltator.managers.UserManager;
import com.teltator.network.helpers.NetworkAPIStatusCode;
import com.teltator.network.interfaces.ResponseHandlerListener;
import com.teltator.network.models.response.cart.CartResponse;
import com.teltator.network.models.response.shared.ErrorResponse;
import com.teltator.ui.dialogs.errors.AlertDialogFragment;
import com.teltator.ui.fragments.home.MainFragmentNew;

public class MainActivity extends BaseDrawerActivity implements PopupDialogListener, LocationListener {

    private static final String TAG = "MainActivity";

    /**
     * Created only when the welcome dialog is scheduled. onDestroy removes its pending callback so
     * the delayed dialog never runs on a destroyed activity.
     */
    private Handler dialogHandler;
    private LocationProvider locationProvider;
    /**
     * Both settings screens use this request code, and returning from either one reruns
     * startLocationProcess.
     */
    private static final int REQUEST_LOCATION = 2;

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // These flags clear the current task and make this activity its new root, so Back cannot
        // return to earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Uses only the caller's flags and does not clear the task.
     */
    public static void start(Context context, int flags) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity serves as both the Context and the LocationListener that receives fixes or
        // errors.
        locationProvider = new LocationProvider(this, this);

        showProgress();
        disableBack();
        hideNavigationBar();

        // A null state means a fresh start, not a recreation, so the cart fetch and the welcome
        // check do not repeat after a configuration change.
        if (savedInstanceState == null) {
            if (UserManager.getInstance().isUserLogin()) {
                fetchCartItemsCount();
            }

            showWelcomeDialog();
        }

        // When the flag is already true, for example on a later launch or a recreation, location
        // starts at once. On a first launch it waits for the welcome OK instead.
        if (SharedPreferencesManager.getInstance().getBoolean("KEY_WELCOME_MESSAGE_DIALOG_SHOWN", false)) {
            startLocationProcess();
        }
    }

    private void startLocationProcess() {
        // The order is permission first, then whether location services are on, and only after
        // that registration for updates.
        if (!LocationProvider.checkLocationPermissions(MainActivity.this)) {
            requestPermissions();
        } else {
            checkLocationStatus();
        }
    }

    private void checkLocationStatus() {
        boolean isEnabled = LocationProvider.isLocationEnabled(MainActivity.this);
        if (!isEnabled) {
            showEnableLocationDialog();
        } else {
            locationProvider.registerForLocationUpdates();
        }
    }

    private void requestPermissions() {
        // Android returns true here when the user has denied the permission before without
        // blocking future prompts, so an explanation is shown first.
        boolean shouldProvideRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (shouldProvideRationale) {
            Log.i(TAG, "Displaying permission rationale to provide additional context.");

            showLocationDialogExplanation();
        } else {
            Log.i(TAG, "Requesting permission");
            // The result arrives in onRequestPermissionsResult, which acts only on request code
            // 34.
            LocationProvider.startLocationPermissionRequest(MainActivity.this);
        }
    }

    private void showWelcomeDialog() {
        boolean isWelcomeMessageDialogShown = SharedPreferencesManager.getInstance().getBoolean("KEY_WELCOME_MESSAGE_DIALOG_SHOWN", false);
        if (!isWelcomeMessageDialogShown) {
            dialogHandler = new Handler();
            // The dialog is shown 200 ms later, and the isFinishing check skips it if the activity
            // is already closing.
            dialogHandler.postDelayed(() -> {
                if (isFinishing()) {
                    return;
                }
                String messageText = getResources().getString(R.string.formatted_welcome_dialog_body);

                // Server-provided welcome text, when it is non-null and non-empty, replaces the
                // default text from resources.
                if (LookupsManager.getInstance().getWelcomeMessageDialogBody() != null && !TextUtils.isEmpty(LookupsManager.getInstance().getWelcomeMessageDialogBody())) {
                    messageText = LookupsManager.getInstance().getWelcomeMessageDialogBody();
                }

                AlertDialogFragment.newInstance("DIALOG_TAG_WELCOME", TAG, getString(R.string.formatted_welcome_dialog), messageText, getString(R.string.continue_text)).show(getSupportFragmentManager());
            }, 200);
        }
    }

    private void fetchCartItemsCount() {
        invokeAPI(NetworkAPIManager.getInstance().getCartItems(new ResponseHandlerListener() {

            @Override
            public void onSuccess(Object result) {
                if (result instanceof CartResponse) {
                    CartResponse cartResponse = (CartResponse) result;
                    if (cartResponse.getResult() != null) {
                        // A sticky post keeps the latest count available to subscribers that
                        // register after this event.
                        EventManager.getInstance().postSticky(new OnCartItemsChangeEvent(cartResponse.getResult().getCartCount()));
                    }
                }
            }

            @Override
            public void onServerFailure(ErrorResponse errorResponse) {
                // Only an unauthorized code leads to the logout error. Other server codes and
                // network failures are ignored.
                if (errorResponse.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId()) {
                    showLogoutError();
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }

        }));
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.app_name);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public static void restore(Context context) {
        Intent i = new Intent(context, MainActivity.class);
        // REORDER_TO_FRONT brings an existing instance forward instead of clearing the task as
        // start does.
        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(i);
    }

    @Override
    public void onDialogOk(String tag, Object object) {
        super.onDialogOk(tag, object);
        // Tags not listed here get only the base handling.
        switch (tag) {
            case "DIALOG_TAG_WELCOME":
                // The flag is saved before the location flow starts, so the next onCreate goes
                // straight to startLocationProcess.
                SharedPreferencesManager.getInstance().putBoolean("KEY_WELCOME_MESSAGE_DIALOG_SHOWN", true);
                startLocationProcess();
                break;
            case "DIALOG_TAG_LOCATION_EXPLANATION":
                LocationProvider.startLocationPermissionRequest(MainActivity.this);
                break;
            case "DIALOG_TAG_LOCATION_DENIED_EXPLANATION":
                openAppSettings();
                break;
            case "DIALOG_TAG_LOCATION_ENABLE_EXPLANATION":
                // When the user comes back from location settings, onActivityResult runs the whole
                // check again.
                startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_LOCATION);
                break;
            case "DIALOG_TAG_LOGOUT":
                // BaseDrawerActivity has already passed it on to a listening fragment.
                if (!(getCurrentFragment() instanceof PopupDialogListener))
                    logoutUser();
                break;
        }
    }

    private void openAppSettings() {
        //show settings page on location denied
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a package: URI for the hard-coded "com.teltator" package so the app's own details
        // page opens, where the permission can be granted.
        Uri uri = Uri.fromParts("package", "com.teltator", null);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_LOCATION);
    }

    @Override
    public void onDialogClose() {
        // An untagged close stops location updates and loads the home fragment without
        // coordinates, so the screen still gets content.
        super.onDialogClose();
        locationProvider.unregisterForLocationUpdates();
        setContainerFragment(MainFragmentNew.class, null, false);
    }

    @Override
    public void onDialogClose(String tag) {
        // The tag is dereferenced, so a null tag here would throw.
        super.onDialogClose(tag);
        // Closing the logout dialog also logs out, the same as pressing OK (done by a listening
        // fragment when there is one).
        if (tag.equals("DIALOG_TAG_LOGOUT") && !(getCurrentFragment() instanceof PopupDialogListener)) {
            logoutUser();
        }
    }

    @Override
    protected void onDestroy() {
        // Updates are stopped before the base teardown so the provider does not call back into a
        // destroyed activity.
        locationProvider.unregisterForLocationUpdates();

        if (dialogHandler != null) {
            dialogHandler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
    }

    private void showLocationDialogExplanation() {
        AlertDialogFragment.newInstance("DIALOG_TAG_LOCATION_EXPLANATION", TAG, R.string.location_dialog_title, R.string.location_dialog_message, R.string.continue_text, R.string.close).show(getSupportFragmentManager());
    }

    private void showLocationDialogSettings() {
        AlertDialogFragment.newInstance("DIALOG_TAG_LOCATION_DENIED_EXPLANATION", TAG, R.string.location_dialog_title, R.string.location_dialog_permission_denied_explanation, R.string.continue_text, R.string.close).show(getSupportFragmentManager());
    }

    private void showEnableLocationDialog() {
        AlertDialogFragment.newInstance("DIALOG_TAG_LOCATION_ENABLE_EXPLANATION", TAG, R.string.location_dialog_title, R.string.location_dialog_enable_explanation, R.string.continue_text, R.string.close).show(getSupportFragmentManager());
    }

    @Override
    public void onLocationReceived(Location location) {
        // Only the first fix is used. The coordinates are passed as strings, for example 31.95 and
        // 35.93 become "31.95" and "35.93".
        locationProvider.unregisterForLocationUpdates();

        Bundle args = new Bundle();
        args.putString("ARGUMENT_LAT", String.valueOf(location.getLatitude()));
        args.putString("ARGUMENT_LON", String.valueOf(location.getLongitude()));
        setContainerFragment(MainFragmentNew.class, args, false);
    }

    @Override
    public void onLocationError() {
        // Takes the same fallback as an untagged dialog close: the home screen without
        // coordinates.
        locationProvider.unregisterForLocationUpdates();
        setContainerFragment(MainFragmentNew.class, null, false);
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.i(TAG, "onRequestPermissionResult");
        // 34 is the request code these permission results arrive with, and other codes are ignored
        // here.
        if (requestCode == 34) {
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Log.i(TAG, "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkLocationStatus();
            } else {
                // A denial shows the dialog that leads to the app settings page.
                showLocationDialogSettings();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including cancel, restarts the flow, so the permission and location
        // state are checked afresh.
        if (requestCode == REQUEST_LOCATION) {
            startLocationProcess();
        }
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
