/*
 * Carries the body of a checkout-cart reply: one Cart per seller group, the item count, the grand
 * total, and city and country. CheckoutCartItemsResponse holds it under "result", and Gson leaves
 * absent keys null.
 */
package com.teltator.network.models.response.checkoutCartItems;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class CartItemsResult {

    @SerializedName("cart")
    private List<Cart> mCart;
    @SerializedName("cart_count")
    private Long mCartCount;
    /**
     * Unlike Cart's amounts, which are strings, the total arrives as a Double. getCartTotal
     * returns null when the key is missing, so unboxing it unchecked throws NullPointerException.
     */
    @SerializedName("cart_total")
    private Double mCartTotal;
    @SerializedName("city")
    private String mCity;
    @SerializedName("country")
    private String mCountry;

    public List<Cart> getCart() {
        return mCart;
    }

    public void setCart(List<Cart> mCart) {
        this.mCart = mCart;
    }

    public Long getCartCount() {
        return mCartCount;
    }

    public void setCartCount(Long mCartCount) {
        this.mCartCount = mCartCount;
    }

    public Double getCartTotal() {
        return mCartTotal;
    }

    public void setCartTotal(Double mCartTotal) {
        this.mCartTotal = mCartTotal;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String mCity) {
        this.mCity = mCity;
    }

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String mCountry) {
        this.mCountry = mCountry;
    }

}
