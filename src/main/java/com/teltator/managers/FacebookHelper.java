/*
 * Runs Facebook login for a fragment and reports the outcome through a FacebookSDKCallback. The
 * constructor registers a LoginManager callback on the given CallbackManager. loginFacebook logs
 * out and then starts a read-permission login. The host must forward its onActivityResult here so
 * the CallbackManager can deliver the result. On success, an asynchronous Graph "me" request
 * fetches the profile fields, and only its completion calls onLoginSuccess. Cancel and SDK errors
 * are passed straight through.
 */
package com.teltator.managers;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.teltator.interfaces.FacebookSDKCallback;

import java.util.Arrays;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Fragment Helper to make Facebook Request from all Fragments
 */
public class FacebookHelper {
    private static final String TAG = FacebookHelper.class.getName();
    public static final String FACEBOOK_IMAGE_PATH = "/picture?type=large&redirect=true&width=500&height=500";
    public static final String FACEBOOK_GRAPH = "http://graph.facebook.com/";
    private static final String SEPARATOR = ",";
    private static final String FACEBOOK_REQUEST_PUBLIC_PROFILE = "public_profile";
    private static final String FACEBOOK_REQUEST_EMAIL = "email";
    public static final String FACEBOOK_EMAIL = "email";
    public static final String FACEBOOK_ID = "id";
    public static final String FACEBOOK_FIRST_NAME = "first_name";
    public static final String FACEBOOK_LAST_NAME = "last_name";
    public static final String FACEBOOK_GENDER = "gender";
    /**
     * Formats to "id, first_name, last_name, email, gender" and is sent as the Graph "fields"
     * parameter, not as login permissions.
     */
    private static final String REQUEST_PERMISSIONS_STRING = String.format(Locale.US, "%s%s %s%s %s%s %s%s %s", FACEBOOK_ID, SEPARATOR, FACEBOOK_FIRST_NAME, SEPARATOR, FACEBOOK_LAST_NAME, SEPARATOR, FACEBOOK_EMAIL, SEPARATOR, FACEBOOK_GENDER);

    private FacebookSDKCallback callback;
    private Fragment fragment;
    private CallbackManager mCallbackManager;

    public FacebookHelper(@Nullable Fragment fragment, CallbackManager callbackManager, FacebookSDKCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
        this.mCallbackManager = callbackManager;

        // Registered once per helper at construction, so results arrive only through the
        // CallbackManager passed in here.
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {
                // Login success is not reported yet: the profile is fetched first, and the
                // callback fires when this request completes.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        AccessToken.getCurrentAccessToken().getDeclinedPermissions(); // declined permissions are read but not used
                        // A missing object or response is reported as onError(null), so
                        // implementers must accept a null exception.
                        if (object != null && response != null) {
                            callback.onLoginSuccess(loginResult, object);
                        }
                        else {
                            callback.onError(null);
                        }
                    }
                });
                Bundle parameters = new Bundle();
                parameters.putString("fields", REQUEST_PERMISSIONS_STRING);
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                callback.OnCancel();
            }

            @Override
            public void onError(FacebookException exception) {
                callback.onError(exception);
            }
        });
    }

    public void loginFacebook() {
        // Logging out first means each call starts from a cleared session instead of the cached
        // token.
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(fragment, Arrays.asList(FACEBOOK_REQUEST_PUBLIC_PROFILE, FACEBOOK_REQUEST_EMAIL));
    }

    /**
     * Without this forwarding from the host's onActivityResult, the CallbackManager never sees the
     * login result and no callback fires.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
