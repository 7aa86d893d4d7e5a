/*
 * Binds one cart entry, a CartItem and its Product, into a swipeable RecyclerView row and passes
 * clicks and quantity changes to listeners supplied by the caller. The constructor binds the views
 * through ButterKnife and makes this holder the click handler for the delete icon, the row and the
 * remark text. bindView fills in the image, the names, the prices and the quantity, then sets up
 * swiping and the quantity listener. The caller owns a SwipeItemRecyclerMangerImpl shared by all
 * rows. Each bind registers the row with it, opening one row closes the others, and a click
 * handled by the swipe listener first closes every row.
 */
package com.teltator.viewholders.myacccount;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;
import com.teltator.R;
import com.teltator.interfaces.QuantityViewListener;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.interfaces.RecycleViewSwipeListener;
import com.teltator.network.models.response.cart.CartItem;
import com.teltator.network.models.response.home.Product;
import com.teltator.ui.custom.QuantityView;
import com.teltator.ui.imageloader.ImageLoader;

public class MyCartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.qvProductQuantity)
    QuantityView qvProductQuantity;

    @BindView(R.id.tvProductPrice)
    TextView tvProductPrice;

    @BindView(R.id.tvDiscountPrice)
    TextView tvDiscountPrice;

    @BindView(R.id.tvProductName)
    TextView tvProductName;

    @BindView(R.id.tvSellerName)
    TextView tvSellerName;

    @BindView(R.id.ivProductImage)
    ImageView ivProductImage;


    @BindView(R.id.swipeLayout)
    SwipeLayout swipeLayout;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.rLRow)
    View rLRow;
    @BindView(R.id.llDiscount)
    LinearLayout llDiscount;
    @BindView(R.id.tvPercentOff)
    TextView tvPercentOff;
    @BindView(R.id.tvAddRemark)
    TextView tvAddRemark;

    /**
     * Shared with the other rows; it tracks which rows are open and closes them on request.
     */
    private SwipeItemRecyclerMangerImpl mItemManger;
    private RecycleViewSwipeListener recycleViewSwipeListener;
    private RecycleViewListener recycleViewListener;
    private QuantityViewListener quantityViewListener;
    /**
     * False until the first setupSwipeLayout call adds the SwipeListener, then stays true for the
     * life of this holder.
     */
    private boolean swipeListenerAdded;

    /**
     * ButterKnife.bind must run before the setOnClickListener calls, because the view fields are
     * null until it assigns them. Either click listener may be null, since onClick checks both
     * before use.
     */
    public MyCartViewHolder(View itemView, SwipeItemRecyclerMangerImpl mItemManger, RecycleViewSwipeListener recycleViewSwipeListener, RecycleViewListener recycleViewListener, QuantityViewListener quantityViewListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.recycleViewSwipeListener = recycleViewSwipeListener;
        this.recycleViewListener = recycleViewListener;
        this.mItemManger = mItemManger;
        this.quantityViewListener = quantityViewListener;
        ivDelete.setOnClickListener(this);
        rLRow.setOnClickListener(this);
        tvAddRemark.setOnClickListener(this);

    }

    /**
     * A null item returns at once and leaves the row showing its previous contents. The product
     * and its shop are dereferenced without checks, so both must be non-null.
     */
    public void bindView(CartItem item, int position) {
        if (item == null) {
            return;
        }
        Context context = ivProductImage.getContext();
        Product product = item.getProduct();

        ImageLoader.loadImage(ivProductImage.getContext(), this.ivProductImage, product.getThumbnail(), 0);
        tvSellerName.setText(product.getShop().getShopName());

        tvProductName.setText(product.getName());

        String currency = context.getString(R.string.aed);
        // The check compares text, not numbers. A discount price of "12.50" shows the discount
        // block and strikes through the regular price. A value of "0.00", an empty string or null
        // takes the else branch. A value such as "0" or "0.0" still counts as a discount.
        if (!TextUtils.isEmpty(product.getDiscount_price()) && !product.getDiscount_price().equals("0.00")) {

            llDiscount.setVisibility(View.VISIBLE);
            tvDiscountPrice.setText(context.getString(R.string.formatted_item_price, currency, product.getDiscount_price()));

            tvProductPrice.setText(context.getString(R.string.formatted_item_price, currency, product.getPrice()));
            // OR-ing keeps the existing paint flags and adds strike-through.
            tvProductPrice.setPaintFlags(tvProductPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvPercentOff.setText(context.getString(R.string.percent_off, product.getDiscount_pct()));

        } else {

            llDiscount.setVisibility(View.GONE);
            // In this branch the regular price goes into tvDiscountPrice, so that view shows the
            // price actually charged in both branches.
            tvDiscountPrice.setText((tvDiscountPrice.getContext().getString(R.string.formatted_item_price, currency, product.getPrice())));
        }


        // The widget gets the current count and an upper bound of 9999. Its view id is replaced
        // with the cart item id, so getId on this widget returns that id.
        qvProductQuantity.setCurrentValue(item.getQuantity());
        qvProductQuantity.setMaxValue(9999);
        qvProductQuantity.setId(item.getId());

        setupSwipeLayout(position);
        setQuantityViewListener();

    }

    private void setQuantityViewListener() {
        qvProductQuantity.setQuantityViewListener(quantityViewListener);
    }

    /**
     * The show mode, drag edge and click-to-close are reapplied on every bind.
     * mItemManger.bindView then hands the manager this row at its current position, so the open
     * state follows the position rather than the recycled view.
     */
    private void setupSwipeLayout(int position) {
        swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewById(R.id.bottom_wraper));

        swipeLayout.setClickToClose(true);
        mItemManger.bindView(itemView, position);
        // Holders are rebound many times, and this guard keeps repeat binds from stacking copies
        // of the same listener.
        if (swipeListenerAdded) {
            return;
        }
        swipeListenerAdded = true;
        swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {

            @Override
            public void onClose(SwipeLayout swipeLayout) {

            }

            @Override
            public void onUpdate(SwipeLayout swipeLayout, int i, int i1) {

            }

            @Override
            public void onStartOpen(SwipeLayout swipeLayout) {

                // Closes every other open row as this one starts to open.
                mItemManger.closeAllExcept(swipeLayout);

            }

            @Override
            public void onStartClose(SwipeLayout swipeLayout) {

            }

            @Override
            public void onOpen(SwipeLayout swipeLayout) {

            }

            @Override
            public void onHandRelease(SwipeLayout swipeLayout, float v, float v1) {

            }
        });
    }

    /**
     * When a swipe listener is set, every click first closes all open rows. ivDelete and rLRow are
     * then routed to that listener, while tvAddRemark matches no case there. The plain listener is
     * called separately for every click, so with both listeners set a delete or row click reaches
     * both. getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the adapter is
     * mid-update.
     */
    @Override
    public void onClick(View view) {

        if (recycleViewSwipeListener != null) {

            mItemManger.closeAllItems();


            switch (view.getId()) {
                case R.id.ivDelete:
                    recycleViewSwipeListener.onDeleteClickListener(view, getAdapterPosition());
                    break;

                case R.id.rLRow:
                    recycleViewSwipeListener.onFullRowClickListener(view, getAdapterPosition());
                    break;
            }
        }


        if (recycleViewListener != null)
            recycleViewListener.onRecycleViewItemClickListener(view, getAdapterPosition());
    }

}
