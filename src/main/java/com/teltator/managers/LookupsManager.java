/*
 * Serves the app's configuration lookups (countries and their cities, categories and
 * subcategories, seller packages, order and product statuses, numeric ranges, URLs and contact
 * texts) from one ConfigurationResponse held by a single instance. init stores the response and
 * persists it as JSON through SharedPreferencesManager, and getInstance restores it from that
 * cache whenever the in-memory copy is null, so lookups work after a restart once init has run
 * before. Lookups by id or key scan lists linearly and return the first match or null. Only
 * getSubCategories and getCategory check for a missing response; the other getters need one
 * loaded.
 */
package com.teltator.managers;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.teltator.interfaces.SelectableItem;
import com.teltator.network.models.response.category.SubCategory;
import com.teltator.network.models.response.filter.City;
import com.teltator.network.models.response.filter.Country;
import com.teltator.network.models.response.home.Category;
import com.teltator.network.models.response.seller.SellerPackage;
import com.teltator.network.models.response.shared.ConfigurationResponse;
import com.teltator.network.models.response.shared.confignewresponse.OrderStatus;
import com.teltator.network.models.response.shared.confignewresponse.ProductStatus;

import java.util.List;

public class LookupsManager {

    private ConfigurationResponse configurationResponse;

    public static void init(ConfigurationResponse configurationResponse) {
        // The memory copy is set first, then persisted so getInstance can restore it after the
        // process restarts.
        InstanceHolder.mLookupManager.configurationResponse = configurationResponse;
        SharedPreferencesManager.getInstance().putObject(SharedPreferencesManager.KEY_CACHED_LOOKUPS, configurationResponse);
    }

    public static LookupsManager getInstance() {
        // If nothing was cached the field stays null and the next call tries the load again;
        // SharedPreferencesManager must already be initialized or its getInstance throws
        // IllegalStateException.
        if (InstanceHolder.mLookupManager.configurationResponse == null)
            InstanceHolder.mLookupManager.configurationResponse = SharedPreferencesManager.getInstance().getObject(SharedPreferencesManager.KEY_CACHED_LOOKUPS, ConfigurationResponse.class);
        return InstanceHolder.mLookupManager;
    }

    private static class InstanceHolder {
        private static LookupsManager mLookupManager = new LookupsManager();
    }


    public List<Country> getCountries() {
        return configurationResponse.getCountryList();
    }
    public List<OrderStatus> getOrderStatus() {
        return configurationResponse.getOrderStatus();
    }

    public List<ProductStatus> getProductStatus() {
        return configurationResponse.getProductStatus();
    }


    /**
     * Returns the first country whose id equals the argument, or null when none does.
     */
    public Country getCountryByID(String id) {
        for (Country country : configurationResponse.getCountryList()
        ) {
            if (country.getId().equals(id))
                return country;
        }
        return null;
    }

    /**
     * Matches on the status key rather than a display text; null when no key matches.
     */
    public OrderStatus getOrderStatusByName(String name) {
        for (OrderStatus orderStatus : configurationResponse.getOrderStatus()
        ) {
            if (orderStatus.getKey().equals(name))
                return orderStatus;
        }
        return null;
    }
    public ProductStatus getProductStatusByName(String key) {
        for (ProductStatus productStatus : configurationResponse.getProductStatus()
        ) {
            if (productStatus.getKey().equals(key))
                return productStatus;
        }
        return null;
    }


    /**
     * Same lookup as getCountryByID.
     */
    public Country get(String id) {
        for (Country clan : configurationResponse.getCountryList()
        ) {
            if (clan.getId().equals(id))
                return clan;
        }
        return null;
    }

    /**
     * Searches cities only inside countries whose id matches countryId; returns null when either
     * id has no match.
     */
    public City getCityByID(String countryId, String cityId) {
        for (Country country : configurationResponse.getCountryList()
        ) {
            if (country.getId().equals(countryId)) {
                for (City city : country.getCityList()
                ) {
                    if (city.getId().equals(cityId))
                        return city;
                }
            }
        }
        return null;
    }

    /**
     * Returns the matched country's own city list, or null for an unknown country id.
     */
    public List<City> getCitiesByCountryID(String countryId) {
        for (Country country : configurationResponse.getCountryList()
        ) {
            if (country.getId().equals(countryId))
                return country.getCityList();
        }
        return null;

    }

    /**
     * Indexes by list position, so the position must come from the same ordering as getCountries;
     * an out-of-range position throws IndexOutOfBoundsException.
     */
    public List<City> getCities(int selectedCountryPosition) {
        return configurationResponse.getCountryList().get(selectedCountryPosition).getCityList();
    }

    public int getStartRange() {
        // Parses only non-empty all-digit strings: "150" gives 150, while "-5" or "1.5" give 0
        // because '-' and '.' are not digits. A digit string past int range, such as "3000000000",
        // passes the check and parseInt throws NumberFormatException.
        if (!TextUtils.isEmpty(configurationResponse.getStartRange()) && TextUtils.isDigitsOnly(configurationResponse.getStartRange()))
            return Integer.parseInt(configurationResponse.getStartRange());
        return 0;
    }

    public int getEndRange() {
        // Same parsing rules as getStartRange, with 0 as the fallback.
        if (!TextUtils.isEmpty(configurationResponse.getEndRange()) && TextUtils.isDigitsOnly(configurationResponse.getEndRange()))
            return Integer.parseInt(configurationResponse.getEndRange());
        return 0;
    }

    public List<Category> getCategories() {
        return configurationResponse.getCategoryList();
    }

    public List<SellerPackage> getSellerPackages() {
        return configurationResponse.getSellerPackages();
    }

    @Nullable
    public List<SubCategory> getSubCategories(String categoryId) {
        // A missing response and an empty category list both give null, the same answer as an
        // unknown id.
        if (configurationResponse==null||configurationResponse.getCategoryList().size()==0)
            return null;
        for (Category category : getCategories()
        ) {
            if (category.getId().equals(categoryId))
                return category.getSubCategories();
        }

        return null;
    }

    public Category getCategory(String id) {
        // A missing response or an empty category list returns null before the scan.
        if (configurationResponse==null||configurationResponse.getCategoryList().size()==0)
            return null;
        for (Category category : getCategories()
        ) {
            if (category.getId().equals(id))
                return category;
        }

        return null;
    }

    public String getAboutURL() {
        return configurationResponse.getUrlAbout();
    }

    public String getAboutDeveloperURL() {
        return configurationResponse.getUrlAboutDeveloper();
    }

    public String getAdminPanelURL() {
        return configurationResponse.getUrlAdminPanel();
    }

    public String getContactURL() {
        return configurationResponse.getUrlContact();
    }

    public String getTermsURL() {
        return configurationResponse.getUrlTerms();
    }

    public String getFaqURL() {
        return configurationResponse.getUrlFAQ();
    }

    /**
     * Returned as SelectableItem, which SellerPackage implements; null when no package id matches.
     */
    public SelectableItem getSellerPackagesByID(String id) {
        for (SellerPackage pkg : configurationResponse.getSellerPackages()
        ) {
            if (pkg.getId().equals(id))
                return pkg;
        }
        return null;
    }

    public String getWelcomeMessageDialogBody() {
        return configurationResponse.getWelcomeMessage();
    }

    public String getPackageSelectionExplanationText() {
        return configurationResponse.getPackageSelectionExplanationText();
    }

    public String getAttachmentEmail() {
        return configurationResponse.getAttachmentEmail();
    }

    public String getPrivacyURL() {
        return configurationResponse.getPrivacyPolicy();
    }

    public String getLocationURL() {
        return configurationResponse.getLocationURL();
    }

    public String getPhone() {
        return configurationResponse.getPhone();
    }

    public String getEmail() {
        return configurationResponse.getEmail();
    }
}
