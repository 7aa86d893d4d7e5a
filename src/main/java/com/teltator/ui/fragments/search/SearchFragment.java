/*
 * Drives a product search screen: a keyword box plus an advanced panel of category, country and
 * city pickers and a two-thumb price slider feed a SearchRequest that is fetched page by page,
 * with results appended to a RecyclerView. onCreateView binds views and sets up the layout
 * manager, slider bounds and scroll listener. onViewCreated then fills the pickers and installs an
 * empty adapter, so the adapter exists only after that step. search() resets paging and clears old
 * results before the first fetch, and the endless scroll listener calls fetchSearchResults for
 * later pages using its stored next-page URL. Network callbacks post adapter changes to the
 * RecyclerView's queue and turn loading off on each error path.
 */
package com.teltator.ui.fragments.search;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltator.R;
import com.teltator.adapters.category.CategoryProductsAdapter;
import com.teltator.base.BaseProductOptionsFragment;
import com.teltator.globals.Utils;
import com.teltator.interfaces.EndlessRecyclerViewScrollListener;
import com.teltator.interfaces.OnPickerClickListener;
import com.teltator.interfaces.PopupDialogListener;
import com.teltator.managers.LookupsManager;
import com.teltator.managers.NetworkAPIManager;
import com.teltator.managers.SharedPreferencesManager;
import com.teltator.managers.UserManager;
import com.teltator.managers.ViewOptionedLinearLayoutManager;
import com.teltator.network.helpers.NetworkAPIStatusCode;
import com.teltator.network.interfaces.ResponseHandlerListener;
import com.teltator.network.models.request.product.SearchRequest;
import com.teltator.network.models.response.BaseResponse;
import com.teltator.network.models.response.home.Product;
import com.teltator.network.models.response.product.ProductsListResponse;
import com.teltator.network.models.response.product.ProductsListResultResponse;
import com.teltator.network.models.response.product.Review;
import com.teltator.network.models.response.shared.ErrorResponse;
import com.teltator.ui.activities.product.ProductViewActivity;
import com.teltator.ui.custom.CustomEditText;
import com.teltator.ui.custom.PickerView;

import io.apptik.widget.MultiSlider;

import java.util.ArrayList;

public class SearchFragment extends BaseProductOptionsFragment implements PopupDialogListener {
    /**
     * Created in setupUIProperties and shared by search and fetchSearchResults; it holds the
     * next-page URL and pagination state, so both methods rely on it being non-null, which holds
     * once onCreateView has run.
     */
    EndlessRecyclerViewScrollListener scrollListener = null;

    @BindView(R.id.llAdvanceSearchContainer)
    LinearLayout llAdvanceSearchContainer;

    @BindView(R.id.ivAdvanceSearchImage)
    ImageView ivAdvanceSearchImage;

    @BindView(R.id.tvEndRange)
    TextView tvEndRange;

    @BindView(R.id.tvStartRange)
    TextView tvStartRange;

    @BindView(R.id.rangeSlider)
    MultiSlider rangeSlider;

    @BindView(R.id.rvResults)
    RecyclerView rvResults;

    @BindView(R.id.etSearch)
    CustomEditText etSearch;

    @BindView(R.id.pvCountyPicker)
    PickerView pvCountyPicker;

    @BindView(R.id.pvCityPicker)
    PickerView pvCityPicker;

    @BindView(R.id.pvCategoryPicker)
    PickerView pvCategoryPicker;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @OnClick(R.id.llSearch)
    public void ivAdvanceSearchImageClicked() {
        flipAdvanceSearchView();
    }

    @OnClick(R.id.ivBack)
    public void ivBackClicked() {
        Utils.hideKeyboard(getContext());
        if (getActivity() != null)
            getActivity().finish();
    }

    /**
     * Toggles the advanced panel between GONE and VISIBLE and swaps the header icon to match; any
     * state other than GONE, including INVISIBLE, is treated as open and hidden. The keyboard is
     * hidden only when opening the panel.
     */
    private void flipAdvanceSearchView() {
        if (llAdvanceSearchContainer.getVisibility() == View.GONE) {
            Utils.hideKeyboard(getContext());
            llAdvanceSearchContainer.setVisibility(View.VISIBLE);
            ivAdvanceSearchImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_close_search, null));
        } else {
            llAdvanceSearchContainer.setVisibility(View.GONE);
            ivAdvanceSearchImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_advance_search, null));
        }
    }

    /**
     * Binding must come before setupUIProperties and connectListeners because both dereference the
     * bound view fields.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, rootView);

        setupUIProperties();
        connectListeners();

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pickers and the adapter are set up only after the view exists, so the list starts hidden
        // and empty until the first search.
        bindPickerViews();
        setRecyclerAdapter();
    }

    private void setRecyclerAdapter() {
        // The search-specific empty layout is handed to the adapter; the list stays GONE until
        // search() makes it visible.
        CategoryProductsAdapter categoryProductsAdapter = new CategoryProductsAdapter(getContext(), new ArrayList<>(), R.layout.item_empty_products_search, this);
        rvResults.setAdapter(categoryProductsAdapter);
        rvResults.setVisibility(View.GONE);
    }

    private void setupUIProperties() {
        final ViewOptionedLinearLayoutManager linearLayoutManager = new ViewOptionedLinearLayoutManager(getContext()) {
            @Override
            public int getViewOptionsColumnsCount() {
                return 2;
            }
        };
        rvResults.setLayoutManager(linearLayoutManager);

        // Slider bounds come from the lookup data, and the same two values seed both labels so the
        // text matches the thumbs before any drag, e.g. a range of 0 to 5000 shows 0 and 5000 in
        // the price format.
        int startRange = LookupsManager.getInstance().getStartRange();
        int endRange = LookupsManager.getInstance().getEndRange();

        rangeSlider.setMin(startRange, true, true);
        rangeSlider.setMax(endRange, true, true);

        tvStartRange.setText(getString(R.string.formatted_item_price, getString(R.string.aed), String.valueOf(startRange)));
        tvEndRange.setText(getString(R.string.formatted_item_price, getString(R.string.aed), String.valueOf(endRange)));

        // Each load-more trigger ignores its page and URL arguments and reuses fetchSearchResults,
        // which reads the next-page URL back from this listener itself.
        scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager, true) {
            @Override
            protected void onLoadMore(int page, int totalItemsCount, RecyclerView view, String nextPageUrl) {
                fetchSearchResults();
            }
        };
        rvResults.addOnScrollListener(scrollListener);
    }

    private void connectListeners() {
        // Falls back to "en" when no locale is stored; only "ar" selects the alternate back icon.
        ivBack.setImageResource(SharedPreferencesManager.getInstance().getString("KEY_SELECTED_LOCALE", "en").equals("ar") ? R.drawable.back_icon_ar : R.drawable.ic_back);

        pvCategoryPicker.setHint(getString(R.string.select_category), getResources().getColor(R.color.darkGray));
        pvCountyPicker.setHint(getString(R.string.select_country), getResources().getColor(R.color.darkGray));
        pvCityPicker.setHint(getString(R.string.select_city), getResources().getColor(R.color.darkGray));

        // Thumb 0 drives the start label and any other index the end label; dragging only updates
        // text, and the values are read again from the thumbs at fetch time.
        rangeSlider.setOnThumbValueChangeListener((multiSlider, thumb, thumbIndex, value) -> {
            if (thumbIndex == 0) {
                tvStartRange.setText(getString(R.string.formatted_item_price, getString(R.string.aed), String.valueOf(value)));

            } else {
                tvEndRange.setText(getString(R.string.formatted_item_price, getString(R.string.aed), String.valueOf(value)));
            }

        });

        // Only the search IME action is consumed; returning false for any other action leaves it
        // to the default editor handling. An open advanced panel is collapsed before the results
        // load.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Utils.hideKeyboard(v.getContext());
                v.clearFocus();
                if (llAdvanceSearchContainer.getVisibility() == View.VISIBLE)
                    flipAdvanceSearchView();

                search();
                return true;
            }

            return false;
        });
    }

    /**
     * Builds one request from the current keyword, picker selections and both thumb values, and
     * asks for the page at the listener's next-page URL, which is null right after search().
     * Pickers with no selection send null ids. The loading flag is set through post so it runs on
     * the RecyclerView's message queue.
     */
    private void fetchSearchResults() {
        String searchKeyword = etSearch.getText().toString();
        rvResults.post(() -> getRecyclerAdapter().setLoading(true));

        String selectedCityId = pvCityPicker.getSelectedItem() != null ? pvCityPicker.getSelectedItem().getItemId() : null;
        String selectedCountyId = pvCountyPicker.getSelectedItem() != null ? pvCountyPicker.getSelectedItem().getItemId() : null;

        String selectedCategoryId = pvCategoryPicker.getSelectedItem() != null ? pvCategoryPicker.getSelectedItem().getItemId() : null;
        // Index 0 is read as the lower bound and index 1 as the upper, matching the label handling
        // in connectListeners.
        int startRange = rangeSlider.getThumb(0).getValue();
        int endRange = rangeSlider.getThumb(1).getValue();

        SearchRequest searchRequest = new SearchRequest(etSearch.getText().toString(), selectedCityId, selectedCountyId, selectedCategoryId, startRange, endRange, UserManager.getInstance().getCurrentLanguageID());
        invokeAPI(NetworkAPIManager.getInstance().searchProducts(scrollListener.getNextPageUrl(), searchRequest, new ResponseHandlerListener() {
            @Override
            public void onSuccess(Object data) {
                if (data instanceof ProductsListResponse) {
                    ProductsListResponse responseList = (ProductsListResponse) data;
                    if (!responseList.hasErrors()) {
                        ProductsListResultResponse resultResponse = responseList.getSearchResultResponse();

                        // Only the first successful page records the initial item count; later
                        // pages just append. For example, a first page of 20 products records 20,
                        // and each response's paging properties then set the next URL.
                        if (!scrollListener.isInitialized())
                            scrollListener.setInitialItemsCount(resultResponse.getProductList().size());

                        rvResults.post(() -> getRecyclerAdapter().appendItems(resultResponse.getProductList()));
                        scrollListener.setPaginationProperties(resultResponse);
                        return;
                    }
                }
                // Reached when data is not a ProductsListResponse or it reports errors; data is
                // cast to BaseResponse to show the error dialog.
                rvResults.post(() -> getRecyclerAdapter().setLoading(false));
                showAPIErrorDialog((BaseResponse) data);
            }

            @Override
            public void onFailure(Throwable throwable) {
                rvResults.post(() -> getRecyclerAdapter().setLoading(false));
                showServerError();
            }

            @Override
            public void onServerFailure(ErrorResponse errorResponse) {
                rvResults.post(() -> getRecyclerAdapter().setLoading(false));
                // An unauthorized code shows the logout error; any other server code falls back to
                // the generic server error.
                if (errorResponse.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId())
                    showLogoutError();
                else
                    showServerError();
            }
        }));
    }

    /**
     * Toggles the panel by its current state before searching, so pressing the button inside the
     * open panel closes it.
     */
    @OnClick(R.id.btnSearch)
    public void btnSearchClicked() {
        flipAdvanceSearchView();
        search();
    }

    /**
     * Order matters: paging state and the next-page URL are reset and the adapter cleared before
     * fetching, so the request targets the first page and new results are not appended after old
     * ones.
     */
    private void search() {
        scrollListener.resetState();
        scrollListener.setNextPageUrl(null);
        getRecyclerAdapter().clear();

        fetchSearchResults();
        rvResults.setVisibility(View.VISIBLE);
    }

    private void bindPickerViews() {
        // The category picker has no click listener. Choosing a country rebinds the city picker
        // with that index's cities, so city choices follow the country selection.
        Utils.bindPickerWithData(pvCategoryPicker, "TAG_CATEGORY", getString(R.string.select_category), LookupsManager.getInstance().getCategories(), null);
        Utils.bindPickerWithData(pvCountyPicker, "TAG_COUNTRY", getString(R.string.select_country), LookupsManager.getInstance().getCountries(), new OnPickerClickListener() {
            @Override
            public void onItemClick(PickerView pickerView, int index) {
                Utils.bindPickerWithData(pvCityPicker, "TAG_CITY", getString(R.string.select_city), LookupsManager.getInstance().getCities(index), null);
            }

            @Override
            public void onPickerOpen(PickerView pickerView) {

            }

            @Override
            public void onPickerClosed(PickerView pickerView) {

            }
        });
        // The city picker gets only its hint here, since it has no data until a country is picked.
        pvCityPicker.setHint(getString(R.string.select_city));
    }

    @Override
    public void onItemClickListener(View view, Product product) {
        // Opens the product screen for the tapped product's id.
        ProductViewActivity.start(getContext(), product.getId());
    }

    @Override
    protected RecyclerView getProductsRecycler() {
        return rvResults;
    }

    @Override
    public void update(Bundle bundle) {

    }

    @Override
    public void showProgress() {
        super.showProgress();
    }

    /**
     * Resets the pickers, moves the thumbs back to the slider's min and max, and empties the
     * keyword; it neither reruns the search nor clears the results already shown.
     */
    @OnClick(R.id.btnClear)
    public void btnClearClicked() {
        pvCategoryPicker.resetSelection();
        pvCityPicker.resetSelection();
        pvCountyPicker.resetSelection();
        rangeSlider.getThumb(0).setValue(rangeSlider.getMin());
        rangeSlider.getThumb(1).setValue(rangeSlider.getMax());
        etSearch.setText(null);
    }

    /**
     * The cast holds only once setRecyclerAdapter has installed a CategoryProductsAdapter; before
     * that the RecyclerView has no adapter and this returns null.
     */
    public CategoryProductsAdapter getRecyclerAdapter() {
        return (CategoryProductsAdapter) rvResults.getAdapter();
    }

    /**
     * Posted so the review update runs on the RecyclerView's message queue, in order with the
     * other posted adapter changes.
     */
    public void onReviewUpdated(Review review) {
        rvResults.post(() -> {
            CategoryProductsAdapter adapter = (CategoryProductsAdapter) rvResults.getAdapter();
            adapter.updateItem(review);
        });
    }

    /**
     * Both OK and close on the dialog tagged "DIALOG_TAG_LOGOUT" log the user out; other tags are
     * ignored.
     */
    @Override
    public void onDialogOk(String dialogTag, Object data) {
        if (dialogTag.equals("DIALOG_TAG_LOGOUT"))
            logoutUser();
    }

    @Override
    public void onDialogClose(String dialogTag) {
        if (dialogTag.equals("DIALOG_TAG_LOGOUT"))
            logoutUser();
    }

    @Override
    public void onDialogClose() {

    }
}
