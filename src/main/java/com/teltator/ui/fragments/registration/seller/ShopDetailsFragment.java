/*
 * Collects shop details, plus account details for a guest, and submits them as one multipart
 * request. onCreateView binds the views, and onViewCreated reads the chosen package and wires the
 * focus checks, the pickers and the visibility that depends on login state. Losing focus on the
 * email or shop name field runs an asynchronous availability check, and its result is kept in a
 * flag that blocks the register button. The logo path arrives from the gallery through
 * onActivityResult, and three delivery switches keep flag strings and cost fields in step. A guest
 * is registered and sent to OTP entry, while a logged-in user is converted to a seller and routed
 * by package id.
 */
package com.teltator.ui.fragments.registration.seller;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltator.R;
import com.teltator.base.BaseFragment;
import com.teltator.globals.Consts;
import com.teltator.globals.FileUtils;
import com.teltator.globals.Utils;
import com.teltator.interfaces.OnPickerClickListener;
import com.teltator.interfaces.PopupDialogListener;
import com.teltator.managers.LookupsManager;
import com.teltator.managers.NetworkAPIManager;
import com.teltator.managers.UserManager;
import com.teltator.models.Currency;
import com.teltator.network.helpers.NetworkAPIStatusCode;
import com.teltator.network.interfaces.ResponseHandlerListener;
import com.teltator.network.models.response.BaseResponse;
import com.teltator.network.models.response.registration.CheckEmailResponse;
import com.teltator.network.models.response.registration.CheckShopNameResponse;
import com.teltator.network.models.response.registration.LoginResponse;
import com.teltator.network.models.response.registration.User;
import com.teltator.network.models.response.seller.SellerPackage;
import com.teltator.network.models.response.shared.ErrorResponse;
import com.teltator.ui.activities.WebViewActivity;
import com.teltator.ui.activities.otp.OtpActivity;
import com.teltator.ui.activities.sellerDashboard.SellerDashboardActivity;
import com.teltator.ui.custom.CustomEditText;
import com.teltator.ui.custom.PickerView;
import com.teltator.ui.imageloader.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Acts as its own picker listener so a country pick can refill the cities, as its own switch
 * listener for the delivery sections, and as its own popup dialog listener, which logs the user
 * out on the logout dialog tag.
 */
public class ShopDetailsFragment extends BaseFragment implements OnPickerClickListener, CompoundButton.OnCheckedChangeListener, PopupDialogListener {

    /**
     * Request code for the storage permission prompt; onRequestPermissionsResult opens the gallery
     * only when this code comes back with the permission granted.
     */
    private final static int PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 99;

    /**
     * The views below are injected by ButterKnife.bind in onCreateView, so they are null before
     * that call and usable from onViewCreated onward.
     */
    @BindView(R.id.ivSellerLogo)
    ImageView ivSellerLogo;
    @BindView(R.id.etShopName)
    CustomEditText etShopName;
    @BindView(R.id.pvShopCategory)
    PickerView pvShopCategory;
    @BindView(R.id.etShopDesc)
    CustomEditText etShopDesc;
    @BindView(R.id.etFirstName)
    CustomEditText etFirstName;
    @BindView(R.id.etLastName)
    CustomEditText etLastName;
    @BindView(R.id.etEmail)
    CustomEditText etEmail;
    @BindView(R.id.etPhoneNumber)
    CustomEditText etPhoneNumber;
    @BindView(R.id.pvCountyPicker)
    PickerView pvCountyPicker;
    @BindView(R.id.pvCityPicker)
    PickerView pvCityPicker;
    @BindView(R.id.etPassword)
    CustomEditText etPassword;
    @BindView(R.id.etConfirmPassword)
    CustomEditText etConfirmPassword;
    /**
     * setViewsProperties hides these field labels, together with their input rows, when a user is
     * already logged in.
     */
    @BindView(R.id.tvConfirmPassword)
    TextView tvConfirmPassword;
    @BindView(R.id.tvPassword)
    TextView tvPassword;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvLastName)
    TextView tvLastName;
    @BindView(R.id.tvFirstName)
    TextView tvFirstName;
    /**
     * Each delivery switch shows or hides its cost row and sets the matching flag string in
     * onCheckedChanged.
     */
    @BindView(R.id.scSameCity)
    SwitchCompat scSameCity;
    @BindView(R.id.etCostSameCity)
    CustomEditText etCostSameCity;
    @BindView(R.id.rlSameCity)
    RelativeLayout rlSameCity;
    @BindView(R.id.scDifferentCity)
    SwitchCompat scDifferentCity;
    @BindView(R.id.etCostDifferentCity)
    CustomEditText etCostDifferentCity;
    @BindView(R.id.rlDifferentCity)
    RelativeLayout rlDifferentCity;
    @BindView(R.id.scDifferentCountry)
    SwitchCompat scDifferentCountry;
    @BindView(R.id.etCostDifferentCountry)
    CustomEditText etCostDifferentCountry;
    @BindView(R.id.rlDifferentCountry)
    RelativeLayout rlDifferentCountry;
    @BindView(R.id.etMinOrderAmount)
    CustomEditText etMinOrderAmount;
    /**
     * Currency pickers, each bound to its own one-entry list built from the currency field.
     */
    @BindView(R.id.pvCostSameCity)
    PickerView pvCostSameCity;
    @BindView(R.id.pvCostDifferentCity)
    PickerView pvCostDifferentCity;
    @BindView(R.id.pvCostDifferentCountry)
    PickerView pvCostDifferentCountry;

    /**
     * Passed to every setNextFocusableView call as the container used when focus moves to the next
     * field.
     */
    @BindView(R.id.svParentScrollView)
    ScrollView svParentScrollView;

    /**
     * Request code for the gallery intent, checked in onActivityResult.
     */
    private static final int REQ_ACTIVITY_PICK = 100;

    /**
     * Set by the focus-loss availability checks; while either is true, the register button returns
     * without doing anything. A check that fails at network level leaves the earlier value in
     * place.
     */
    private boolean emailAlreadyRegistered = false;
    private boolean shopNameAlreadyRegistered = false;
    /**
     * Path of the picked logo. It stays empty until onActivityResult fills it, and submission
     * stops with a toast while it is null or empty.
     */
    private String photoPath = "";
    /**
     * Delivery option flags sent as text parts, "1" for on and "0" for off. They start at "1", and
     * onCheckedChanged keeps them in step with the switches once these are toggled.
     */
    private String sameCity = "1";
    private String differentCity = "1";
    private String differentCountry = "1";
    /**
     * Cost values sent with the request; the register button overwrites all three from the cost
     * fields before it builds the parts.
     */
    private String sameCityCost = "0";
    private String differentCityCost = "0";
    private String differentCountryCost = "0";
    /**
     * Set from R.string.aed in onViewCreated before bindPickerViews runs, because the three
     * currency list builders wrap this value.
     */
    private String currency = "";

    /**
     * Logged-in user read in setViewsProperties; its country and city ids preselect the locked
     * location pickers.
     */
    private User user;
    /**
     * Package taken from the arguments. Submission and the success handlers read its id, so the
     * arguments are expected to carry KEY_SELLER_PACKAGE.
     */
    private SellerPackage selectedSellerPackage;
    private String selectedLogoBase64;

    /**
     * Backing lists for the three currency pickers. Each builder call appends one Currency, so
     * after the single bindPickerViews call each list holds one entry.
     */
    private List<Currency> currencySamecityList = new ArrayList<>();
    private List<Currency> currencyDifferentcityList = new ArrayList<>();
    private List<Currency> currencyDifferentCountryList = new ArrayList<>();

    /**
     * Order matters here. currency is set before bindPickerViews builds the currency lists.
     * setViewsProperties runs after the pickers are bound, so a logged-in user's country and city
     * are selected on pickers that already hold their data.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without this argument, the embedded package view is not updated and
        // selectedSellerPackage stays null.
        if (getArguments() != null && getArguments().containsKey("KEY_SELLER_PACKAGE")) {
            selectedSellerPackage = getArguments().getParcelable("KEY_SELLER_PACKAGE");
            bindPackageView(selectedSellerPackage);
        }
        // Must come before bindPickerViews, which wraps this value in the currency lists.
        currency = getString(R.string.aed);
        connectListeners(savedInstanceState);
        bindPickerViews();
        setViewsProperties();
        restrictDecimalValue();
    }

    /**
     * For a logged-in user, hides the account fields and their labels and fixes the location
     * pickers to the stored country and city. For every user, it sets the focus chain, the phone
     * formatting and the switch listeners.
     */
    private void setViewsProperties() {
        user = UserManager.getInstance().getUser();
        if (UserManager.getInstance().isUserLogin()) {
            ((ViewGroup) etEmail.getParent()).setVisibility(View.GONE);
            ((ViewGroup) etFirstName.getParent()).setVisibility(View.GONE);
            ((ViewGroup) etLastName.getParent()).setVisibility(View.GONE);
            ((ViewGroup) etPassword.getParent()).setVisibility(View.GONE);
            ((ViewGroup) etConfirmPassword.getParent()).setVisibility(View.GONE);
            ((ViewGroup) etPhoneNumber.getParent()).setVisibility(View.GONE);
            tvPhone.setVisibility(View.GONE);
            tvPassword.setVisibility(View.GONE);
            tvConfirmPassword.setVisibility(View.GONE);
            tvLastName.setVisibility(View.GONE);
            tvEmail.setVisibility(View.GONE);
            tvFirstName.setVisibility(View.GONE);
            // The location pickers are made non-clickable so that a converting user keeps the
            // country and city already on record; these preselected items are what submission
            // sends.
            pvCountyPicker.setClickable(false);
            pvCityPicker.setClickable(false);
            pvCountyPicker.setSelectedItem(LookupsManager.getInstance().getCountryByID(user.getCountryID()));
            // getCityByID takes the user's country id as well as the city id.
            pvCityPicker.setSelectedItem(LookupsManager.getInstance().getCityByID(user.getCountryID(),user.getCityID()));
        }
        // Sets the chain used to move to the next field. Both etEmail and etConfirmPassword lead
        // to etPhoneNumber, and the phone field leads to the country picker.
        etFirstName.setNextFocusableView(svParentScrollView, etLastName);
        etLastName.setNextFocusableView(svParentScrollView, etShopName);
        etShopName.setNextFocusableView(svParentScrollView, pvShopCategory);
        etEmail.setNextFocusableView(svParentScrollView, etPhoneNumber);
        etPhoneNumber.setNextFocusableView(svParentScrollView, pvCountyPicker);
        etPassword.setNextFocusableView(svParentScrollView,etConfirmPassword);
        etConfirmPassword.setNextFocusableView(svParentScrollView,etPhoneNumber);
        // Formats the number as it is typed; submission sends getPlainMobileNumber rather than
        // this formatted text.
        etPhoneNumber.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        // setOnCheckedChangeListener does not fire for the current state, so the flag strings keep
        // their "1" defaults until a switch is toggled.
        scSameCity.setOnCheckedChangeListener(this);
        scDifferentCity.setOnCheckedChangeListener(this);
        scDifferentCountry.setOnCheckedChangeListener(this);
    }

    /**
     * Applies the shared decimal restriction from Utils to each of the three cost fields.
     */
    private void restrictDecimalValue() {
        Utils.restrictDecimalValue(etCostSameCity);
        Utils.restrictDecimalValue(etCostDifferentCity);
        Utils.restrictDecimalValue(etCostDifferentCountry);
    }

    /**
     * Sets the location picker hints only when there is no saved state, then attaches the two
     * server availability checks.
     */
    private void connectListeners(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            pvCountyPicker.setHint(getString(R.string.select_country));
            pvCityPicker.setHint(getString(R.string.select_city));
        }

        // Checks the address with the server when the email field loses focus, but only when
        // Utils.isEmailAddressValid accepts it, so a malformed address sends no request.
        etEmail.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus && Utils.isEmailAddressValid(etEmail)) {
                invokeAPI(NetworkAPIManager.getInstance().checkEmail(etEmail.getText().toString(), new ResponseHandlerListener() {
                    @Override
                    public void onSuccess(Object result) {
                        // A false isValidEmail marks the field with an error and sets
                        // emailAlreadyRegistered, which blocks the register button; a true result
                        // clears both.
                        if (!((CheckEmailResponse) result).isValidEmail()) {
                            etEmail.setValidationError(getString(R.string.email_already_exists));
                            emailAlreadyRegistered = true;
                        } else {
                            etEmail.clearValidationError();
                            emailAlreadyRegistered = false;
                        }
                    }

                    // Network-level failures are ignored here, which leaves the flag and the field
                    // error as they were.
                    @Override
                    public void onFailure(Throwable e) {
                    }

                    @Override
                    public void onServerFailure(ErrorResponse errorResponse) {
                        // An unauthorized code shows the logout error; any other code shows the
                        // generic server error.
                        if (errorResponse.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId()) {
                            showLogoutError();
                        } else {
                            showServerError();
                        }
                    }
                }));
            }
        });

        // Same pattern for the shop name: the check runs on focus loss when the field is not
        // empty, and its result drives shopNameAlreadyRegistered.
        etShopName.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus && !TextUtils.isEmpty(etShopName.getText().toString())) {
                invokeAPI(NetworkAPIManager.getInstance().checkShopName(etShopName.getText().toString(), new ResponseHandlerListener() {
                    @Override
                    public void onSuccess(Object result) {
                        // A false isValidShopName sets the error and the blocking flag; a true
                        // result clears them.
                        if (!((CheckShopNameResponse) result).isValidShopName()) {
                            etShopName.setValidationError(getString(R.string.shop_name_already_exists));
                            shopNameAlreadyRegistered = true;
                        } else {
                            etShopName.clearValidationError();
                            shopNameAlreadyRegistered = false;
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }

                    @Override
                    public void onServerFailure(ErrorResponse errorResponse) {
                        if (errorResponse.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId()) {
                            showLogoutError();
                        } else {
                            showServerError();
                        }
                    }
                }));
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout, then binds the ButterKnife fields and click handlers to it; every
        // bound view is used from onViewCreated onward.
        View view = inflater.inflate(R.layout.fragment_shopping_details, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Reports only whether the email field holds a valid address; no other field is checked.
     */
    public boolean canProceedToPayment() {
        return Utils.isEmailAddressValid(etEmail);
    }

    @OnClick(R.id.llUploadStoreImage)
    public void llUploadStoreImageClicked() {
        // On API 23 and above, the permission is requested in both branches, whether or not it is
        // already granted, so the gallery opens from onRequestPermissionsResult. On older versions
        // it opens at once.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};
            if (ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(PERMISSIONS, PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
            } else {
                requestPermissions(PERMISSIONS, PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
            }
        } else {
            startPickImageActivity();
        }
    }

    /**
     * Opens an image picker limited to image types; the chosen image comes back to
     * onActivityResult under REQ_ACTIVITY_PICK.
     */
    private void startPickImageActivity() {
        Intent pictureActionIntent = new Intent(Intent.ACTION_PICK);
        pictureActionIntent.setType("image/*");
        startActivityForResult(pictureActionIntent, REQ_ACTIVITY_PICK);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the storage request is handled. An empty grantResults array, as on a cancelled
        // prompt, or a denial leaves the picker closed and shows no message.
        switch (requestCode) {
            case PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A grant here is the only path to the gallery on API 23 and above.
                    startPickImageActivity();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the gallery request is used. The picked Uri is turned into
        // a file path, stored in photoPath for submission and shown in the logo view.
        if (requestCode == REQ_ACTIVITY_PICK) {
            if (resultCode == Activity.RESULT_OK) {
                Uri selectedImage = data.getData();
                // A null Uri or a detached fragment leaves photoPath unchanged, so an earlier pick
                // stays in effect.
                if (getActivity() != null && selectedImage != null) {
                    photoPath = FileUtils.getPath(getActivity(), selectedImage);
                    ImageLoader.loadImage(getActivity(), ivSellerLogo, photoPath, 0);
                }
            }
        }
    }

    /**
     * Forwards the package to the embedded SellerPackageFragment under KEY_FINAL_PACKAGE; if that
     * child fragment is not found, nothing is forwarded.
     */
    private void bindPackageView(SellerPackage sellerPackage) {
        SellerPackageFragment sellerPackageFragment = (SellerPackageFragment) getChildFragmentManager().findFragmentById(R.id.fragmentSellerPackage);
        if (sellerPackageFragment != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("KEY_FINAL_PACKAGE", sellerPackage);
            sellerPackageFragment.update(bundle);
        }
    }

    /**
     * The city picker is not bound here; onItemClick binds it once a country is chosen. All three
     * currency pickers share the TAG_CURRENCY tag and use the aed string as their hint.
     */
    private void bindPickerViews() {
        Utils.bindPickerWithData(pvCountyPicker, "TAG_COUNTRY", getString(R.string.select_country), LookupsManager.getInstance().getCountries(), this);
        Utils.bindPickerWithData(pvShopCategory, "TAG_CATEGORY", getString(R.string.select_category), LookupsManager.getInstance().getCategories(), this);
        Utils.bindPickerWithData(pvCostSameCity, "TAG_CURRENCY", getString(R.string.aed), getSamecityCurrency(), this);
        Utils.bindPickerWithData(pvCostDifferentCity, "TAG_CURRENCY", getString(R.string.aed), getDifferentcityCurrency(), this);
        Utils.bindPickerWithData(pvCostDifferentCountry, "TAG_CURRENCY", getString(R.string.aed), getDifferentCountryCurrency(), this);

    }

    /**
     * Wraps the current currency in a Currency and appends it to the same-city list; the other two
     * builders do the same for their own lists.
     */
    private List<Currency> getSamecityCurrency() {
        Currency sameCity = new Currency(currency);
        currencySamecityList.add(sameCity);
        return currencySamecityList;
    }

    private List<Currency> getDifferentcityCurrency() {
        Currency differentcity = new Currency(currency);
        currencyDifferentcityList.add(differentcity);
        return currencyDifferentcityList;
    }

    private List<Currency> getDifferentCountryCurrency() {
        Currency differentCountry = new Currency(currency);
        currencyDifferentCountryList.add(differentCountry);
        return currencyDifferentCountryList;
    }

    /**
     * Rebinds the city picker with the cities for the chosen country position, so picking a
     * different country replaces the city list. Clicks on any other picker are ignored.
     */
    @Override
    public void onItemClick(PickerView pickerView, int itemPosition) {
        if (pickerView.getId() == R.id.pvCountyPicker) {
            Utils.bindPickerWithData(pvCityPicker, "TAG_CITY", getString(R.string.select_city), LookupsManager.getInstance().getCities(itemPosition), this);
        }
    }

    @Nullable
    private File getImageFile(String photoPath) {
        // Returns null for a null or empty path and otherwise a File for it; the register button
        // has already rejected an empty path before it gets here.
        return !TextUtils.isEmpty(photoPath) ? new File(photoPath) : null;
    }

    /**
     * The checks run in order and stop at the first failure: taken email, taken shop name, missing
     * logo, then field validation. Progress is shown and the request is built only after all of
     * them pass.
     */
    @OnClick(R.id.btnRegisterSeller)
    public void btnRegisterSellerClicked() {
        Utils.hideKeyboard(getContext());
        // These two returns give no new message; the field already shows the error set by its
        // availability check.
        if (emailAlreadyRegistered) return;
        if (shopNameAlreadyRegistered) return;
        if (photoPath == null || photoPath.isEmpty()) {
            Toast.makeText(getContext(), getString(R.string.seller_logo_mandatory), Toast.LENGTH_SHORT).show();
            return;
        }

        if (!isValidate()) {
            return;
        }

        // Every callback below calls hideProgress first, so the progress is dismissed on success,
        // failure and server error alike.
        showProgress();
        // Costs are read from the fields at submit time. Say same city was toggled off and the
        // other two on with 10 and 25. The off switch has set its field to "0", so the parts carry
        // sameCity "0" with cost "0", differentCity "1" with "10", and differentCountry "1" with
        // "25".
        sameCityCost = etCostSameCity.getText().toString();
        differentCityCost = etCostDifferentCity.getText().toString();
        differentCountryCost = etCostDifferentCountry.getText().toString();

        // Each plain field becomes a text/plain part. For a logged-in user the hidden account
        // fields are still wrapped, but only the guest branch sends them.
        RequestBody email = RequestBody.create(MediaType.parse("text/plain"), etEmail.getText().toString());
        RequestBody firstName = RequestBody.create(MediaType.parse("text/plain"), etFirstName.getText().toString());
        RequestBody lastName = RequestBody.create(MediaType.parse("text/plain"), etLastName.getText().toString());
        RequestBody password = RequestBody.create(MediaType.parse("text/plain"), etPassword.getText().toString());
        // Sends the number without the formatting that the text watcher added.
        RequestBody phone = RequestBody.create(MediaType.parse("text/plain"), etPhoneNumber.getPlainMobileNumber());

        // These pickers are in the required list that isValidate checks, so a selection is
        // expected here; getItemId supplies the id string that is sent.
        RequestBody countryID = RequestBody.create(MediaType.parse("text/plain"), pvCountyPicker.getSelectedItem().getItemId());
        RequestBody cityID = RequestBody.create(MediaType.parse("text/plain"), pvCityPicker.getSelectedItem().getItemId());
        RequestBody languageID = RequestBody.create(MediaType.parse("text/plain"), UserManager.getInstance().getCurrentLanguageID());
        File logoFile = getImageFile(photoPath);
        // The logo goes out as a file part named logo, built from the path picked in the gallery.
        MultipartBody.Part logo = NetworkAPIManager.getFileMultiPart(getActivity(), "logo", logoFile);
        RequestBody shopName = RequestBody.create(MediaType.parse("text/plain"), etShopName.getText().toString());
        RequestBody shopDesc = RequestBody.create(MediaType.parse("text/plain"), etShopDesc.getText().toString());
        RequestBody shopCategory = RequestBody.create(MediaType.parse("text/plain"), pvShopCategory.getSelectedItem().getItemId());
        // The package id is sent as a string; the conversion success handler compares the same id
        // against string literals.
        RequestBody packageID = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(selectedSellerPackage.getId()));
        RequestBody minOrderAmount = RequestBody.create(MediaType.parse("text/plain"), etMinOrderAmount.getText().toString());
        RequestBody sameCityBody = RequestBody.create(MediaType.parse("text/plain"), sameCity);
        RequestBody sameCityCostBody = RequestBody.create(MediaType.parse("text/plain"), sameCityCost);
        RequestBody differentCityBody = RequestBody.create(MediaType.parse("text/plain"), differentCity);
        RequestBody differentCityCostBody = RequestBody.create(MediaType.parse("text/plain"), differentCityCost);
        RequestBody differentCountryBody = RequestBody.create(MediaType.parse("text/plain"), differentCountry);
        RequestBody differentCountryCostBody = RequestBody.create(MediaType.parse("text/plain"), differentCountryCost);

        // A guest registers a full account. A logged-in user is converted to a seller, and that
        // request omits the email, name, password and phone parts.
        if (!UserManager.getInstance().isUserLogin()){
            invokeAPI(NetworkAPIManager.getInstance().registerSeller(email,
                    firstName,
                    lastName,
                    password,
                    phone,
                    countryID,
                    cityID,
                    languageID,
                    logo,
                    shopName,
                    shopDesc,
                    shopCategory,
                    packageID,
                    sameCityBody,
                    sameCityCostBody,
                    differentCityBody,
                    differentCityCostBody,
                    differentCountryBody,
                    differentCountryCostBody,
                    minOrderAmount,

                    new ResponseHandlerListener() {
                        @Override
                        public void onSuccess(Object result) {
                            hideProgress();
                            // Only a LoginResponse is acted on; any other result type is dropped
                            // after the progress is hidden.
                            if (result instanceof LoginResponse) {
                                LoginResponse loginResponse = (LoginResponse) result;
                                // A response that carries errors opens the API error dialog.
                                // Otherwise the returned user is saved and OTP entry starts,
                                // tagged with FROM_SHOP_DETAIL and the package id.
                                if (loginResponse.hasErrors()) {
                                    showAPIErrorDialog((BaseResponse) result);
                                } else {
                                    User user = loginResponse.getUser();
                                    UserManager.getInstance().updateUser(user);
                                    OtpActivity.start(getContext(), Consts.FROM_SHOP_DETAIL, selectedSellerPackage.getId());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            hideProgress();
                            showServerError();
                        }

                        // Unlike the conversion branch, this branch shows the generic server error
                        // for every server error, an unauthorized one included.
                        @Override
                        public void onServerFailure(ErrorResponse errorResponse) {
                            hideProgress();
                            showServerError();
                        }
                    }));
        }
        else {
            // The argument order differs from registerSeller: here languageID comes after
            // minOrderAmount.
            invokeAPI(NetworkAPIManager.getInstance().convertNormalUserToSeller(
                    countryID,
                    cityID,
                    logo,
                    shopName,
                    shopDesc,
                    shopCategory,
                    packageID,
                    sameCityBody,
                    sameCityCostBody,
                    differentCityBody,
                    differentCityCostBody,
                    differentCountryBody,
                    differentCountryCostBody,
                    minOrderAmount,
                    languageID,

                    new ResponseHandlerListener() {
                        @Override
                        public void onSuccess(Object result) {
                            hideProgress();
                            if (result instanceof LoginResponse) {
                                LoginResponse loginResponse = (LoginResponse) result;
                                if (loginResponse.hasErrors()) {
                                    showAPIErrorDialog((BaseResponse) result);
                                } else {
                                    // The saved user is captured by the lambda that
                                    // startMainActivity receives below.
                                    User user = loginResponse.getUser();
                                    UserManager.getInstance().updateUser(user);
                                    startMainActivity(getContext(), () -> {
                                        // With a non-empty payment URL and package "1", the host
                                        // activity is finished and the payment page opens.
                                        // Otherwise package "4" opens the seller dashboard, and
                                        // any other package id leads to nothing more in this
                                        // lambda.
                                        if (!TextUtils.isEmpty(user.getPaymentUrl()) && selectedSellerPackage.getId().equals("1")) {
                                            getActivity().finish();
                                            WebViewActivity.start(getContext(), user.getPaymentUrl(), ShopDetailsFragment.this.getString(R.string.payment_details));
                                        } else if (selectedSellerPackage.getId().equals("4")) {
                                            SellerDashboardActivity.start(getContext());
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            hideProgress();
                            showServerError();
                        }

                        @Override
                        public void onServerFailure(ErrorResponse errorResponse) {
                            hideProgress();
                            // Here an unauthorized code shows the logout error, as in the
                            // availability checks.
                            if (errorResponse.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId()) {
                                showLogoutError();
                            } else {
                                showServerError();
                            }
                        }
                    }));
        }
    }

    /**
     * Checks the same fields as the all-switches-off cases of isValidate and never includes a cost
     * field.
     */
    private boolean validateUserInput() {
        boolean isValid = true;
        if (!UserManager.getInstance().isUserLogin()) {
            // The first array holds the email field and the second the phone field; the password
            // pair appears twice, in both orders, in the arrays after the pickers.
            isValid = Utils.validateEditText(new CustomEditText[]{etEmail},
                    new CustomEditText[]{etPhoneNumber},
                    new CustomEditText[]{etFirstName,
                            etLastName,
                            etConfirmPassword,
                            etPassword,
                            etShopName,
                            etShopDesc
                    },
                    null,
                    null,
                    null,
                    null,
                    new PickerView[]{pvCountyPicker,
                            pvCityPicker,
                            pvShopCategory
                    },
                    new CustomEditText[]{etPassword,
                            etConfirmPassword
                    },new CustomEditText[]{etConfirmPassword,etPassword},null);
        } else {
             // A logged-in user's account fields are hidden, so only the shop name, the
             // description and the three pickers are checked.
             isValid = Utils.validateEditText(null,
                    null,
                    new CustomEditText[]{etShopName,
                            etShopDesc
                    },
                    null,
                    null,
                    null,
                    null,
                    new PickerView[]{pvCountyPicker,
                            pvCityPicker,
                            pvShopCategory
                    },
                    null,null,null);
        }
        return isValid;
    }

    /**
     * Chooses the required-field list from the login state and the three delivery switches. Each
     * login state has eight branches that cover every on/off combination, so exactly one
     * validateEditText call runs and the false starting value is always replaced. A cost field is
     * required exactly when its switch is on: same city on, different city on and different
     * country off requires etCostSameCity and etCostDifferentCity but not etCostDifferentCountry.
     */
    private boolean isValidate() {
        boolean isValid = false;
        if (!UserManager.getInstance().isUserLogin()){
            // Guest branches: every list also carries the name and password fields, the email and
            // phone arrays, and the password pair arrays.
            if (scSameCity.isChecked() && (!scDifferentCity.isChecked()) && (!scDifferentCountry.isChecked()))
            {
                isValid = Utils.validateEditText(new CustomEditText[]{etEmail},
                        new CustomEditText[]{etPhoneNumber},
                        new CustomEditText[]{etFirstName,
                                etLastName,
                                etConfirmPassword,
                                etPassword,
                                etShopName,
                                etShopDesc,
                                etCostSameCity
                        },
                        null,
                        null,
                        null,
                        null,
                        new PickerView[]{pvCountyPicker,
                                pvCityPicker,
                                pvShopCategory
                        },
                        new CustomEditText[]{etPassword,
                                etConfirmPassword
                        },new CustomEditText[]{etConfirmPassword,etPassword},null);
            }
            else if (scSameCity.isChecked() && (scDifferentCity.isChecked())&& (!scDifferentCountry.isChecked())){
                isValid = Utils.validateEditText(new CustomEditText[]{etEmail},
                        new CustomEditText[]{etPhoneNumber},
                        new CustomEditText[]{etFirstName,
                                etLastName,
                                etConfirmPassword,
                                etPassword,
                                etShopName,
                                etShopDesc,
                                etCostSameCity,
                                etCostDifferentCity
                        },
                        null,
                        null,
                        null,
                        null,
                        new PickerView[]{pvCountyPicker,
                                pvCityPicker,
                                pvShopCategory
                        },
                        new CustomEditText[]{etPassword,
                                etConfirmPassword
                        },new CustomEditText[]{etConfirmPassword,etPassword},null);
            }
            else if (scSameCity.isChecked() && (!scDifferentCity.isChecked()) && (scDifferentCountry.isChecked())){
                isValid = Utils.validateEditText(new CustomEditText[]{etEmail},
                        new CustomEditText[]{etPhoneNumber},
                        new CustomEditText[]{etFirstName,
                                etLastName,
                                etConfirmPassword,
                                etPassword,
                                etShopName,
                                etShopDesc,
                                etCostSameCity,
                                etCostDifferentCountry
                        },
                        null,
                        null,
                        null,
                        null,
                        new PickerView[]{pvCountyPicker,
                                pvCityPicker,
                                pvShopCategory
                        },
                        new CustomEditText[]{etPassword,
                                etConfirmPassword
                        },new CustomEditText[]{etConfirmPassword,etPassword},null);
            }
            else if (scSameCity.isChecked() && (scDifferentCity.isChecked()) && (scDifferentCountry.isChecked())){
                isValid = Utils.validateEditText(new CustomEditText[]{etEmail},
                        new CustomEditText[]{etPhoneNumber},
                        new CustomEditText[]{etFirstName,
                                etLastName,
                                etConfirmPassword,
                                etPassword,
                                etShopName,
                                etShopDesc,
                                etCostSameCity,
                                etCostDifferentCity,
                                etCostDifferentCountry
                        },
                        null,
                        null,
                        null,
                        null,
                        new PickerView[]{pvCountyPicker,
                                pvCityPicker,
                                pvShopCategory
                        },
                        new CustomEditText[]{etPassword,
                                etConfirmPassword
                        },new CustomEditText[]{etConfirmPassword,etPassword},null);
            }
            else if (!scSameCity.isChecked() && (scDifferentCity.isChecked()) && (!scDifferentCountry.isChecked())){
                isValid = Utils.validateEditText(new CustomEditText[]{etEmail},
                        new CustomEditText[]{etPhoneNumber},
                        new CustomEditText[]{etFirstName,
                                etLastName,
                                etConfirmPassword,
                                etPassword,
                                etShopName,
                                etShopDesc,
                                etCostDifferentCity
                        },
                        null,
                        null,
                        null,
                        null,
                        new PickerView[]{pvCountyPicker,
                                pvCityPicker,
                                pvShopCategory
                        },
                        new CustomEditText[]{etPassword,
                                etConfirmPassword
                        },new CustomEditText[]{etConfirmPassword,etPassword},null);
            }
            else if (!scSameCity.isChecked() && (scDifferentCity.isChecked()) && (scDifferentCountry.isChecked())){
                isValid = Utils.validateEditText(new CustomEditText[]{etEmail},
                        new CustomEditText[]{etPhoneNumber},
                        new CustomEditText[]{etFirstName,
                                etLastName,
                                etConfirmPassword,
                                etPassword,
                                etShopName,
                                etShopDesc,
                                etCostDifferentCity,
                                etCostDifferentCountry
                        },
                        null,
                        null,
                        null,
                        null,
                        new PickerView[]{pvCountyPicker,
                                pvCityPicker,
                                pvShopCategory
                        },
                        new CustomEditText[]{etPassword,
                                etConfirmPassword
                        },new CustomEditText[]{etConfirmPassword,etPassword},null);
            }
            else if (!scSameCity.isChecked() && (!scDifferentCity.isChecked()) && (scDifferentCountry.isChecked())) {
                isValid = Utils.validateEditText(new CustomEditText[]{etEmail},
                        new CustomEditText[]{etPhoneNumber},
                        new CustomEditText[]{etFirstName,
                                etLastName,
                                etConfirmPassword,
                                etPassword,
                                etShopName,
                                etShopDesc,
                                etCostDifferentCountry
                        },
                        null,
                        null,
                        null,
                        null,
                        new PickerView[]{pvCountyPicker,
                                pvCityPicker,
                                pvShopCategory
                        },
                        new CustomEditText[]{etPassword,
                                etConfirmPassword
                        },new CustomEditText[]{etConfirmPassword,etPassword},null);
            }
            else if (!scSameCity.isChecked() && (!scDifferentCity.isChecked()) && (!scDifferentCountry.isChecked())){
                // All switches off: no cost field is required.
                isValid = Utils.validateEditText(new CustomEditText[]{etEmail},
                        new CustomEditText[]{etPhoneNumber},
                        new CustomEditText[]{etFirstName,
                                etLastName,
                                etConfirmPassword,
                                etPassword,
                                etShopName,
                                etShopDesc
                        },
                        null,
                        null,
                        null,
                        null,
                        new PickerView[]{pvCountyPicker,
                                pvCityPicker,
                                pvShopCategory
                        },
                        new CustomEditText[]{etPassword,
                                etConfirmPassword
                        },new CustomEditText[]{etConfirmPassword,etPassword},null);
            }
        }else {
            // The logged-in branches match the guest ones without the account fields or the
            // password pair arrays.
            if (scSameCity.isChecked() && (!scDifferentCity.isChecked()) && (!scDifferentCountry.isChecked()))
            {
                isValid = Utils.validateEditText(null,
                        null,
                        new CustomEditText[]{etShopName,
                                etShopDesc,
                                etCostSameCity
                        },
                        null,
                        null,
                        null,
                        null,
                        new PickerView[]{pvCountyPicker,
                                pvCityPicker,
                                pvShopCategory
                        },
                        null,null,null);
            }
            else if (scSameCity.isChecked() && (scDifferentCity.isChecked())&& (!scDifferentCountry.isChecked())){
                isValid = Utils.validateEditText(null,
                        null,
                        new CustomEditText[]{etShopName,
                                etShopDesc,
                                etCostSameCity,
                                etCostDifferentCity
                        },
                        null,
                        null,
                        null,
                        null,
                        new PickerView[]{pvCountyPicker,
                                pvCityPicker,
                                pvShopCategory
                        },
                        null,null,null);
            }
            else if (scSameCity.isChecked() && (!scDifferentCity.isChecked()) && (scDifferentCountry.isChecked())){
                isValid = Utils.validateEditText(null,
                        null,
                        new CustomEditText[]{etShopName,
                                etShopDesc,
                                etCostSameCity,
                                etCostDifferentCountry
                        },
                        null,
                        null,
                        null,
                        null,
                        new PickerView[]{pvCountyPicker,
                                pvCityPicker,
                                pvShopCategory
                        },
                        null,null,null);
            }
            else if (scSameCity.isChecked() && (scDifferentCity.isChecked()) && (scDifferentCountry.isChecked())){
                isValid = Utils.validateEditText(null,
                        null,
                        new CustomEditText[]{etShopName,
                                etShopDesc,
                                etCostSameCity,
                                etCostDifferentCity,
                                etCostDifferentCountry
                        },
                        null,
                        null,
                        null,
                        null,
                        new PickerView[]{pvCountyPicker,
                                pvCityPicker,
                                pvShopCategory
                        },
                        null,null,null);
            }
            else if (!scSameCity.isChecked() && (scDifferentCity.isChecked()) && (!scDifferentCountry.isChecked())){
                isValid = Utils.validateEditText(null,
                        null,
                        new CustomEditText[]{etShopName,
                                etShopDesc,
                                etCostDifferentCity
                        },
                        null,
                        null,
                        null,
                        null,
                        new PickerView[]{pvCountyPicker,
                                pvCityPicker,
                                pvShopCategory
                        },
                        null,null,null);
            }
            else if (!scSameCity.isChecked() && (scDifferentCity.isChecked()) && (scDifferentCountry.isChecked())){
                isValid = Utils.validateEditText(null,
                        null,
                        new CustomEditText[]{etShopName,
                                etShopDesc,
                                etCostDifferentCity,
                                etCostDifferentCountry
                        },
                        null,
                        null,
                        null,
                        null,
                        new PickerView[]{pvCountyPicker,
                                pvCityPicker,
                                pvShopCategory
                        },
                        null,null,null);
            }
            else if (!scSameCity.isChecked() && (!scDifferentCity.isChecked()) && (scDifferentCountry.isChecked())){
                isValid = Utils.validateEditText(null,
                        null,
                        new CustomEditText[]{etShopName,
                                etShopDesc,
                                etCostDifferentCountry
                        },
                        null,
                        null,
                        null,
                        null,
                        new PickerView[]{pvCountyPicker,
                                pvCityPicker,
                                pvShopCategory
                        },
                        null,null,null);
            }
            else if (!scSameCity.isChecked() && (!scDifferentCity.isChecked()) && (!scDifferentCountry.isChecked())){
                // All switches off for a logged-in user: only the shop name, the description and
                // the pickers are checked.
                isValid = Utils.validateEditText(null,
                        null,
                        new CustomEditText[]{etShopName,
                                etShopDesc
                        },
                        null,
                        null,
                        null,
                        null,
                        new PickerView[]{pvCountyPicker,
                                pvCityPicker,
                                pvShopCategory
                        },
                        null,null,null);
            }

        }

        return isValid;
    }

    /**
     * Keeps each switch's flag string, cost row visibility and cost value in step. Turning a
     * switch off writes "0" to both the stored cost and the field. Turning it back on only shows
     * the row, which still holds that "0" until the user edits it.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        switch (compoundButton.getId()) {
            case R.id.scSameCity:
                // This string goes out as the sameCity part on submission.
                sameCity = (isChecked) ? "1" : "0";
                rlSameCity.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                // The field text is reset as well, because submission reads the costs from the
                // fields and overwrites these stored values.
                if (!isChecked) {
                    sameCityCost = "0";
                    etCostSameCity.setText("0");
                }
                break;

            case R.id.scDifferentCity:
                differentCity = (isChecked) ? "1" : "0";
                rlDifferentCity.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if (!isChecked) {
                    differentCityCost = "0";
                    etCostDifferentCity.setText("0");
                }
                break;
            case R.id.scDifferentCountry:
                differentCountry = (isChecked) ? "1" : "0";
                rlDifferentCountry.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if (!isChecked) {
                    differentCountryCost = "0";
                    etCostDifferentCountry.setText("0");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Arguments delivered through update are ignored; the package arrives only through
     * getArguments in onViewCreated.
     */
    @Override
    public void update(Bundle args) {

    }

    /**
     * Picker open and close events need no handling in this form.
     */
    @Override
    public void onPickerOpen(PickerView pickerView) {

    }

    @Override
    public void onPickerClosed(PickerView pickerView) {

    }

    @Override
    public void onDialogOk(String tag, Object extra) {
        // Confirming a dialog tagged DIALOG_TAG_LOGOUT logs the user out.
        if (tag.equals("DIALOG_TAG_LOGOUT")) {
            logoutUser();
        }
    }

    @Override
    public void onDialogClose(String tag) {
        // Closing the logout dialog has the same effect as confirming it, so dismissing it does
        // not keep the session.
        if (tag.equals("DIALOG_TAG_LOGOUT")) {
            logoutUser();
        }
    }

    @Override
    public void onDialogClose() {

    }
}
