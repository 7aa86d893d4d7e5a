/*
 * Models a configuration payload with the same keys as ConfigurationResponse but without the order
 * and product status lists. @SerializedName binds each field to its JSON name on top of the
 * BaseResponse fields. The constructor sets only categories and packages and leaves the rest null
 * unless JSON fills them. There are no setters, so once built its values change only through the
 * returned list references.
 */
package com.teltator.network.models.response.shared;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.response.BaseResponse;
import com.teltator.network.models.response.filter.Country;
import com.teltator.network.models.response.home.Category;
import com.teltator.network.models.response.seller.SellerPackage;

import java.util.List;

/**
 * JSON carrying "order_status" or "product_status" has nowhere to land here, because those keys
 * have no field in this class.
 */
public class ConfigurationResponseOld extends BaseResponse {

    @SerializedName("categories")
    List<Category> categoryList;

    @SerializedName("packages")
    List<SellerPackage> sellerPackages;

    @SerializedName("countries")
    List<Country> countryList;

    @SerializedName("URL_ABOUT")
    String urlAbout;

    @SerializedName("URL_FAQS")
    String urlFAQ;

    @SerializedName("URL_CONTACT")
    String urlContact;

    @SerializedName("URL_TERMS")
    String urlTerms;

    @SerializedName("URL_ABOUT_DEVELOPER")
    String urlAboutDeveloper;

    @SerializedName("URL_ADMIN_PANEL")
    String urlAdminPanel;

    /**
     * The start and end bounds are strings, so any caller that compares them numerically has to
     * parse them and handle null first.
     */
    @SerializedName("START_RANGE")
    String startRange;

    @SerializedName("END_RANGE")
    String endRange;

    @SerializedName("PHONE")
    String phone;
    @SerializedName("EMAIL")
    String email;


    @SerializedName("LOCATION_URL")
    String locationURL;

    @SerializedName("PRIVACY_POLICY_URL")
    String privacyPolicy;

    @SerializedName("ATTACHMENT_EMAIL")
    String attachmentEmail;

    @SerializedName("WELCOME_MESSAGE")
    String welcomeMessage;

    @SerializedName("PACKAGE_SELECTION_EXPLANATION_TEXT")
    String packageSelectionExplanationText;

    /**
     * Only the two list fields are set. Countries, URLs, contact details and texts remain null in
     * an instance built this way.
     */
    public ConfigurationResponseOld(List<Category> categoryList, List<SellerPackage> sellerPackages) {
        this.categoryList = categoryList;
        this.sellerPackages = sellerPackages;
    }

    /**
     * Returns the stored reference, not a copy, so edits to the list change this response too.
     */
    public List<Category> getCategoryList() {
        return categoryList;
    }

    public List<SellerPackage> getSellerPackages() {
        return sellerPackages;
    }

    public List<Country> getCountryList() {
        return countryList;
    }

    public String getUrlAbout() {
        return urlAbout;
    }

    public String getUrlFAQ() {
        return urlFAQ;
    }

    public String getUrlContact() {
        return urlContact;
    }

    public String getUrlTerms() {
        return urlTerms;
    }

    public String getUrlAboutDeveloper() {
        return urlAboutDeveloper;
    }

    public String getUrlAdminPanel() {
        return urlAdminPanel;
    }

    public String getStartRange() {
        return startRange;
    }

    public String getEndRange() {
        return endRange;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getLocationURL() {
        return locationURL;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public String getAttachmentEmail() {
        return attachmentEmail;
    }

    public String getWelcomeMessage() {
        return welcomeMessage;
    }

    public String getPackageSelectionExplanationText() {
        return packageSelectionExplanationText;
    }

}
