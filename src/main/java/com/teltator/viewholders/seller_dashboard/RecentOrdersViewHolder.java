/*
 * Displays one recent order in a seller dashboard list: its date, order id, recipient and a nested
 * vertical list of its products. Clicks on the row and on the details button both go to onClick,
 * which forwards the tapped view and the stored position to the listener given at construction.
 * bindView must run before a click, because onClick reports the position saved there.
 */
package com.teltator.viewholders.seller_dashboard;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltator.R;
import com.teltator.adapters.seller_dashboard.dashboard_details.DashboardProductListAdapter;
import com.teltator.globals.Utils;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.network.models.response.sellerDashboardDetails.RecentOrder;
import com.teltator.ui.custom.DividerItemDecoration;

public class RecentOrdersViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, RecycleViewListener {
    private int position;
    private RecycleViewListener recycleViewListener;

    @BindView(R.id.tvOrderPlaceDate)
    TextView tvOrderPlaceDate;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.tvRecipient)
    TextView tvRecipient;
    @BindView(R.id.rvMyProductList)
    RecyclerView rvMyProductList;
    @BindView(R.id.btnViewDetails)
    Button btnViewDetails;

    public RecentOrdersViewHolder(View itemView, RecycleViewListener recycleViewListeners) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The divider is added once here because holders are recycled, and adding it on every bind
        // would stack another decoration each time.
        rvMyProductList.addItemDecoration(new DividerItemDecoration(rvMyProductList.getContext(), LinearLayoutManager.VERTICAL));
        recycleViewListener = recycleViewListeners;
        // The details button is wired to the same handler in bindView, so the listener gets the
        // clicked view to tell a row tap from a button tap.
        itemView.setOnClickListener(this);

    }

    public void bindView(RecentOrder recentOrder, int position) {

        this.position = position;

        setTextualData(tvOrderPlaceDate, recentOrder.getOrderDate());
        // Formats the date with the pattern "dd MMMM yyyy", which is a two-digit day, the full
        // month name and a four-digit year.
        setTextualData(tvOrderPlaceDate, Utils.FormatDate(recentOrder.getOrderDate(), "dd MMMM yyyy"));
        // The order id must be non-null, since toString is called on it directly.
        setTextualData(tvOrderId, recentOrder.getOrderId().toString());
        setTextualData(tvRecipient, recentOrder.getRecipient());
        btnViewDetails.setOnClickListener(this);
        rvMyProductList.setVisibility(View.VISIBLE);
        rvMyProductList.setLayoutManager(new LinearLayoutManager(rvMyProductList.getContext()));
        // This holder is handed to the product adapter as its listener, and its own handler for
        // those callbacks has an empty body.
        DashboardProductListAdapter dashboardProductListAdapter = new DashboardProductListAdapter(recentOrder.getProducts(), this);
        // With an empty product list, any earlier adapter is detached in this call.
        if (recentOrder.getProducts().size() != 0)
            rvMyProductList.setAdapter(dashboardProductListAdapter);
        else
            rvMyProductList.setAdapter(null);


    }

    @Override
    public void onClick(View v) {
        // With no listener, clicks are dropped.
        if (recycleViewListener != null) {
            recycleViewListener.onRecycleViewItemClickListener(v, position);
        }

    }

    /**
     * Null or empty data shows a single space, so a recycled row never keeps the previous order's
     * text.
     */
    private void setTextualData(TextView editText, String data) {
        editText.setText(TextUtils.isEmpty(data) ? " " : data);
    }

    @Override
    public void onRecycleViewItemClickListener(View v, int position) {

    }
}
