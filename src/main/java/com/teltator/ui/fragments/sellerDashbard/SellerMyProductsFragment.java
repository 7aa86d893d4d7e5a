/*
 * Shows the seller's products in a paged, searchable RecyclerView and handles row actions: edit,
 * delete after a confirmation dialog, and premium toggling. Every list load goes through
 * fetchMyProductsList. Its success path hands each page to setData, which appends the rows, stores
 * the next-page URL and decides which rows may be swiped. The scroll listener requests more pages
 * while nextPageUrl is non-null and isLoading is false, and shows a progress placeholder row in
 * the meantime. Searching and outside reloads go through resetMyProductsList, which bumps
 * listGeneration so that responses for an older list are dropped.
 */
package com.teltator.ui.fragments.sellerDashbard;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltator.R;
import com.teltator.adapters.seller_dashboard.my_products.SellerMyProductsAdapter;
import com.teltator.base.BaseFragment;
import com.teltator.globals.Utils;
import com.teltator.interfaces.PopupDialogListener;
import com.teltator.interfaces.RecycleViewSwipeListener;
import com.teltator.managers.NetworkAPIManager;
import com.teltator.managers.UserManager;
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
import java.util.List;

public class SellerMyProductsFragment extends BaseFragment implements PopupDialogListener, RecycleViewSwipeListener,AddProductActivity.ListenFromAddProductActivity {
    @BindView(R.id.rvMyProductsList)
    RecyclerView rvMyProductsList;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ibAddProduct)
    ImageButton ibAddProduct;
    @BindView(R.id.tvNoOrders)
    TextView tvNoOrders;

    /**
     * Backing list shared with the adapter; it is changed in place and followed by notify calls,
     * never replaced.
     */
    private ArrayList<ProductData> productList;
    private LinearLayoutManager layoutManager;
    private SellerMyProductsAdapter adapter;
    private boolean isLoading;
    /**
     * Placeholder row with VIEW_TYPE_PROGRESS, appended while a next page loads and removed when
     * that page arrives or fails.
     */
    private ProductData loadMoreModel;
    private static final int VIEW_TYPE_PROGRESS = 1;
    /**
     * Next-page URL from the last response; null means scrolling requests nothing more.
     */
    private String nextPageUrl = "";
    /**
     * Row chosen for deletion, held between the confirmation dialog and onDialogOk.
     */
    private int deletedPos = 0;
    /**
     * Latest search text, reused by the scroll listener so later pages keep the same filter.
     */
    private String keyword = "";
    /**
     * Stamped on each request; a callback whose stamp no longer matches belongs to a list that has
     * since been cleared.
     */
    private int listGeneration = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_my_products, container, false);
        ButterKnife.bind(this, rootView);

        // One placeholder instance is reused, so contains and remove in the load-more helpers can
        // find it again.
        loadMoreModel = new ProductData();
        loadMoreModel.setViewType(VIEW_TYPE_PROGRESS);

        productList = new ArrayList<>();
        AddProductActivity addProductActivity = new AddProductActivity();
        addProductActivity.setActivityListener(this);
        adapter = new SellerMyProductsAdapter(productList,this);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvMyProductsList.addOnScrollListener(onScrollListener);
        rvMyProductsList.addItemDecoration(new DividerItemDecoration(getContext(),LinearLayoutManager.VERTICAL));
        rvMyProductsList.setLayoutManager(layoutManager);
        rvMyProductsList.setAdapter(adapter);
        rvMyProductsList.setHasFixedSize(true);

        // Loads the first unfiltered page.
        loadData();

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so each keystroke clears the list and starts a new
                // first-page request. For example, typing "ab" sends one request for "a" and one
                // for "ab", and listGeneration lets only the "ab" response land.
                keyword = s.toString();
                search(keyword);
            }
        });

        return rootView;
    }

    @OnClick(R.id.ibAddProduct)
    public void btnAddProductClicked() {
        // An empty id opens the add screen for a new product; onEditClickListener passes a product
        // id instead.
        launchAddProduct("");
    }

    @Override
    public void onDialogOk(String tag, Object data) {
        // Only the delete confirmation and logout dialogs act on OK; other tags, such as the info
        // dialogs shown here, are ignored.
        if (tag.equals("DIALOG_TAG_DELETE_PRODUCT")) {
            deleteProduct(deletedPos);
        } else if (tag.equals("DIALOG_TAG_LOGOUT")) {
            logoutUser();
        }

    }

    @Override
    public void onDialogClose(String tag) {
        // Closing the logout dialog also logs out, so that dialog ends in logout whichever way it
        // is dismissed.
        if (tag.equals("DIALOG_TAG_LOGOUT")) {
            logoutUser();
        }
    }


    private void loadData() {
        // Null keeps the scroll listener from requesting a page until the first response supplies
        // a URL. Unlike resetMyProductsList, this leaves listGeneration and productList as they
        // are.
        nextPageUrl = null;
        showProgress();
        fetchMyProductsList("");
    }

    private void search(String keyword) {
        resetMyProductsList(keyword);
    }

    private void fetchMyProductsList(String keyword) {

         // Captured when the request starts and compared when the callback runs.
         final int generation = listGeneration;
         invokeAPI(NetworkAPIManager.getInstance().getSellerMyProductList(nextPageUrl, keyword, new ResponseHandlerListener() {
            @Override
            public void onSuccess(Object object) {
                // A stale response is dropped before anything is touched, and hideProgress is
                // skipped too, so the newer request is left to hide it.
                if (generation != listGeneration) return;
                //Check service status & data
                if (object instanceof SellerMyProductsResponse) {
                    SellerMyProductsResponse response = (SellerMyProductsResponse) object;

                    if (!response.hasErrors()) {
                        List<ProductData> tempArticlesList = response.getResult().getData();
                        setData(tempArticlesList, response.getResult().getNextPageURL());
                    } else {
                        // Clearing the flag and the placeholder lets a later scroll try again.
                        endLoadMore();
                        showAPIErrorDialog(response);
                    }
                } else {
                    endLoadMore();
                    showAPIErrorDialog((BaseResponse) object);
                }
                hideProgress();
            }

            @Override
            public void onServerFailure(ErrorResponse errorResponse) {
                // Failures always hide progress and show a dialog, but they reset paging state
                // only for a request that is still current.
                hideProgress();
                if (generation == listGeneration) endLoadMore();

                if (errorResponse.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId()) {
                    showLogoutError();
                } else {
                    showServerError();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (generation == listGeneration) endLoadMore();
                showServerError();
            }
        }));

    }

    private void setData(List<ProductData> tempArticlesList, String nextPageUrl) {

        // The response may arrive after the fragment is detached, so return before touching any
        // views.
        if (!isAdded()) return;

        isLoading = false;
        removeLoadMore();
        // The next-page URL is taken from every page. Null stops the scroll
        // listener from requesting more.
        this.nextPageUrl = nextPageUrl;
        // An empty page keeps the rows already shown; the empty-state text appears only when
        // nothing has loaded at all.
        if (tempArticlesList != null && tempArticlesList.size() > 0) {

            productList.addAll(tempArticlesList);
            tvNoOrders.setVisibility(View.GONE);
            rvMyProductsList.setVisibility(View.VISIBLE);
        }

        else if (productList.isEmpty()) {
            tvNoOrders.setVisibility(View.VISIBLE);
            rvMyProductsList.setVisibility(View.GONE);
        }

        // Non-premium users can swipe only the first 10 products
        if (!UserManager.getInstance().isPremiumUser()) {

            // Example: a non-premium seller with 25 rows gets rows 0–9 enabled, and 10–24 are left
            // as they are; with 6 rows, all 6 are enabled. The flag is only ever set to true here,
            // so rows keep it across later pages.
            if (productList.size() >= 10) {
                for (int i = 0; i < 10; i++) {
                    productList.get(i).setSwipeEnable(true);
                }
            } else if (productList.size() < 10) {
                for (int i = 0; i <= productList.size()-1; i++) {
                    productList.get(i).setSwipeEnable(true);
                }
            }

        }else {

            // Premium sellers can swipe every row loaded so far.
            for (int i = 0; i <= productList.size()-1; i++) {
                productList.get(i).setSwipeEnable(true);
            }

        }

        adapter.notifyDataSetChanged();

    }

    private void removeLoadMore() {
        // Removing the placeholder and refreshing happens only if the placeholder is present, so
        // repeated calls are harmless.
        if (productList != null && productList.contains(loadMoreModel)) {
            productList.remove(loadMoreModel);
            adapter.notifyDataSetChanged();
        }
    }

    private void endLoadMore() {
        isLoading = false;
        removeLoadMore();
    }

    private void addLoadMore() {
        if (productList != null && !productList.contains(loadMoreModel)) {
            productList.add(loadMoreModel);
            // The notify is posted rather than called directly. addLoadMore runs inside
            // onScrolled, and RecyclerView rejects adapter notifications during a scroll callback,
            // so posting makes it run after the callback returns.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Utils.needLoadMore judges from layoutManager whether to fetch. isLoading then blocks
            // further requests from later scroll events until setData or endLoadMore clears it.
            if (nextPageUrl != null && !isLoading && Utils.needLoadMore(layoutManager)) {
                fetchMyProductsList(keyword);
                addLoadMore();
                isLoading = true;
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };


    @Override
    public void onFullRowClickListener(View view, int position) {

    }

    @Override
    public void onReviewClickListener(View view, int position) {

        if (UserManager.getInstance().isPremiumUser()) {
            showProgress();
            // The premium flag is read as a string and flipped between "0" and "1". Any other
            // value is sent unchanged, and on success neither branch below matches, so no dialog
            // appears and the list does not change.
            String proId = String.valueOf(productList.get(position).getId());
            String st = String.valueOf(productList.get(position).getIsPremium());
            if (st.equals("0")){
                st = "1";
            }else if (st.equals("1")){
                st = "0";
            }
            // An effectively final copy of st, so the anonymous callback can read it.
            String finalSt = st;
            invokeAPI(NetworkAPIManager.getInstance().makeProductAsPremium(proId, st, new ResponseHandlerListener() {
                @Override
                public void onSuccess(Object object) {
                    hideProgress();
                    if (object instanceof SellerPremiumProductResponse) {
                        SellerPremiumProductResponse response = (SellerPremiumProductResponse) object;
                        // A response with errors, or of another type, ends silently once progress
                        // is hidden.
                        if (!response.hasErrors()) {
                            if (finalSt.equals("1")){

                                AlertDialogFragment.newInstance("DIALOG_TAG_INFO", getTag(), R.string.app_name, R.string.msg_product_added_as_premium_product, R.string.ok).show(getFragmentManager());
                                // The local row changes only after the server confirms the change.
                                productList.get(position).setIsPremium("1");
                                adapter.notifyDataSetChanged();

                            }else if (finalSt.equals("0")){

                                AlertDialogFragment.newInstance("DIALOG_TAG_INFO", getTag(), R.string.app_name, R.string.msg_product_removed_as_premium_product, R.string.ok).show(getFragmentManager());
                                productList.get(position).setIsPremium("0");
                                adapter.notifyDataSetChanged();

                            }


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
        }else {

            // Non-premium sellers get a purchase prompt instead of a request.
            AlertDialogFragment.newInstance("DIALOG_TAG_INFO", getTag(), R.string.app_name, R.string.msg_please_purchase_premium, R.string.ok).show(getFragmentManager());

        }

    }


    @Override
    public void onEditClickListener(View view, int position) {
        launchAddProduct(String.valueOf(productList.get(position).getId()));
    }

    @Override
    public void onCartClickListener(View view, int position) {

    }

    @Override
    public void onDeleteClickListener(View view, int position) {
        // The position is held until onDialogOk receives this same tag.
        deletedPos = position;
        AlertDialogFragment.newInstance("DIALOG_TAG_DELETE_PRODUCT", getTag(), R.string.app_name, R.string.msg_are_you_sure_you_want_to_delete_product, R.string.ok).show(getFragmentManager());
    }

    private void deleteProduct(final int position) {

        showProgress();
        // The same position is passed to adapter.removeItem on success, so the row at the stored
        // index is the one removed.
        String proId = String.valueOf(productList.get(position).getId());
        invokeAPI(NetworkAPIManager.getInstance().removeFromProductList(proId, new ResponseHandlerListener() {
            @Override
            public void onSuccess(Object object) {
                hideProgress();
                // Responses of any other type are ignored after progress is hidden.
                if (object instanceof BaseResponse) {
                    BaseResponse response = (BaseResponse) object;
                    if (!response.hasErrors()) {
                        adapter.removeItem(position);
                    } else {
                        showAPIErrorDialog(response);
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
    }

    @Override
    public void onDialogClose() {

    }

    @Override
    public void setProductlistInMyProductsFragment() {
        // Reloads from the first page with an empty keyword.
        resetMyProductsList("");
    }

    private void launchAddProduct(String id) {
        // Does nothing when the host activity is already AddProductActivity.
        if (((getActivity() instanceof AddProductActivity))) {
            return;
        }
        AddProductActivity.start(getContext(),id);
    }

    private void resetMyProductsList(String keyword){
        // The generation bump comes before the clear and the new request. Any callback still in
        // flight for the old list is then discarded instead of being appended to the new one.
        listGeneration++;
        isLoading = false;
        productList.clear();
        adapter.notifyDataSetChanged();
        // A null URL blocks scroll paging until the first new page supplies its next-page URL.
        nextPageUrl = null;
        showProgress();
        fetchMyProductsList(keyword);
    }

    @Override
    public void update(Bundle bundle) {

    }
}
