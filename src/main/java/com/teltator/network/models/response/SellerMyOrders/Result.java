/*
 * Page of seller orders: pagination data comes from BasePaginationResponse and the data key fills
 * a list of RecentOrder items, which getData returns as built, or null when the key is missing.
 */
package com.teltator.network.models.response.SellerMyOrders;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.response.BasePaginationResponse;
import com.teltator.network.models.response.sellerDashboardDetails.RecentOrder;

import java.util.List;

@SuppressWarnings("unused")
public class Result extends BasePaginationResponse {

    @SerializedName("data")
    private List<RecentOrder> mData;

    public List<RecentOrder> getData() {
        return mData;
    }

    public void setData(List<RecentOrder> data) {
        mData = data;
    }

}
