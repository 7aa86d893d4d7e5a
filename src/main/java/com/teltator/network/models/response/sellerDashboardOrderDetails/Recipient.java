/*
 * Gson reads an order's recipient block into five strings. Each is null when its key is missing,
 * and the class has only getters, so the values never change after parsing.
 */
package com.teltator.network.models.response.sellerDashboardOrderDetails;

import com.google.gson.annotations.SerializedName;

/**
 * Who receives the order, as the buyer entered it at checkout.
 */
public class Recipient {

    @SerializedName("name")
    private String name;

    @SerializedName("contact_way")
    private String contactWay;

    @SerializedName("email")
    private String email;

    /**
     * The contact number is kept as a string, so leading zeros or a plus sign are kept.
     */
    @SerializedName("contact_no")
    private String contactNo;

    @SerializedName("street")
    private String street;

    public String getName() {
        return name;
    }

    public String getContactWay() {
        return contactWay;
    }

    public String getEmail() {
        return email;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getStreet() {
        return street;
    }
}
