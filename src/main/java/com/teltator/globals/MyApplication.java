/*
 * Sets up process-wide services when the app process starts: onCreate stores itself for
 * getInstance, creates the Firebase Analytics and Facebook event loggers, initializes the
 * shared-preferences and network managers, sets Calligraphy's default font attribute and registers
 * activity lifecycle callbacks. Of those callbacks only onActivityResumed acts, notifying
 * LocalFragmentManager each time any activity resumes. The static fields stay null until onCreate
 * runs, so before then getInstance returns null and setAnalyticsPair cannot log.
 */
package com.teltator.globals;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.teltator.R;
import com.teltator.managers.LocalFragmentManager;
import com.teltator.managers.NetworkAPIManager;
import com.teltator.managers.SharedPreferencesManager;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Main Application class which will persist all application references and objects.
 */
public class MyApplication extends Application {

    /**
     * Singleton application instance
     */
    private static MyApplication teltatorApp;

    private static FirebaseAnalytics mFirebaseAnalytics;
    private static AppEventsLogger logger;

    public static MyApplication getInstance() {
        return teltatorApp;
    }

    Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            LocalFragmentManager.getInstance().onOwnerStateChanged();
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the rest of onCreate, so getInstance is already non-null while the
        // managers below initialize.
        teltatorApp = this;

        //get the firebase analytics instance
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        logger = AppEventsLogger.newLogger(this);

        //initializing the sharedpreferences objects
        SharedPreferencesManager.initialize(getApplicationContext());
        //initializing the network manager object
        NetworkAPIManager.initialize();

        Utils.printSHA(getApplicationContext());


        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setFontAttrId(R.attr.fontPath)
                .build()
        );

        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    public static void setAnalyticsPair(String key, String value) {
        Bundle params = new Bundle();
        params.putString(key, value);
        // Each call sends one SELECT_CONTENT event whose parameter bundle holds only the single
        // key/value pair passed in.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }
}
