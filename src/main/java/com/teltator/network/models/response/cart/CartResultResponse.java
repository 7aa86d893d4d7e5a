package com.teltator.network.models.response.cart;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Cart state under "result" of every cart call. The total stays a string and is parsed by the
 * callers.
 */
public class CartResultResponse {

    @SerializedName("cart_count")
    private int cartCount;

    @SerializedName("cart_items")
    private List<CartItem> cartItems;

    @SerializedName("cart_total")
    private String totalCart;

    public int getCartCount() {
        return cartCount;
    }

    public List<CartItem> getCartItems() {
        return cartItems;
    }

    public String getTotalCart() {
        return totalCart;
    }
}
