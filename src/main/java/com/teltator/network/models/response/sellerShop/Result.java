/*
 * Describes a seller's shop settings as Gson reads them: category, location, name, description,
 * logo, a minimum order amount and delivery options for three ranges. Each range (within the city,
 * outside the city, outside the country) has a cost and a flag. All are kept as strings, so values
 * come through as sent and any parsing or checks fall to callers.
 */
package com.teltator.network.models.response.sellerShop;

import com.google.gson.annotations.SerializedName;

public class Result {
    /**
     * Category id kept as a String here, while the other replies in this code read ids into Long.
     */
    @SerializedName("category_id")
    private String mCategoryId;
    @SerializedName("city")
    private String mCity;
    @SerializedName("country")
    private String mCountry;
    /**
     * Minimum order amount as text; nothing here compares order totals against it.
     */
    @SerializedName("min_order_amt")
    private String mMinOrderAmt;
    /**
     * Cost of delivering outside the city; the next field is its flag, and no code here ties the
     * two together.
     */
    @SerializedName("outside_city_cost")
    private String mOutsideCityCost;
    /**
     * As a String, this flag holds whatever value the server sends.
     */
    @SerializedName("outside_city_flag")
    private String mOutsideCityFlag;
    /**
     * Cost and flag for deliveries outside the country, handled like the outside-city pair.
     */
    @SerializedName("outside_country_cost")
    private String mOutsideCountryCost;
    @SerializedName("outside_country_flag")
    private String mOutsideCountryFlag;
    @SerializedName("shop_desc")
    private String mShopDesc;
    /**
     * Logo location as a string; it is not loaded or checked here.
     */
    @SerializedName("shop_logo")
    private String mShopLogo;
    @SerializedName("shop_name")
    private String mShopName;
    /**
     * Cost and flag for deliveries within the city, the third range, handled like the other two
     * pairs.
     */
    @SerializedName("within_city_cost")
    private String mWithinCityCost;
    @SerializedName("within_city_flag")
    private String mWithinCityFlag;

    public String getCategoryId() {
        return mCategoryId;
    }

    public void setCategoryId(String mCategoryId) {
        this.mCategoryId = mCategoryId;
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

    public String getMinOrderAmt() {
        return mMinOrderAmt;
    }

    public void setMinOrderAmt(String mMinOrderAmt) {
        this.mMinOrderAmt = mMinOrderAmt;
    }

    public String getOutsideCityCost() {
        return mOutsideCityCost;
    }

    public void setOutsideCityCost(String mOutsideCityCost) {
        this.mOutsideCityCost = mOutsideCityCost;
    }

    public String getOutsideCityFlag() {
        return mOutsideCityFlag;
    }

    public void setOutsideCityFlag(String mOutsideCityFlag) {
        this.mOutsideCityFlag = mOutsideCityFlag;
    }

    public String getOutsideCountryCost() {
        return mOutsideCountryCost;
    }

    public void setOutsideCountryCost(String mOutsideCountryCost) {
        this.mOutsideCountryCost = mOutsideCountryCost;
    }

    public String getOutsideCountryFlag() {
        return mOutsideCountryFlag;
    }

    public void setOutsideCountryFlag(String mOutsideCountryFlag) {
        this.mOutsideCountryFlag = mOutsideCountryFlag;
    }

    public String getShopDesc() {
        return mShopDesc;
    }

    public void setShopDesc(String mShopDesc) {
        this.mShopDesc = mShopDesc;
    }

    public String getShopLogo() {
        return mShopLogo;
    }

    public void setShopLogo(String mShopLogo) {
        this.mShopLogo = mShopLogo;
    }

    public String getShopName() {
        return mShopName;
    }

    public void setShopName(String mShopName) {
        this.mShopName = mShopName;
    }

    public String getWithinCityCost() {
        return mWithinCityCost;
    }

    public void setWithinCityCost(String mWithinCityCost) {
        this.mWithinCityCost = mWithinCityCost;
    }

    public String getWithinCityFlag() {
        return mWithinCityFlag;
    }

    public void setWithinCityFlag(String mWithinCityFlag) {
        this.mWithinCityFlag = mWithinCityFlag;
    }
}
