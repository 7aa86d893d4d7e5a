/*
 * Robolectric tests of MainActivity's start, each beginning as a logged-out guest. The welcome
 * dialog shows the init response's WELCOME_MESSAGE. Closing it lets the dialog return on the next
 * start, while OK stops it and requests fine location. The tests then drive the permission result
 * by hand, and when it is granted they deliver a location fix through the private LocationProvider
 * callback and check the home call used it. A denial leads to an explanation dialog and app
 * settings, and returning with location switched off leads to the location settings screen.
 */
package com.teltator.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.gson.JsonArray;
import com.teltator.AppRunner;
import com.teltator.R;
import com.teltator.managers.LocationProvider;
import com.teltator.managers.UserManager;
import com.teltator.ui.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;

/** The start's part in MainActivity: the welcome dialog once, then the location permission flow. */
@RunWith(RobolectricTestRunner.class)
public class MainStartTest {

    /**
     * Used both as the permissions argument passed to onRequestPermissionsResult and as the
     * permission the app is expected to request.
     */
    private static final String[] FINE = {Manifest.permission.ACCESS_FINE_LOCATION};

    @Before
    public void freshGuest() {
        UserManager.logoutUser(RuntimeEnvironment.getApplication());
    }

    @Test
    public void welcomeDialogComesBackAfterCloseButNotAfterOk() {
        MainActivity main = AppRunner.startApp();
        Fragment welcome = HomeSteps.welcomeDialog(main);
        assertEquals(HomeSteps.server("init?language=en").get("WELCOME_MESSAGE").getAsString(),
                ((TextView) welcome.getView().findViewById(R.id.tvDialogMessage)).getText().toString());
        AppRunner.click(welcome.getView().findViewById(R.id.ivClose));
        HomeSteps.waitForHome(main);

        MainActivity second = AppRunner.startApp();
        welcome = HomeSteps.welcomeDialog(second);
        AppRunner.click(welcome.getView().findViewById(R.id.btnDialogOK));
        assertEquals(FINE[0], shadowOf(second).getLastRequestedPermission().requestedPermissions[0]);
        // Takes the activity start queued after OK, so the next start begins with an empty queue.
        AppRunner.nextIntent();

        // A third start after OK shows no welcome dialog.
        assertNull(HomeSteps.welcomeDialog(AppRunner.startApp()));
    }

    @Test
    public void grantedLocationGoesWithTheHomeCall() throws Exception {
        MainActivity main = AppRunner.startApp();
        AppRunner.click(HomeSteps.welcomeDialog(main).getView().findViewById(R.id.btnDialogOK));
        // Granting on the shadow application first keeps later permission checks in line with the
        // granted result passed next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FINE);
        main.onRequestPermissionsResult(LocationProvider.REQUEST_LOCATION_PERMISSIONS_REQUEST_CODE, FINE,
                new int[]{PackageManager.PERMISSION_GRANTED});

        // What the fused location service does for the updates the app registered: one fix (Riyadh).
        Location fix = new Location("fused");
        fix.setLatitude(24.7136);
        fix.setLongitude(46.6753);
        // Reflection reaches the private provider. A non-null fused client shows that updates were
        // requested, and the fix is then handed straight to the registered callback.
        Object provider = field(MainActivity.class, "locationProvider").get(main);
        assertNotNull(field(LocationProvider.class, "fusedLocationProviderClient").get(provider));
        ((LocationCallback) field(LocationProvider.class, "locationCallback").get(provider))
                .onLocationResult(LocationResult.create(Collections.singletonList(fix)));
        HomeSteps.waitForHome(main);

        JsonArray nearest = HomeSteps.server("home?lat=24.7136&lng=46.6753&language=en").getAsJsonArray("shops");
        String first = nearest.get(0).getAsJsonObject().get("shop_name").getAsString();
        // The located list must start with a different shop than the plain home call, so the first
        // seller shown proves the coordinates went with the request.
        assertNotEquals(HomeSteps.server("home?language=en").getAsJsonArray("shops").get(0).getAsJsonObject().get("shop_name").getAsString(), first);
        assertEquals(first, HomeSteps.texts((RecyclerView) main.findViewById(R.id.rvLovableSellers), R.id.tvSellerName).get(0));
    }

    @Test
    public void deniedPermissionLeadsToAppSettingsAndLocationOffToLocationSettings() {
        MainActivity main = AppRunner.startApp();
        AppRunner.click(HomeSteps.welcomeDialog(main).getView().findViewById(R.id.btnDialogOK));
        AppRunner.nextIntent();
        main.onRequestPermissionsResult(LocationProvider.REQUEST_LOCATION_PERMISSIONS_REQUEST_CODE, FINE,
                new int[]{PackageManager.PERMISSION_DENIED});
        // After a denial, the explanation dialog's OK opens this app's details page in settings.
        AppRunner.click(dialogOk(main, "DIALOG_TAG_LOCATION_DENIED_EXPLANATION"));
        Intent appSettings = AppRunner.nextIntent();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, appSettings.getAction());
        assertEquals("package:com.teltator", appSettings.getDataString());

        // Back from the settings with the permission granted but location switched off.
        Settings.Secure.putInt(main.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FINE);
        shadowOf(main).receiveResult(appSettings, Activity.RESULT_OK, null);
        AppRunner.click(dialogOk(main, "DIALOG_TAG_LOCATION_ENABLE_EXPLANATION"));
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, AppRunner.nextIntent().getAction());
    }

    private static android.view.View dialogOk(MainActivity main, String tag) {
        // Waits until a fragment with the tag exists, then returns that dialog's OK button.
        AppRunner.until(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.btnDialogOK);
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        // setAccessible is needed because the fields read are private. A renamed field throws
        // NoSuchFieldException.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
