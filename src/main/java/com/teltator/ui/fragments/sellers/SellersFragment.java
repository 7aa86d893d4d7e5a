/*
 * Shows a paged list of sellers with a filter panel (country picker, city and category lists) and
 * a sort panel, and reloads the list when those choices change. onCreateView binds the views and
 * builds the sort, country, city and category lists, then setupUIProperties resets the filter
 * state and creates the scroll listener; onViewCreated attaches an empty seller adapter and loads
 * the first page. Each page request is built from the selected sort, country, city and category
 * IDs plus the scroll listener's next-page URL, and each returned page is appended to the adapter.
 * Closing either panel compares its choices with the stored ones and, if anything differs or the
 * country was changed, clears the list and fetches again from the first page.
 */
package com.teltator.ui.fragments.sellers;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltator.R;
import com.teltator.adapters.seller.SellerFilterAdapter;
import com.teltator.adapters.seller.SellersAdapter;
import com.teltator.adapters.seller.SortByAdapter;
import com.teltator.base.BaseFragment;
import com.teltator.globals.Utils;
import com.teltator.interfaces.EndlessRecyclerViewScrollListener;
import com.teltator.interfaces.OnPickerClickListener;
import com.teltator.interfaces.PopupDialogListener;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.managers.LookupsManager;
import com.teltator.managers.NetworkAPIManager;
import com.teltator.managers.UserManager;
import com.teltator.managers.ViewOptionedLinearLayoutManager;
import com.teltator.network.helpers.NetworkAPIStatusCode;
import com.teltator.network.interfaces.ResponseHandlerListener;
import com.teltator.network.models.request.seller.SellerSearchRequest;
import com.teltator.network.models.response.BaseResponse;
import com.teltator.network.models.response.filter.City;
import com.teltator.network.models.response.filter.Country;
import com.teltator.network.models.response.filter.SortBy;
import com.teltator.network.models.response.home.Category;
import com.teltator.network.models.response.seller.SellerResultResponse;
import com.teltator.network.models.response.seller.SellerSearchResponse;
import com.teltator.network.models.response.shared.ErrorResponse;
import com.teltator.ui.activities.seller.SellerDetailsViewActivity;
import com.teltator.ui.custom.PickerView;

import java.util.ArrayList;
import java.util.List;

public class SellersFragment extends BaseFragment implements RecycleViewListener, PopupDialogListener {
    @BindView(R.id.rvLovableSeller)
    RecyclerView rvLovableSeller;
    @BindView(R.id.rvCity)
    RecyclerView rvCity;
    @BindView(R.id.rvByCategory)
    RecyclerView rvByCategory;
    @BindView(R.id.btnShowAllCities)
    Button btnShowAllCities;
    @BindView(R.id.btnShowAllCategories)
    Button btnShowAllCategories;
    @BindView(R.id.rvSortBy)
    RecyclerView rvSortBy;

    @BindView(R.id.llSortByContainer)
    FrameLayout llSortByContainer;
    @BindView(R.id.llFilterContainer)
    FrameLayout llFilterContainer;
    @BindView(R.id.pvCountyPicker)
    PickerView pvCountyPicker;
    @BindView(R.id.btnShowFilter)
    CheckBox btnShowFilter;
    @BindView(R.id.btnShowSorts)
    CheckBox btnShowSorts;

    private List<City> cityList;
    private List<Category> categoryList;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Set by the country picker and by closing a panel with new choices, and cleared in
     * setupUIProperties and resetListAndFetch; both panels share it, so a country change is
     * applied the next time either panel is closed.
     */
    private boolean filtersHasChanged;
    /**
     * Sort key sent with each request; starts as "date" and takes the value chosen in the sort
     * panel when that panel closes.
     */
    private String selectedSort;
    /**
     * Empty until the filter panel closes with cities selected, then the string
     * Utils.getSelectedIdFormatted builds from them; a country change empties it again.
     */
    private String selectedCityId;
    /**
     * Empty until the filter panel closes with categories selected, then the string
     * Utils.getSelectedIdFormatted builds from them.
     */
    private String selectedCategoryId;

    private List<Country> countryList;
    /**
     * Empty for a guest until a country is picked; every change clears the city choice and reloads
     * the city list.
     */
    private String selectedCountryId;
    private SellerFilterAdapter cityFilterAdapter;
    private SellerFilterAdapter categoryFilterAdapter;
    private SortByAdapter sortByAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setupCountryList must run before setupCityFilterList, which reads selectedCountryId, and
        // setupUIProperties runs last so its button checks see the loaded city and category lists.
        View view = inflater.inflate(R.layout.fragment_sellers, container, false);
        ButterKnife.bind(this, view);
        setupSortByFilterList();
        setupCountryList();
        setupCityFilterList();
        setupCategoryFilterList();
        setupUIProperties();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must be attached before fetchSellers, whose posted calls go through
        // getRecyclerAdapter(); scrollListener, read for the next-page URL, already exists from
        // onCreateView.
        setRecyclerAdapter();
        fetchSellers();
    }

    private void setRecyclerAdapter() {
        SellersAdapter adapter = new SellersAdapter(getContext(), new ArrayList<>(), this);
        rvLovableSeller.setAdapter(adapter);
    }

    private void setupUIProperties() {
        // Resets the sort, city and category state each time the view is created;
        // selectedCountryId keeps the value setupCountryList gave it.
        filtersHasChanged = false;
        selectedSort = "date";
        selectedCityId = "";
        selectedCategoryId = "";
        btnShowAllCities.setPaintFlags(btnShowAllCities.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        btnShowAllCategories.setPaintFlags(btnShowAllCities.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        checkIfHasMoreCities();

        // Hidden for three or fewer categories, e.g. 3 hides it, while with 4 it keeps the
        // visibility set in the layout.
        if (categoryList == null || categoryList.isEmpty() || categoryList.size() <= 3)
            btnShowAllCategories.setVisibility(View.GONE);
        ViewOptionedLinearLayoutManager layoutManager = new ViewOptionedLinearLayoutManager(getContext()) {
            @Override
            public int getViewOptionsColumnsCount() {
                return 2;
            }
        };
        rvLovableSeller.setLayoutManager(layoutManager);
        // Each load-more request calls fetchSellers with the current filters; the page and URL
        // arguments go unused because fetchSellers reads the next-page URL from the listener
        // itself.
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager, true) {
            @Override
            protected void onLoadMore(int page, int totalItemsCount, RecyclerView view, String nextPageUrl) {
                fetchSellers();
            }
        };
        rvLovableSeller.addOnScrollListener(scrollListener);
    }

    /**
     * Hides the button for three or fewer cities and shows it otherwise, including after a country change.
     */
    private void checkIfHasMoreCities() {
        if (cityList == null || cityList.isEmpty() || cityList.size() <= 3)
            btnShowAllCities.setVisibility(View.GONE);
        else
            btnShowAllCities.setVisibility(View.VISIBLE);
    }

    public void fetchSellers() {
        // Adapter changes are posted so they run on the view's message queue on the main thread,
        // including those made from the network callbacks.
        rvLovableSeller.post(() -> getRecyclerAdapter().setLoading(true));
        // Built from the filter fields as they stand at call time, so callers update those fields
        // before calling.
        SellerSearchRequest request = new SellerSearchRequest(selectedSort, selectedCountryId,selectedCityId, selectedCategoryId, UserManager.getInstance().getCurrentLanguageID());

        // The next-page URL comes from the scroll listener and is null right after
        // resetListAndFetch.
        invokeAPI(NetworkAPIManager.getInstance().searchSellers(scrollListener.getNextPageUrl(), request, new ResponseHandlerListener() {
            @Override
            public void onSuccess(Object data) {
                if (data instanceof SellerSearchResponse) {
                    SellerSearchResponse response = (SellerSearchResponse) data;
                    if (!response.hasErrors()) {
                        //get entity
                        SellerResultResponse result = response.getResult();
                        //set first item count
                        if (!scrollListener.isInitialized())
                            scrollListener.setInitialItemsCount(result.getShopList().size());
                        //add items to adapter
                        rvLovableSeller.post(() -> getRecyclerAdapter().appendItems(result.getShopList()));
                        //set pagination properties
                        scrollListener.setPaginationProperties(result);


                        // Only a SellerSearchResponse without errors gets here; returning skips
                        // the error dialog below.
                        return;
                    }
                }
                // Reached for any other response, including a SellerSearchResponse that reports
                // errors.
                showAPIErrorDialog((BaseResponse) data);
                rvLovableSeller.post(() -> getRecyclerAdapter().setLoading(false));
            }

            @Override
            public void onServerFailure(ErrorResponse response) {
                rvLovableSeller.post(() -> getRecyclerAdapter().setLoading(false));
                // An unauthorized status gets the logout error; every other server error gets the
                // generic server error.
                if (response.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId())
                    showLogoutError();
                else
                    showServerError();
            }

            @Override
            public void onFailure(Throwable t) {
                rvLovableSeller.post(() -> getRecyclerAdapter().setLoading(false));
                showServerError();
            }
        }));
    }

    /**
     * Casts whatever adapter the seller list holds; setRecyclerAdapter installs a SellersAdapter
     * before any fetch runs.
     */
    public SellersAdapter getRecyclerAdapter() {
        return (SellersAdapter) rvLovableSeller.getAdapter();
    }

    @Override
    public void update(Bundle args) {

    }

    private void setupCountryList() {
        countryList = LookupsManager.getInstance().getCountries();
        // The picker starts on the user's own country, the same one used for the initial city
        // list.
        // A guest has no stored user, so no country is chosen until one is picked.
        selectedCountryId = UserManager.getInstance().isUserLogin() ? UserManager.getInstance().getUser().getCountryID() : "";
        // The picker label is the "select country" prompt when no country is chosen, otherwise the
        // title of the user's country.
        Utils.bindPickerWithData(pvCountyPicker, "TAG_COUNTRY", selectedCountryId.isEmpty() ? getString(R.string.select_country)
                        : LookupsManager.getInstance().getCountryByID(selectedCountryId).getTitle(), countryList, new OnPickerClickListener() {
            @Override
            public void onItemClick(PickerView pickerView, int position) {
                // Picking the country already selected does nothing; a new one clears the chosen
                // cities, loads that country's cities into the existing adapter and only marks the
                // filters changed, so the list reloads when a panel is next closed.
                if (!selectedCountryId.equals(countryList.get(position).getId())) {
                    selectedCityId = "";
                    cityFilterAdapter.clearSelectedItems();
                    selectedCountryId = countryList.get(position).getId();
                    cityList = LookupsManager.getInstance().getCitiesByCountryID(selectedCountryId);
                    cityFilterAdapter.setSelectableItems((ArrayList) cityList);
                    cityFilterAdapter.notifyDataSetChanged();
                    checkIfHasMoreCities();
                    filtersHasChanged=true;
                }
            }

            @Override
            public void onPickerOpen(PickerView pickerView) {

            }

            @Override
            public void onPickerClosed(PickerView pickerView) {

            }
        });
    }

    private void setupCityFilterList() {
        // A guest with no country starts with an empty city list, which also hides the
        // show-all-cities button.
        cityList = selectedCountryId.isEmpty() ? new ArrayList<>()
                : LookupsManager.getInstance().getCitiesByCountryID(selectedCountryId);
        rvCity.setHasFixedSize(true);
        // Each filter list has nested scrolling turned off so it does not take part in nested
        // scrolling with a parent view.
        rvCity.setNestedScrollingEnabled(false);
        rvCity.setLayoutManager(new LinearLayoutManager(getContext()));
        cityFilterAdapter = new SellerFilterAdapter((ArrayList) cityList);
        rvCity.setAdapter(cityFilterAdapter);
    }

    private void setupCategoryFilterList() {
        categoryList = LookupsManager.getInstance().getCategories();
        rvByCategory.setHasFixedSize(true);
        rvByCategory.setNestedScrollingEnabled(false);
        rvByCategory.setLayoutManager(new LinearLayoutManager(getContext()));
        categoryFilterAdapter = new SellerFilterAdapter((ArrayList) categoryList);
        rvByCategory.setAdapter(categoryFilterAdapter);
    }

    private void setupSortByFilterList() {
        rvSortBy.setHasFixedSize(true);
        rvSortBy.setNestedScrollingEnabled(false);
        rvSortBy.setLayoutManager(new LinearLayoutManager(getContext()));
        sortByAdapter = new SortByAdapter((ArrayList) getSortByList(), 0);
        rvSortBy.setAdapter(sortByAdapter);

    }

    @OnClick(R.id.btnShowFilter)
    public void btnShowFilterClicked() {
        // Opening filters first closes the sort panel and unchecks its box, so only one panel
        // shows at a time.
        if (llSortByContainer.getVisibility() == View.VISIBLE) {
            llSortByContainer.setVisibility(View.GONE);
            btnShowSorts.setChecked(false);
        }
        // A visible panel means this click closes it: the seller list comes back and the panel's
        // selections are applied.
        if (llFilterContainer.getVisibility() == View.VISIBLE) {
            llFilterContainer.setVisibility(View.GONE);
            rvLovableSeller.setVisibility(View.VISIBLE);
            // Selected items are turned into one string and compared with the stored ID, so
            // reselecting the same categories or cities leaves filtersHasChanged as it was.
            if (categoryFilterAdapter.getSelectedItems() != null && !Utils.getSelectedIdFormatted(categoryFilterAdapter.getSelectedItems()).equals(selectedCategoryId)) {
                selectedCategoryId = Utils.getSelectedIdFormatted(categoryFilterAdapter.getSelectedItems());
                filtersHasChanged = true;
            }
            if (cityFilterAdapter.getSelectedItems() != null && !Utils.getSelectedIdFormatted(cityFilterAdapter.getSelectedItems()).equals(selectedCityId)) {
                selectedCityId = Utils.getSelectedIdFormatted(cityFilterAdapter.getSelectedItems());
                filtersHasChanged = true;
            }

            // Also true after a country change made in the picker, so that change is fetched here
            // as well.
            if (filtersHasChanged) {
                scrollListener.resetState();
                resetListAndFetch();
            }
        } else {
            // Opening the panel hides the seller list while the panel is shown.
            rvLovableSeller.setVisibility(View.GONE);
            llFilterContainer.setVisibility(View.VISIBLE);
        }

    }

    @OnClick(R.id.btnShowSorts)
    public void btnShowSortsClicked() {

        if (llFilterContainer.getVisibility() == View.VISIBLE) {
            llFilterContainer.setVisibility(View.GONE);
            btnShowFilter.setChecked(false);
        }
        if (llSortByContainer.getVisibility() == View.VISIBLE) {

            llSortByContainer.setVisibility(View.GONE);
            rvLovableSeller.setVisibility(View.VISIBLE);
            // The sort key is compared by value, so choosing the current key again keeps the
            // current list.
            if (sortByAdapter.getSelectedItem() != null && !sortByAdapter.getSelectedItem().equals(selectedSort)) {
                selectedSort = sortByAdapter.getSelectedItem();
                filtersHasChanged = true;
            }
            if (filtersHasChanged) {
                scrollListener.resetState();
                resetListAndFetch();
            }
        } else {
            rvLovableSeller.setVisibility(View.GONE);
            llSortByContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the flag, the pagination state and the next-page URL before fetching so the request
     * starts from the first page; the clear is posted before the fetch's own posts.
     */
    private void resetListAndFetch() {
        filtersHasChanged = false;
        scrollListener.resetState();
        scrollListener.setNextPageUrl(null);
        rvLovableSeller.post(() -> getRecyclerAdapter().clear());
        fetchSellers();
    }


    @OnClick(R.id.btnShowAllCities)
    public void btnShowAllCitiesClicked() {
        // When getItemStatus returns true, the list is collapsed and the show-all label restored;
        // otherwise it is expanded and the label becomes "show less".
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

        // Same toggle as the city button, applied to the category list.
        if (categoryFilterAdapter.getItemStatus()) {
            categoryFilterAdapter.showAllItems(false);
            btnShowAllCategories.setText(getString(R.string.show_all_categories));
        } else {
            categoryFilterAdapter.showAllItems(true);
            btnShowAllCategories.setText(getString(R.string.show_less));
        }
    }


    private List<SortBy> getSortByList() {
        ArrayList<SortBy> sorts = new ArrayList<>();
        // The key "date" matches the default selectedSort that setupUIProperties sets.
        sorts.add(new SortBy("date", getString(R.string.most_recent)));
        sorts.add(new SortBy("rating", getString(R.string.most_popular)));

        return sorts;

    }

    @Override
    public void onRecycleViewItemClickListener(View view, int position) {
        // The details screen gets the adapter's item ID at the clicked position, turned into a
        // string.
        SellerDetailsViewActivity.start(getContext(),String.valueOf(rvLovableSeller.getAdapter().getItemId(position)));
    }

    @Override
    public void onDialogOk(String dialogTag, Object data) {
        // Only the logout dialog is acted on here, and confirming it logs the user out.
        if (dialogTag.equals("DIALOG_TAG_LOGOUT"))
            logoutUser();
    }

    @Override
    public void onDialogClose() {

    }

    @Override
    public void onDialogClose(String dialogTag) {
        // Closing the logout dialog logs the user out as well, the same as confirming it.
        if (dialogTag.equals("DIALOG_TAG_LOGOUT"))
            logoutUser();

    }
}
