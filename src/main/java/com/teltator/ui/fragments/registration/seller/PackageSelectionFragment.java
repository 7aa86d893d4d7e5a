/*
 * Shows the seller packages offered by the server in a paging view and lets the user request a
 * payment link for one of them. onViewCreated records the FROM_SCREEN argument in the static field
 * from, starts the package request, and fills the explanation text and the email link. When
 * packages arrive, setViewPager builds a SellerPackagesAdapter that receives this fragment.
 * callApi takes a package id and asks the server for a payment URL. It opens that URL in
 * WebViewActivity, or runs the after-payment action with "0" when the URL is empty. For both
 * requests, an unauthorized server failure shows the logout error, and every other failure shows
 * the server error.
 */
package com.teltator.ui.fragments.registration.seller;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltator.R;
import com.teltator.adapters.seller.SellerPackagesAdapter;
import com.teltator.base.BaseFragment;
import com.teltator.globals.Consts;
import com.teltator.globals.Utils;
import com.teltator.managers.LookupsManager;
import com.teltator.managers.NetworkAPIManager;
import com.teltator.managers.UserManager;
import com.teltator.network.helpers.NetworkAPIStatusCode;
import com.teltator.network.interfaces.ResponseHandlerListener;
import com.teltator.network.models.request.seller.SellerGetPaymentUrlRequest;
import com.teltator.network.models.response.BaseResponse;
import com.teltator.network.models.response.registration.User;
import com.teltator.network.models.response.seller.SellerPackage;
import com.teltator.network.models.response.sellerPackage.SellerPackageResponse;
import com.teltator.network.models.response.sellerPackage.SellerPaymentUrlResponse;
import com.teltator.network.models.response.shared.ErrorResponse;
import com.teltator.ui.activities.WebViewActivity;
import com.teltator.ui.custom.CustomViewPager;

import java.util.List;

public class PackageSelectionFragment extends BaseFragment {

    /**
     * Argument key whose value is read as a byte.
     */
    public static final String FROM_SCREEN = "FROM_SCREEN";
    /**
     * Static: from and paymentUrl are shared by all instances and outlive this fragment. An
     * instance without FROM_SCREEN sets from to null.
     */
    public static Byte from;
    /**
     * Overwritten on each successful payment URL response, even when the URL is empty or null.
     */
    public static String paymentUrl;
    @BindView(R.id.btnEmailUs)
    TextView btnEmailUs;
    @BindView(R.id.tvPackageExplanation)
    TextView tvPackageSelection;

    /**
     * Stays null until a package response without errors carries a non-null list.
     */
    private List<SellerPackage> sellerPackageList;
    private User user;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_package_selection, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every creation overwrites the static value, so a later instance without the argument
        // resets it to null for all instances.
        if (getArguments() != null && getArguments().containsKey(FROM_SCREEN)) {
            from = getArguments().getByte(FROM_SCREEN);

        } else {
            from = null;
        }

        user = UserManager.getInstance().getUser();
        // The root view is passed along so that the response callback, which can run later, can
        // find the pager inside it.
        fetchSellerPackages(view);
        setupViews();
    }

    private void fetchSellerPackages(View view) {
        // Each callback path below calls hideProgress, so the indicator does not stay on screen.
        showProgress();
        invokeAPI(NetworkAPIManager.getInstance().getSellerPackages(UserManager.getInstance().getCurrentLanguageID(), new ResponseHandlerListener() {
            @Override
            public void onSuccess(Object responseObject) {
                // Any other result type is treated as an error and is cast to BaseResponse for the
                // dialog.
                if (responseObject instanceof SellerPackageResponse) {
                    SellerPackageResponse sellerPackageResponse = (SellerPackageResponse) responseObject;
                    if (sellerPackageResponse.hasErrors()) {
                        showAPIErrorDialog((BaseResponse) responseObject);
                    } else {
                        // A null package list leaves the pager without an adapter, and no error is
                        // shown.
                        if (sellerPackageResponse.getPackages() != null) {
                            sellerPackageList = sellerPackageResponse.getPackages();
                            setViewPager(view);
                        }
                    }
                } else {
                    showAPIErrorDialog((BaseResponse) responseObject);
                }
                // Runs after both the error and the success branches.
                hideProgress();
            }

            @Override
            public void onServerFailure(ErrorResponse errorResponse) {
                hideProgress();
                // An unauthorized code means the session is no longer valid, so the logout error
                // is shown instead of the generic one.
                if (errorResponse.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId()) {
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

    private void setupViews() {
        // The underline flag is added with OR, so the paint flags already set are kept.
        btnEmailUs.setPaintFlags(btnEmailUs.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        btnEmailUs.setOnClickListener(view -> {
            // The click can come when the fragment is no longer attached, and without a context
            // the intent cannot be checked or started.
            if (getContext() == null)
                return;
            // A SENDTO intent with a mailto URI addressed to the attachment email from
            // LookupsManager.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", LookupsManager.getInstance().getAttachmentEmail(), null));
            //check if device has email client, if yes, then open it, if no, do nothing
            if (Utils.isResolvable(getContext(), emailIntent)) {
                // A chooser is shown so the user can pick among the installed email apps.
                startActivity(Intent.createChooser(emailIntent, getString(R.string.send_email)));
            }
        });
        tvPackageSelection.setText(LookupsManager.getInstance().getPackageSelectionExplanationText());
    }

    public void setViewPager(View view) {
        CustomViewPager customViewPager = view.findViewById(R.id.cvpSellerPackages);
        // from is the static value; it is null if this instance got no FROM_SCREEN argument.
        SellerPackagesAdapter sellerPackagesAdapter = new SellerPackagesAdapter(getContext(), sellerPackageList, from, this);
        customViewPager.setAdapter(sellerPackagesAdapter);
        customViewPager.setAnimationEnabled(false);
        // Always opens on the first package, whatever the list holds.
        customViewPager.setCurrentItem(0);
        customViewPager.setPageMargin(140);
    }


    /**
     * Unlike fetchSellerPackages, this method does not call showProgress, although its callbacks
     * hide it.
     */
    public void callApi(String packageId) {
        String action;

        // The action is the opposite of the current status: a premium user gets
        // UPGRADE_ACTION_FREE, and any other user gets UPGRADE_ACTION_PREMIUM.
        if (UserManager.getInstance().isPremiumUser()) {
            action = Consts.UPGRADE_ACTION_FREE;
        } else {
            action = Consts.UPGRADE_ACTION_PREMIUM;
        }

        // Needs a logged-in user, because the shop id is read from the current user without a null
        // check.
        SellerGetPaymentUrlRequest sellerGetPaymentUrlRequest = new SellerGetPaymentUrlRequest(UserManager.getInstance().getUser().getShopID(), action, packageId);
        invokeAPI(NetworkAPIManager.getInstance().getPaymentUrl(sellerGetPaymentUrlRequest, new ResponseHandlerListener() {
            @Override
            public void onSuccess(Object responseObject) {
                hideProgress();

                // A response of any other type is ignored without a dialog.
                if (responseObject instanceof SellerPaymentUrlResponse) {
                    SellerPaymentUrlResponse sellerPaymentUrlResponse = (SellerPaymentUrlResponse) responseObject;
                    if (sellerPaymentUrlResponse.hasErrors()) {
                        showAPIErrorDialog((BaseResponse) responseObject);
                    } else {

                        paymentUrl = sellerPaymentUrlResponse.getUrl();

                        // isEmpty is true for both null and "", and both go to the fallback
                        // branch.
                        if (!TextUtils.isEmpty(paymentUrl)) {
                            WebViewActivity.start(getActivity(), paymentUrl, getString(R.string.payment_details));
                        } else {
                            Log.e("paymentUrl", "null");
                            // With no URL to open, the after-payment handling runs directly with
                            // "0".
                            Utils.processAfterPaymentAction(getContext(), "0");
                        }

                    }
                }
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
            public void onFailure(Throwable t) {
                hideProgress();
                showServerError();
            }
        }));
    }

    @Override
    public void update(Bundle args) {
    }
}
