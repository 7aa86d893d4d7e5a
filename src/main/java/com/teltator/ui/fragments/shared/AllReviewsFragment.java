/*
 * Shows a paginated list of reviews for one product or shop in a single-column RecyclerView.
 * onCreateView reads the product and shop IDs from the arguments and wires the layout manager,
 * adapter and endless-scroll listener. onViewCreated then requests the first page with a null
 * token, and the scroll listener's onLoadMore requests every later page with its next page token.
 * Each successful response is appended to the adapter and handed to the listener as pagination
 * data. An unauthorized server error calls showLogoutError, and both dialog callbacks log the user
 * out when the tag is DIALOG_TAG_LOGOUT.
 */
package com.teltator.ui.fragments.shared;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltator.R;
import com.teltator.adapters.reviews.ReviewsAdapter;
import com.teltator.base.BaseFragment;
import com.teltator.interfaces.EndlessRecyclerViewScrollListener;
import com.teltator.interfaces.PopupDialogListener;
import com.teltator.managers.NetworkAPIManager;
import com.teltator.managers.ViewOptionedLinearLayoutManager;
import com.teltator.network.helpers.NetworkAPIStatusCode;
import com.teltator.network.interfaces.ResponseHandlerListener;
import com.teltator.network.models.request.reviews.ReviewsRequest;
import com.teltator.network.models.response.product.ProductReviewsResponse;
import com.teltator.network.models.response.product.ProductReviewsResultResponse;
import com.teltator.network.models.response.shared.ErrorResponse;

import java.util.ArrayList;

public class AllReviewsFragment extends BaseFragment implements PopupDialogListener {

    /**
     * Argument keys read in onCreateView; a missing key leaves the matching ID null, and that null
     * goes into every ReviewsRequest.
     */
    public static String EXTRA_PRODUCT_ID = "EXTRA_PRODUCT_ID";
    public static String EXTRA_SHOP_ID = "EXTRA_SHOP_ID";

    @BindView(R.id.rvReviews)
    RecyclerView rvReviews;

    ReviewsAdapter reviewsAdapter;
    EndlessRecyclerViewScrollListener scrollListener;

    /**
     * Read once from the arguments and reused unchanged for every page request, so all pages come
     * from the same product and shop pair.
     */
    String productID, shopID;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reviews_all_view, container, false);
        // Binding must come before setViewProperties, which dereferences rvReviews.
        ButterKnife.bind(this, view);
        // Without arguments both IDs stay null and the first request is still sent.
        if (getArguments() != null) {
            productID = getArguments().getString(EXTRA_PRODUCT_ID);
            shopID = getArguments().getString(EXTRA_SHOP_ID);

        }
        // This has to run before onViewCreated, whose first load uses reviewsAdapter and
        // scrollListener.
        setViewProperties();
        return view;
    }

    /**
     * The parameter is passed as the first argument of getReviews; the first load passes null and
     * every later load passes the scroll listener's next page token.
     */
    private void loadReviewsList(String userId) {
        // post defers the adapter change to the view's message queue, so it does not run inside
        // the scroll callback that may have triggered this load.
        rvReviews.post(() -> reviewsAdapter.setLoading(true));
        invokeAPI(NetworkAPIManager.getInstance().getReviews(userId, new ReviewsRequest(productID, shopID), new ResponseHandlerListener() {
            @Override
            public void onSuccess(Object data) {
                // A response of any other type is ignored.
                if (data instanceof ProductReviewsResponse) {
                    ProductReviewsResponse productReviewsResponse = (ProductReviewsResponse) data;

                    // On API errors nothing is appended and the scroll listener gets no new
                    // pagination data.
                    if (productReviewsResponse.hasErrors())
                        showAPIErrorDialog(productReviewsResponse);
                    else {
                        ProductReviewsResultResponse reviewsResultResponse = productReviewsResponse.getProductReviewsResult();

                        // setting initial item count on first load
                        if (!scrollListener.isInitialized())
                            scrollListener.setInitialItemsCount(reviewsResultResponse.getReviewList().size());

                        // Appending keeps the earlier pages, so the list grows page by page; the
                        // first page lands in the empty list created in setViewProperties.
                        rvReviews.post(() -> reviewsAdapter.appendItems(reviewsResultResponse.getReviewList()));
                        scrollListener.setPaginationProperties(productReviewsResponse.getProductReviewsResult());
                    }
                }
            }

            @Override
            public void onServerFailure(ErrorResponse error) {
                // Only an error whose code equals the UNAUTHORIZED id takes the logout path; every
                // other code shows the generic server error.
                if (error.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId()) {
                    showLogoutError();
                } else {
                    showServerError();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Transport failures clear the loading indicator before the error is shown.
                rvReviews.post(() -> reviewsAdapter.setLoading(false));
                showServerError();
            }
        }));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadReviewsList(null);
    }

    private void setViewProperties() {
        // The anonymous subclass fixes the column count at 1, giving a plain single-column list.
        ViewOptionedLinearLayoutManager layoutManager = new ViewOptionedLinearLayoutManager(getContext()) {
            @Override
            public int getViewOptionsColumnsCount() {
                return 1;
            }
        };
        rvReviews.setLayoutManager(layoutManager);
        // onLoadMore passes the listener's next page token back into loadReviewsList, which closes
        // the pagination loop.
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager, true) {
            @Override
            protected void onLoadMore(int page, int totalItemsCount, RecyclerView view, String nextPageToken) {
                // load your next call
                loadReviewsList(nextPageToken);
            }
        };

        // Starts empty; every page, including the first, arrives through appendItems.
        reviewsAdapter = new ReviewsAdapter(getContext(), new ArrayList<>(), true);
        rvReviews.setAdapter(reviewsAdapter);
        rvReviews.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDialogOk(String tag, Object obj) {
        // Only the logout dialog triggers an action; other tags are ignored.
        if (tag.equals("DIALOG_TAG_LOGOUT")) {
            logoutUser();
        }
    }

    @Override
    public void onDialogClose() {
    }

    @Override
    public void onDialogClose(String tag) {
        // Closing the logout dialog logs the user out just as OK does, so dismissing it does not
        // keep the session.
        if (tag.equals("DIALOG_TAG_LOGOUT")) {
            logoutUser();
        }
    }

    /**
     * Intentionally empty: this fragment takes no data after creation.
     */
    @Override
    public void update(Bundle data) {

    }


}
