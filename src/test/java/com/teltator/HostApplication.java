package com.teltator;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.teltator.globals.MyApplication;

/**
 * Does under Robolectric what the Android host does before the app's own onCreate: the init
 * providers of the Firebase and Facebook SDKs (library manifests are not merged here). It also
 * points the app at the stand-in shop server, started once for the whole test run.
 */
public class HostApplication extends MyApplication {

    @Override
    public void onCreate() {
        TestServer.start();
        FirebaseApp.initializeApp(this);
        FacebookSdk.sdkInitialize(this);
        super.onCreate();
    }
}
