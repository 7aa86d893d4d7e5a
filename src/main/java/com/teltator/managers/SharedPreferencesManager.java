/*
 * Wraps one private SharedPreferences file behind a process-wide instance that initialize must
 * create before getInstance is used, since getInstance throws IllegalStateException otherwise. It
 * stores primitives, strings, Gson-serialized objects and prefixed cache entries, and every write
 * goes through apply, which updates memory at once and writes to disk in the background. The FCM
 * token is kept in a separate file opened through MyApplication rather than the wrapped file.
 */
package com.teltator.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.teltator.globals.MyApplication;

import java.util.Locale;
import java.util.Set;

public class SharedPreferencesManager {

    private static final String TAG = SharedPreferencesManager.class.getSimpleName();

    /**
     * Set once by initialize and read by getInstance.
     */
    private static SharedPreferencesManager instance;

    private static final String APP_SHARED_PREF = "com.radixtechs.apps.prefs";
    private static final String KEY_CACHE_PREFIX = "com.radixtechs.apps.cached.content.";
    /**
     * The FCM token has its own file, so deleteAll on the main file leaves it in place.
     */
    private static final String PREFERENCE_FCM_FILE_NAME = "FCM";
    private static final String PREFERENCE_FCM_TOKEN = "FCM_TOKEN";


    private final SharedPreferences sharedPreferences;
    public static final String KEY_CACHED_LOOKUPS = "KEY_CACHED_LOOKUPS";
    public static final String KEY_LOGGED_IN_USER = "KEY_LOGGED_IN_USER";
    public static final String KEY_SELECTED_LOCALE = "KEY_SELECTED_LOCALE";

    public static final String KEY_IS_USER_LOGGED_IN = "KEY_IS_USER_LOGGED_IN";
    public static final String KEY_IS_USER_LOGIN = "KEY_IS_USER_LOGIN";
    public static final String KEY_IS_DASHBOARD_OPEN = "KEY_IS_DASHBOARD_OPEN";
    public static final String KEY_WELCOME_MESSAGE_DIALOG_SHOWN = "KEY_WELCOME_MESSAGE_DIALOG_SHOWN";


    //private constructor
    private SharedPreferencesManager(Context context) {
        sharedPreferences = (SharedPreferences) context
                .getSharedPreferences(APP_SHARED_PREF, Context.MODE_PRIVATE);
    }


    public static void initialize(Context context) {

        // Only the first call creates the instance; contexts passed later are ignored.
        if (instance == null) {//if not  created
            //protected manual object creation
            instance = new SharedPreferencesManager(context);
        }
    }

    public static SharedPreferencesManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Initialize should be called first");
        }

        return instance;
    }

    public <T> T getObject(String key, Class<T> classType) {

        // A missing key gives null without calling Gson; stored text that is not valid JSON for
        // the class makes fromJson throw.
        String stringValue = sharedPreferences.getString(key, null);
        if (stringValue == null) {
            return null;
        }

        return new Gson().fromJson(stringValue, classType);
    }

    public void putObject(String key, Object object) {
        // Serialized with a fresh Gson as a JSON string, so read it back with getObject and the
        // same class.
        sharedPreferences.edit().putString(key, new Gson().toJson(object)).apply();
    }

    public void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public void putCacheContent(String key, String content) {
        // Cache keys are prefixed: key home is stored as com.radixtechs.apps.cached.content.home,
        // which keeps them apart from plain keys.
        String cacheKey = String.format(Locale.US, "%s%s", KEY_CACHE_PREFIX, key);
        sharedPreferences.edit().putString(cacheKey, content).apply();
        Log.i(TAG, "cached content sotored for key " + cacheKey);
    }

    public String getCacheContent(String key, String defVal) {
        String cacheKey = String.format(Locale.US, "%s%s", KEY_CACHE_PREFIX, key);
        String content = sharedPreferences.getString(cacheKey, defVal);
        Log.i(TAG, "cached content fetched for key " + cacheKey);
        return content;
    }

    public void deleteCachedContent(String key) {
        String cacheKey = String.format(Locale.US, "%s%s", KEY_CACHE_PREFIX, key);
        sharedPreferences.edit().remove(cacheKey).apply();
    }

    public void deleteAll() {
        // Removes each key of the main file with its own apply; the FCM file is untouched.
        Set<String> keys = sharedPreferences.getAll().keySet();
        for (String key : keys) {
            sharedPreferences.edit().remove(key).apply();
        }
    }

    public void delete(String key) {
        sharedPreferences.edit().remove(key).apply();
    }

    public String getString(String key, String defVal) {
        return sharedPreferences.getString(key, defVal);
    }

    public int getInt(String key, int defVal) {
        // Throws ClassCastException if the key was stored with another type.
        return sharedPreferences.getInt(key, defVal);
    }

    public void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public String getFcmToken() {
        // Uses MyApplication instead of the wrapped file to read the separate FCM file; an empty
        // string means no token was saved.
        SharedPreferences pref = MyApplication.getInstance().getSharedPreferences(PREFERENCE_FCM_FILE_NAME, Context.MODE_PRIVATE);
        return pref.getString(PREFERENCE_FCM_TOKEN, "");
    }

    public void setFcmToken(String token) {
        SharedPreferences pref = MyApplication.getInstance().getSharedPreferences(PREFERENCE_FCM_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(PREFERENCE_FCM_TOKEN, token);
        editor.apply();
    }
}
