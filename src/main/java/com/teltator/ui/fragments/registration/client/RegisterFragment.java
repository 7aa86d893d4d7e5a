/*
 * Runs the client sign-up form, in either a regular mode with a password or a social mode filled
 * from a Facebook or Google sign-in. Which mode applies depends only on whether socialID is empty,
 * and isRegularRegistration reads that state for both validation and the API call. Facebook
 * results arrive through a FacebookHelper callback. Google results come through onActivityResult,
 * which also forwards every result to the Facebook callback manager. Choosing a country in one
 * picker reloads the city picker. Social details survive recreation through the saved-instance
 * Bundle. On success the response handler stores the user and opens either the main activity or
 * OTP verification.
 */
package com.teltator.ui.fragments.registration.client;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.teltator.R;
import com.teltator.base.BaseFragment;
import com.teltator.globals.Consts;
import com.teltator.globals.Utils;
import com.teltator.interfaces.FacebookSDKCallback;
import com.teltator.interfaces.OnPickerClickListener;
import com.teltator.managers.FacebookHelper;
import com.teltator.managers.GooglePlusManager;
import com.teltator.managers.LookupsManager;
import com.teltator.managers.NetworkAPIManager;
import com.teltator.managers.UserManager;
import com.teltator.network.interfaces.ResponseHandlerListener;
import com.teltator.network.models.response.BaseResponse;
import com.teltator.network.models.response.filter.City;
import com.teltator.network.models.response.filter.Country;
import com.teltator.network.models.response.registration.LoginResponse;
import com.teltator.network.models.response.shared.ErrorResponse;
import com.teltator.ui.activities.LoginActivity;
import com.teltator.ui.activities.otp.OtpActivity;
import com.teltator.ui.custom.CustomEditText;
import com.teltator.ui.custom.LinkClickableSpan;
import com.teltator.ui.custom.PickerView;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterFragment extends BaseFragment implements OnPickerClickListener {

    private static final String TAG = RegisterFragment.class.getSimpleName();
    /**
     * Bundle keys for the social sign-in details. onSaveInstanceState writes all three only when
     * socialID is non-empty, and onCreateView restores them only when KEY_SOCIAL_ID is present.
     */
    private static final String KEY_SOCIAL_MEDIA_TOKEN = "KEY_SOCIAL_MEDIA_TOKEN";
    private static final String KEY_SOCIAL_ID = "KEY_SOCIAL_ID";
    private static final String KEY_SOCIAL_MEDIA_TYPE = "KEY_SOCIAL_MEDIA_TYPE";

    @BindView(R.id.pvCountyPicker)
    PickerView pvCountyPicker;
    @BindView(R.id.pvCityPicker)
    PickerView pvCityPicker;
    @BindView(R.id.etFirstName)
    CustomEditText etFirstName;
    @BindView(R.id.etLastName)
    CustomEditText etLastName;
    @BindView(R.id.etEmail)
    CustomEditText etEmail;
    @BindView(R.id.etPassword)
    CustomEditText etPassword;
    @BindView(R.id.etConfirmPassword)
    CustomEditText etConfirmPassword;
    @BindView(R.id.etMobileNumber)
    CustomEditText etMobileNumber;
    @BindView(R.id.svParentScrollView)
    ScrollView svParentScrollView;
    @BindView(R.id.tvTermsOfUse)
    TextView tvTermsOfUse;
    @BindView(R.id.llPasswordsContainer)
    LinearLayout llPasswordsContainer;

    /**
     * Given to each FacebookHelper and fed every activity result in onActivityResult, which is how
     * a Facebook login started here reaches its callback.
     */
    private CallbackManager mCallbackManager;
    private GooglePlusManager googlePlusManager;

    /**
     * Set inside each success callback just before it is passed to handleRegistrationResponse,
     * which uses its parameter rather than this field.
     */
    private boolean isSocialRegister = false;
    /**
     * Filled by a Facebook or Google sign-in, or restored from saved state. A non-empty socialID
     * switches the form into social registration.
     */
    private String socialMediaToken, socialID, socialMediaType;
    /**
     * Read from the pickers at submit time. Each falls back to "1" when its picker has no
     * selection.
     */
    private String countryId;
    private String cityId;

    /**
     * Runs after onCreateView has bound the views, so the ButterKnife fields exist. The managers
     * are created here because the button handlers and onActivityResult depend on them.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeManager();
        setupView();
        bindPickerViews();
    }

    private void initializeManager() {
        mCallbackManager = CallbackManager.Factory.create();
        googlePlusManager = new GooglePlusManager(getContext());
    }

    /**
     * Builds the terms line from four pieces: plain text, a link, plain text, a link.
     * LinkMovementMethod is what lets taps on the LinkClickableSpan ranges trigger them.
     */
    private void setupView() {
        SpannableStringBuilder termsBuilder = new SpannableStringBuilder();

        termsBuilder.append(new SpannableString(String.format(Locale.US, "%s ", getResources().getString(R.string.terms_of_use_sub_one))));
        LinkClickableSpan linkClickableSpanTwo = new LinkClickableSpan(getContext(), getString(R.string.terms_of_use_sub_four));
        LinkClickableSpan linkClickableSpanFour = new LinkClickableSpan(getContext(), getString(R.string.terms_of_use_sub_four));
        SpannableString termsStr = new SpannableString(getResources().getString(R.string.terms_of_use_sub_two));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from extending onto text appended next to it, so
        // only this piece is clickable.
        termsStr.setSpan(linkClickableSpanTwo, 0, termsStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsBuilder.append(termsStr);

        termsBuilder.append(new SpannableString(String.format(Locale.US, " %s ", getResources().getString(R.string.terms_of_use_sub_three))));
        SpannableString termsStrFour = new SpannableString(getResources().getString(R.string.terms_of_use_sub_four));
        termsStrFour.setSpan(linkClickableSpanFour, 0, termsStrFour.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsBuilder.append(termsStrFour);

        tvTermsOfUse.setMovementMethod(LinkMovementMethod.getInstance());
        tvTermsOfUse.setText(termsBuilder);
        pvCountyPicker.setHint(getString(R.string.select_country), getResources().getColor(R.color.darkGray));
        pvCityPicker.setHint(getString(R.string.select_city), getResources().getColor(R.color.darkGray));


        // Setup Next Focusable View for Edit Text View Components.
        etFirstName.setNextFocusableView(svParentScrollView, etLastName);
        etLastName.setNextFocusableView(svParentScrollView, etEmail);
        etEmail.setNextFocusableView(svParentScrollView, etMobileNumber);
        // The mobile field passes focus to the country picker. etConfirmPassword gets no next
        // view, so it ends the password pair.
        etMobileNumber.setNextFocusableView(svParentScrollView, pvCountyPicker);
        etPassword.setNextFocusableView(svParentScrollView, etConfirmPassword);

        // Setup Mobile Number Auto Formatting
        etMobileNumber.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        ButterKnife.bind(this, view);
        // Restored before onViewCreated runs, so isRegularRegistration already reports social mode
        // when a social sign-in is recreated.
        if(savedInstanceState != null && savedInstanceState.containsKey(KEY_SOCIAL_ID)){
            socialID = savedInstanceState.getString(KEY_SOCIAL_ID);
            socialMediaToken = savedInstanceState.getString(KEY_SOCIAL_MEDIA_TOKEN);
            socialMediaType = savedInstanceState.getString(KEY_SOCIAL_MEDIA_TYPE);
        }
        return view;
    }

    /**
     * Only countries are loaded at start. The city picker is filled in onItemClick, because its
     * list depends on which country position is chosen.
     */
    private void bindPickerViews() {
        Utils.bindPickerWithData(pvCountyPicker, "TAG_COUNTRY", getString(R.string.select_country), LookupsManager.getInstance().getCountries(), this);
    }

    @Override
    public void onItemClick(PickerView pickerView, int position) {
        // Each country pick rebinds the city picker with that position's cities; for example,
        // choosing the third country loads getCities(2).
        if (pickerView.getId() == R.id.pvCountyPicker) {
            Utils.bindPickerWithData(pvCityPicker, "TAG_CITY", getString(R.string.select_city), LookupsManager.getInstance().getCities(position), this);
        }
    }

    @Override
    public void onPickerOpen(PickerView pickerView) {
        Utils.hideKeyboard(getContext());
    }

    @Override
    public void onPickerClosed(PickerView pickerView) {

    }

    @Override
    public void update(Bundle bundle) {

    }

    @OnClick(R.id.btnRegister)
    public void btnRegisterClicked() {
        Utils.hideKeyboard(getContext());
        // The branches differ only in the password pair. The regular call passes etPassword and
        // etConfirmPassword in two extra slots, while the social call leaves those slots null,
        // matching the password container that a social sign-in hides.
        boolean isValid = isRegularRegistration()
                ? Utils.validateEditText(new CustomEditText[]{etEmail},
                new CustomEditText[]{etMobileNumber},
                new CustomEditText[]{etFirstName, etLastName},
                null,
                null,
                null,
                null,
                null,
                new CustomEditText[]{etPassword, etConfirmPassword},
                new CustomEditText[]{etPassword, etConfirmPassword},
                null)
                : Utils.validateEditText(new CustomEditText[]{etEmail},
                new CustomEditText[]{etMobileNumber},
                new CustomEditText[]{etFirstName, etLastName},
                null,
                null,
                null,
                null,
               null,
                null,
                null,
                null);


        if (isValid) {
            // The progress indicator stays visible until handleRegistrationResponse or one of the
            // failure callbacks hides it.
            showProgress();
            countryId = pvCountyPicker.getSelectedItem() == null ? "1" : ((Country) pvCountyPicker.getSelectedItem()).getId();
            cityId = pvCityPicker.getSelectedItem() == null ? "1" : ((City) pvCityPicker.getSelectedItem()).getId();

            if (isRegularRegistration()) {
                invokeAPI(NetworkAPIManager.getInstance().registerUser(etEmail.getText().toString(),
                    etFirstName.getText().toString(),
                    etLastName.getText().toString(),
                    etPassword.getText().toString(),
                    etMobileNumber.getPlainMobileNumber(),
                        countryId,
                        cityId,
                    UserManager.getInstance().getCurrentLanguageID(),
                    new ResponseHandlerListener() {
                        @Override
                        public void onSuccess(Object data) {
                            isSocialRegister = false;
                            handleRegistrationResponse(data, isSocialRegister);

                        }

                        @Override
                        public void onServerFailure(ErrorResponse error) {
                            hideProgress();
                            showServerError();
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            hideProgress();
                            showServerError();
                        }
                    }));
            }
            else {
               // The social request sends the value from getSocialMediaToken and, separately, the
               // raw provider token and socialID.
               invokeAPI(NetworkAPIManager.getInstance().socialRegisterUser(etEmail.getText().toString(),
                        etFirstName.getText().toString(),
                        etLastName.getText().toString(),
                        etMobileNumber.getPlainMobileNumber(),
                        getSocialMediaToken(),
                        socialMediaType,
                        socialMediaToken,
                        socialID,
                        countryId,
                        cityId,
                        UserManager.getInstance().getCurrentLanguageID(),
                        new ResponseHandlerListener() {
                            @Override
                            public void onSuccess(Object data) {
                                isSocialRegister = true;
                                handleRegistrationResponse(data, isSocialRegister);

                            }

                            @Override
                            public void onServerFailure(ErrorResponse error) {
                                hideProgress();
                                showServerError();
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                hideProgress();
                                showServerError();
                            }
                        }));
            }
        }
    }

    /**
     * Acts only on a LoginResponse, so any other data type just hides progress. A response with
     * errors shows the API error dialog. Otherwise the user is stored and the flow moves on
     * according to the isSocialRegister argument. Progress is hidden on every path.
     */
    private void handleRegistrationResponse(Object data, boolean isSocialRegister) {
        if(data instanceof LoginResponse) {
            LoginResponse loginResponse = (LoginResponse) data;
            if (loginResponse.hasErrors()) showAPIErrorDialog((BaseResponse) data);
            else{
                UserManager.getInstance().updateUser(loginResponse.getUser());
                if(isSocialRegister) // Allow the user to open the app without Phone Number Verification.
                    startMainActivity(getContext(), null);
                else // requires Phone Number Verification
                    OtpActivity.start(getContext(), Consts.FROM_REGISTRATION, "");
            }
        }
        hideProgress();
    }

    @OnClick(R.id.btnHasAccount)
    public void btnHasAccountClicked() {
        LoginActivity.start(getContext());
    }

    @OnClick(R.id.btnFacebook)
    public void btnFacebookClicked() {
        // Set before login starts, so it stays "Facebook" even if the login is cancelled. Social
        // mode still begins only once socialID is set on success.
        socialMediaType = "Facebook";
        FacebookHelper facebookHelper = new FacebookHelper(this, mCallbackManager, new FacebookSDKCallback() {
            @Override
            public void onLoginSuccess(LoginResult loginResult, JSONObject jsonObject) {
                // A missing name or email key leaves that field empty. For example, a profile
                // without email leaves etEmail empty and enabled, so the user can type one.
                try {
                    socialID = loginResult.getAccessToken().getUserId();
                    socialMediaToken = loginResult.getAccessToken().getToken();
                    String firstName = "", lastName = "", email = "";

                    if (jsonObject.has("first_name"))
                        firstName = jsonObject.getString("first_name");
                    if (jsonObject.has("last_name"))
                        lastName = jsonObject.getString("last_name");
                    if (jsonObject.has("email"))
                        email = jsonObject.getString("email");

                    etEmail.setText(email);

                    if(!TextUtils.isEmpty(email)) etEmail.setEnabled(false);
                    else etEmail.setEnabled(true);

                    // Focus skips the hidden password fields. Last name now leads to the mobile
                    // number, which becomes the final field with a Done action.
                    etLastName.setNextFocusableView(svParentScrollView, etMobileNumber);
                    etFirstName.setText(firstName);
                    etLastName.setText(lastName);
                    llPasswordsContainer.setVisibility(View.GONE);
                    etMobileNumber.setImeOptions(EditorInfo.IME_ACTION_DONE);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(FacebookException e) {

            }

            @Override
            public void OnCancel() {

            }
        });
        facebookHelper.loginFacebook();
    }

    @OnClick(R.id.btnGooglePlus)
    public void btnGooglePlusClicked() {
        // The result is handled in onActivityResult, which matches GooglePlusManager.RC_SIGN_IN.
        googlePlusManager.signIn(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both managers before the Google-specific branch, and the Facebook
        // login completes through mCallbackManager.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
        googlePlusManager.onActivityResult(requestCode, resultCode, data);
        // Google sign-in result
        if (requestCode == GooglePlusManager.RC_SIGN_IN) {
            // The account is read back from the manager rather than parsed from data. A null
            // account leaves the form in regular mode.
            GoogleSignInAccount account = googlePlusManager.getLastSignedInAccount(getContext());
            if(account != null){
                socialMediaType = "G+";
                socialID = account.getId();
                etLastName.setText(account.getFamilyName());
                etFirstName.setText(account.getGivenName());
                etEmail.setText(account.getEmail());
                // Unlike the Facebook path, email is disabled here whether or not the account
                // supplied one.
                etEmail.setEnabled(false);
                etLastName.setNextFocusableView(svParentScrollView, etMobileNumber);
                socialMediaToken = account.getIdToken();
                llPasswordsContainer.setVisibility(View.GONE);
                etMobileNumber.setImeOptions(EditorInfo.IME_ACTION_DONE);
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if(!TextUtils.isEmpty(socialID)){
            outState.putString(KEY_SOCIAL_ID, socialID);
            outState.putString(KEY_SOCIAL_MEDIA_TYPE, socialMediaType);
            outState.putString(KEY_SOCIAL_MEDIA_TOKEN, socialMediaToken);
        }
    }

    /**
     * True when socialID is null or empty, meaning no Facebook or Google sign-in has succeeded or
     * been restored.
     */
    public boolean isRegularRegistration(){
        return TextUtils.isEmpty(socialID);
    }

    /**
     * Joins socialID with a fixed suffix and passes the result to Utils.stringToMD5. It is called
     * only on the social branch, where socialID is non-empty.
     */
    public String getSocialMediaToken(){
        return Utils.stringToMD5(socialID + "YOUR_SOCIAL_TOKEN_SALT");
    }

}
