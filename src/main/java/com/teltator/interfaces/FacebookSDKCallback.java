/*
 * Callback for a Facebook login outcome: success with the login result and profile JSON, error
 * (possibly null), or cancel.
 */
package com.teltator.interfaces;

import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import org.json.JSONObject;

public interface FacebookSDKCallback {
    void onLoginSuccess(LoginResult loginResult, JSONObject jsonObject);

    void onError(FacebookException error);

    void OnCancel();
}
