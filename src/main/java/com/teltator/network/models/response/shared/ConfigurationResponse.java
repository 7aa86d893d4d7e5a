/*
 * Models the configuration payload: category, seller package, country, order-status and
 * product-status lists, plus string settings such as page URLs, contact details, range bounds and
 * welcome and package-selection texts. The @SerializedName keys bind each field to its JSON name,
 * and extending BaseResponse adds whatever fields that base class maps. The constructor sets only
 * the category and package lists, so every other field stays null unless it is filled from JSON.
 * Getters hand back the stored references directly, and only the two status lists have setters.
 */
package com.teltator.network.models.response.shared;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.response.BaseResponse;
import com.teltator.network.models.response.filter.Country;
import com.teltator.network.models.response.home.Category;
import com.teltator.network.models.response.seller.SellerPackage;
import com.teltator.network.models.response.shared.confignewresponse.OrderStatus;
import com.teltator.network.models.response.shared.confignewresponse.ProductStatus;

import java.util.List;

public class ConfigurationResponse extends BaseResponse {

    /**
     * Bound to the "categories" key. The constructor can also set it, so it may come from JSON or
     * from code.
     */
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
     * The range bounds are kept as raw text, so any caller that needs numbers must parse them and
     * deal with a null or malformed value.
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
     * These two status lists are the only private fields and the only ones that can be replaced
     * after construction, through their setters.
     */
    @SerializedName("order_status")
    private List<OrderStatus> orderStatus;

    @SerializedName("product_status")
    private List<ProductStatus> productStatus;

    /**
     * Fills only the category and package lists. A response built this way returns null from every
     * other getter until those fields are set.
     */
    public ConfigurationResponse(List<Category> categoryList, List<SellerPackage> sellerPackages) {
        this.categoryList = categoryList;
        this.sellerPackages = sellerPackages;
    }

    /**
     * Returns the stored list itself, so a change a caller makes to it is seen by every other
     * holder of this response.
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


    public List<OrderStatus> getOrderStatus() {
        return orderStatus;
    }

    /**
     * Replaces the whole list reference. A caller still holding the old list from getOrderStatus
     * will not see the new one.
     */
    public void setOrderStatus(List<OrderStatus> orderStatus) {
        this.orderStatus = orderStatus;
    }

    public List<ProductStatus> getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(List<ProductStatus> productStatus) {
        this.productStatus = productStatus;
    }

}
