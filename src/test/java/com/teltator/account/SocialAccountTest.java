/*
 * Drives social sign-up and sign-in end to end through the app's real register and login screens,
 * with the SDK results injected instead of shown. Each test clicks a social button, then a helper
 * answers the started activity-for-result with the data the provider's screen would return. The
 * app's own result handling then fills the register form, and finishSocialRegister completes the
 * form and logs out. After that, the same account signs in again from the login screen. GraphApi
 * shares one static profile across tests, so each test sets it before clicking, and the @Before
 * logout makes every test start as a guest.
 */
package com.teltator.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.api.Status;
import com.teltator.AppRunner;
import com.teltator.R;
import com.teltator.TestServer;
import com.teltator.managers.UserManager;
import com.teltator.ui.activities.LoginActivity;
import com.teltator.ui.activities.MainActivity;
import com.teltator.ui.activities.RegisterActivity;
import com.teltator.ui.activities.account.MyAccountActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.Collections;

import stubserver.ShopStore;

/**
 * Sign-up and sign-in with Facebook and Google. The real SDKs run; only what their
 * sign-in screens and the Graph API would answer is handed back, as the host would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SocialAccountTest.GraphApi.class, instrumentedPackages = "com.facebook")
public class SocialAccountTest {

    /** The Graph API (no network here): every request is answered with the profile in {@link #me}. */
    @Implements(GraphRequest.class)
    public static class GraphApi {
        /**
         * Profile handed to every Graph callback. It is static because Robolectric makes a shadow
         * for each request object, so tests set it before the app sends its request; while it is
         * null, the posted answer throws on me.toString().
         */
        static JSONObject me;
        /**
         * Robolectric injects the GraphRequest this shadow is attached to; its callback receives
         * the answer.
         */
        @RealObject
        private GraphRequest request;

        @Implementation
        public GraphRequestAsyncTask executeAsync() {
            // The answer is posted to the main looper instead of being run inline, so the callback
            // fires later, as a real asynchronous reply would, after the caller has returned; the
            // method returns null in place of a task.
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    // GraphResponse is built through its non-public (request, connection, raw
                    // body, JSON) constructor, found by reflection; the connection is null since
                    // nothing was sent.
                    Constructor<GraphResponse> c = GraphResponse.class.getDeclaredConstructor(
                            GraphRequest.class, HttpURLConnection.class, String.class, JSONObject.class);
                    c.setAccessible(true);
                    request.getCallback().onCompleted(c.newInstance(request, null, me.toString(), me));
                } catch (ReflectiveOperationException e) {
                    // A reflection failure becomes an assertion error thrown from the looper task,
                    // so the test fails rather than waiting on a callback that never comes.
                    throw new AssertionError(e);
                }
            });
            return null;
        }
    }

    @Before
    public void guest() {
        // Each test begins with no stored user, so the register and login screens open as they
        // would for a guest.
        UserManager.logoutUser(RuntimeEnvironment.getApplication());
    }

    /** What FacebookActivity returns for the login request the app started: a token for the user. */
    private static void facebookAnswers(Activity activity, String userId) throws Exception {
        AppRunner.nextIntent();
        ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        // The app must have started the SDK's own login activity; its request parcel is read back
        // so the result built below answers that exact request.
        assertEquals("com.facebook.FacebookActivity", sent.intent.getComponent().getClassName());
        Parcelable request = sent.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // The token is for userId and holds the public_profile and email permissions with no
        // declined ones; the remaining fields are left null.
        AccessToken token = new AccessToken("fb-token-" + userId, com.facebook.FacebookSdk.getApplicationId(), userId,
                Arrays.asList("public_profile", "email"), Collections.<String>emptyList(), null, null, null, null);
        // The SDK gives no public way to build a token result, so
        // LoginClient.Result.createTokenResult is called reflectively with the original request
        // and the token.
        Method create = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        create.setAccessible(true);
        Intent data = new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) create.invoke(null, request, token));
        // Delivering RESULT_OK to the activity passes the result into the SDK, whose callback in
        // the app leads on to the profile request that GraphApi answers.
        shadowOf(activity).receiveResult(sent.intent, Activity.RESULT_OK, data);
        AppRunner.until(() -> true);
    }

    /** What Google's sign-in screen does on success: stores the account and returns it. */
    private static void googleAnswers(Activity activity, GoogleSignInAccount account) {
        AppRunner.nextIntent();
        ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        // Only the low 16 bits of the request code are compared, so any bits set above them when
        // the request was started do not matter.
        assertEquals(200, sent.requestCode & 0xffff);
        // The account is saved where the sign-in client keeps the last signed-in account, with
        // default options plus email, as a real success would leave it.
        Storage.getInstance(activity).saveDefaultGoogleSignInAccount(account,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build());
        // The result intent carries the account and a success status under the extra keys the
        // sign-in SDK reads.
        Intent data = new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        shadowOf(activity).receiveResult(sent.intent, Activity.RESULT_OK, data);
        AppRunner.until(() -> true);
    }

    /** The prefilled form needs only the mobile number and the place; registering signs in. */
    private static void finishSocialRegister(RegisterActivity register, String email) {
        assertEquals(email, AccountSteps.text(register, R.id.etEmail));
        // Social sign-ups have no password, so the password fields are hidden.
        assertEquals(View.GONE, register.findViewById(R.id.llPasswordsContainer).getVisibility());
        // Only the mobile number and the first country and city entries are filled in; the name
        // and email came from the provider.
        AccountSteps.type(register, R.id.etMobileNumber, "971509876543");
        AccountSteps.pick(register, R.id.pvCountyPicker, 0);
        AccountSteps.pick(register, R.id.pvCityPicker, 0);
        AppRunner.click(register.findViewById(R.id.btnRegister));
        AppRunner.follow(MainActivity.class);
        assertTrue(UserManager.getInstance().isUserLogin());
        // Logs out so the test can next sign in through the login screen with the same account.
        UserManager.logoutUser(register);
        assertFalse(UserManager.getInstance().isUserLogin());
    }

    @Test
    public void facebookSignUpThenSignIn() throws Exception {
        // nanoTime makes the id and email new to the server's store on each run.
        String id = "fb" + System.nanoTime();
        String email = id + "@facebook.test";
        // This must be set before the click, since GraphApi answers the app's profile request with
        // this object.
        GraphApi.me = new JSONObject().put("id", id).put("first_name", "Lina").put("last_name", "Haddad").put("email", email);

        RegisterActivity register = AccountSteps.openRegister();
        AppRunner.click(register.findViewById(R.id.btnFacebook));
        facebookAnswers(register, id);
        assertEquals("Lina", AccountSteps.text(register, R.id.etFirstName));
        finishSocialRegister(register, email);
        // The server stored the social id the app sent and the type label Facebook.
        ShopStore.User user = TestServer.start().getStore().userByEmail(email);
        assertEquals(id, user.socialId);
        assertEquals("Facebook", user.socialType);

        LoginActivity login = AccountSteps.openLogin();
        AppRunner.click(login.findViewById(R.id.btnFacebook));
        // The same id again: now known to the server, it leads straight to the main screen rather
        // than to the register form.
        facebookAnswers(login, id);
        MainActivity main = AppRunner.follow(MainActivity.class);
        assertTrue(UserManager.getInstance().isUserLogin());
        assertEquals(email, UserManager.getInstance().getUser().getEmail());

        // A social account has no password to change.
        AppRunner.click(main.findViewById(R.id.ivProfile));
        assertEquals(View.GONE, AppRunner.follow(MyAccountActivity.class).findViewById(R.id.btnChangePassword).getVisibility());
    }

    @Test
    public void googleSignUpThenSignIn() throws Exception {
        String id = "g" + System.nanoTime();
        String email = id + "@gmail.test";
        // GoogleSignInAccount.fromJson (named zaa in play-services-auth 16.0.1).
        GoogleSignInAccount account = GoogleSignInAccount.zaa(new JSONObject().put("id", id).put("email", email)
                .put("displayName", "Omar Nasser").put("givenName", "Omar").put("familyName", "Nasser").put("tokenId", "id-token")
                .put("expirationTime", Long.MAX_VALUE / 1000).put("obfuscatedIdentifier", id)
                .put("grantedScopes", new org.json.JSONArray()).toString());

        RegisterActivity register = AccountSteps.openRegister();
        AppRunner.click(register.findViewById(R.id.btnGooglePlus));
        googleAnswers(register, account);
        assertEquals("Omar", AccountSteps.text(register, R.id.etFirstName));
        assertEquals("Nasser", AccountSteps.text(register, R.id.etLastName));
        finishSocialRegister(register, email);
        // Google sign-ups are stored under the type label G+.
        assertEquals("G+", TestServer.start().getStore().userByEmail(email).socialType);

        LoginActivity login = AccountSteps.openLogin();
        AppRunner.click(login.findViewById(R.id.btnGooglePlus));
        googleAnswers(login, account);
        AppRunner.follow(MainActivity.class);
        assertTrue(UserManager.getInstance().isUserLogin());
        assertEquals(email, UserManager.getInstance().getUser().getEmail());
    }
}
