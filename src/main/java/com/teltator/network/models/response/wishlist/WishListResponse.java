/*
 * Models one page of wishlist entries under the "data" key, with paging fields inherited from
 * BasePaginationResponse.
 */
package com.teltator.network.models.response.wishlist;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.response.BasePaginationResponse;

import java.util.List;

public class WishListResponse extends BasePaginationResponse {

    @SerializedName("data")
    List<WishList> wishLists;

    public List<WishList> getWishLists() {
        return wishLists;
    }
}
