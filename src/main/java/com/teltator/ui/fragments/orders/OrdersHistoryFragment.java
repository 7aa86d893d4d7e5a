/*
 * Shows the user's past orders as a paged list. setViewsProperties builds the layout manager, an
 * endless-scroll listener and an empty adapter, and then fetchHistory(null) requests the first
 * page. Each later page is requested with the next-page value that the scroll listener hands to
 * onLoadMore. The first successful response sets up the scroll listener's paging and adds the row
 * divider, and each page's orders are appended to the adapter. Tapping an order opens its details
 * screen, and an unauthorized response leads to logout through the dialog callbacks.
 */
package com.teltator.ui.fragments.orders;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltator.R;
import com.teltator.adapters.order.OrdersHistoryAdapter;
import com.teltator.base.BaseFragment;
import com.teltator.interfaces.EndlessRecyclerViewScrollListener;
import com.teltator.interfaces.PopupDialogListener;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.managers.NetworkAPIManager;
import com.teltator.network.helpers.NetworkAPIStatusCode;
import com.teltator.network.interfaces.ResponseHandlerListener;
import com.teltator.network.models.response.orders.OrderHistoryResponse;
import com.teltator.network.models.response.shared.ErrorResponse;
import com.teltator.ui.activities.orders.OrdersDetailsActivity;

import java.util.ArrayList;

public class OrdersHistoryFragment extends BaseFragment implements RecycleViewListener, PopupDialogListener {

    @BindView(R.id.rvOrdersHistory)
    RecyclerView rvOrdersHistory;

    /**
     * Holds every page appended so far; it is created empty in setViewsProperties.
     */
    OrdersHistoryAdapter adapter;
    /**
     * Stays uninitialized until the first successful response sets its paging properties from the
     * result.
     */
    EndlessRecyclerViewScrollListener scrollListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_orders_history, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setViewsProperties();
        fetchHistory(null);
    }

    /**
     * Loads one page. A null nextPageUrl asks for the first page, and a non-null one continues
     * from the value the scroll listener supplied. The loading state is turned on before the
     * request and turned off in each of the three callbacks.
     */
    private void fetchHistory(String nextPageUrl) {
        // Adapter changes are posted rather than run directly because onLoadMore is called from a
        // scroll callback, and RecyclerView throws if its adapter is notified while it is
        // scrolling or computing a layout.
        rvOrdersHistory.post(() -> adapter.setLoading(true));
        invokeAPI(NetworkAPIManager.getInstance().getOrdersHistory(nextPageUrl, new ResponseHandlerListener() {
            @Override
            public void onSuccess(Object data) {
                rvOrdersHistory.post(() -> adapter.setLoading(false));
                OrderHistoryResponse response = (OrderHistoryResponse) data;
                if (!response.hasErrors()) {
                    // Checking isInitialized limits the paging setup and the divider to the first
                    // page; adding the decoration on every page would stack dividers.
                    if (!scrollListener.isInitialized()) {
                        scrollListener.setPaginationProperties(response.getResult());
                        if (getContext() != null)
                            rvOrdersHistory.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
                    }
                    rvOrdersHistory.post(() -> adapter.appendItems(response.getResult().getData()));
                } else {
                    showAPIErrorDialog(response);
                }
            }

            @Override
            public void onServerFailure(ErrorResponse response) {
                rvOrdersHistory.post(() -> adapter.setLoading(false));
                if (response.getCode() == NetworkAPIStatusCode.UNAUTHORIZED.getId()) {
                    showLogoutError();
                } else {
                    showServerError();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                rvOrdersHistory.post(() -> adapter.setLoading(false));
                showServerError();
            }
        }));
    }

    private void setViewsProperties() {
        if (getContext() == null) {
            return;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvOrdersHistory.setLayoutManager(linearLayoutManager);
        // The listener's onLoadMore turns a scroll near the end of the list into a fetch of the
        // next page.
        scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager, true, 10) {
            @Override
            protected void onLoadMore(int page, int totalItemsCount, RecyclerView view, String next) {
                fetchHistory(next);
            }
        };
        rvOrdersHistory.addOnScrollListener(scrollListener);
        adapter = new OrdersHistoryAdapter(getContext(), new ArrayList<>(), this);
        rvOrdersHistory.setAdapter(adapter);
    }

    @Override
    public void update(Bundle data) {

    }

    @Override
    public void onRecycleViewItemClickListener(View view, int position) {
        // Passes the order at the tapped position to the details screen.
        OrdersDetailsActivity.start(getContext(), adapter.getItem(position));
    }

    /**
     * Only the logout dialog needs handling, so a close without a tag is ignored.
     */
    @Override
    public void onDialogClose() {

    }

    @Override
    public void onDialogClose(String dialogTag) {
        if (dialogTag.equals("DIALOG_TAG_LOGOUT")) {
            logoutUser();
        }
    }

    @Override
    public void onDialogOk(String dialogTag, Object data) {
        if (dialogTag.equals("DIALOG_TAG_LOGOUT")) {
            logoutUser();
        }
    }
}
