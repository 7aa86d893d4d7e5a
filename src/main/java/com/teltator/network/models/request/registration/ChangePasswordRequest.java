package com.teltator.network.models.request.registration;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.request.BaseRequest;

/**
 * Change password body. The keys match the server's validation error keys read by BaseResponse.
 */
public class ChangePasswordRequest extends BaseRequest {
    @SerializedName("now_password")
    String oldPassword;

    @SerializedName("password")
    String password;

    @SerializedName("password_confirmation")
    String passwordConfirmation;

    public ChangePasswordRequest(String oldPassword, String password, String passwordConfirmation) {
        this.oldPassword = oldPassword;
        this.password = password;
        this.passwordConfirmation = passwordConfirmation;
    }
}
