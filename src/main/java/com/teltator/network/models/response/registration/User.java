package com.teltator.network.models.response.registration;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.response.home.Shop;

/**
 * The signed-in user as the server sends it under "user". The same object is stored as Gson JSON
 * by UserManager and posted back whole to user/update, so its keys follow the registration form
 * fields (country, city, lang, android_push_token). Null fields are left out of the JSON.
 */
public class User {

    @SerializedName("id")
    private Long id;

    /**
     * Display name, as shown on reviews.
     */
    @SerializedName("name")
    private String name;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("email")
    private String email;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("country")
    private String countryID;

    @SerializedName("city")
    private String cityID;

    @SerializedName("street_address")
    private String streetAddress;

    @SerializedName("apartment_number")
    private String apartmentNumber;

    @SerializedName("lang")
    private String language;

    /**
     * "seller" (any case) for sellers.
     */
    @SerializedName("user_type")
    private String userType;

    /**
     * Empty or null for users who registered by email.
     */
    @SerializedName("social_media_type")
    private String socialMediaType;

    @SerializedName("token")
    private String token;

    @SerializedName("android_push_token")
    private String androidPushToken;

    @SerializedName("otp")
    private String otp;

    /**
     * Consts.OTP_STATUS_VERIFY or Consts.OTP_STATUS_PENDING.
     */
    @SerializedName("otp_verification")
    private String otp_verification;

    /**
     * Page where a seller who chose a paid package pays; empty otherwise.
     */
    @SerializedName("payment_url")
    private String paymentUrl;

    @SerializedName("shop_id")
    private String shopID;

    @SerializedName("shop")
    private Shop shop;

    /**
     * Returns null for an empty or "null" string, as stored when nobody is signed in.
     */
    public static User deserialize(String json) {
        return new Gson().fromJson(json, User.class);
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCountryID() {
        return countryID;
    }

    public void setCountryID(String countryID) {
        this.countryID = countryID;
    }

    public String getCityID() {
        return cityID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public String getApartmentNumber() {
        return apartmentNumber;
    }

    public void setApartmentNumber(String apartmentNumber) {
        this.apartmentNumber = apartmentNumber;
    }

    public String getLanguage() {
        return language;
    }

    public void setLangauge(String language) {
        this.language = language;
    }

    public String getUserType() {
        return userType;
    }

    public String getSocialMediaType() {
        return socialMediaType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAndroidPushToken(String androidPushToken) {
        this.androidPushToken = androidPushToken;
    }

    public String getOtp() {
        return otp;
    }

    public String getOtp_verification() {
        return otp_verification;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public String getShopID() {
        return shopID;
    }

    public Shop getShop() {
        return shop;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }
}
