/*
 * Shows one product row of an order's details and lets the user change that product's order
 * status. bindView records the row position, writes each product field as text, fills the status
 * picker from the lookup list, then selects the product's current status. When the user later
 * picks a status, the chosen item's title and id are handed to the detail listener along with the
 * recorded position.
 */
package com.teltator.viewholders.seller_dashboard;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltator.R;
import com.teltator.globals.Utils;
import com.teltator.interfaces.OnPickerClickListener;
import com.teltator.interfaces.RecentOrderDetailClickListener;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.managers.LookupsManager;
import com.teltator.network.models.response.sellerDashboardOrderDetails.Product;
import com.teltator.ui.custom.PickerView;

public class OrdersDetailProductsViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, OnPickerClickListener {

    private RecycleViewListener recycleViewListener;
    private RecentOrderDetailClickListener onViewDetailClickListner;
    /**
     * Row index from the latest bindView call. The status callback reports this value, not the
     * adapter position.
     */
    private int position;

    @BindView(R.id.tvProductId)
    TextView tvProductId;
    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.tvQuantity)
    TextView tvQuantity;
    @BindView(R.id.tvItemPrice)
    TextView tvItemPrice;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvRemarks)
    TextView tvRemarks;
    @BindView(R.id.pvOrderStatus)
    PickerView pvOrderStatus;

    /**
     * Title and id of the last status picked; both are overwritten on each picker selection.
     */
    private String status, key;

    public OrdersDetailProductsViewHolder(View itemView, RecycleViewListener listener,
                                          RecentOrderDetailClickListener onViewDetailClickListner) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.onViewDetailClickListner = onViewDetailClickListner;
        this.recycleViewListener = listener;
        itemView.setOnClickListener(this);
    }

    public void bindView(Product products, int position) {
        this.position = position;
        setTextualData(tvProductId, products.getId());
        setTextualData(tvProductName, products.getName());
        setTextualData(tvQuantity, products.getQuantity());
        setTextualData(tvItemPrice, products.getItemPrice());
        setTextualData(tvDiscount, products.getDiscountPrice());
        setTextualData(tvTotalPrice, products.getTotalPrice());
        setTextualData(tvRemarks, products.getRemarks());
        // The items are loaded before setSelectedItem below. That call then selects whatever entry
        // the lookup returns for the product's status name.
        Utils.bindPickerWithData(pvOrderStatus, "TAG_ORDER_STATUS", "",
                LookupsManager.getInstance().getOrderStatus(), this);
         pvOrderStatus.setSelectedItem(LookupsManager.getInstance()
                 .getOrderStatusByName(products.getStatus()));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    private void setTextualData(TextView view, String text) {
        // Null or empty values become a single space, so every view gets non-empty text.
        view.setText(TextUtils.isEmpty(text) ? " " : text);
    }

    @Override
    public void onPickerOpen(PickerView pickerView) {
        //Nothing to do
    }

    @Override
    public void onItemClick(PickerView pickerView, int index) {
        // Reads the picker's current selection rather than using the index argument.
        status = pvOrderStatus.getSelectedItem().getItemTitle();
        key = pvOrderStatus.getSelectedItem().getItemId();
        // The constructor stores whatever listener it is given, so a null listener is skipped
        // here.
        if (onViewDetailClickListner != null) {
            onViewDetailClickListner.onStatusDropdownClickListener(key, status, position);
        }
    }

    @Override
    public void onPickerClosed(PickerView pickerView) {
        //Nothing to do
    }
}
