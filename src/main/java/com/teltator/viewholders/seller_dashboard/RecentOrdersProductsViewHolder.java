/*
 * Shows a product name and a second text in a dashboard list, from four kinds of items: products,
 * max entries, min entries and detail entries. Each bindView overload records the row position and
 * fills the two text views. Row clicks report that recorded position to the listener.
 */
package com.teltator.viewholders.seller_dashboard;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltator.R;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.network.models.response.sellerDashboardDetails.Detail;
import com.teltator.network.models.response.sellerDashboardDetails.Max;
import com.teltator.network.models.response.sellerDashboardDetails.Min;
import com.teltator.network.models.response.sellerDashboardDetails.Product;

public class RecentOrdersProductsViewHolder  extends RecyclerView.ViewHolder implements View.OnClickListener {
    private RecycleViewListener recycleViewListener;
    /**
     * Position from the latest bindView call; clicks report this instead of the adapter position.
     */
    private int position;

    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.tvQuantity)
    TextView tvQuantity;

    public RecentOrdersProductsViewHolder(View itemView, RecycleViewListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.recycleViewListener = listener;
        itemView.setOnClickListener(this);
    }

    public void bindView(Product products, int position) {
        this.position = position;
        setTextualData(tvProductName, products.getName());
        setTextualData(tvQuantity, products.getQuantity());
    }

    public void bindView(Max max, int position) {
        this.position = position;
        // With no product, the texts are left untouched, so a recycled row keeps the previous
        // item's name and value; the position is still updated. The min and detail overloads
        // behave the same way.
        if (max.getProduct() != null) {
            setTextualData(tvProductName, max.getProduct().getName());
            // For max and min entries, the second view shows the search value rather than a
            // quantity.
            setTextualData(tvQuantity, max.getSearch());
        }
    }

    public void bindView(Min min, int position) {
        this.position = position;
        if (min.getProduct() != null) {
            setTextualData(tvProductName, min.getProduct().getName());
            setTextualData(tvQuantity, min.getSearch());
        }
    }

    public void bindView(Detail detail, int position) {
        this.position = position;
        if (detail.getProduct() != null) {
            setTextualData(tvProductName, detail.getProduct().getName());
            // For detail entries, the second view shows the detail text.
            setTextualData(tvQuantity, detail.getDetail());
        }
    }

    @Override
    public void onClick(View v) {
        if (recycleViewListener != null) {
            recycleViewListener.onRecycleViewItemClickListener(v, position);
        }
    }

    private void setTextualData(TextView view, String text) {
        // Null or empty text is replaced by a single space.
        view.setText(TextUtils.isEmpty(text) ? " " : text);
    }
}
