/*
 * Runs the checkout screen: it fills the contact and address form from the stored user profile,
 * loads the carts priced for the selected city and country, and places a cash-on-delivery order.
 * onViewCreated must prefill the pickers before fetchOrderNewItems runs, because that request
 * reads their selections, and choosing another city repeats the request. A checkout first checks
 * each cart's item total against its minimum order amount, then validates the address fields and
 * pickers, and only then sends a CheckoutRequest. Dialog callbacks act on the dialog tag: the info
 * tag returns to the main activity and the logout tag logs the user out.
 */
package com.teltator.ui.fragments.orders;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltator.R;
import com.teltator.adapters.order.CartOrderAdapter;
import com.teltator.base.BaseFragment;
import com.teltator.events.OnCartItemsChangeEvent;
import com.teltator.globals.Consts;
import com.teltator.globals.Utils;
import com.teltator.interfaces.OnPickerClickListener;
import com.teltator.interfaces.PopupDialogListener;
import com.teltator.managers.EventManager;
import com.teltator.managers.LookupsManager;
import com.teltator.managers.NetworkAPIManager;
import com.teltator.managers.UserManager;
import com.teltator.network.helpers.NetworkAPIStatusCode;
import com.teltator.network.interfaces.ResponseHandlerListener;
import com.teltator.network.models.request.cart.CheckoutRequest;
import com.teltator.network.models.response.BaseResponse;
import com.teltator.network.models.response.checkout.CheckoutResponse;
import com.teltator.network.models.response.checkoutCartItems.Cart;
import com.teltator.network.models.response.checkoutCartItems.CartItemsResult;
import com.teltator.network.models.response.checkoutCartItems.CheckoutCartItemsResponse;
import com.teltator.network.models.response.checkoutCartItems.Item;
import com.teltator.network.models.response.registration.User;
import com.teltator.network.models.response.shared.ErrorResponse;
import com.teltator.ui.activities.MainActivity;
import com.teltator.ui.custom.CustomEditText;
import com.teltator.ui.custom.DividerItemDecoration;
import com.teltator.ui.custom.PickerView;
import com.teltator.ui.dialogs.errors.AlertDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CheckOutFragment extends BaseFragment implements PopupDialogListener, OnPickerClickListener {

    /**
     * Set to true by checkMinimumOrderAmounts() when any cart is below its minimum order amount;
     * while true, checkout is refused. It is reset to false at the start of each check.
     */
    private boolean isBelowMinimumOrderAmount = false;

    @BindView(R.id.svParentScrollView)
    NestedScrollView svParentScrollView;

    @BindView(R.id.rvOrders)
    RecyclerView rvOrders;

    @BindView(R.id.etFullName)
    EditText etFullName;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etMobileNumber)
    CustomEditText etMobileNumber;
    @BindView(R.id.pickerCountry)
    PickerView pickerCountry;

    @BindView(R.id.etStreetAddress)
    CustomEditText etStreetAddress;

    @BindView(R.id.etAppartment)
    CustomEditText etAppartment;


    @BindView(R.id.rbEmail)
    RadioButton rbEmail;


    @BindView(R.id.rbWhatsApp)
    RadioButton cbWhatsApp;


    @BindView(R.id.pvPaymentOptionPicker)
    PickerView pvPaymentOptionPicker;

    @BindView(R.id.etMessage)
    CustomEditText etMessage;

    @BindView(R.id.pvCityPicker)
    PickerView pvCityPicker;
    /**
     * Carts from the latest cart-items response. It starts as an empty list in onViewCreated, so a
     * checkout made before any response arrives finds no carts and passes the minimum-amount
     * check.
     */
    private List<Cart> cartItemList;

    @Override
    public void update(Bundle bundle) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_checkout, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: fillViews must select a country and a city before fetchOrderNewItems
        // reads their item ids, and the list must exist before any checkout reads it.
        initListeners();
        cartItemList = new ArrayList<>();
        fillViews();
        bindRecycleView();
        fetchOrderNewItems();
    }

    private void initListeners() {
        etMobileNumber.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
    }

    /**
     * Requests the carts for the selected city and country and shows them in rvOrders. A response
     * of another type is ignored, and a response with errors shows the API error dialog. An
     * unauthorized server failure shows the logout error, and any other failure shows the generic
     * server error. cartItemList is replaced only on a response without errors, so after a failure
     * the minimum-amount check keeps using the previous carts.
     */
    private void fetchOrderNewItems() {
        invokeAPI(NetworkAPIManager.getInstance().
                getNewCartItems(pvCityPicker.getSelectedItem().getItemId(), pickerCountry.getSelectedItem().getItemId(), new ResponseHandlerListener() {
                    @Override
                    public void onSuccess(Object data) {
                        if (data instanceof CheckoutCartItemsResponse) {
                            CheckoutCartItemsResponse checkoutCartItemsResponse = (CheckoutCartItemsResponse) data;
                            if (!checkoutCartItemsResponse.hasErrors()) {

                                CartItemsResult cartItemsResult = checkoutCartItemsResponse.getResult();
                                // This list is what checkMinimumOrderAmounts() checks, so the
                                // minimum-amount rule always uses the most recent response.
                                cartItemList = cartItemsResult.getCart();
                                rvOrders.setLayoutManager(new LinearLayoutManager(rvOrders.getContext()));

                                CartOrderAdapter adapter = new CartOrderAdapter(cartItemList, cartItemsResult.getCartTotal().toString());
                                // An empty cart clears the RecyclerView's adapter, so no
                                // rows are shown.
                                if (cartItemList.size() != 0) {
                                    rvOrders.setAdapter(adapter);
                                } else {
                                    rvOrders.setAdapter(null);
                                }
                            } else {
                                showAPIErrorDialog((BaseResponse) data);
                            }
                        }
                    }

                    @Override
                    public void onServerFailure(ErrorResponse response) {
                        if (response.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId()) {
                            showLogoutError();
                        } else {
                            showServerError();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        showServerError();
                    }
                }));
    }

    /**
     * Turns off the list's own nested scrolling so it scrolls together with the parent
     * NestedScrollView, and adds a vertical divider between rows.
     */
    private void bindRecycleView() {
        rvOrders.setNestedScrollingEnabled(false);
        rvOrders.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrders.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
    }

    /**
     * Prefills the form from the user held by UserManager. The country picker gets all countries
     * and the city picker gets only the cities of the user's country; both pickers then preselect
     * the user's own country and city.
     */
    private void fillViews() {
        User user = UserManager.getInstance().getUser();
        Utils.bindPickerWithData(pickerCountry, "TAG_COUNTRY", getString(R.string.select_country), LookupsManager.getInstance().getCountries(), this);
        Utils.bindPickerWithData(pvCityPicker, "TAG_CITY", getString(R.string.select_city), LookupsManager.getInstance().getCitiesByCountryID(user.getCountryID()), this);


        // Joins the names with one space, so first name "A" and last name "B" give "A B".
        // Locale.US keeps the formatting independent of the device locale.
        etFullName.setText(String.format(Locale.US, "%s %s", user.getFirstName(), user.getLastName()));
        etEmail.setText(user.getEmail());
        etMobileNumber.setText(user.getMobile());

        pickerCountry.setSelectedItem(LookupsManager.getInstance().getCountryByID(user.getCountryID()));
        pvCityPicker.setSelectedItem(LookupsManager.getInstance().getCityByID(user.getCountryID(), user.getCityID()));
    }

    /**
     * Handles the checkout button. The minimum-amount check always runs first so the flag reflects
     * the current carts; if any cart is short, an info dialog is shown and nothing is sent.
     * Otherwise the apartment and street fields and both pickers go to Utils.validateEditText, and
     * the request is sent only when it returns true.
     */
    @OnClick(R.id.btnCheckout)
    public void btnCheckoutClicked() {
        checkMinimumOrderAmounts();
        if (isBelowMinimumOrderAmount == false) {
            if (Utils.validateEditText(null, null, new CustomEditText[]{
                            etAppartment, etStreetAddress},
                    null, null, null,
                    null, new PickerView[]
                            {pickerCountry, pvCityPicker}, null, null, null)) {
                // The progress indicator shown here is hidden in each of the three callbacks
                // below, whichever way the request ends.
                showProgress();

                //contact way from user to know how to contact him
                String contactWay;
                // Any state other than the email button being checked sends the WhatsApp value,
                // including the case where neither button is checked.
                contactWay = rbEmail.isChecked() ? "Email" : Consts.WHATSAPP_CONTACT_WAY;

                // The payment method is sent as the fixed text "Cash On delivery". The mobile
                // number is sent in its plain form, not as it is formatted on screen.
                CheckoutRequest checkoutRequest = new CheckoutRequest(etFullName.getText().toString(),
                        etMobileNumber.getPlainMobileNumber(), etEmail.getText().toString(),
                        pvCityPicker.getSelectedItem().getItemId(), pickerCountry.getSelectedItem().getItemId(), etStreetAddress.getText().toString(),
                        etAppartment.getText().toString(), "Cash On delivery", contactWay,
                        etMessage.getText().toString());

                invokeAPI(NetworkAPIManager.getInstance().checkout(checkoutRequest, new ResponseHandlerListener() {
                    @Override
                    public void onSuccess(Object data) {
                        hideProgress();
                        if (data instanceof CheckoutResponse) {
                            if (!((CheckoutResponse) data).hasErrors()) {
                                // The dialog is tagged DIALOG_TAG_INFO, so pressing OK reaches
                                // onDialogOk, which returns to the main activity.
                                AlertDialogFragment.newInstance("DIALOG_TAG_INFO", getTag(), R.string.app_name, R.string.order_placed_successfully, R.string.ok)
                                        .show(getFragmentManager());
                                // Once the order is accepted, posts an OnCartItemsChangeEvent with
                                // 0 as a sticky event.
                                EventManager.getInstance().postSticky(new OnCartItemsChangeEvent(0));
                            } else {
                                showAPIErrorDialog((BaseResponse) data);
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
                    public void onFailure(Throwable t) {
                        hideProgress();
                        showServerError();
                    }
                }));
            }
        } else {
            // Uses the same DIALOG_TAG_INFO tag as the success dialog, so pressing OK here also
            // calls MainActivity.restore.
            AlertDialogFragment.newInstance("DIALOG_TAG_INFO", getTag(), R.string.app_name, R.string.msg_not_match_min_order_amount, R.string.ok)
                    .show(getFragmentManager());
        }
    }

    /**
     * Closing a dialog that has no tag returns to the main activity.
     */
    @Override
    public void onDialogClose() {
        MainActivity.restore(getContext());
    }

    /**
     * Only the logout dialog reacts to being closed. Closing it logs the user out, just as
     * pressing OK does.
     */
    @Override
    public void onDialogClose(String dialogTag) {
        if (dialogTag.equals("DIALOG_TAG_LOGOUT")) {
            logoutUser();
        }
    }

    @Override
    public void onDialogOk(String dialogTag, Object data) {
        if (dialogTag.equals("DIALOG_TAG_INFO")) {
            MainActivity.restore(getContext());
        } else if (dialogTag.equals("DIALOG_TAG_LOGOUT")) {
            logoutUser();
        }
    }

    /**
     * Picking a country rebinds the city picker with the cities at that country's picker index and
     * does not reload the carts. Picking a city reloads the carts for the new city and the current
     * country.
     */
    @Override
    public void onItemClick(PickerView pickerView, int index) {
        switch (pickerView.getId()) {
            case R.id.pickerCountry:
                Utils.bindPickerWithData(pvCityPicker, "TAG_CITY", getString(R.string.select_city), LookupsManager.getInstance().getCities(index), this);
                break;
            case R.id.pvCityPicker:
                fetchOrderNewItems();
                break;
        }
    }

    /**
     * Recomputes isBelowMinimumOrderAmount from cartItemList. Each cart's total is the sum of cost
     * times quantity over its items, all parsed from strings, and a text that is not a number
     * throws NumberFormatException. For example, a cart with minimum "50" and items (cost "12.5",
     * quantity "2") and ("20", "1") totals 25 + 20 = 45, which is below 50, so the flag is set and
     * checkout is refused. A null or empty list leaves the flag false.
     */
    public void checkMinimumOrderAmounts() {
        //sets the flag when any cart's total is below its minimum order amount
        isBelowMinimumOrderAmount = false;
        if (cartItemList != null && cartItemList.size() != 0) {
            for (int i = 0; i < cartItemList.size(); i++) {
                double minOrderAmount = Double.parseDouble(cartItemList.get(i).getMinOrderAmount());

                List<Item> itemsList = cartItemList.get(i).getItems();
                double totalAmount = 0.0;
                for (int j = 0; j < itemsList.size(); j++) {
                    totalAmount += Double.parseDouble(itemsList.get(j).getCost()) * Double.parseDouble(itemsList.get(j).getQuantity());
                }

                // The negated form also counts a NaN total or minimum as below the minimum,
                // because any comparison with NaN is false. The loop does not stop at a short
                // cart, but one short cart is enough to keep the flag true.
                if (!(totalAmount >= minOrderAmount)) {
                    isBelowMinimumOrderAmount = true;
                }
            }
        }
    }

    /**
     * Opening and closing a picker need no handling here.
     */
    @Override
    public void onPickerOpen(PickerView pickerView) {

    }

    @Override
    public void onPickerClosed(PickerView pickerView) {
    }


}
