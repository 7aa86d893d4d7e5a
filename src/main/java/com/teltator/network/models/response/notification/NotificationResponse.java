/*
 * Extends BaseResponse with one "result" object of type Result, which getResult returns, or null
 * when the key is absent.
 */
package com.teltator.network.models.response.notification;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.response.BaseResponse;

public class NotificationResponse extends BaseResponse {
    @SerializedName("result")
    private Result mResult;

    public Result getResult() {
        return mResult;
    }

    public void setResult(Result mResult) {
        this.mResult = mResult;
    }
}
