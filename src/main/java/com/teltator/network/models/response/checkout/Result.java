/*
 * Wrapper whose data key holds one CheckoutData item; getData returns null when data is absent.
 */
package com.teltator.network.models.response.checkout;

import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("data")
    private CheckoutData mData;

    public CheckoutData getData() {
        return mData;
    }

    public void setData(CheckoutData data) {
        mData = data;
    }

}
