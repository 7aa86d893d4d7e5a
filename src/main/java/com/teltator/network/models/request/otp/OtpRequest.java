/*
 * Request body that sends a one-time code together with the user id it belongs to, under the keys
 * otp and user_id.
 */
package com.teltator.network.models.request.otp;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.request.BaseRequest;

public class OtpRequest extends BaseRequest {
    @SerializedName("otp")
    String otp;

    @SerializedName("user_id")
    String user_id;

    public OtpRequest(String otp, String user_id) {
        this.otp = otp;
        this.user_id = user_id;
    }
}
