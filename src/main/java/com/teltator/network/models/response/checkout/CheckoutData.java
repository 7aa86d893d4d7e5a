/*
 * One checkout line item as Gson parses it from the data key of a checkout result: order and
 * product ids, a nested Product, quantity, prices, currency, status and timestamps. Each key has a
 * private field with a plain getter and setter, so a missing key yields null.
 */
package com.teltator.network.models.response.checkout;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.response.home.Product;

@SuppressWarnings("unused")
public class CheckoutData {

    @SerializedName("created_at")
    private String mCreatedAt;
    @SerializedName("currency")
    private String mCurrency;
    /**
     * Typed as Object, so Gson stores whatever JSON appears: a String for text, a Double for a
     * number, a map for an object, null when absent.
     */
    @SerializedName("customer_notes")
    private Object mCustomerNotes;
    @SerializedName("discount_pct")
    private String mDiscountPct;
    /**
     * Also an Object, unlike discount_pct and the other prices, so reading it needs a type check
     * before use as text or a number.
     */
    @SerializedName("discount_price")
    private Object mDiscountPrice;
    /**
     * The id is the only Long; order_id and product_id stay Strings, so comparing them with it
     * needs conversion.
     */
    @SerializedName("id")
    private Long mId;
    @SerializedName("item_price")
    private String mItemPrice;
    @SerializedName("order_id")
    private String mOrderId;
    /**
     * Nested Product parsed alongside the separate product_id string; nothing here keeps the two
     * in agreement.
     */
    @SerializedName("product")
    private Product mProduct;
    @SerializedName("product_id")
    private String mProductId;
    @SerializedName("quantity")
    private String mQuantity;
    @SerializedName("status")
    private String mStatus;
    /**
     * Total, item price and quantity are independent strings; no method here multiplies or checks
     * them.
     */
    @SerializedName("total_price")
    private String mTotalPrice;
    /**
     * created_at and updated_at stay raw strings with no date parsing.
     */
    @SerializedName("updated_at")
    private String mUpdatedAt;

    public String getCreatedAt() {
        return mCreatedAt;
    }

    public void setCreatedAt(String createdAt) {
        mCreatedAt = createdAt;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public void setCurrency(String currency) {
        mCurrency = currency;
    }

    public Object getCustomerNotes() {
        return mCustomerNotes;
    }

    public void setCustomerNotes(Object customerNotes) {
        mCustomerNotes = customerNotes;
    }

    public String getDiscountPct() {
        return mDiscountPct;
    }

    public void setDiscountPct(String discountPct) {
        mDiscountPct = discountPct;
    }

    public Object getDiscountPrice() {
        return mDiscountPrice;
    }

    public void setDiscountPrice(Object discountPrice) {
        mDiscountPrice = discountPrice;
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    public String getItemPrice() {
        return mItemPrice;
    }

    public void setItemPrice(String itemPrice) {
        mItemPrice = itemPrice;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public void setOrderId(String orderId) {
        mOrderId = orderId;
    }

    public Product getProduct() {
        return mProduct;
    }

    public void setProduct(Product product) {
        mProduct = product;
    }

    public String getProductId() {
        return mProductId;
    }

    public void setProductId(String productId) {
        mProductId = productId;
    }

    public String getQuantity() {
        return mQuantity;
    }

    public void setQuantity(String quantity) {
        mQuantity = quantity;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public String getTotalPrice() {
        return mTotalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        mTotalPrice = totalPrice;
    }

    public String getUpdatedAt() {
        return mUpdatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        mUpdatedAt = updatedAt;
    }

}
