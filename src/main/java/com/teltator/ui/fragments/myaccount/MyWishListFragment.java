/*
 * Shows the wish list as a paged vertical list and turns row actions into network calls.
 * onCreateView binds the views and installs the layout manager and an endless-scroll listener.
 * onViewCreated then attaches an empty WishListAdapter and asks for the first page with a null
 * URL; each later page URL comes from the scroll listener's onLoadMore. Every request goes through
 * invokeAPI, and its ResponseHandlerListener callbacks update the adapter, show progress or
 * errors, and turn an unauthorized code into the logout prompt. Row callbacks read the product id
 * from the adapter's list at the clicked position, so they need the adapter that onViewCreated
 * sets.
 */
package com.teltator.ui.fragments.myaccount;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltator.R;
import com.teltator.adapters.myaccount.WishListAdapter;
import com.teltator.base.BaseFragment;
import com.teltator.events.OnCartItemsChangeEvent;
import com.teltator.interfaces.EndlessRecyclerViewScrollListener;
import com.teltator.interfaces.PopupDialogListener;
import com.teltator.interfaces.RecycleViewSwipeListener;
import com.teltator.managers.EventManager;
import com.teltator.managers.NetworkAPIManager;
import com.teltator.managers.ViewOptionedLinearLayoutManager;
import com.teltator.network.helpers.NetworkAPIStatusCode;
import com.teltator.network.interfaces.ResponseHandlerListener;
import com.teltator.network.models.request.cart.CartRequest;
import com.teltator.network.models.response.BaseResponse;
import com.teltator.network.models.response.cart.CartResponse;
import com.teltator.network.models.response.shared.ErrorResponse;
import com.teltator.network.models.response.wishlist.WishList;
import com.teltator.network.models.response.wishlist.WishListResponse;
import com.teltator.ui.activities.product.ProductViewActivity;
import com.teltator.ui.custom.DividerItemDecoration;
import com.teltator.ui.dialogs.RateDialog;

import java.util.ArrayList;

/**
 * Acts both as the adapter's row listener (delete, edit, cart, review, full row) and as the
 * listener for popup dialogs such as the logout prompt.
 */
public class MyWishListFragment extends BaseFragment implements RecycleViewSwipeListener,

        PopupDialogListener {

    /**
     * Bound by ButterKnife in onCreateView; it holds both the layout manager and the adapter, and
     * getRecyclerAdapter reads the adapter back from it.
     */
    @BindView(R.id.rvWishList)
    RecyclerView rvWishList;

    /**
     * Created in setupUIProperties with the list's own layout manager. fetchWishList checks its
     * initialized state and hands it each page's pagination data, and its onLoadMore asks for the
     * next page.
     */
    EndlessRecyclerViewScrollListener scrollListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_wishlist, container, false);
        // Binding has to happen before setupUIProperties, which uses rvWishList.
        ButterKnife.bind(this, view);
        setupUIProperties();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter starts with an empty list, and pages are appended to it as they arrive.
        setRecyclerAdapter();
        // A null URL asks for the first page; later pages use the URL passed to onLoadMore.
        fetchWishList(null);
    }

    private void setupUIProperties() {
        ViewOptionedLinearLayoutManager layoutManager = new ViewOptionedLinearLayoutManager(getContext()) {
            @Override
            public int getViewOptionsColumnsCount() {
                return 1;
            }
        };

        rvWishList.setLayoutManager(layoutManager);
        // Each time the listener decides more rows are needed, it calls onLoadMore with the next
        // page URL, and that URL goes straight to fetchWishList.
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager, true) {
            @Override
            protected void onLoadMore(int page, int totalItemsCount, RecyclerView view, String nextPageUrl) {
                fetchWishList(nextPageUrl);
            }
        };
        rvWishList.addOnScrollListener(scrollListener);
    }

    private void setRecyclerAdapter() {
        WishListAdapter adapter = new WishListAdapter(getContext(), new ArrayList<>(), this);
        rvWishList.setAdapter(adapter);
    }

    private void fetchWishList(String nextPageUrl) {
        // Adapter changes are posted to the RecyclerView, so they run on the UI thread's message
        // queue after the current work instead of running inline.
        rvWishList.post(() -> getRecyclerAdapter().setLoading(true));
        invokeAPI(NetworkAPIManager.getInstance().getWishList(nextPageUrl, new ResponseHandlerListener() {
            @Override
            public void onSuccess(Object response) {
                if (response instanceof WishListResponse) {
                    WishListResponse wishListResponse = ((WishListResponse) response);
                    if (!wishListResponse.hasErrors()) {

                        // The first successful page gives the listener its item count. The divider
                        // is added in the same branch, so it is added only while the listener
                        // reports that it is not initialized, not once per page.
                        if (!scrollListener.isInitialized()) {
                            scrollListener.setInitialItemsCount(wishListResponse.getWishLists().size());
                            rvWishList.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
                        }

                        // Items are appended, not replaced, so each page extends the list; the
                        // pagination properties then tell the listener about the next page.
                        rvWishList.post(() -> getRecyclerAdapter().appendItems(wishListResponse.getWishLists()));
                        scrollListener.setPaginationProperties(wishListResponse);

                        // Returning here skips the error dialog below. That dialog is reached by
                        // any other response type and by a response that carries errors.
                        return;

                    }
                }

                showAPIErrorDialog((BaseResponse) response);
                rvWishList.post(() -> getRecyclerAdapter().setLoading(false));
            }

            @Override
            public void onServerFailure(ErrorResponse errorResponse) {
                rvWishList.post(() -> getRecyclerAdapter().setLoading(false));
                // An unauthorized code shows the logout error instead of the generic server error.
                if (errorResponse.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId())
                    showLogoutError();
                else showServerError();
            }

            @Override
            public void onFailure(Throwable t) {
                rvWishList.post(() -> getRecyclerAdapter().setLoading(false));
                showServerError();
            }
        }));
    }

    @Override
    public void onDeleteClickListener(View view, int position) {
        // Progress is shown before the request and hidden first thing in every callback.
        showProgress();
        // The product id is read at click time from the adapter's list, and the row at this same
        // position is removed once the server confirms.
        String productId = ((WishList) getRecyclerAdapter().getWishList().get(position)).getProduct().getId();
        invokeAPI(NetworkAPIManager.getInstance().removeFromWishList(productId, new ResponseHandlerListener() {
            @Override
            public void onSuccess(Object response) {
                hideProgress();
                // A response that is not a BaseResponse, or that has errors, leaves the row in
                // place and shows no message.
                if (response instanceof BaseResponse) {
                    if (!((BaseResponse) response).hasErrors()) {
                        getRecyclerAdapter().removeItem(position);
                    }
                }
            }

            @Override
            public void onServerFailure(ErrorResponse errorResponse) {
                hideProgress();
                if (errorResponse.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId())
                    showLogoutError();
                else showServerError();
            }

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                showServerError();
            }
        }));
    }

    @Override
    public void onEditClickListener(View view, int position) {
    }

    @Override
    public void onCartClickListener(View view, int position) {
        String productId = ((WishList) getRecyclerAdapter().getWishList().get(position)).getProduct().getId();
        showProgress();
        // Asks the server to add one unit of this row's product to the cart.
        invokeAPI(NetworkAPIManager.getInstance().addProductToCart(new CartRequest(productId, 1), new ResponseHandlerListener() {
            @Override
            public void onSuccess(Object response) {
                hideProgress();
                // Only a CartResponse without errors counts as success; any other response falls
                // through to the failure toast.
                if (response instanceof CartResponse) {
                    if (!((BaseResponse) response).hasErrors()) {
                        Toast.makeText(getContext(), R.string.add_to_cart_success, Toast.LENGTH_SHORT).show();
                        // Posts the server's new cart count as a sticky OnCartItemsChangeEvent so
                        // listeners elsewhere can pick up the updated count.
                        EventManager.getInstance().postSticky(new OnCartItemsChangeEvent(((CartResponse) response).getResult().getCartCount()));
                        return;
                    }
                }
                Toast.makeText(getContext(), R.string.add_to_cart_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onServerFailure(ErrorResponse errorResponse) {
                hideProgress();
                if (errorResponse.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId())
                    showLogoutError();
                else showServerError();
            }

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                showServerError();
            }
        }));
    }

    @Override
    public void onReviewClickListener(View view, int position) {
        // Opens the rating dialog for this row's product. The product id is the last argument, and
        // the dialog is shown through this fragment's FragmentManager.
        RateDialog.
                newInstance("DIALOG_TAG_RATE_PRODUCT", "TAG_RATE_DIALOG", R.string.rate_dialog_title, "",
                        0, R.string.ok, ((WishList) getRecyclerAdapter().getWishList().get(position)).getProduct().getId()).
                show(getFragmentManager());

    }

    @Override
    public void onFullRowClickListener(View view, int position) {
        // ProductViewActivity receives the adapter's item id for the row, converted to a string.
        ProductViewActivity.start(getContext(), String.valueOf(rvWishList.getAdapter().getItemId(position)));
    }

    @Override
    public void onDialogClose(String tag) {
        // Both closing and confirming the dialog tagged DIALOG_TAG_LOGOUT log the user out; other
        // tags are ignored.
        if (tag.equals("DIALOG_TAG_LOGOUT")) {
            logoutUser();
        }
    }

    @Override
    public void onDialogOk(String tag, Object object) {
        if (tag.equals("DIALOG_TAG_LOGOUT")) {
            logoutUser();
        }
    }

    /**
     * Returns null until setRecyclerAdapter has run, so the fetch and click paths depend on
     * onViewCreated having set the adapter.
     */
    public WishListAdapter getRecyclerAdapter() {
        return (WishListAdapter) rvWishList.getAdapter();
    }

    @Override
    public void update(Bundle data) {

    }

    @Override
    public void onDialogClose() {

    }
}
