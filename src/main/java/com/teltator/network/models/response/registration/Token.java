/*
 * Gson holder for a single "token" string read from a reply.
 */
package com.teltator.network.models.response.registration;

import com.google.gson.annotations.SerializedName;

public class Token {

    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
