/*
 * Carries the fields a seller sends to edit a shop, each written by Gson under its SerializedName
 * key when the request is serialized. Every value, including ids, flags and costs, is held as a
 * String, so the JSON carries them all as strings.
 */
package com.teltator.network.models.request.sellerDashboard;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.request.BaseRequest;

public class SellerEditShopRequest extends BaseRequest {

    @SerializedName("shop_name")
    String shopName;
    @SerializedName("country")
    String countryID;
    @SerializedName("city")
    String cityID;
    @SerializedName("shop_desc")
    String shopDesc;
    @SerializedName("category_id")
    String catID;
    @SerializedName("logo")
    String logo;
    /**
     * Each flag pairs with the cost field after it for one delivery zone: within city, outside
     * city and outside country.
     */
    @SerializedName("within_city_flag")
    String withinCityFlag;
    @SerializedName("within_city_cost")
    String withinCityCost;
    @SerializedName("outside_city_flag")
    String outsideCityFlag;
    @SerializedName("outside_city_cost")
    String outsideCityCost;
    @SerializedName("outside_country_flag")
    String outsideCountryFlag;
    @SerializedName("outside_country_cost")
    String outsideCountryCost;
    /**
     * Minimum order amount, also a String, with no range or format enforced here.
     */
    @SerializedName("min_order_amt")
    String minOrderAmount;

    /**
     * Arguments map one to one onto the fields in declaration order; nothing is checked, trimmed
     * or converted.
     */
    public SellerEditShopRequest(String shopName, String countryID, String cityID, String shopDesc, String catID, String logo, String withinCityFlag, String withinCityCost, String outsideCityFlag, String outsideCityCost, String outsideCountryFlag, String outsideCountryCost, String minOrderAmount) {
        this.shopName = shopName;
        this.countryID = countryID;
        this.cityID = cityID;
        this.shopDesc = shopDesc;
        this.catID = catID;
        this.logo = logo;
        this.withinCityFlag = withinCityFlag;
        this.withinCityCost = withinCityCost;
        this.outsideCityFlag = outsideCityFlag;
        this.outsideCityCost = outsideCityCost;
        this.outsideCountryFlag = outsideCountryFlag;
        this.outsideCountryCost = outsideCountryCost;
        this.minOrderAmount = minOrderAmount;
    }
}
