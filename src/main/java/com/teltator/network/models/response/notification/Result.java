package com.teltator.network.models.response.notification;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.response.BasePaginationResponse;

import java.util.List;

/**
 * One page of notifications from "data"; paging fields come from BasePaginationResponse.
 */
public class Result extends BasePaginationResponse {

    @SerializedName("data")
    private List<Notification> notification;

    public List<Notification> getNotification() {
        return notification;
    }
}
