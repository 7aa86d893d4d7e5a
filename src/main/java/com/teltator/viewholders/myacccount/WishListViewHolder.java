/*
 * Binds one wish-list Product into a swipeable RecyclerView row with delete, review and
 * add-to-cart icons, and passes each click to a single RecycleViewSwipeListener. The constructor
 * binds the views and makes this holder the click handler for the three icons and the row.
 * bindView fills in the image, the names and the prices, configures the swipe layout and then
 * registers the row with the shared SwipeItemRecyclerMangerImpl for its position. Opening a row
 * closes the others, and any click handled by the listener closes every row first.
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
import com.teltator.interfaces.RecycleViewSwipeListener;
import com.teltator.network.models.response.home.Product;
import com.teltator.ui.imageloader.ImageLoader;

public class WishListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.ivProductImage)
    ImageView ivProductImage;
    @BindView(R.id.ivDelete)
    public ImageView ivDelete;
    @BindView(R.id.ivReview)
    public ImageView ivReview;
    @BindView(R.id.ivCart)
    public ImageView ivCart;

    @BindView(R.id.tvProductName)
    TextView tvProductName;

    @BindView(R.id.tvSellerName)
    TextView tvSellerName;

    @BindView(R.id.tvProductPrice)
    TextView tvProductPrice;
    @BindView(R.id.tvDiscountPrice)
    TextView tvDiscountPrice;
    @BindView(R.id.swipeLayout)
    public SwipeLayout swipeLayout;
    @BindView(R.id.rLRow)
    View rLRow;
    @BindView(R.id.tvPercentOff)
    TextView tvPercentOff;
    @BindView(R.id.llDiscount)
    LinearLayout llDiscount;

    /**
     * Owned by the caller and shared by every row, it tracks which rows are open.
     */
    private SwipeItemRecyclerMangerImpl mItemManger;
    private RecycleViewSwipeListener recycleViewSwipeListener = null;
    /**
     * Set true once the SwipeListener has been added, so a rebind never adds another.
     */
    private boolean swipeListenerAdded = false;

    /**
     * ButterKnife.bind has to come first, because the click listeners are attached to the fields
     * it assigns. The swipe listener may be null, and onClick then ignores clicks.
     */
    public WishListViewHolder(View itemView,
                              SwipeItemRecyclerMangerImpl mItemManger,
                              RecycleViewSwipeListener recycleViewSwipeListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.recycleViewSwipeListener = recycleViewSwipeListener;
        this.mItemManger = mItemManger;
        ivDelete.setOnClickListener(this);
        ivReview.setOnClickListener(this);
        ivCart.setOnClickListener(this);
        rLRow.setOnClickListener(this);
    }

    /**
     * A null product returns at once and leaves the row's previous contents in place. getShop()
     * must not return null, because its shop name is read without a check.
     */
    public void bindView(Product product, int position) {
        if (product == null) {
            return;
        }
        Context context = ivProductImage.getContext();

        ImageLoader.loadImage(ivProductImage.getContext(), this.ivProductImage, product.getThumbnail(), 0);
        tvSellerName.setText(product.getShop().getShopName());

        tvProductName.setText(product.getName());

        String currency = context.getString(R.string.aed);

        // The check compares text, so only exactly "0.00", an empty string or null hides the
        // discount. For example, "5.00" shows the block with the regular price struck through.
        if (!TextUtils.isEmpty(product.getDiscount_price()) && !product.getDiscount_price().equals("0.00")) {

            llDiscount.setVisibility(View.VISIBLE);
            tvDiscountPrice.setText(context.getString(R.string.formatted_item_price, currency, product.getDiscount_price()));

            tvProductPrice.setText(context.getString(R.string.formatted_item_price, currency, product.getPrice()));
            tvProductPrice.setPaintFlags(tvProductPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvPercentOff.setText(context.getString(R.string.percent_off, product.getDiscount_pct()));

        } else {

            // In this branch tvDiscountPrice shows the regular price, so it always holds the price
            // that applies.
            llDiscount.setVisibility(View.GONE);
            tvDiscountPrice.setText((tvDiscountPrice.getContext().getString(R.string.formatted_item_price, currency, product.getPrice())));
        }

        setupSwipeLayout();
        // Tells the shared manager which position this view now shows, so its open or closed state
        // matches that position after recycling.
        mItemManger.bindView(itemView, position);
    }

    private void setupSwipeLayout() {
        swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewById(R.id.bottom_wraper));

        swipeLayout.setClickToClose(true);
        // The layout settings above run on every bind, but the listener is added only once per
        // holder.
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
     * With no swipe listener, a click does nothing, not even closing rows. Otherwise all rows
     * close first. The three icons map to their own callbacks, and any other id, which among the
     * registered views is only rLRow, reaches default as a full-row click. The position may be
     * RecyclerView.NO_POSITION (-1) during adapter updates.
     */
    @Override
    public void onClick(View view) {


        if (recycleViewSwipeListener != null) {

            mItemManger.closeAllItems();


            switch (view.getId()) {
                case R.id.ivDelete:
                    recycleViewSwipeListener.onDeleteClickListener(view, getAdapterPosition());
                    break;
                case R.id.ivReview:
                    recycleViewSwipeListener.onReviewClickListener(view, getAdapterPosition());
                    break;
                case R.id.ivCart:
                    recycleViewSwipeListener.onCartClickListener(view, getAdapterPosition());
                    break;
                default:
                    recycleViewSwipeListener.onFullRowClickListener(view, getAdapterPosition());
                    break;
            }
        }
    }

}
