/*
 * Login reply; besides BaseResponse's common fields, the "user" JSON object is parsed into a User,
 * which is null when absent.
 */
package com.teltator.network.models.response.registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.response.BaseResponse;

public class LoginResponse extends BaseResponse {

    @Expose
    @SerializedName("user")
    private User user;

    public User getUser() {
        return user;
    }
}
