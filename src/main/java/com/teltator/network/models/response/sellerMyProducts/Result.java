/*
 * Holds one page of the seller's products: paging fields come from BasePaginationResponse, and the
 * JSON data array becomes a list of ProductData, null when the key is absent.
 */
package com.teltator.network.models.response.sellerMyProducts;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.response.BasePaginationResponse;

import java.util.List;

public class Result extends BasePaginationResponse {

    @SerializedName("data")
    private List<ProductData> mData;

    public List<ProductData> getData() {
        return mData;
    }

    public void setData(List<ProductData> mData) {
        this.mData = mData;
    }
}
