/*
 * Builds the home screen. When the view is created, it first sends the device push token to the
 * server if it differs from the stored one. It then reads optional coordinates from the arguments
 * and requests the home data. A successful response is split into child fragments placed in four
 * containers, with the product, shop and banner lists handed to them as JSON strings in bundles.
 * While loading, the whole view is hidden at alpha 0 and then faded back in. An unauthorized
 * server error opens the logout dialog, and that dialog's OK or close callback logs the user out.
 */
package com.teltator.ui.fragments.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.teltator.R;
import com.teltator.base.BaseFragment;
import com.teltator.globals.Utils;
import com.teltator.interfaces.PopupDialogListener;
import com.teltator.managers.LocalFragmentManager;
import com.teltator.managers.NetworkAPIManager;
import com.teltator.managers.SharedPreferencesManager;
import com.teltator.managers.UserManager;
import com.teltator.network.helpers.NetworkAPIStatusCode;
import com.teltator.network.interfaces.ResponseHandlerListener;
import com.teltator.network.models.response.BaseResponse;
import com.teltator.network.models.response.home.Category;
import com.teltator.network.models.response.home.HomeResponseNew.HomeResponse;
import com.teltator.network.models.response.registration.LoginResponse;
import com.teltator.network.models.response.registration.User;
import com.teltator.network.models.response.shared.ErrorResponse;
import com.teltator.ui.activities.search.SearchActivity;

import java.util.ArrayList;

/**
 * Implements PopupDialogListener so that the logout dialog raised by showLogoutError reports back
 * through onDialogOk or onDialogClose.
 */
public class MainFragment extends BaseFragment implements PopupDialogListener {

    /**
     * Keys for optional coordinates. onViewCreated reads them only when both are present, so a
     * bundle holding only one leaves both fields empty.
     */
    public static final String ARGUMENT_LAT = "ARGUMENT_LAT";
    public static final String ARGUMENT_LON = "ARGUMENT_LON";

    /**
     * These stay empty strings, and go to getHome as such, unless both argument keys are present.
     */
    private String lat = "";
    private String lon = "";

    /**
     * The arguments bundle starts empty, so getHome gets empty coordinates unless both keys are
     * put into it before onViewCreated runs.
     */
    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        // Binds the two @OnClick search handlers to views in this inflated layout.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * flow -> if user login, his fcm token is uplaod to server <br>
     * if user login & fcmToken locally save not equal to new fcmToken, fcm will get token from FirebaseService
     * then update to local and save that token in server
     */
    private void syncFirebaseToken() {
        String fcmToken = FirebaseInstanceId.getInstance().getToken();
        // String.valueOf turns a null token into the text "null", so the debug log line still
        // prints when Firebase has no token yet.
        Log.d("FirebaseToken", String.valueOf(fcmToken));
        User user = UserManager.getInstance().getUser();
        if (UserManager.getInstance().isUserLogin()) {
            final String oldFcmToken = SharedPreferencesManager.getInstance().getFcmToken();
            Log.d("getFcmToken::", oldFcmToken);
            // A request is sent only when the stored token differs from the current one, so later
            // visits with an unchanged token cost nothing.
            if (!oldFcmToken.equals(fcmToken)) {
                // The new token is saved before the request finishes. If the update then fails
                // with a network error, the previous token is restored so the next visit sends it
                // again.
                SharedPreferencesManager.getInstance().setFcmToken(fcmToken);
                user.setAndroidPushToken(fcmToken);
                // The whole User object goes to updateProfile, with only its push token set here.
                invokeAPI(NetworkAPIManager.getInstance().updateProfile(user, new ResponseHandlerListener() {

                    @Override
                    public void onSuccess(Object data) {
                        // Only an error-free LoginResponse replaces the cached user. Any other
                        // result, or one carrying errors, leaves the cached user untouched while
                        // the new token stays stored.
                        if (data != null && data instanceof LoginResponse) {
                            LoginResponse loginResponse = (LoginResponse) data;
                            if (!loginResponse.hasErrors()) {
                                UserManager.getInstance().updateUser(loginResponse.getUser());
                            }
                        }
                    }

                    @Override
                    public void onServerFailure(ErrorResponse errorResponse) {
                        // An unauthorized reply opens the logout dialog. Here the token saved
                        // before the request is kept, because only onFailure restores the old one.
                        if (errorResponse.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId()) {
                            showLogoutError();
                        } else {
                            showServerError();
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        SharedPreferencesManager.getInstance().setFcmToken(oldFcmToken);
                    }
                }));
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The token sync starts before the home request, and its outcome does not gate loadHome.
        syncFirebaseToken();

        //get extras
        if (null != getArguments() && getArguments().containsKey(ARGUMENT_LAT) && getArguments().containsKey(ARGUMENT_LON)) {
            lat = getArguments().getString(ARGUMENT_LAT);
            lon = getArguments().getString(ARGUMENT_LON);
        }
        loadHome();
    }

    private void loadHome() {
        // showProgress sets the view's alpha to 0. Each callback below calls hideProgress first,
        // so the view fades back in whatever the outcome.
        showProgress();
        invokeAPI(NetworkAPIManager.getInstance().getHome(lat, lon, UserManager.getInstance().getCurrentLanguageID(), new ResponseHandlerListener() {
            @Override
            public void onSuccess(Object data) {
                hideProgress();
                if (data instanceof HomeResponse) {
                    HomeResponse response = (HomeResponse) data;
                    if (!response.hasErrors()) {
                        bindViews(response);
                        return;
                    }
                }
                // Reached for a HomeResponse that has errors and for any other result type. The
                // cast requires data to be a BaseResponse; a null passes the cast.
                showAPIErrorDialog((BaseResponse) data);
            }

            @Override
            public void onServerFailure(ErrorResponse errorResponse) {
                hideProgress();
                if (errorResponse.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId()) {
                    showLogoutError();
                } else {
                    showServerError();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                hideProgress();
                showServerError();
            }
        }));
    }


    /**
     * Child fragments get their data as JSON strings. The bundle keys here must match the keys
     * PopularNowFragment, LovableSellersFragment and BannersFragment read back.
     */
    private void bindViews(HomeResponse response) {
        //top category
        bindTopCategory(response.getCategories());
        //popular products
        Bundle popularNowBundle = new Bundle();
        popularNowBundle.putString("KET_PRODUCTS_LIST", new Gson().toJson(response.getProducts()));
        //lovable sellers
        Bundle lovableSellersBundle = new Bundle();
        lovableSellersBundle.putString("KET_SELLERS_LIST", new Gson().toJson(response.getShops()));
        //banners
        Bundle bannerBundle = new Bundle();
        bannerBundle.putString("KET_BANNERS_LIST", new Gson().toJson(response.getBanners()));

        LocalFragmentManager.getInstance().replaceFragment(R.id.flPopularNowContainer, PopularNowFragment.class, this, popularNowBundle, false);
        LocalFragmentManager.getInstance().replaceFragment(R.id.flLovableSellersContainer, LovableSellersFragment.class, this, lovableSellersBundle, false);
        LocalFragmentManager.getInstance().replaceFragment(R.id.flBannersContainer, BannersFragment.class, this, bannerBundle, false);

    }

    /**
     * TopCategoryFragmentNew receives a null bundle, so the categories from the response are not
     * handed to it through this call.
     */
    private void bindTopCategory(ArrayList<Category> categories) {
        LocalFragmentManager.getInstance().replaceFragment(R.id.flTopCategoryContainer, TopCategoryFragmentNew.class, this, null, false);
    }

    @OnClick(R.id.tvSearchForFoodItems)
    public void searchClicked() {
        openAdvanceSearchActivity();
    }

    @OnClick(R.id.ivSearch)
    public void searchImageClicked() {
        openAdvanceSearchActivity();
    }

    /**
     * Both search views open the same activity. The slide-in transition is applied only while an
     * activity is attached.
     */
    private void openAdvanceSearchActivity() {
        SearchActivity.start(getContext());
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.activity_in_slide_from_bottom, R.anim.activity_stay_animation);
        }
    }

    /**
     * Hides the content at alpha 0 after the base progress display. The null check covers a
     * callback arriving once the view is gone.
     */
    @Override
    public void showProgress() {
        super.showProgress();
        if (getView() == null) {
            return;
        }
        getView().setAlpha(0);
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        if (getView() == null) {
            return;
        }
        // Brings the view back from the alpha 0 set in showProgress.
        Utils.fadeInView(getView());
    }

    //popup dialog listener
    @Override
    public void onDialogOk(String tag, Object data) {
        // OK and close both log the user out for the logout tag, so dismissing that dialog still
        // ends the session. Other tags are ignored.
        if (tag.equals("DIALOG_TAG_LOGOUT")) {
            logoutUser();
        }
    }

    @Override
    public void onDialogClose(String tag) {
        if (tag.equals("DIALOG_TAG_LOGOUT")) {
            logoutUser();
        }
    }

    @Override
    public void onDialogClose() {

    }

    @Override
    public void update(Bundle bundle) {

    }
}
