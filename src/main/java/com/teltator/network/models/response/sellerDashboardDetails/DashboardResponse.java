package com.teltator.network.models.response.sellerDashboardDetails;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.response.BaseResponse;

/**
 * Answer of user/dashboard. The field stays null when "result" is absent.
 */
public class DashboardResponse extends BaseResponse {

    @SerializedName("result")
    private Result result;

    public Result getResult() {
        return result;
    }
}
