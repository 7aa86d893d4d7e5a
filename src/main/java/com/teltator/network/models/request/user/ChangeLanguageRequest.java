/*
 * Request body holding one language value, passed in unchanged and written by Gson under the key
 * lang.
 */
package com.teltator.network.models.request.user;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.request.BaseRequest;

public class ChangeLanguageRequest extends BaseRequest {

    @SerializedName("lang")
    String language;

    public ChangeLanguageRequest(String language) {
        this.language = language;
    }
}
