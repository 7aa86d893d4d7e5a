/*
 * Requests a password reset for an entered email. Clicking the reset button validates the email
 * field, posts a ResetPasswordRequest through NetworkAPIManager and shows progress until a
 * callback arrives. A response without errors finishes the host activity, and a response with
 * errors shows the API error dialog. Both server and transport failures show the generic server
 * error.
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
import com.teltator.managers.NetworkAPIManager;
import com.teltator.network.interfaces.ResponseHandlerListener;
import com.teltator.network.models.request.registration.ResetPasswordRequest;
import com.teltator.network.models.response.BaseResponse;
import com.teltator.network.models.response.shared.ErrorResponse;
import com.teltator.ui.custom.CustomEditText;

/**
 * A simple Fragment subclass.
 */
public class ForgetPasswordFragment extends BaseFragment {

    /**
     * Bound in onCreateView; this is the only input the request carries.
     */
    @BindView(R.id.etEmail)
    CustomEditText etEmail;


    //region Life cycle methods
    public ForgetPasswordFragment() {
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
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_forget_password, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
    //endregion

    //region Button click listeners
    @OnClick(R.id.btnResetPassword)
    public void btnResetPasswordClicked() {
        // Check data validation
        if (Utils.validateEditText(
                new CustomEditText[]{etEmail}, null, null, null,
                null, null, null, null, null, null, null))
        {
            // Reached only when Utils.validateEditText accepts etEmail, which is passed in its
            // first array slot.
            showProgress();

            // The email text is read at click time and wrapped in the request.
            invokeAPI(NetworkAPIManager.getInstance().forgetPassword(new ResetPasswordRequest(etEmail.getText().toString()), new ResponseHandlerListener() {
                @Override
                public void onSuccess(Object object) {

                    hideProgress();

                    // The success object is cast straight to BaseResponse, and hasErrors then
                    // decides between the error dialog and finishing.
                    BaseResponse response = (BaseResponse) object;
                    if (response.hasErrors()) {
                        showAPIErrorDialog(response);
                    } else {
                        // getActivity is null if the fragment was detached before the response
                        // arrived, in which case nothing is finished.
                        if (getActivity() != null)
                            getActivity().finish();
                    }
                }

                @Override
                public void onServerFailure(ErrorResponse errorResponse) {

                    // Here a 401 gets no special handling and shows the same generic error as any
                    // other server failure.
                    hideProgress();
                    showServerError();
                }

                @Override
                public void onFailure(Throwable t) {

                    hideProgress();
                    showServerError();
                }
            }));

            // This sits inside the validation branch, so the keyboard stays open when the email is
            // rejected.
            Utils.hideKeyboard(getContext());

        }
    }
    //endregion
    @Override
    public void update(Bundle data) {

    }
}
