/*
 * Runs a one-time code screen for the logged-in user: a PinView takes the code, and a one-minute
 * CountDownTimer shows the time left and, when it ends, clears the entry and enables the resend
 * link. Typing the sixth character makes the watcher call verifyOtp, which sends the code with the
 * user's id. On success the stored user is replaced and the main activity starts, followed for
 * shop-detail entries by a payment page or seller dashboard chosen by the package id argument.
 * Resend asks for a new code and, if one arrives, restarts the timer. The user field, the timer
 * and the formatter are shared across these callbacks.
 */
package com.teltator.ui.fragments.otp;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltator.R;
import com.teltator.base.BaseFragment;
import com.teltator.globals.Consts;
import com.teltator.globals.Utils;
import com.teltator.managers.NetworkAPIManager;
import com.teltator.managers.UserManager;
import com.teltator.network.helpers.NetworkAPIStatusCode;
import com.teltator.network.interfaces.ResponseHandlerListener;
import com.teltator.network.models.request.otp.OtpRequest;
import com.teltator.network.models.response.BaseResponse;
import com.teltator.network.models.response.registration.LoginResponse;
import com.teltator.network.models.response.registration.User;
import com.teltator.network.models.response.shared.ErrorResponse;
import com.teltator.ui.activities.WebViewActivity;
import com.teltator.ui.activities.sellerDashboard.SellerDashboardActivity;
import com.teltator.ui.custom.PinView;
import com.teltator.ui.dialogs.errors.AlertDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class OtpFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.pinViewOtp)
    PinView pinViewOtp;

    @BindView(R.id.tvResendCode)
    TextView tvResendCode;

    @BindView(R.id.tvTimeLeft)
    TextView tvTimeLeft;

    private User user;

    /**
     * The timer ticks every 1000 ms and expires after 60000 ms, so the countdown covers one minute
     * with roughly one onTick per second.
     */
    private Long TIME_INTERVAL_SECOND = 1000L;
    private Long OTP_EXPIRE_TIME = (1000L * 60);
    private TimeZone tz;
    private SimpleDateFormat df;
    private ExpiryTimer expiryTimer;
    private String selectedSellerPackageId;
    /**
     * This stays 0 unless the arguments carry KEY_SELLER_PACKAGE_ID, since KEY_FROM_SCREEN is only
     * read inside that branch.
     */
    private byte from = 0;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_otp, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    private String otp;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null && getArguments().containsKey("KEY_SELLER_PACKAGE_ID")) {
            selectedSellerPackageId = getArguments().getString("KEY_SELLER_PACKAGE_ID");
            from = getArguments().getByte("KEY_FROM_SCREEN");
        }
        //to get current logged in user
        user = UserManager.getInstance().getUser();
        tvResendCode.setOnClickListener(this);
        // The user is read from UserManager with no null check, so this screen expects a logged-in
        // user to exist before it is shown.
        otp = user.getOtp();
        requestFocus();
        // The watcher registered here drives verification: once six characters are in the field,
        // verifyOtp runs.
        pinViewOtp.addTextChangedListener(new CodeTextWatcher());
        Utils.hideKeyboard(getContext(), getView());
        displayOtp();
        // The formatter must be ready before startTimer, because every tick formats the remaining
        // milliseconds with it. UTC keeps Date(millis) from being shifted by the device's offset,
        // so 45000 ms prints as "00:45".
        tz = TimeZone.getTimeZone("UTC");
        df = new SimpleDateFormat("mm:ss");
        df.setTimeZone(tz);
        // Resend stays dimmed to half opacity and unclickable until the countdown finishes and
        // onFinish enables it.
        tvResendCode.setAlpha(0.5f);
        tvResendCode.setClickable(false);
        startTimer();

    }

    private void requestFocus() {
        pinViewOtp.setFocusable(true);
        pinViewOtp.setFocusableInTouchMode(true);
        pinViewOtp.requestFocus();
    }

    private void startTimer() {
        // Starting a timer also clears any typed code. The previous timer is not stopped here, so
        // a caller that restarts the countdown must call cancelTimer first, as resendOtp does.
        pinViewOtp.setText("");
        expiryTimer = new ExpiryTimer(OTP_EXPIRE_TIME, TIME_INTERVAL_SECOND);
        expiryTimer.start();
    }

    private void cancelTimer() {
        // This relies on expiryTimer having been created by startTimer in onViewCreated.
        expiryTimer.cancel();
    }

    @Override
    public void update(Bundle bundle) {
    }


    /**
     * The countdown shows the remaining time on each tick and, on expiry, clears the code and
     * enables resend.
     */
    class ExpiryTimer extends CountDownTimer {

        public ExpiryTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millis) {
            String timerString = df.format(new Date(millis));
            tvTimeLeft.setText(getString(R.string.time_left, timerString));
        }

        @Override
        public void onFinish() {
            // After expiry the typed code is cleared and resend becomes available, which is the
            // only way to get a fresh code from this screen.
            tvTimeLeft.setText(getString(R.string.otp_expired));
            pinViewOtp.setText("");
            tvResendCode.setAlpha(1f);
            tvResendCode.setClickable(true);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the timer here keeps later ticks from writing to views after the view is
        // destroyed.
        cancelTimer();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvResendCode:
                resendOtp();
                break;
        }
    }

    class CodeTextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // This runs on every edit, but verification starts only when the length is exactly 6;
            // clearing the field to "" never triggers it.
            if (s.length() == 6) {
                verifyOtp();
                Utils.hideKeyboard(getContext(), getView());
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    private void verifyOtp() {
        showProgress();
        String code = pinViewOtp.getText().toString();
        // The request pairs the typed code with the current user's id as a string.
        OtpRequest otpRequest = new OtpRequest(code, user.getId().toString());
        invokeAPI(NetworkAPIManager.getInstance().verifyOtp(otpRequest, new ResponseHandlerListener() {
            @Override
            public void onSuccess(Object data) {
                hideProgress();
                // Only an error-free LoginResponse counts as success. The returned user replaces
                // the stored one, and the local field is then refreshed from UserManager.
                if (data instanceof LoginResponse && !((LoginResponse) data).hasErrors()) {
                    UserManager.getInstance().updateUser(((LoginResponse) data).getUser());
                    user = UserManager.getInstance().getUser();
                    // from is only set when KEY_SELLER_PACKAGE_ID was in the arguments, so this
                    // branch expects selectedSellerPackageId to be supplied. Package "1" with a
                    // payment URL opens the payment page, "4" opens the seller dashboard, and any
                    // other id only starts the main activity.
                    if (from == Consts.FROM_SHOP_DETAIL) {
                        startMainActivity(getContext(), () -> {
                            if (!TextUtils.isEmpty(user.getPaymentUrl()) && selectedSellerPackageId.equals("1")) {
                                // The hosting activity is finished before the web view is launched
                                // with this fragment's context.
                                getActivity().finish();
                                WebViewActivity.start(getContext(), user.getPaymentUrl(), getString(R.string.payment_details));
                            } else if (selectedSellerPackageId.equals("4")) {
                                SellerDashboardActivity.start(getContext());
                            }
                        });

                    } else {
                        startMainActivity(getContext(), null);
                    }
                } else {
                    // A response of another type, or one with errors, shows the invalid-code
                    // dialog but leaves the entered code in place.
                    AlertDialogFragment.newInstance("DIALOG_TAG_INFO", TAG, R.string.dialog_server_error, R.string.invalid_otp, R.string.ok)
                            .show(getFragmentManager());
                }
            }

            @Override
            public void onServerFailure(ErrorResponse errorResponse) {
                hideProgress();
                if (errorResponse.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId()) {
                    showLogoutError();
                } else if (errorResponse.getCode() == NetworkAPIStatusCode.OTP_NOT_VERIFIED.getId()) {
                    // Clearing the field lets the user retype all six digits, which triggers
                    // verification again through the watcher.
                    pinViewOtp.setText("");
                    AlertDialogFragment.newInstance("DIALOG_TAG_INFO", TAG, R.string.invalid_otp, R.string.otp_not_verified, R.string.ok)
                            .show(getFragmentManager());
                } else {
                    showServerError();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                // A transport failure also clears the code, so the next full entry retries
                // verification.
                pinViewOtp.setText("");
                showServerError();
            }
        }));
    }

    private void resendOtp() {
        showProgress();
        invokeAPI(NetworkAPIManager.getInstance().resendOtp(user.getId().toString(), new ResponseHandlerListener() {
            @Override
            public void onSuccess(Object data) {
                if (data instanceof LoginResponse) {
                    if (!((LoginResponse) data).hasErrors()) {
                        UserManager.getInstance().updateUser(((LoginResponse) data).getUser());
                        user = UserManager.getInstance().getUser();
                        // A new code counts as issued only when the refreshed user carries one.
                        // The countdown then restarts, which clears the entry, and resend is
                        // disabled again for the new minute.
                        if (user.getOtp() != null) {
                            cancelTimer();
                            startTimer();
                            displayOtp();
                            tvResendCode.setAlpha(.5f);
                            tvResendCode.setClickable(false);
                        } else {
                            AlertDialogFragment.newInstance("DIALOG_TAG_INFO", TAG, R.string.dialog_server_error, R.string.invalid_otp, R.string.ok)
                                    .show(getFragmentManager());
                        }
                    } else {
                        showAPIErrorDialog((BaseResponse) data);
                    }
                } else {
                    // Any response that is not a LoginResponse is cast to BaseResponse so the
                    // error dialog can show it.
                    showAPIErrorDialog((BaseResponse) data);
                }
                // Progress is hidden only after every success branch has run, whereas the failure
                // callbacks hide it first.
                hideProgress();
            }

            @Override
            public void onServerFailure(ErrorResponse errorResponse) {
                hideProgress();
                // If resend fails, an unauthorized code logs the user out and every other code
                // shows the generic server error; the countdown and the resend link keep their
                // current state.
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

    private void displayOtp() {
    }
}
