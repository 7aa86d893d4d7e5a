/*
 * Shows a paged product list for a category or shop and lets the user narrow it with a category
 * list, a country picker with its cities, and a sort choice. onViewCreated reads the arguments and
 * builds the country picker before the city list, because the cities come from the selected
 * country; it then sets up the product list and fetches the first page. The filter and sort panels
 * replace the product list while open. Closing one compares its selection with the stored ids, and
 * any change, including a country picked earlier, sets filtersHasChanged and triggers
 * resetListAndFetch. Later pages are requested by the endless scroll listener using the next page
 * URL stored from each response.
 */
package com.teltator.ui.fragments.category;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltator.R;
import com.teltator.adapters.category.CategoryProductsAdapter;
import com.teltator.adapters.seller.SellerFilterAdapter;
import com.teltator.adapters.seller.SortByAdapter;
import com.teltator.base.BaseProductOptionsFragment;
import com.teltator.globals.Utils;
import com.teltator.interfaces.EndlessRecyclerViewScrollListener;
import com.teltator.interfaces.OnPickerClickListener;
import com.teltator.interfaces.PopupDialogListener;
import com.teltator.managers.LookupsManager;
import com.teltator.managers.NetworkAPIManager;
import com.teltator.managers.UserManager;
import com.teltator.managers.ViewOptionedLinearLayoutManager;
import com.teltator.network.helpers.NetworkAPIStatusCode;
import com.teltator.network.interfaces.ResponseHandlerListener;
import com.teltator.network.models.request.product.ProductsListRequest;
import com.teltator.network.models.response.BaseResponse;
import com.teltator.network.models.response.filter.City;
import com.teltator.network.models.response.filter.Country;
import com.teltator.network.models.response.filter.SortBy;
import com.teltator.network.models.response.home.Category;
import com.teltator.network.models.response.home.Product;
import com.teltator.network.models.response.product.ProductsListResponse;
import com.teltator.network.models.response.product.ProductsListResultResponse;
import com.teltator.network.models.response.product.Review;
import com.teltator.network.models.response.shared.ErrorResponse;
import com.teltator.ui.activities.product.ProductViewActivity;
import com.teltator.ui.custom.PickerView;

import java.util.ArrayList;
import java.util.List;

public class CategoryProductsFragment extends BaseProductOptionsFragment implements PopupDialogListener {

    /**
     * When KEY_FROM_CATEGORY is true the category filter is hidden and never built, leaving
     * categoryList and categoryFilterAdapter null.
     */
    public static final String KEY_CATEGORY_ID = "KEY_CATEGORY_ID";
    public static final String KEY_SHOP_ID = "KEY_SHOP_ID";
    public static final String KEY_PRODUCT_TYPE = "KEY_PRODUCT_TYPE";
    public static final String KEY_FROM_CATEGORY = "KEY_FROM_CATEGORY";
    @BindView(R.id.rvByCategory)
    RecyclerView rvByCategory;
    @BindView(R.id.btnShowAllCategories)
    Button btnShowAllCategories;
    @BindView(R.id.vCategoryFilterLine)
    View vCategoryFilterLine;
    @BindView(R.id.rvCategoryProducts)
    RecyclerView rvCategoryProducts;
    @BindView(R.id.btnShowFilter)
    CheckBox btnShowFilter;
    @BindView(R.id.btnShowSorts)
    CheckBox btnShowSorts;
    @BindView(R.id.llFilterContainer)
    FrameLayout llFilterContainer;
    @BindView(R.id.llSortByContainer)
    FrameLayout llSortByContainer;
    @BindView(R.id.pvCountyPicker)
    PickerView pvCountyPicker;
    @BindView(R.id.rvCity)
    RecyclerView rvCity;
    @BindView(R.id.btnShowAllCities)
    Button btnShowAllCities;
    @BindView(R.id.tvCategoryFilterTitle)
    TextView tvCategoryFilterTitle;

    @BindView(R.id.rvSortBy)
    RecyclerView rvSortBy;

    private CategoryProductsAdapter categoryProductsAdapter;
    private EndlessRecyclerViewScrollListener scrollListener;
    private List<Category> categoryList;
    private List<City> cityList;
    private List<Country> countryList;
    private SellerFilterAdapter cityFilterAdapter, categoryFilterAdapter;
    /**
     * Current query values sent with every product request; an empty string means no choice has
     * been made for that filter.
     */
    private String subCategoryId, shopID, selectedCityId, selectedCountryId, selectedSort, productType;
    /**
     * Set by the country picker and by a panel close that finds a different selection; it is acted
     * on only when a panel closes, and resetListAndFetch clears it.
     */
    private boolean filtersHasChanged;
    private SortByAdapter sortByAdapter;

    public CategoryProductsFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_category_products, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments the category stays empty; with arguments it takes the bundle value,
        // which is null when the key is missing.
        subCategoryId = "";

        if (getArguments() != null) {
            subCategoryId = getArguments().getString(KEY_CATEGORY_ID);
            shopID = getArguments().getString(KEY_SHOP_ID);
            if (getArguments().getString(KEY_PRODUCT_TYPE) != null) {
                productType = getArguments().getString(KEY_PRODUCT_TYPE);
            } else {
                productType = "allproducts";
            }

            // getBoolean gives false for a missing key, so the category filter is built unless the
            // caller asks to hide it.
            if (getArguments().getBoolean(KEY_FROM_CATEGORY)) {
                rvByCategory.setVisibility(View.GONE);
                btnShowAllCategories.setVisibility(View.GONE);
                vCategoryFilterLine.setVisibility(View.GONE);
                tvCategoryFilterTitle.setVisibility(View.GONE);
            } else {
                setupCategoryFilterList();
            }
        }

        // Order matters here. setupCityFilterList reads selectedCountryId. setUIProperties reads
        // categoryList and cityList and creates scrollListener and the adapter, and
        // loadProductsList needs both of those.
        setupCountryList();
        setupCityFilterList();
        setupSortByFilterList();
        setUIProperties();
        loadProductsList(null);
    }

    private void setUIProperties() {
        filtersHasChanged = false;
        // "date" is the first entry of getSortByList, matching the sort adapter's initial
        // selection of index 0.
        selectedSort = "date";   // Default
        selectedCityId = "";
        btnShowAllCities.setPaintFlags(btnShowAllCities.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        btnShowAllCategories.setPaintFlags(btnShowAllCities.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        checkIfHasMoreCities();

        // The show-all button only appears beyond three entries: with 3 categories it is hidden,
        // with 4 it keeps its layout visibility. A null list, when the category filter is not
        // built, also hides it.
        if (categoryList == null || categoryList.isEmpty() || categoryList.size() <= 3) {
            btnShowAllCategories.setVisibility(View.GONE);
        }

        ViewOptionedLinearLayoutManager layoutManager = new ViewOptionedLinearLayoutManager(getContext()) {
            @Override
            public int getViewOptionsColumnsCount() {
                return 2;
            }
        };

        // onLoadMore receives the next page URL that setPaginationProperties stored from the
        // previous response.
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager, true) {
            @Override
            protected void onLoadMore(int page, int totalItemsCount, RecyclerView view, String nextPageUrl) {
                loadProductsList(nextPageUrl);
            }
        };

        rvCategoryProducts.addOnScrollListener(scrollListener);
        rvCategoryProducts.setLayoutManager(layoutManager);

        // Starts empty and grows as pages are appended; the empty-products layout is passed for
        // the state with no results.
        categoryProductsAdapter = new CategoryProductsAdapter(getContext(), new ArrayList<>(),
                R.layout.item_empty_products_list, this);
        rvCategoryProducts.setAdapter(categoryProductsAdapter);
    }

    private void setupSortByFilterList() {
        rvSortBy.setHasFixedSize(true);
        rvSortBy.setNestedScrollingEnabled(false);
        rvSortBy.setLayoutManager(new LinearLayoutManager(getContext()));
        sortByAdapter = new SortByAdapter((ArrayList<SortBy>) getSortByList(), 0);
        rvSortBy.setAdapter(sortByAdapter);
    }

    @OnClick(R.id.btnShowAllCities)
    public void btnShowAllCitiesClicked() {
        // A true getItemStatus means the list is expanded, so this collapses it and restores the
        // show-all label; otherwise it expands the list and offers show less.
        if (cityFilterAdapter.getItemStatus()) {
            cityFilterAdapter.showAllItems(false);
            btnShowAllCities.setText(getString(R.string.show_all_cities));
        } else {
            cityFilterAdapter.showAllItems(true);
            btnShowAllCities.setText(getString(R.string.show_less));
        }
    }

    @OnClick(R.id.btnShowAllCategories)
    public void btnShowAllCategoriesClicked() {
        // The same toggle for categories. The button is hidden whenever the category filter is not
        // built, so the null adapter is not reached from here.
        if (categoryFilterAdapter.getItemStatus()) {
            categoryFilterAdapter.showAllItems(false);
            btnShowAllCategories.setText(getString(R.string.show_all_categories));
        } else {
            categoryFilterAdapter.showAllItems(true);
            btnShowAllCategories.setText(getString(R.string.show_less));
        }
    }

    private List<SortBy> getSortByList() {
        ArrayList<SortBy> sortBy = new ArrayList<>();
        sortBy.add(new SortBy("date", getString(R.string.most_recent)));
        sortBy.add(new SortBy("rating", getString(R.string.most_popular)));
        sortBy.add(new SortBy("price", getString(R.string.lowest_price)));
        return sortBy;
    }

    private void setupCountryList() {
        countryList = LookupsManager.getInstance().getCountries();
        // A guest has no stored user, so no country is chosen until one is picked.
        selectedCountryId = UserManager.getInstance().isUserLogin() ? UserManager.getInstance().getUser().getCountryID() : "";
        // The picker title shows the select prompt for guests and, for logged-in users, the title
        // of their stored country looked up by id.
        Utils.bindPickerWithData(pvCountyPicker, "TAG_COUNTRY",
                selectedCountryId.isEmpty() ? getString(R.string.select_country)
                        : LookupsManager.getInstance().getCountryByID(selectedCountryId).getTitle(), countryList,
                new OnPickerClickListener() {
                    @Override
                    public void onPickerOpen(PickerView pickerView) {

                    }

                    @Override
                    public void onPickerClosed(PickerView pickerView) {


                    }

                    @Override
                    public void onItemClick(PickerView pickerView, int position) {
                        // Picking the country already selected does nothing. A different country
                        // clears the chosen city, reloads the city list for that country and
                        // refreshes the show-all button, but products are refetched only when the
                        // filter panel closes.
                        if (!selectedCountryId.equals(countryList.get(position).getId())) {
                            selectedCityId = "";
                            cityFilterAdapter.clearSelectedItems();

                            selectedCountryId = countryList.get(position).getId();

                            cityList = LookupsManager.getInstance()
                                    .getCitiesByCountryID(selectedCountryId);
                            cityFilterAdapter.setSelectableItems((ArrayList<City>) cityList);
                            cityFilterAdapter.notifyDataSetChanged();
                            checkIfHasMoreCities();

                            filtersHasChanged = true;
                        }
                    }
                });
    }

    private void setupCityFilterList() {
        // Guests start with no country, so their city list is empty until a country is picked.
        cityList = selectedCountryId.isEmpty() ? new ArrayList<>()
                : LookupsManager.getInstance().getCitiesByCountryID(selectedCountryId);
        rvCity.setHasFixedSize(true);
        rvCity.setNestedScrollingEnabled(false);
        rvCity.setLayoutManager(new LinearLayoutManager(getContext()));
        cityFilterAdapter = new SellerFilterAdapter((ArrayList<City>) cityList);
        rvCity.setAdapter(cityFilterAdapter);
    }

    private void setupCategoryFilterList() {
        categoryList = LookupsManager.getInstance().getCategories();
        rvByCategory.setHasFixedSize(true);
        rvByCategory.setNestedScrollingEnabled(false);
        rvByCategory.setLayoutManager(new LinearLayoutManager(getContext()));
        categoryFilterAdapter = new SellerFilterAdapter((ArrayList<Category>) categoryList);
        rvByCategory.setAdapter(categoryFilterAdapter);
    }

    private void checkIfHasMoreCities() {
        // Uses the same three-item threshold as categories, but can also show the button again,
        // because the city list changes with the country.
        if (cityList == null || cityList.isEmpty() || cityList.size() <= 3) {
            btnShowAllCities.setVisibility(View.GONE);
        } else {
            btnShowAllCities.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btnShowFilter)
    public void btnShowFilterClicked() {
        // Only one panel is open at a time: opening filters closes the sort panel and unchecks its
        // toggle.
        if (llSortByContainer.getVisibility() == View.VISIBLE) {
            llSortByContainer.setVisibility(View.GONE);
            btnShowSorts.setChecked(false);
        }

        // Selections are applied when the panel closes; opening it only swaps it in for the
        // product list.
        if (llFilterContainer.getVisibility() == View.VISIBLE) {
            llFilterContainer.setVisibility(View.GONE);
            rvCategoryProducts.setVisibility(View.VISIBLE);

            // The category adapter is null when the category filter was not built, so in that case
            // only the cities are compared. Each comparison checks the ids formatted by
            // Utils.getSelectedIdFormatted against the stored string.
            if (categoryFilterAdapter != null && categoryFilterAdapter.getSelectedItems() != null &&
                    !Utils.getSelectedIdFormatted(categoryFilterAdapter.getSelectedItems()).equals(subCategoryId)) {
                subCategoryId = Utils.getSelectedIdFormatted(categoryFilterAdapter.getSelectedItems());
                filtersHasChanged = true;
            }

            if (cityFilterAdapter.getSelectedItems() != null && !Utils.getSelectedIdFormatted(cityFilterAdapter.getSelectedItems())
                    .equals(selectedCityId)) {
                selectedCityId = Utils.getSelectedIdFormatted(cityFilterAdapter.getSelectedItems());
                filtersHasChanged = true;
            }

            // Example: picking a new country sets the flag even if no city is chosen afterwards,
            // so closing the panel still refetches for the new country.
            if (filtersHasChanged) {
                scrollListener.resetState();
                resetListAndFetch();
            }

        } else {
            rvCategoryProducts.setVisibility(View.GONE);
            llFilterContainer.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btnShowSorts)
    public void btnShowSortsClicked() {
        // Mirrors the filter toggle: opening the sort panel closes the filter panel and unchecks
        // its toggle.
        if (llFilterContainer.getVisibility() == View.VISIBLE) {
            llFilterContainer.setVisibility(View.GONE);
            btnShowFilter.setChecked(false);
        }

        if (llSortByContainer.getVisibility() == View.VISIBLE) {
            llSortByContainer.setVisibility(View.GONE);
            rvCategoryProducts.setVisibility(View.VISIBLE);

            // A null selection or an unchanged sort leaves the flag as it is, so closing the panel
            // refetches only if another change is pending.
            if (sortByAdapter.getSelectedItem() != null && !sortByAdapter.getSelectedItem().equals(selectedSort)) {
                if (sortByAdapter.getSelectedItem() != null)
                    selectedSort = sortByAdapter.getSelectedItem();
                filtersHasChanged = true;
            }

            if (filtersHasChanged) {
                scrollListener.resetState();
                resetListAndFetch();
            }
        } else {
            rvCategoryProducts.setVisibility(View.GONE);
            llSortByContainer.setVisibility(View.VISIBLE);
        }
    }

    private void resetListAndFetch() {
        // Cleared first so that the next panel close does not fetch again without a new change.
        filtersHasChanged = false;
        scrollListener.resetState();
        // A null next page URL makes loadProductsList request the first page with the current
        // filters.
        scrollListener.setNextPageUrl(null);
        // The clear is posted, so it runs on the list's queue ahead of the loading indicator that
        // loadProductsList posts next, and the old items are gone before new ones are appended.
        rvCategoryProducts.post(() -> getRecyclerAdapter().clear());
        loadProductsList(null);
    }

    public CategoryProductsAdapter getRecyclerAdapter() {
        return (CategoryProductsAdapter) rvCategoryProducts.getAdapter();
    }

    private void loadProductsList(String nextPageUrl) {
        // Adapter changes are posted to the RecyclerView's queue so they run in the order they
        // were made, after any pending clear.
        rvCategoryProducts.post(() -> categoryProductsAdapter.setLoading(true));

        // Every request carries all current filter values and the user's language. nextPageUrl is
        // null for the first page and comes from the scroll listener for later pages.
        invokeAPI(NetworkAPIManager.getInstance().getProducts(nextPageUrl, new ProductsListRequest(subCategoryId,
                shopID, selectedSort, null, selectedCountryId, selectedCityId,
                UserManager.getInstance().getCurrentLanguageID(), productType), new ResponseHandlerListener() {
            @Override
            public void onSuccess(Object result) {

                if (result instanceof ProductsListResponse) {
                    ProductsListResponse productsListResponse = (ProductsListResponse) result;

                    if (productsListResponse.hasErrors()) {
                        rvCategoryProducts.post(() -> categoryProductsAdapter.setLoading(false));
                        showAPIErrorDialog((BaseResponse) result);
                    } else {
                        ProductsListResultResponse productsListResultResponse = productsListResponse.getSearchResultResponse();

                        // The first successful page sets the listener's initial item count; later
                        // pages only append items and update the pagination.
                        if (!scrollListener.isInitialized())
                            scrollListener.setInitialItemsCount(productsListResultResponse.getProductList().size());

                        rvCategoryProducts.post(() -> categoryProductsAdapter.appendItems(productsListResultResponse.getProductList()));
                        // Stores the paging info that the scroll listener later passes back to
                        // onLoadMore as nextPageUrl.
                        scrollListener.setPaginationProperties(productsListResultResponse);
                    }
                } else {
                    // Any other result type only stops the loading indicator and appends nothing.
                    rvCategoryProducts.post(() -> categoryProductsAdapter.setLoading(false));
                }
            }

            @Override
            public void onServerFailure(ErrorResponse errorResponse) {

                rvCategoryProducts.post(() -> categoryProductsAdapter.setLoading(false));
                // An unauthorized status shows the logout error instead of the generic server
                // error.
                if (errorResponse.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId()) {
                    showLogoutError();
                } else {
                    showServerError();
                }
            }

            @Override
            public void onFailure(Throwable t) {

                rvCategoryProducts.post(() -> categoryProductsAdapter.setLoading(false));
                showServerError();
            }
        }));
    }

    @Override
    public void onItemClickListener(View view, Product productItem) {
        // Opens the product screen for the clicked product's id.
        ProductViewActivity.start(getContext(), productItem.getId());
    }

    @Override
    protected RecyclerView getProductsRecycler() {
        // Hands the base class the product list it works on.
        return rvCategoryProducts;
    }

    /**
     * Posted so the adapter updates the matching product after any list changes already queued.
     */
    public void onReviewUpdated(Review review) {
        rvCategoryProducts.post(() -> {
            ((CategoryProductsAdapter) rvCategoryProducts.getAdapter()).updateItem(review);
        });
    }

    @Override
    public void onDialogClose(String constant) {
        // Both closing and confirming the dialog tagged "DIALOG_TAG_LOGOUT" log the user out, so
        // dismissing it does not keep the session.
        if (constant.equals("DIALOG_TAG_LOGOUT")) {
            logoutUser();
        }
    }

    @Override
    public void onDialogClose() {

    }

    @Override
    public void onDialogOk(String tag, Object extras) {
        if (tag.equals("DIALOG_TAG_LOGOUT")) {
            logoutUser();
        }
    }
    @Override
    public void update(Bundle args) {

    }
}
