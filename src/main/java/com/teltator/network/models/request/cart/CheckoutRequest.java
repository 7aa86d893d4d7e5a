/*
 * Checkout request body holding contact, address, payment and contact-preference fields, all sent
 * as strings by Gson under the annotated keys.
 */
package com.teltator.network.models.request.cart;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.request.BaseRequest;

public class CheckoutRequest extends BaseRequest {
    @SerializedName("name")
    String contactName;

    @SerializedName("mobile")
    String mobile;

    @SerializedName("email")
    String email;

    /**
     * Although the field is named as an id, it is written under the key city, not city_id as in
     * the search requests.
     */
    @SerializedName("city")
    String cityID;

    @SerializedName("country")
    String countryID;

    @SerializedName("street")
    String street;

    @SerializedName("apt")
    String apt;

    @SerializedName("payment")
    String payment;

    @SerializedName("contact_way")
    String contactWay;

    @SerializedName("message")
    String message;

    /**
     * Parameters follow the field order, and every one is a String, so swapped arguments still
     * compile but send values under the wrong keys.
     */
    public CheckoutRequest(String contactName, String mobile, String email, String cityID, String countryID, String street, String apt,
                           String payment, String contactWay, String message) {

        this.contactName = contactName;
        this.mobile = mobile;
        this.email = email;
        this.cityID = cityID;
        this.countryID = countryID;
        this.street = street;
        this.apt = apt;
        this.payment = payment;
        this.contactWay = contactWay;
        this.message = message;
    }
}
