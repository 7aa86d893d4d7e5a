package com.teltator.network.models.response.cart;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.response.home.Product;

/**
 * One cart line: its own id (used by the cart update and remark calls), the product, the quantity
 * and the buyer's remark for the seller.
 */
public class CartItem {

    @SerializedName("id")
    private String id;

    @SerializedName("product")
    private Product product;

    @SerializedName("quantity")
    private int quantity;

    @SerializedName("customer_notes")
    private String remarks;

    public String getId() {
        return id;
    }

    public Product getProduct() {
        return product;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
