/*
 * Signs a user in by one of three routes: username or email with a password, Facebook, or Google.
 * Each route shows progress, calls NetworkAPIManager (login or socialLogin) and, on a response
 * with a user, stores that user through handleLoginResponse before opening the next screen. The
 * social routes send the provider account id along with Utils.stringToMD5 of that id joined to
 * CLIENT_SECRET. Facebook and Google results return through onActivityResult, so
 * initializeManagers must have run in onViewCreated before any button is tapped.
 */
package com.teltator.ui.fragments.registration.generic;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.teltator.R;
import com.teltator.base.BaseFragment;
import com.teltator.globals.Consts;
import com.teltator.globals.Utils;
import com.teltator.interfaces.FacebookSDKCallback;
import com.teltator.managers.FacebookHelper;
import com.teltator.managers.GooglePlusManager;
import com.teltator.managers.NetworkAPIManager;
import com.teltator.managers.SharedPreferencesManager;
import com.teltator.managers.UserManager;
import com.teltator.network.helpers.NetworkAPIStatusCode;
import com.teltator.network.interfaces.ResponseHandlerListener;
import com.teltator.network.models.response.registration.LoginResponse;
import com.teltator.network.models.response.shared.ErrorResponse;
import com.teltator.ui.activities.otp.OtpActivity;
import com.teltator.ui.activities.registration.generic.ForgetPasswordActivity;
import com.teltator.ui.custom.CustomEditText;
import com.teltator.ui.dialogs.errors.AlertDialogFragment;

import org.json.JSONObject;

/**
 * A simple Fragment subclass.
 */
public class LoginFragment extends BaseFragment {

    // Salt appended to the social account id before hashing
    private static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";

    /**
     * Passed with etPassword to setNextFocusableView in setupViews; it is bound in onCreateView.
     */
    @BindView(R.id.svParentScrollView)
    ScrollView svParentScrollView;
    @BindView(R.id.etPassword)
    CustomEditText etPassword;
    @BindView(R.id.etUserNameOrEmail)
    CustomEditText etUserNameOrEmail;

    /**
     * Created in initializeManagers, used by the Google button, and queried again in
     * onActivityResult.
     */
    private GooglePlusManager googlePlusManager;
    /**
     * This must be the same instance that is handed to FacebookHelper and fed in onActivityResult,
     * or the Facebook result never reaches its callback.
     */
    private CallbackManager mCallbackManager; //Initialize and declare FB callback manager

    //region Life cycle methods
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The managers are created here, after the view exists, so both fields are null until
        // onViewCreated runs.
        initializeManagers();
        setupViews();

    }

    private void setupViews() {
        etUserNameOrEmail.setNextFocusableView(svParentScrollView, etPassword);
    }
    //endregion
    //region Private methods
    private void initializeManagers() {
        // A new manager is created each time the view is created, replacing any earlier one.
        mCallbackManager = CallbackManager.Factory.create();
        googlePlusManager = new GooglePlusManager(this.getContext());
    }
    //endregion

    //region Android system methods
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
    //endregion

    //region Button click listeners
    @OnClick(R.id.btnResetPassword)
    public void btnResetPasswordClicked() {
        // Opens the reset flow as a separate activity; this fragment sends no request of its own.
        ForgetPasswordActivity.start(this.getContext());
    }

    @OnClick(R.id.btnLogin)
    public void btnLoginClicked() {

        // The stored FCM token is read before validation and sent with the login as the device
        // token.
        String deviceToken = SharedPreferencesManager.getInstance().getFcmToken();

        // The keyboard is hidden before validation, so it closes even when the input is rejected.
        Utils.hideKeyboard(this.getContext());

        // Check data validation
        if (Utils.validateEditText(
                null, null, new CustomEditText[]{etUserNameOrEmail, etPassword}, null,
                null, null, null, null,
                new CustomEditText[]{etPassword},
                null, null))
        {
            // Reached only when validation passes. The username and password fields go in the
            // third array slot, and the password alone goes in the ninth.
            showProgress();

            // The request carries the literal "android" together with the token, both texts as
            // read at click time, and the current language ID.
            invokeAPI(NetworkAPIManager.getInstance().login("android", deviceToken, etUserNameOrEmail.getText().toString(),etPassword.getText().toString(), UserManager.getInstance().getCurrentLanguageID(), new ResponseHandlerListener() {
                @Override
                public void onSuccess(Object object) {

                    LoginResponse loginResponse = (LoginResponse) object;
                    // A null response, or one without a user, is treated as a server error;
                    // progress is hidden before returning.
                    if (loginResponse == null || loginResponse.getUser() == null) {
                        hideProgress();
                        showServerError();
                        return;
                    }

                    // This must run before the OTP check, because that check reads the user back
                    // from UserManager.
                    handleLoginResponse(loginResponse);

                    // A status equal to Consts.OTP_STATUS_PENDING opens OtpActivity with
                    // Consts.FROM_LOGIN and an empty string. Any other status goes straight to the
                    // main screen.
                    if (UserManager.getInstance().getUser().getOtp_verification().equals(Consts.OTP_STATUS_PENDING)) {

                        OtpActivity.start(getContext(), Consts.FROM_LOGIN, "");
                    }
                    else
                        startMainActivity(LoginFragment.this.getContext(), null);

                    // Progress is hidden only after the next screen has been started.
                    hideProgress();
                }

                @Override
                public void onServerFailure(ErrorResponse errorResponse) {
                    // A 401 shows the invalid-credentials dialog with the DIALOG_TAG_INFO tag; any
                    // other code shows the generic error.
                    if (errorResponse.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId()) { // 401 => user name and password doesn't match
                        AlertDialogFragment.newInstance("DIALOG_TAG_INFO", TAG, R.string.dialog_title_invalid_user_or_password, R.string.dialog_invalid_user_or_password, R.string.ok).show(getFragmentManager());
                    } else {
                        showServerError();
                    }

                    hideProgress();
                }

                @Override
                public void onFailure(Throwable t) {

                    hideProgress();
                    showServerError();
                }
            }));
        }
    }

    @OnClick(R.id.btnFacebook)
    public void onFacebookLoginClicked(){
        // The progress shown here is hidden on every Facebook outcome: error, cancel, or the end
        // of the socialLogin call.
        showProgress();
        FacebookHelper facebookHelper = new FacebookHelper(this, mCallbackManager, new FacebookSDKCallback() {
            @Override
            public void onLoginSuccess(LoginResult loginResult, JSONObject Object) {
                // Facebook user id
                String fbUserId = loginResult.getAccessToken().getUserId();
                // For example, a Facebook id of "123" is hashed as "123" followed by the text of
                // CLIENT_SECRET.
                String hashedValue = Utils.stringToMD5(fbUserId + CLIENT_SECRET);

                // The raw id and its hashed form go to socialLogin together with the current
                // language ID.
                invokeAPI(NetworkAPIManager.getInstance().socialLogin(fbUserId, hashedValue, UserManager.getInstance().getCurrentLanguageID(), new ResponseHandlerListener() {
                    @Override
                    public void onSuccess(Object object) {
                        // Unlike the password route, social success skips the OTP check and always
                        // opens the main screen.
                        hideProgress();
                        if (object == null || ((LoginResponse) object).getUser() == null) {
                            showServerError();
                            return;
                        }
                        handleLoginResponse((LoginResponse) object);
                        startMainActivity(LoginFragment.this.getContext(), null);
                    }

                    @Override
                    public void onServerFailure(ErrorResponse errorResponse) {
                        hideProgress();
                        if (errorResponse.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId()) { // 401 => user name and password doesn't match
                            // A 401 is logged before the invalid-credentials dialog is shown.
                            Log.e("error",errorResponse.toString());
                            AlertDialogFragment.newInstance("DIALOG_TAG_INFO", TAG, R.string.dialog_title_invalid_user_or_password, R.string.dialog_invalid_user_or_password, R.string.ok).show(getFragmentManager());
                        } else {
                            showServerError();
                        }

                    }

                    @Override
                    public void onFailure(Throwable t) {
                        hideProgress();
                        showServerError();
                    }
                }));

            }

            @Override
            public void onError(FacebookException error) {
                // Errors and cancels only hide progress and show no dialog.
                hideProgress();
            }

            @Override
            public void OnCancel() {
                hideProgress();
            }
        });

        // Starts the Facebook flow; its result arrives later through onActivityResult and
        // mCallbackManager.
        facebookHelper.loginFacebook();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode, data);

        // Every result passes through the Facebook callback manager first, whatever the request
        // code.
        mCallbackManager.onActivityResult(requestCode, resultCode, data); //This plays very important role in fb integration. This communicates across the apps.

        // Google sign-in result
        if (requestCode == GooglePlusManager.RC_SIGN_IN) {
            // With no last signed-in Google account there is no id to send, so progress is hidden
            // and no request is made.
            if (googlePlusManager.getLastSignedInAccount(getContext()) == null){
                hideProgress();
                return;
            }

            // The account is looked up a second time here rather than reused from the null check.
            String googleProfileId = googlePlusManager.getLastSignedInAccount(getContext()).getId();
            String hashedValue = Utils.stringToMD5(googleProfileId + CLIENT_SECRET);

            invokeAPI(NetworkAPIManager.getInstance().socialLogin(googleProfileId, hashedValue, UserManager.getInstance().getCurrentLanguageID(), new ResponseHandlerListener() {
                @Override
                public void onSuccess(Object object) {

                    hideProgress();
                    if (object == null || ((LoginResponse) object).getUser() == null) {
                        showServerError();
                        return;
                    }
                    handleLoginResponse((LoginResponse) object);
                    // Uses getActivity as the context, whereas the Facebook route passes
                    // getContext.
                    startMainActivity(getActivity(), null);
                }

                @Override
                public void onServerFailure(ErrorResponse errorResponse) {

                    hideProgress();

                    if (errorResponse.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId()) { // 401 => user name and password doesn't match
                        AlertDialogFragment.newInstance("DIALOG_TAG_INFO", TAG, R.string.dialog_title_invalid_user_or_password, R.string.dialog_invalid_user_or_password, R.string.ok).show(getFragmentManager());
                    } else {
                        showServerError();
                    }
                }

                @Override
                public void onFailure(Throwable t) {

                    hideProgress();
                    showServerError();
                }
            }));
        }

    }

    /**
     * Stores the user in UserManager and saves its language under KEY_SELECTED_LOCALE. Every
     * caller checks that getUser is non-null first, because the second step dereferences it.
     */
    private void handleLoginResponse(LoginResponse loginResponse) {

        if (loginResponse == null)
            return;

        // Update user information
        UserManager.getInstance().updateUser(loginResponse.getUser());

        // Update selected language locale
        SharedPreferencesManager.getInstance().putString("KEY_SELECTED_LOCALE", loginResponse.getUser().getLanguage().toString());
    }

    @OnClick(R.id.btnGooglePlus)
    public void onGooglePlusLoginClicked(){
        showProgress();
        // Progress stays visible until onActivityResult receives GooglePlusManager.RC_SIGN_IN.
        googlePlusManager.signIn(this);
    }
    //endregion
    @Override
    public void update(Bundle data) { }

}
