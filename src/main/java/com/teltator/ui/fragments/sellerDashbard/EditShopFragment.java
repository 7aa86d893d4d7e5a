/*
 * Edits the signed-in seller's shop: it fetches the shop's current details, fills the form with
 * them, lets the seller switch three delivery zones (same city, different city, different country)
 * on or off with a cost for each, pick a logo image, and submit everything as one multipart
 * request. onViewCreated has to run its steps in order: it reads the cached user and currency,
 * binds the pickers, limits the cost inputs to decimals, registers the switch listeners and only
 * then starts the fetch. The zone flags ("1"/"0") and photoPath are shared by bindViews,
 * onCheckedChanged and btnSubmitClicked. On a successful submit, only the shop category in the
 * cached user is updated.
 */
package com.teltator.ui.fragments.sellerDashbard;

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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltator.R;
import com.teltator.base.BaseFragment;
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
import com.teltator.network.models.response.registration.User;
import com.teltator.network.models.response.sellerShop.SellerShopDetails;
import com.teltator.network.models.response.shared.ErrorResponse;
import com.teltator.ui.custom.CustomEditText;
import com.teltator.ui.custom.PickerView;
import com.teltator.ui.dialogs.errors.AlertDialogFragment;
import com.teltator.ui.imageloader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EditShopFragment extends BaseFragment implements OnPickerClickListener, CompoundButton.OnCheckedChangeListener, PopupDialogListener {

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    @BindView(R.id.etCostDifferentCity)
    CustomEditText etCostDifferentCity;

    @BindView(R.id.etCostDifferentCountry)
    CustomEditText etCostDifferentCountry;

    @BindView(R.id.etCostSameCity)
    CustomEditText etCostSameCity;

    @BindView(R.id.etMinOrderAmount)
    CustomEditText etMinOrderAmount;

    @BindView(R.id.etShopDesc)
    CustomEditText etShopDesc;

    @BindView(R.id.etShopName)
    CustomEditText etShopName;

    @BindView(R.id.ivShopPic)
    CircleImageView ivShopPic;

    @BindView(R.id.pickerCostDifferentCity)
    PickerView pickerCostDifferentCity;

    @BindView(R.id.pickerCostDifferentCountry)
    PickerView pickerCostDifferentCountry;

    @BindView(R.id.pickerCostSameCity)
    PickerView pickerCostSameCity;

    @BindView(R.id.pvCityPicker)
    PickerView pvCityPicker;

    @BindView(R.id.pvCountryPicker)
    PickerView pvCountryPicker;

    @BindView(R.id.pvShopCategory)
    PickerView pvShopCategory;

    @BindView(R.id.rlDifferentCity)
    RelativeLayout rlDifferentCity;

    @BindView(R.id.rlDifferentCountry)
    RelativeLayout rlDifferentCountry;

    @BindView(R.id.rlSameCity)
    RelativeLayout rlSameCity;

    @BindView(R.id.scDifferentCity)
    SwitchCompat scDifferentCity;

    @BindView(R.id.scDifferentCountry)
    SwitchCompat scDifferentCountry;

    @BindView(R.id.scSameCity)
    SwitchCompat scSameCity;

    private SellerShopDetails sellerShopDetails;

    private User user;

    /**
     * Zone flags kept as the strings "1" (on) or "0" (off) and sent unchanged in the edit request.
     * They stay "1" until bindViews or a switch change replaces them.
     */
    private String sameCity = "1";
    private String differentCity = "1";
    private String differentCountry = "1";
    /**
     * These hold the costs only during a submit: btnSubmitClicked copies them from the edit texts,
     * and onCheckedChanged sets one to "0" when its zone is switched off.
     */
    private String sameCityCost = "0";
    private String differentCityCost = "0";
    private String differentCountryCost = "0";
    /**
     * Holds either the logo value returned by the server (set in bindViews) or a local file path
     * from the image picker. Submit is refused while it is null or empty.
     */
    private String photoPath = "";
    /**
     * Set in onViewCreated before bindPickerViews, because the three currency lists are built from
     * it.
     */
    private String currency = "";

    /**
     * These request codes tell onActivityResult and onRequestPermissionsResult which request a
     * callback belongs to.
     */
    private static final int REQ_ACTIVITY_PICK = 100;
    private static final int PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 99;

    /**
     * Each list holds a single currency entry, rebuilt by its getter, and feeds one cost picker.
     */
    private List<Currency> currencySamecityList = new ArrayList<>();
    private List<Currency> currencyDifferentcityList = new ArrayList<>();
    private List<Currency> currencyDifferentCountryList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_shop, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The user must be read before bindPickerViews, which takes its country and city IDs to
        // choose and preselect the city list.
        user = UserManager.getInstance().getUser();
        // Must come before bindPickerViews; the currency getters wrap this value in the single
        // entry each cost picker shows.
        currency = getString(R.string.aed);

        bindPickerViews();
        restrictDecimalValue();
        // The listeners are registered before loadOrderDetails, so the setChecked calls in
        // bindViews reach onCheckedChanged whenever they change a switch's state.
        scSameCity.setOnCheckedChangeListener(this);
        scDifferentCity.setOnCheckedChangeListener(this);
        scDifferentCountry.setOnCheckedChangeListener(this);

        // Starts the fetch last, once the pickers it preselects and the switch listeners it
        // triggers are in place.
        loadOrderDetails();
    }

    private void restrictDecimalValue() {
        Utils.restrictDecimalValue(etCostSameCity);
        Utils.restrictDecimalValue(etCostDifferentCity);
        Utils.restrictDecimalValue(etCostDifferentCountry);
    }

    private void bindPickerViews() {
        // The country picker gets no listener (null), while the others report to this fragment,
        // whose picker callbacks are empty.
        Utils.bindPickerWithData(pvCountryPicker, "TAG_COUNTRY", getString(R.string.select_country), LookupsManager.getInstance().getCountries(), null);

        // City choices come from the user's country, not the shop's. bindViews later preselects a
        // city using the shop's country.
        Utils.bindPickerWithData(pvCityPicker, "TAG_CITY", getString(R.string.select_city), LookupsManager.getInstance().getCitiesByCountryID(user.getCountryID()), this);

        pvCountryPicker.setSelectedItem(LookupsManager.getInstance().getCountryByID(user.getCountryID()));
        pvCityPicker.setSelectedItem(LookupsManager.getInstance().getCityByID(user.getCountryID(), user.getCityID()));

        // Each cost picker shows only the one currency entry its getter builds.
        Utils.bindPickerWithData(pickerCostSameCity, "TAG_CURRENCY", getString(R.string.aed), getSamecityCurrency(), this);
        Utils.bindPickerWithData(pickerCostDifferentCity, "TAG_CURRENCY", getString(R.string.aed), getDifferentcityCurrency(), this);
        Utils.bindPickerWithData(pickerCostDifferentCountry, "TAG_CURRENCY", getString(R.string.aed), getDifferentCountryCurrency(), this);

        Utils.bindPickerWithData(pvShopCategory, "TAG_CATEGORY", getString(R.string.select_category), LookupsManager.getInstance().getCategories(), this);
    }

    @Override
    public void onItemClick(PickerView pickerView, int position) {

    }

    @Override
    public void onPickerOpen(PickerView pickerView) {

    }

    @Override
    public void onPickerClosed(PickerView pickerView) {

    }

    /**
     * Clears the list before adding, so repeated calls leave exactly one entry. It returns the
     * field list itself, not a new list.
     */
    private List<Currency> getSamecityCurrency() {
        Currency currency = new Currency(this.currency);
        currencySamecityList.clear();
        currencySamecityList.add(currency);
        return currencySamecityList;
    }

    private List<Currency> getDifferentcityCurrency() {
        Currency currency = new Currency(this.currency);
        currencyDifferentcityList.clear();
        currencyDifferentcityList.add(currency);
        return currencyDifferentcityList;
    }

    private List<Currency> getDifferentCountryCurrency() {
        Currency currency = new Currency(this.currency);
        currencyDifferentCountryList.clear();
        currencyDifferentCountryList.add(currency);
        return currencyDifferentCountryList;
    }

    /**
     * Progress stays up until one callback runs. A network failure hides it and shows the server
     * error.
     */
    private void loadOrderDetails() {
        showProgress();
        invokeAPI(NetworkAPIManager.getInstance().getSellerShopDetail(new ResponseHandlerListener() {
            @Override
            public void onSuccess(Object data) {
                // The error dialog appears when the payload has the wrong type or reports errors.
                // Progress is hidden after either branch.
                if (!(data instanceof SellerShopDetails) || ((SellerShopDetails) data).hasErrors()) {
                    showAPIErrorDialog((BaseResponse) data);
                } else {
                    sellerShopDetails = (SellerShopDetails) data;
                    bindViews(sellerShopDetails);
                }

                hideProgress();
            }

            @Override
            public void onServerFailure(ErrorResponse response) {
                hideProgress();

                // An unauthorized code leads to the logout error; any other server failure shows
                // the generic server error.
                if (response.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId()) {
                    showLogoutError();
                } else {
                    showServerError();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                showServerError();
            }
        }));
    }

    private void bindViews(SellerShopDetails sellerShopDetails) {
        // Server flags replace the defaults. Each setVisibility call shows a zone row and checks
        // its switch only when the flag equals "1"; "0" hides the row and unchecks the switch.
        sameCity = sellerShopDetails.getResult().getWithinCityFlag();
        differentCity = sellerShopDetails.getResult().getOutsideCityFlag();
        differentCountry = sellerShopDetails.getResult().getOutsideCountryFlag();

        // If setChecked changes a switch here, onCheckedChanged rewrites the flag and, for an off
        // zone, sets its cost text to "0". The cost texts are set after this step, so the server
        // values end up in the fields.
        setVisibility(rlSameCity, sameCity, scSameCity);
        setVisibility(rlDifferentCity, differentCity, scDifferentCity);
        setVisibility(rlDifferentCountry, differentCountry, scDifferentCountry);

        setTextualData(etShopName, sellerShopDetails.getResult().getShopName());
        setTextualData(etShopDesc, sellerShopDetails.getResult().getShopDesc());
        setTextualData(etShopDesc, sellerShopDetails.getResult().getShopDesc());

        setTextualData(etCostSameCity, sellerShopDetails.getResult().getWithinCityCost());
        setTextualData(etCostDifferentCity, sellerShopDetails.getResult().getOutsideCityCost());
        setTextualData(etCostDifferentCountry, sellerShopDetails.getResult().getOutsideCountryCost());

        setTextualData(etMinOrderAmount, sellerShopDetails.getResult().getMinOrderAmt());

        // The shop's own country and city override the user-based selection made in
        // bindPickerViews.
        pvCountryPicker.setSelectedItem(LookupsManager.getInstance().getCountryByID(sellerShopDetails.getResult().getCountry()));
        pvCityPicker.setSelectedItem(LookupsManager.getInstance().getCityByID(sellerShopDetails.getResult().getCountry(), sellerShopDetails.getResult().getCity()));

        pvShopCategory.setSelectedItem(LookupsManager.getInstance().getCategory(sellerShopDetails.getResult().getCategoryId()));

        // photoPath now holds the server's logo value, so the seller can submit without picking a
        // new image.
        photoPath = sellerShopDetails.getResult().getShopLogo();
        ImageLoader.loadImage(getActivity(), ivShopPic, photoPath, 0);
        // Country and city are locked on this screen. Their selected IDs are still sent on submit.
        pvCountryPicker.setClickable(false);
        pvCityPicker.setClickable(false);
        pvCountryPicker.setEnabled(false);
        pvCityPicker.setEnabled(false);
    }

    private void setTextualData(EditText etValue, String data) {
        // Null and empty values both become an empty field.
        etValue.setText(TextUtils.isEmpty(data) ? "" : data);
    }

    private void setVisibility(RelativeLayout rlValue, String key, SwitchCompat scValue) {
        // Only the exact string "1" counts as on; any other value hides the row and unchecks the
        // switch.
        rlValue.setVisibility(key.equals("1") ? View.VISIBLE : View.GONE);
        scValue.setChecked(key.equals("1"));
    }

    @OnClick(R.id.ivShopPic)
    public void uploadShopImageClicked() {
        // On API 23 and up, both branches request the permission. The picker then opens only from
        // onRequestPermissionsResult after a grant. Below API 23 it opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
            String[] permissions = new String[]{permission};

            if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
            } else {
                requestPermissions(permissions, PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
            }
        } else {
            startPickImageActivity();
        }
    }

    private void startPickImageActivity() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        startActivityForResult(photoPickerIntent, REQ_ACTIVITY_PICK);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE:
                // A denial, or an empty result from a cancelled prompt, does nothing, and the
                // picker stays closed.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startPickImageActivity();
                }

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or an unrelated request is ignored, and photoPath keeps its earlier
        // value.
        if (requestCode == REQ_ACTIVITY_PICK && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            if (getActivity() != null && uri != null) {
                // FileUtils turns the returned content Uri into a path. That path replaces the
                // server logo value and is also shown in the image view.
                photoPath = FileUtils.getPath(getActivity(), uri);
                ImageLoader.loadImage(getActivity(), ivShopPic, photoPath, 0);
            }
        }
    }

    @Nullable
    private File getImageFile(String photoPath) {
        // Null or empty paths give null; any other string becomes a File without a check that it
        // exists.
        return !TextUtils.isEmpty(photoPath) ? new File(photoPath) : null;
    }

    @OnClick(R.id.btnSubmit)
    public void btnSubmitClicked() {
        // This check runs before field validation, so a shop with no logo, whether from the server
        // or the picker, gets only this toast.
        if (photoPath == null || photoPath.isEmpty()) {
            Toast.makeText(getContext(), getString(R.string.seller_logo_mandatory), Toast.LENGTH_SHORT).show();
            return;
        }

        // isValidate chooses the required fields from the current switch states. Progress is shown
        // only when validation passes.
        if (isValidate()) {
            showProgress();

            // Costs are read at submit time. A zone switched off through onCheckedChanged has its
            // text set to "0", so it sends "0".
            sameCityCost = etCostSameCity.getText().toString();
            differentCityCost = etCostDifferentCity.getText().toString();
            differentCountryCost = etCostDifferentCountry.getText().toString();

            RequestBody requestShopName = RequestBody.create(MediaType.parse("text/plain"), etShopName.getText().toString());
            // Country, city and category IDs are read from the picker selections; isValidate
            // includes these pickers in its checks.
            RequestBody requestShopCountry = RequestBody.create(MediaType.parse("text/plain"), pvCountryPicker.getSelectedItem().getItemId());
            RequestBody requestShopCity = RequestBody.create(MediaType.parse("text/plain"), pvCityPicker.getSelectedItem().getItemId());
            RequestBody requestShopDesc = RequestBody.create(MediaType.parse("text/plain"), etShopDesc.getText().toString());
            RequestBody requestShopMinOrderAmount = RequestBody.create(MediaType.parse("text/plain"), etMinOrderAmount.getText().toString());
            RequestBody requestedShopCategory = RequestBody.create(MediaType.parse("text/plain"), pvShopCategory.getSelectedItem().getItemId());
            // Each zone is sent as a flag/cost pair, for example sameCity "1" with the same-city
            // cost text, or "0" with "0" after switching off.
            RequestBody requestDeliveryChargeSameCity = RequestBody.create(MediaType.parse("text/plain"), sameCity);
            RequestBody requestSameCityCharges = RequestBody.create(MediaType.parse("text/plain"), sameCityCost);
            RequestBody requestDeliveryChargeDifferentCity = RequestBody.create(MediaType.parse("text/plain"), differentCity);
            RequestBody requestDifferentCityCharges = RequestBody.create(MediaType.parse("text/plain"), differentCityCost);
            RequestBody requestDeliveryChargeDifferentCountry = RequestBody.create(MediaType.parse("text/plain"), differentCountry);
            RequestBody requestDifferentCountryCharges = RequestBody.create(MediaType.parse("text/plain"), differentCountryCost);
            MultipartBody.Part filePart = null;

            // The File is built from photoPath whether it holds a picked local path or the logo
            // value from bindViews; the part is named "logo".
            File file = getImageFile(photoPath);
            filePart = NetworkAPIManager.getFileMultiPart(getActivity(), "logo", file);

            invokeAPI(NetworkAPIManager.getInstance().editShop(requestShopName, requestShopCountry, requestShopCity, requestShopDesc, requestedShopCategory, filePart, requestDeliveryChargeSameCity, requestSameCityCharges, requestDeliveryChargeDifferentCity, requestDifferentCityCharges, requestDeliveryChargeDifferentCountry, requestDifferentCountryCharges, requestShopMinOrderAmount, new ResponseHandlerListener() {
                @Override
                public void onSuccess(Object data) {
                    // Progress is hidden first. Only a BaseResponse payload is checked for errors
                    // or success.
                    hideProgress();
                    if (data instanceof BaseResponse) {
                        BaseResponse baseResponse = (BaseResponse) data;

                        if (baseResponse.hasErrors()) {
                            showAPIErrorDialog(baseResponse);
                        } else {
                            // update shop category in user object
                            User user = UserManager.getInstance().getUser();
                            user.getShop().setCategoryId(pvShopCategory.getSelectedItem().getItemId());
                            UserManager.getInstance().updateUser(user);

                            // The success dialog uses the "DIALOG_TAG_INFO" tag. onDialogOk and
                            // onDialogClose act only on the logout tag, so closing it does nothing
                            // further here.
                            AlertDialogFragment.newInstance("DIALOG_TAG_INFO", getTag(), R.string.edit_shop_details, R.string.msg_shop_detail_updated_success, R.string.ok).show(getFragmentManager());
                        }
                    }
                }

                @Override
                public void onServerFailure(ErrorResponse response) {
                    hideProgress();

                    if (response.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId()) {
                        showLogoutError();
                    } else {
                        showServerError();
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    hideProgress();
                    showServerError();
                }
            }));
        }
    }

    private boolean isValidate() {
        // The eight if blocks cover all eight on/off combinations of the three switches, so
        // exactly one of them sets the result. Shop name, description, country, city and category
        // are required in every case. Each enabled zone adds its cost field, and the minimum order
        // amount is never validated. For example, same city off with the other two on requires
        // name, description, the different-city cost and the different-country cost.
        boolean checkFlag = false;

        if (scSameCity.isChecked() && !scDifferentCity.isChecked() && !scDifferentCountry.isChecked()) {
            checkFlag = Utils.validateEditText(null, null, new CustomEditText[]{etShopName, etShopDesc, etCostSameCity}, null, null, null, null, new PickerView[]{pvCountryPicker, pvCityPicker, pvShopCategory}, null, null, null);
        }

        if (scSameCity.isChecked() && scDifferentCity.isChecked() && !scDifferentCountry.isChecked()) {
            checkFlag = Utils.validateEditText(null, null, new CustomEditText[]{etShopName, etShopDesc, etCostSameCity, etCostDifferentCity}, null, null, null, null, new PickerView[]{pvCountryPicker, pvCityPicker, pvShopCategory}, null, null, null);
        }

        if (scSameCity.isChecked() && !scDifferentCity.isChecked() && scDifferentCountry.isChecked()) {
            checkFlag = Utils.validateEditText(null, null, new CustomEditText[]{etShopName, etShopDesc, etCostSameCity, etCostDifferentCountry}, null, null, null, null, new PickerView[]{pvCountryPicker, pvCityPicker, pvShopCategory}, null, null, null);
        }

        if (scSameCity.isChecked() && scDifferentCity.isChecked() && scDifferentCountry.isChecked()) {
            checkFlag = Utils.validateEditText(null, null, new CustomEditText[]{etShopName, etShopDesc, etCostSameCity, etCostDifferentCity, etCostDifferentCountry}, null, null, null, null, new PickerView[]{pvCountryPicker, pvCityPicker, pvShopCategory}, null, null, null);
        }

        if (!scSameCity.isChecked() && scDifferentCity.isChecked() && !scDifferentCountry.isChecked()) {
            checkFlag = Utils.validateEditText(null, null, new CustomEditText[]{etShopName, etShopDesc, etCostDifferentCity}, null, null, null, null, new PickerView[]{pvCountryPicker, pvCityPicker, pvShopCategory}, null, null, null);
        }

        if (!scSameCity.isChecked() && scDifferentCity.isChecked() && scDifferentCountry.isChecked()) {
            checkFlag = Utils.validateEditText(null, null, new CustomEditText[]{etShopName, etShopDesc, etCostDifferentCity, etCostDifferentCountry}, null, null, null, null, new PickerView[]{pvCountryPicker, pvCityPicker, pvShopCategory}, null, null, null);
        }

        if (!scSameCity.isChecked() && !scDifferentCity.isChecked() && scDifferentCountry.isChecked()) {
            checkFlag = Utils.validateEditText(null, null, new CustomEditText[]{etShopName, etShopDesc, etCostDifferentCountry}, null, null, null, null, new PickerView[]{pvCountryPicker, pvCityPicker, pvShopCategory}, null, null, null);
        }

        // With every zone off, only the shop name, description and the three pickers are checked.
        if (!scSameCity.isChecked() && !scDifferentCity.isChecked() && !scDifferentCountry.isChecked()) {
            checkFlag = Utils.validateEditText(null, null, new CustomEditText[]{etShopName, etShopDesc}, null, null, null, null, new PickerView[]{pvCountryPicker, pvCityPicker, pvShopCategory}, null, null, null);
        }

        return checkFlag;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The case is chosen by the switch's view id. A checked switch sets its flag to "1" and
        // shows its row. An unchecked one sets "0", hides the row and resets both the cost field
        // and its text to "0". Turning the switch back on keeps the "0" until the seller edits it.
        switch (compoundButton.getId()) {
            case R.id.scSameCity:
                sameCity = b ? "1" : "0";
                rlSameCity.setVisibility(b ? View.VISIBLE : View.GONE);
                if (!b) {
                    sameCityCost = "0";
                    etCostSameCity.setText("0");
                }
                break;

            case R.id.scDifferentCity:
                differentCity = b ? "1" : "0";
                rlDifferentCity.setVisibility(b ? View.VISIBLE : View.GONE);
                if (!b) {
                    differentCityCost = "0";
                    etCostDifferentCity.setText("0");
                }
                break;

            case R.id.scDifferentCountry:
                differentCountry = b ? "1" : "0";
                rlDifferentCountry.setVisibility(b ? View.VISIBLE : View.GONE);
                if (!b) {
                    differentCountryCost = "0";
                    etCostDifferentCountry.setText("0");
                }
                break;
        }
    }

    @Override
    public void onDialogOk(String tag, Object data) {
        // Acts only on the logout tag; OK on any other dialog, such as the success info dialog,
        // does nothing here.
        if (tag.equals("DIALOG_TAG_LOGOUT")) logoutUser();
    }

    @Override
    public void onDialogClose() {

    }

    @Override
    public void onDialogClose(String tag) {
        // Closing the logout dialog also logs out, so dismissing it has the same effect as
        // pressing OK.
        if (tag.equals("DIALOG_TAG_LOGOUT")) logoutUser();
    }

    @Override
    public void update(Bundle data) {

    }
}
