/*
 * Gson fills this from the dashboard's result object: one Statistics block and a list of
 * RecentOrder rows. Either one is null when its key is absent.
 */
package com.teltator.network.models.response.sellerDashboardDetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Dashboard body: the statistics tiles and the latest orders.
 */
public class Result {

    @SerializedName("statistics")
    private Statistics statistics;

    @SerializedName("recent_orders")
    private List<RecentOrder> recentOrders;

    public Statistics getStatistics() {
        return statistics;
    }

    public List<RecentOrder> getRecentOrders() {
        return recentOrders;
    }
}
