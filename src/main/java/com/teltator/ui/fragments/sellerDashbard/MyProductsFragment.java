/*
 * Shows the seller's products with endless scrolling, filters them by the search text and handles
 * per-row actions: delete, premium toggle and edit, plus a button for adding a product.
 * EndlessRecyclerViewScrollListener holds the paging state and next page URL; its onLoadMore and
 * each reset both go through fetchMyProductsList, which reads that URL. Resets raise
 * listGeneration, and a success response is applied only if the generation it started in is still
 * current. setupUIProperties must run before the first fetch, because fetches read scrollListener,
 * and setRecyclerAdapter must run before it too, because fetches and row actions use
 * getRecyclerAdapter().
 */
package com.teltator.ui.fragments.sellerDashbard;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltator.R;
import com.teltator.adapters.seller_dashboard.my_products.ProductListAdapter;
import com.teltator.base.BaseFragment;
import com.teltator.interfaces.EndlessRecyclerViewScrollListener;
import com.teltator.interfaces.PopupDialogListener;
import com.teltator.interfaces.RecycleViewSwipeListener;
import com.teltator.managers.NetworkAPIManager;
import com.teltator.managers.UserManager;
import com.teltator.managers.ViewOptionedLinearLayoutManager;
import com.teltator.network.helpers.NetworkAPIStatusCode;
import com.teltator.network.interfaces.ResponseHandlerListener;
import com.teltator.network.models.response.BaseResponse;
import com.teltator.network.models.response.sellerMyProducts.ProductData;
import com.teltator.network.models.response.sellerMyProducts.SellerMyProductsResponse;
import com.teltator.network.models.response.sellerPremiumProduct.SellerPremiumProductResponse;
import com.teltator.network.models.response.shared.ErrorResponse;
import com.teltator.ui.activities.sellerDashboard.AddProductActivity;
import com.teltator.ui.custom.DividerItemDecoration;
import com.teltator.ui.dialogs.errors.AlertDialogFragment;

import java.util.ArrayList;

public class MyProductsFragment extends BaseFragment implements RecycleViewSwipeListener, AddProductActivity.ListenFromAddProductActivity, PopupDialogListener {

    //region Bind Layout Caller
    @BindView(R.id.rvMyProductsList) RecyclerView rvMyProductsList;
    @BindView(R.id.etSearch) EditText etSearch;
    @BindView(R.id.ibAddProduct) ImageButton ibAddProduct;
    //endregion
    EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Last search text; onLoadMore uses this field for later pages.
     */
    private String keyword = "";
    /**
     * Raised on every reset; requests compare it with the value they captured.
     */
    private int listGeneration = 0;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_products, container, false);
        ButterKnife.bind(this, v);
        setupUIProperties();
        AddProductActivity addProductActivity =new AddProductActivity();
        addProductActivity.setActivityListener(this);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setRecyclerAdapter();
        fetchMyProductsList("");

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both branches reset the list with the current text; an empty box sends an empty
                // keyword, giving the unfiltered list.
                keyword = editable.toString();

                if (!TextUtils.isEmpty(keyword)) {
                    search(keyword);
                } else {
                    search("");
                }
            }
        });
    }

    @OnClick(R.id.ibAddProduct)
    public void btnAddProductClicked(){
        launchAddProduct("");
    }

    private void search(String keyword) {
        resetMyProductsList(keyword);
    }

    /**
     * The next-page URL is cleared so the fetch asks for the first page. The generation is raised
     * before the fetch so the fetch captures the new value and replies to earlier requests are
     * ignored.
     */
    private void resetMyProductsList(String keyword) {
        scrollListener.resetState();
        scrollListener.setNextPageUrl(null);
        listGeneration++;
        getRecyclerAdapter().clear();
        fetchMyProductsList(keyword);
    }

    /***
     * Setting up recycler view UI properties
     */
    private void setupUIProperties() {

        // Layout manager properties
        ViewOptionedLinearLayoutManager linearLayoutManager = new ViewOptionedLinearLayoutManager(getContext()) {
            @Override
            public int getViewOptionsColumnsCount() {
                return 1;
            }
        };
        rvMyProductsList.setLayoutManager(linearLayoutManager);

        // Scrolling Listener
        scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager, true) {

            @Override
            protected void onLoadMore(int page, int totalItemsCount, RecyclerView view, String nextPageUrl) {
                // Loads the next page with the stored keyword; the URL comes from scrollListener
                // inside fetchMyProductsList.
                fetchMyProductsList(keyword);
            }
        };
        rvMyProductsList.addOnScrollListener(scrollListener); // Add scrolling listener to recycler
    }

    private void fetchMyProductsList(String keyword) {
        // Adapter changes are posted to the RecyclerView's queue, so they do not run inside the
        // scroll callback that triggered the load.
        rvMyProductsList.post(() -> getRecyclerAdapter().setLoading(true));
        final int generation = listGeneration;
        invokeAPI(NetworkAPIManager.getInstance().getSellerMyProductList(scrollListener.getNextPageUrl(), keyword, new ResponseHandlerListener() {
            @Override
            public void onSuccess(Object responseObject) {
                // Responses to requests made before the list was last reset are ignored.
                if (generation != listGeneration) {
                    return;
                }
                if (responseObject instanceof SellerMyProductsResponse &&
                        !((SellerMyProductsResponse) responseObject).hasErrors()) {

                    // The initial item count and the divider are set only while the scroll
                    // listener reports itself uninitialized.
                    if (!scrollListener.isInitialized()) {
                        scrollListener.setInitialItemsCount(((SellerMyProductsResponse) responseObject).getResult().getData().size());
                        rvMyProductsList.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
                    }
                    // The generation is checked again when the post runs, because a reset can
                    // happen between posting and running.
                    rvMyProductsList.post(() -> {
                        if (generation == listGeneration) {
                            getRecyclerAdapter().appendItems(((SellerMyProductsResponse) responseObject).getResult().getData());
                        }
                    });

                    // The result goes to the scroll listener, from which the next request reads
                    // its page URL.
                    scrollListener.setPaginationProperties(((SellerMyProductsResponse) responseObject).getResult());
                } else {
                    showAPIErrorDialog((BaseResponse) responseObject);
                    rvMyProductsList.post(() -> getRecyclerAdapter().setLoading(false));
                }
            }

            @Override
            public void onServerFailure(ErrorResponse errorResponse) {
                // Failure callbacks do not check the generation; they only clear the loading state
                // and report the error.
                rvMyProductsList.post(() -> getRecyclerAdapter().setLoading(false));

                if (errorResponse.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId()) {
                    showLogoutError();
                } else {
                    showServerError();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                rvMyProductsList.post(() -> getRecyclerAdapter().setLoading(false));
                showServerError();
            }
        }));
    }

    private void setRecyclerAdapter() {
        ProductListAdapter adapter = new ProductListAdapter(getContext(),new ArrayList<>(), this);
        rvMyProductsList.setAdapter(adapter);
    }

    @Override
    public void onCartClickListener(View v, int position) {

    }

    @Override
    public void onDeleteClickListener(View v, int position) {
        // The id of the product at the tapped position is sent, and on success the row at that
        // same position is removed.
        showProgress();
        String customerId = String.valueOf(((ProductData) getRecyclerAdapter().getProductList().get(position)).getId());
        invokeAPI(NetworkAPIManager.getInstance().removeFromProductList(customerId, new ResponseHandlerListener() {
            @Override
            public void onSuccess(Object responseObject) {
                hideProgress();

                if (responseObject instanceof BaseResponse &&
                        !((BaseResponse) responseObject).hasErrors()) {
                    getRecyclerAdapter().removeItem(position);
                }
            }

            @Override
            public void onServerFailure(ErrorResponse errorResponse) {
                hideProgress();

                if (errorResponse.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId()) {
                    showLogoutError();
                } else {
                    showServerError();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                showServerError();
            }
        }));
    }

    @Override
    public void onReviewClickListener(View v, int position) {

        // Only premium users may change a product's premium flag; others only get a prompt to
        // purchase premium.
        if (UserManager.getInstance().isPremiumUser()) {
            showProgress();
            String customerId = String.valueOf(((ProductData) getRecyclerAdapter().getProductList().get(position)).getId());
            // The flag is read as text and flipped: "0" is sent as "1" and "1" as "0". Any other
            // value is sent unchanged.
            String preminum = String.valueOf(((ProductData) getRecyclerAdapter().getProductList().get(position)).getIsPremium());

            if(preminum.equals("0")){
                preminum = "1";
            }else if(preminum.equals("1")) {
                preminum = "0";
            }
            String finalPreminum = preminum;
            invokeAPI(NetworkAPIManager.getInstance().makeProductAsPremium(customerId, preminum, new ResponseHandlerListener() {
                @Override
                public void onSuccess(Object responseObject) {
                    hideProgress();
                    if (responseObject instanceof SellerPremiumProductResponse &&
                            !((SellerPremiumProductResponse) responseObject).hasErrors()) {

                        // The row is updated to the value that was sent, with a matching message.
                        // When the sent value is neither "1" nor "0", nothing changes locally.
                        if(finalPreminum.equals("1")){
                            AlertDialogFragment.newInstance("DIALOG_TAG_INFO",
                                    getTag(),
                                    R.string.app_name,
                                    R.string.msg_product_added_as_premium_product,
                                    R.string.ok)
                                    .show(getFragmentManager());
                            ((ProductData) getRecyclerAdapter().getProductList().get(position)).setIsPremium("1");
                            getRecyclerAdapter().notifyDataSetChanged();
                        }else if(finalPreminum.equals("0")) {
                            AlertDialogFragment.newInstance("DIALOG_TAG_INFO",
                                    getTag(),
                                    R.string.app_name,
                                    R.string.msg_product_removed_as_premium_product,
                                    R.string.ok)
                                    .show(getFragmentManager());
                            ((ProductData) getRecyclerAdapter().getProductList().get(position)).setIsPremium("0");
                            getRecyclerAdapter().notifyDataSetChanged();
                        }

                    }
                }

                @Override
                public void onServerFailure(ErrorResponse errorResponse) {
                    hideProgress();
                    if (errorResponse.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId()) {
                        showLogoutError();
                    } else {
                        showServerError();
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    hideProgress();
                    showServerError();
                }
            }));
        } else {

            AlertDialogFragment.newInstance("DIALOG_TAG_INFO",
                    getTag(),
                    R.string.app_name,
                    R.string.msg_please_purchase_premium,
                    R.string.ok)
                    .show(getFragmentManager());
        }
    }

    @Override
    public void onEditClickListener(View v, int position) {
        launchAddProduct(String.valueOf(((ProductData) getRecyclerAdapter().getProductList().get(position)).getId()));
    }

    /**
     * An empty productId opens the add screen; a product id opens it for editing. Nothing is
     * launched when this fragment is already hosted by AddProductActivity.
     */
    private void launchAddProduct(String productId){
        if (getActivity() instanceof AddProductActivity){
            return;
        }
        AddProductActivity.start(getContext(),productId);
    }

    @Override
    public void onFullRowClickListener(View v, int position) {

    }

    @Override
    public void update(Bundle object) {

    }

    /**
     * Returns null until setRecyclerAdapter has set the adapter.
     */
    public ProductListAdapter getRecyclerAdapter() {
        return (ProductListAdapter)rvMyProductsList.getAdapter();
    }

    @Override
    public void setProductlistInMyProductsFragment() {
        resetMyProductsList("");
    }

    @Override
    public void onDialogOk(String tagName, Object data) {
        // The logout dialog logs the user out whether it is confirmed or closed.
        if (tagName.equals("DIALOG_TAG_LOGOUT")) {
            logoutUser();
        }
    }

    @Override
    public void onDialogClose() {

    }

    @Override
    public void onDialogClose(String tagName) {
        // Closing the logout dialog has the same effect as confirming it.
        if (tagName.equals("DIALOG_TAG_LOGOUT")) {
            logoutUser();
        }
    }
}
