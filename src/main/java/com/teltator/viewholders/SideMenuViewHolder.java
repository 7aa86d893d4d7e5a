/*
 * Shows one side-menu row with a title, a description and an icon, and for sellers an expandable
 * dashboard block under one entry. The adapter calls one of the two bind methods for each row, and
 * that call stores the row position. Every click on the row or on its dashboard sub-layouts goes
 * to onClick, which hands the clicked view and that stored position to the listener. The listener
 * therefore tells actions apart by the view.
 */
package com.teltator.viewholders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltator.R;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.models.SideMenuItem;
import com.teltator.ui.imageloader.ImageLoader;

public class SideMenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private RecycleViewListener recycleViewListener;
    /**
     * Row index from the last bind call; onClick reports it, so clicks before any bind report 0.
     */
    private int position;
    @BindView(R.id.ivImage)
    ImageView imageView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.rlSideMenu)
    RelativeLayout rlSideMenu;
    @BindView(R.id.rlSellerDashboard)
    RelativeLayout rlSellerDashboard;
    @BindView(R.id.rlAddProduct)
    RelativeLayout rlAddProduct;
    @BindView(R.id.rlMyOrders)
    RelativeLayout rlMyOrders;
    @BindView(R.id.rlMyProducts)
    RelativeLayout rlMyProducts;
    @BindView(R.id.rlEditShopDetails)
    RelativeLayout rlEditShopDetails;
    @BindView(R.id.llDashboard)
    LinearLayout llDashboard;
    @BindView(R.id.ivArrowDown)
    ImageView ivArrowDown;

    public SideMenuViewHolder(View itemView, RecycleViewListener recycleViewListener) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        this.recycleViewListener = recycleViewListener;
        // One handler serves the row and all seven sub-layouts; the receiver of
        // onRecycleViewItemClickListener must read the view id to know which was tapped.
        itemView.setOnClickListener(this);
        rlSideMenu.setOnClickListener(this);
        llDashboard.setOnClickListener(this);
        rlSellerDashboard.setOnClickListener(this);
        rlAddProduct.setOnClickListener(this);
        rlMyOrders.setOnClickListener(this);
        rlMyProducts.setOnClickListener(this);
        rlEditShopDetails.setOnClickListener(this);
    }

    public void bind(SideMenuItem item, int position) {
        this.position = position;
        Context context = imageView.getContext();
        tvTitle.setText(item.getTitle());
        if (!TextUtils.isEmpty(item.getDescription())) {
            tvDesc.setText(item.getDescription());
        }
        // A non-empty icon URL wins over the local resource; a resource id of 0 means none is set.
        if (!TextUtils.isEmpty(item.getIconURL())) {
            ImageLoader.loadImage(context, imageView, item.getIconURL(), 0);
        } else if (item.getResID() != 0) {
            imageView.setImageDrawable(context.getDrawable(item.getResID()));
        }
    }

    /**
     * Binds like the other overload but also sets up the seller dashboard. Only a seller's row
     * whose title equals the admin_panel string gets the arrow, and its block is shown when
     * isSellerMenuOpened is true. Example: seller, matching title and menu closed give a down
     * arrow and a hidden dashboard.
     */
    public void bind(SideMenuItem item, int position, boolean isSeller, boolean isSellerMenuOpened) {
        this.position = position;
        Context context = imageView.getContext();
        if (isSeller) {
            // The match uses the localized string, so it follows the current resource locale.
            if (item.getTitle().equals(context.getString(R.string.admin_panel))) {
                if (isSellerMenuOpened) {
                    ivArrowDown.setImageResource(R.drawable.ic_up_arrow_white);
                    llDashboard.setVisibility(View.VISIBLE);
                    ivArrowDown.setVisibility(View.VISIBLE);
                } else {
                    ivArrowDown.setImageResource(R.drawable.ic_down_arrow_white);
                    llDashboard.setVisibility(View.GONE);
                    ivArrowDown.setVisibility(View.VISIBLE);
                }
            }else {
                // Other seller rows hide the dashboard block and the arrow, as non-seller rows do
                // below.
                llDashboard.setVisibility(View.GONE);
                ivArrowDown.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(item.getDescription())){
                }
            }
        } else {
            llDashboard.setVisibility(View.GONE);
            ivArrowDown.setVisibility(View.GONE);
        }
        tvTitle.setText(item.getTitle());
        // Unlike the other overload, the description is set even when it is empty.
        tvDesc.setText(item.getDescription());

        if (!TextUtils.isEmpty(item.getIconURL())) {
            ImageLoader.loadImage(context, imageView, item.getIconURL(), 0);
        } else if (item.getResID() != 0) {
            imageView.setImageDrawable(context.getDrawable(item.getResID()));
        }
    }

    @Override
    public void onClick(View v) {
        if (recycleViewListener != null) {
            recycleViewListener.onRecycleViewItemClickListener(v, position);
        }
    }
}
