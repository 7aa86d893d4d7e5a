/*
 * Models one wishlist entry: its id, the owning user's id and the wished product, each bound to a
 * JSON key. There are only getters, so values come from deserialization.
 */
package com.teltator.network.models.response.wishlist;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.response.home.Product;

public class WishList {
    @SerializedName("id")
    String id;

    @SerializedName("product")
    Product product;

    @SerializedName("user_id")
    String userID;


    public String getId() {
        return id;
    }

    public String getUserID() {
        return userID;
    }

    public Product getProduct() {
        return product;
    }
}
