package com.teltator.managers;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;

/**
 * Fragment helper for Google sign-in. The result comes back to the fragment's onActivityResult
 * under RC_SIGN_IN, and the fragment then reads the account from getLastSignedInAccount.
 */
public class GooglePlusManager {
    private static final String TAG = GooglePlusManager.class.getName();
    public static final int RC_SIGN_IN = 200;

    private GoogleSignInClient googleSignInClient;
    private GoogleSignInAccount account;

    public GooglePlusManager(Context context) {
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(context, googleSignInOptions);
    }

    /**
     * Started from the fragment, so the result reaches the fragment's onActivityResult.
     */
    public void signIn(Fragment fragment) {
        fragment.startActivityForResult(googleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }

    /**
     * Keeps the account carried by a sign-in result. A failed or cancelled sign-in clears it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_SIGN_IN) {
            try {
                account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            } catch (ApiException e) {
                Log.w(TAG, "signInResult:failed code=" + e.getStatusCode());
                account = null;
            }
        }
    }

    /**
     * The account from the last result handed to onActivityResult, otherwise the one Google
     * sign-in has stored. Null when nobody is signed in.
     */
    public GoogleSignInAccount getLastSignedInAccount(Context context) {
        if (account != null) {
            return account;
        }
        return GoogleSignIn.getLastSignedInAccount(context);
    }
}
