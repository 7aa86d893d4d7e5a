/*
 * Request body carrying only the email address for a password reset, sent under the key email.
 */
package com.teltator.network.models.request.registration;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.request.BaseRequest;

public class ResetPasswordRequest extends BaseRequest {
    @SerializedName("email")
    String email;

    public ResetPasswordRequest(String email) {
        this.email = email;
    }
}
