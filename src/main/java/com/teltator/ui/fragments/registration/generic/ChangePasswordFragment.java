/*
 * Lets a signed-in user change their password. A button click validates the old, new and confirm
 * fields, sends a ChangePasswordRequest through NetworkAPIManager and reacts to the callback.
 * Progress is shown before the request and hidden in every callback branch. An error-free response
 * finishes the host activity; API errors, a 401 and other failures each lead to their own dialog.
 * Both OK and close on the logout dialog call logoutUser through the PopupDialogListener methods.
 */
package com.teltator.ui.fragments.registration.generic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltator.R;
import com.teltator.base.BaseFragment;
import com.teltator.globals.Utils;
import com.teltator.interfaces.PopupDialogListener;
import com.teltator.managers.NetworkAPIManager;
import com.teltator.network.helpers.NetworkAPIStatusCode;
import com.teltator.network.interfaces.ResponseHandlerListener;
import com.teltator.network.models.request.registration.ChangePasswordRequest;
import com.teltator.network.models.response.BaseResponse;
import com.teltator.network.models.response.registration.ChangePasswordResponse;
import com.teltator.network.models.response.shared.ErrorResponse;
import com.teltator.ui.custom.CustomEditText;

/**
 * A simple Fragment subclass.
 */
public class ChangePasswordFragment extends BaseFragment implements PopupDialogListener {

    /**
     * The three fields are filled by ButterKnife.bind in onCreateView and are null before that and
     * after the binding's unbind.
     */
    @BindView(R.id.etOldPassword)
    CustomEditText etOldPassword;
    @BindView(R.id.etNewPassword)
    CustomEditText etNewPassword;
    @BindView(R.id.etConfirmPassword)
    CustomEditText etConfirmPassword;

    //region Life cycle methods
    public ChangePasswordFragment() {
        // Required empty public constructor
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    //endregion
    //region Android system methods
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        // Fills the @BindView fields and attaches the btnChangePassword handler; the click method
        // relies on the fields being set here.
        ButterKnife.bind(this, view);
        return view;
    }
    //endregion

    //region Button click listeners
    @OnClick(R.id.btnChangePassword)
    public void btnChangePasswordClicked() {
        // Check data validation
        if (Utils.validateEditText(
                null, null, null, null, null, null,
                null, null,
                new CustomEditText[]{etOldPassword, etNewPassword, etConfirmPassword},
                new CustomEditText[]{etNewPassword, etConfirmPassword},
                null))
        {
            // Reached only if Utils.validateEditText accepts the input. All three fields go in one
            // array slot, and the new and confirm pair goes in another.
            showProgress();

            // The text is read at click time, so the request carries exactly what is on screen
            // when the button is pressed.
            ChangePasswordRequest model = new ChangePasswordRequest(
                    etOldPassword.getText().toString(),
                    etNewPassword.getText().toString(),
                    etConfirmPassword.getText().toString()
            );
            invokeAPI(NetworkAPIManager.getInstance().changePassword(model, new ResponseHandlerListener() {
                @Override
                public void onSuccess(Object object) {

                    hideProgress();

                    // The callback can arrive after the fragment has left its activity, so
                    // getActivity is checked. A response of another type is ignored, with progress
                    // already hidden.
                    if (getActivity() != null && object instanceof ChangePasswordResponse) {
                        if (((ChangePasswordResponse) object).hasErrors()) {
                            showAPIErrorDialog((BaseResponse) object);
                        } else {
                            // Closing the activity is the only success feedback the user gets.
                            getActivity().finish();
                        }
                    }
                }

                @Override
                public void onServerFailure(ErrorResponse errorResponse) {

                    hideProgress();
                    // A code equal to NetworkAPIStatusCode.UNAUTHORIZED shows the logout error;
                    // any other code shows the generic server error.
                    if (errorResponse.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId()) { // 401 => user logged out
                        showLogoutError();
                    } else {
                        showServerError();
                    }
                }

                @Override
                public void onFailure(Throwable t) {

                    // Here a Throwable arrives instead of a server error body, and the user sees
                    // the same generic server error dialog.
                    hideProgress();
                    showServerError();
                }
            }));
        }

        // This runs whether or not validation passed, so the keyboard closes even when the form is
        // rejected.
        if (getContext() != null)
            Utils.hideKeyboard(getContext());
    }
    //endregion

    @Override
    public void onDialogOk(String dialogTag, Object object) {
        // Only the DIALOG_TAG_LOGOUT tag triggers logoutUser, and onDialogClose does the same, so
        // the user is logged out however that dialog is dismissed. Other tags are ignored.
        if (dialogTag.equals("DIALOG_TAG_LOGOUT")) {
            logoutUser();
        }
    }

    @Override
    public void onDialogClose(String dialogTag) {
        if (dialogTag.equals("DIALOG_TAG_LOGOUT")) {
            logoutUser();
        }
    }

    /**
     * The no-argument close variant does nothing on this screen.
     */
    @Override
    public void onDialogClose() { }

    /**
     * The bundle is ignored; this screen takes no external updates.
     */
    @Override
    public void update(Bundle data) {

    }
}
