/*
 * Shows the items of one order that is passed in as JSON. onViewCreated sets the list's layout and
 * dividers, then parses the OrderDetails string stored in the arguments under KEY_ORDER_DETAILS
 * and hands it to the list adapter. Tapping a row opens the product page for that order item.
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

import com.google.gson.Gson;
import com.teltator.R;
import com.teltator.adapters.order.OrdersDetailsAdapter;
import com.teltator.base.BaseFragment;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.network.models.response.orders.OrderDetails;
import com.teltator.ui.activities.product.ProductViewActivity;

public class OrderDetailsFragment extends BaseFragment implements RecycleViewListener {

    /**
     * The argument key that fetchHistory reads to get the order's JSON.
     */
    public static String KEY_ORDER_DETAILS = "KEY_ORDER_HISTORY";
    @BindView(R.id.rvItems)
    RecyclerView rvItems;

    /**
     * Null until fetchHistory parses the arguments; the row-click handler reads it.
     */
    private OrderDetails orderDetails;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order_details, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setViewsProperties();
        fetchHistory();
    }

    private void fetchHistory() {
        // Without the argument, the list is left with no adapter and orderDetails stays null.
        if (getArguments() == null || !getArguments().containsKey(KEY_ORDER_DETAILS)) {
            return;
        }

        orderDetails = new Gson().fromJson(getArguments().getString(KEY_ORDER_DETAILS), OrderDetails.class);

        rvItems.setAdapter(new OrdersDetailsAdapter(orderDetails, this));
    }

    private void setViewsProperties() {
        rvItems.setLayoutManager(new LinearLayoutManager(getContext()));
        rvItems.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
    }

    @Override
    public void update(Bundle data) {

    }

    @Override
    public void onRecycleViewItemClickListener(View view, int position) {
        // Treats position as an index into orderDetails.getOrderItems() and opens that item's
        // product by its id.
        ProductViewActivity.start(getContext(), orderDetails.getOrderItems().get(position).getProduct().getId());
    }
}
