/*
 * Seller sign-up payload that combines account details, location and language, shop profile and
 * the chosen package; Gson serializes each field under its annotated key.
 */
package com.teltator.network.models.request.seller;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.request.BaseRequest;

public class SellerRegistrationRequest  extends BaseRequest {
    @SerializedName("email")
    String email;

    @SerializedName("first_name")
    String firstName;

    @SerializedName("last_name")
    String lastName;

    @SerializedName("password")
    String password;

    @SerializedName("mobile")
    String mobile;

    /**
     * Country and city go under the keys country and city, matching CheckoutRequest but not the
     * _id keys used by the search requests.
     */
    @SerializedName("country")
    String countryID;

    @SerializedName("city")
    String cityID;

    @SerializedName("lang")
    String languageID;

    /**
     * The logo is carried as a String, so the caller must supply any image already encoded or
     * referenced as text.
     */
    @SerializedName("logo")
    String logo;

    @SerializedName("shop_name")
    String shopName;

    @SerializedName("shop_desc")
    String shopDesc;

    @SerializedName("category_id")
    String catID;

    @SerializedName("package_id")
    String packageID;

    @SerializedName("coupon")
    String coupon;

    /**
     * There are thirteen String parameters in a fixed order; a swap still compiles, so callers
     * must follow this sequence exactly.
     */
    public SellerRegistrationRequest(String email, String firstName, String lastName, String password, String mobile,
                                     String countryID, String cityID, String languageID, String logo, String shopName,
                                     String shopDesc, String catID, String packageID) {

        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.password = password;
        this.mobile = mobile;
        this.countryID = countryID;
        this.cityID = cityID;
        this.languageID = languageID;
        this.logo = logo;
        this.shopName = shopName;
        this.shopDesc = shopDesc;
        this.catID = catID;
        this.packageID = packageID;
        this.coupon = coupon;
    }
}
