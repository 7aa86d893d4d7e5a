/*
 * Delivers device location fixes to one LocationListener through the Play Services fused location
 * client. registerForLocationUpdates starts continuous high-accuracy updates,
 * unregisterForLocationUpdates stops them, and getLastKnownLocation asks once for the cached fix.
 * The client is created lazily and then shared by these methods, so unregistering does nothing
 * until a register or last-known call has created it. Results reach the listener as
 * onLocationReceived or onLocationError. Static helpers read the device location setting, check
 * the fine-location permission and request it with a fixed request code.
 */
package com.teltator.managers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.teltator.interfaces.LocationListener;

public class LocationProvider {
    private static final String TAG = LocationProvider.class.getSimpleName();
    /**
     * An activity compares this code in onRequestPermissionsResult to recognise the answer to
     * startLocationPermissionRequest.
     */
    public static final int REQUEST_LOCATION_PERMISSIONS_REQUEST_CODE = 34;
    //update intervals in milliseconds
    private static long FASTEST_INTERVAL = 2000;
    /**
     * 3000 ms between requested updates, while FASTEST_INTERVAL lets fixes arrive as often as
     * every 2000 ms when they become available sooner.
     */
    private static long UPDATE_INTERVAL = 1000 * 3 * 1;

    private final Context context;
    /**
     * Created on first use by getFusedLocationProviderClient and then reused, so registration and
     * removal act on the same client.
     */
    private FusedLocationProviderClient fusedLocationProviderClient = null;
    private final LocationListener locationListener;

    public LocationProvider(@NonNull Context context, @NonNull LocationListener locationListener) {

        this.context = context;
        this.locationListener = locationListener;
    }

    /**
     * Updates keep arriving through locationCallback until unregisterForLocationUpdates runs; the
     * fine-location permission must already be granted, which checkLocationPermissions reports.
     */
    public void registerForLocationUpdates() {
        FusedLocationProviderClient fusedLocationProviderClient = getFusedLocationProviderClient();
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(UPDATE_INTERVAL);
        locationRequest.setFastestInterval(FASTEST_INTERVAL);

        // myLooper returns the calling thread's looper, so callbacks run on whichever thread calls
        // this method, and that is the main thread only when called from it.
        Looper mainLooper = Looper.myLooper();

        fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback,
                mainLooper);
    }

    @NonNull
    private FusedLocationProviderClient getFusedLocationProviderClient() {
        // The client is bound to the context given to the constructor.
        if (fusedLocationProviderClient == null)
            fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
        return fusedLocationProviderClient;
    }

    /**
     * Does nothing if the client was never created.
     */
    public void unregisterForLocationUpdates() {

        // It is a good practice to remove location requests when the activity is in a paused or
        // stopped state. Doing so helps battery performance and is especially
        // recommended in applications that request frequent location updates.
        if(fusedLocationProviderClient!=null)
             fusedLocationProviderClient.removeLocationUpdates(locationCallback);
    }

    /**
     * The same callback instance is passed to requestLocationUpdates and removeLocationUpdates;
     * removal matches by this object, so it must not be replaced while updates are active.
     */
    private LocationCallback locationCallback = new LocationCallback() {


        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            // A result can batch several fixes; only the newest is forwarded and the older ones
            // are dropped.
            Location location = locationResult.getLastLocation();
            locationListener.onLocationReceived(location);

        }

        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
            super.onLocationAvailability(locationAvailability);

            // Only loss of availability is reported; regaining it sends nothing, and the next fix
            // simply arrives through onLocationResult.
            if (!locationAvailability.isLocationAvailable()) {
                locationListener.onLocationError();
            }
        }
    };

    /**
     * Creates the client if needed, so it may be called before registerForLocationUpdates.
     * A null fix is dropped here without any error callback.
     */
    @SuppressLint("MissingPermission")
    public void getLastKnownLocation() {
        // onSuccess and onFailure listener
        getFusedLocationProviderClient().getLastLocation()
                .addOnSuccessListener(new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // Got last known location. In some rare situations this can be null.
                        if (location != null) {
                            locationListener.onLocationReceived(location);
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // A failed task is logged and reported to the listener as an error.
                        Log.d("MapDemoActivity", "Error trying to get last GPS location");
                        e.printStackTrace();
                        locationListener.onLocationError();
                    }
                });
    }

    /**
     * Scopes its listener to the activity, so the callback is dropped once that activity stops,
     * and unlike getLastKnownLocation a null result counts as an error. It reads the client field
     * directly, so the client must already have been created by another method.
     */
    @SuppressLint("MissingPermission")
    private void getLastLocation(Activity activity) {
        fusedLocationProviderClient.getLastLocation()
                .addOnCompleteListener(activity, new OnCompleteListener<Location>() {
                    @Override
                    public void onComplete(@NonNull Task<Location> task) {
                        if (task.isSuccessful() && task.getResult() != null) {
                            Location location = task.getResult();
                            locationListener.onLocationReceived(location);
                        } else {
                            Log.w(TAG, "getLastLocation:exception", task.getException());
                            locationListener.onLocationError();

                        }
                    }
                });
    }

    @SuppressLint("MissingPermission")
    public static boolean isLocationEnabled(@NonNull Context context) {
        int locationMode = 0;
        String locationProviders;
        boolean isEnabled = false;

        // From Android 6 the LOCATION_MODE setting decides; if it cannot be read, locationMode
        // keeps 0, which equals LOCATION_MODE_OFF, so the method reports disabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

            } catch (Settings.SettingNotFoundException e) {
                LoggerManager.getInstance().logError(TAG, "SettingNotFoundException " + e.getMessage());
            }
            isEnabled = locationMode != Settings.Secure.LOCATION_MODE_OFF;

        } else {
            // Older releases keep the allowed providers as a comma-separated string; null or empty
            // means no provider is on.
            locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            isEnabled = !TextUtils.isEmpty(locationProviders);
        }


        return isEnabled;
    }

    /**
     * Only ACCESS_FINE_LOCATION counts, so a coarse-only grant returns false.
     */
    public static boolean checkLocationPermissions(Activity context) {
        return ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }


    public static void startLocationPermissionRequest(Activity context) {
        // Request permission. It's possible this can be auto answered if device policy
        // sets the permission in a given state or the user denied the permission
        // previously and checked "Never ask again".
        ActivityCompat.requestPermissions(context,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                REQUEST_LOCATION_PERMISSIONS_REQUEST_CODE);
    }
}
