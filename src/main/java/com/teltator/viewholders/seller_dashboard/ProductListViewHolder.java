/*
 * Shows one product in the seller's product list as a swipeable row with delete, edit and review
 * actions. The constructor binds views and routes clicks on the three action icons and on the row
 * to onClick. bindView fills the image, name, publish status and prices, then configures the swipe
 * layout and registers the row with the shared swipe manager. Opening a row closes the others
 * through that manager. Each click closes all rows before calling the listener with the current
 * adapter position.
 */
package com.teltator.viewholders.seller_dashboard;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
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
import com.teltator.network.models.response.sellerMyProducts.ProductData;
import com.teltator.ui.imageloader.ImageLoader;

public class ProductListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    private RecycleViewSwipeListener recycleViewSwipeListener;
    private SwipeItemRecyclerMangerImpl mItemManger;
    /**
     * Set after the first setupSwipeLayout call, so a recycled holder does not add a second swipe
     * listener to the same layout.
     */
    private boolean swipeListenerAdded;


    @BindView(R.id.swipeLayout)
    public SwipeLayout swipeLayout;
    @BindView(R.id.ivDelete)
    public ImageView ivDelete;
    @BindView(R.id.ivEdit)
    public ImageView ivEdit;
    @BindView(R.id.ivReview)
    public ImageView ivReview;
    @BindView(R.id.rLRow)
    View rLRow;
    @BindView(R.id.ivProductImage)
    ImageView ivProductImage;
    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.tvProductPublishStatus)
    TextView tvProductPublishStatus;
    @BindView(R.id.llDiscount)
    LinearLayout llDiscount;
    @BindView(R.id.tvPercentOff)
    TextView tvPercentOff;
    @BindView(R.id.tvProductPrice)
    TextView tvProductPrice;
    @BindView(R.id.tvDiscountPrice)
    TextView tvDiscountPrice;

    /**
     * The swipe manager is shared with the adapter, and both bindView and the click handler call
     * it.
     */
    public ProductListViewHolder(View itemView, SwipeItemRecyclerMangerImpl mItemManger, RecycleViewSwipeListener recycleViewSwipeListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.recycleViewSwipeListener = recycleViewSwipeListener;
        this.mItemManger = mItemManger;
        ivDelete.setOnClickListener(this);
        ivEdit.setOnClickListener(this);
        ivReview.setOnClickListener(this);
        rLRow.setOnClickListener(this);
    }

    public void bindView(ProductData productData, int pos) {
        // A null item leaves the row showing whatever it showed before.
        if (productData == null) return;

        Context context = ivProductImage.getContext();

        ImageLoader.loadImage(ivProductImage.getContext(), ivProductImage,productData.getThumbnail(), 0);
        setTextualData(tvProductName, productData.getName());
        String status = productData.getIsPublished();
        // Only "0" and "1" change the status text; any other value keeps the previous text.
        if ( status.equals("0")){
            setTextualData(tvProductPublishStatus, context.getString(R.string.pending));
        } else if ( status.equals("1")){
            setTextualData(tvProductPublishStatus, context.getString(R.string.published));
        }

        String currency = context.getString(R.string.aed);
        // A missing discount or exactly "0.00" counts as no discount. A value such as "0" or "0.0"
        // takes the discounted branch.
        if ( TextUtils.isEmpty(productData.getDiscountPrice()) || productData.getDiscountPrice().equals("0.00") ) {
            //No discount
            llDiscount.setVisibility(View.GONE);
            // Without a discount, the regular price goes into tvDiscountPrice, which carries the
            // main price text in both branches.
            tvDiscountPrice.setText(tvDiscountPrice.getContext().getString(R.string.formatted_item_price,currency,productData.getPrice()));
        } else {
            llDiscount.setVisibility(View.VISIBLE);
            tvDiscountPrice.setText(context.getString(R.string.formatted_item_price, currency, productData.getDiscountPrice()));
            tvProductPrice.setText(context.getString(R.string.formatted_item_price, currency, productData.getPrice()));
            // Adds the strike-through flag to the existing flags, so the original price appears
            // crossed out beside the discounted one.
            tvProductPrice.setPaintFlags(tvProductPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvPercentOff.setText(context.getString(R.string.percent_off, productData.getDiscountPct()));
        }
        setupSwipeLayout(productData);
        // Hands the row and its position to the swipe manager, so the manager's closeAllExcept and
        // closeAllItems calls cover this row.
        mItemManger.bindView(itemView, pos);


        // "1" and "0" choose between the two premium icons; other values keep the current icon.
        if (productData.getIsPremium().equals("1")){
            ivReview.setImageDrawable(ContextCompat.getDrawable(ivProductImage.getContext(), R.drawable.ic_premium_colored));
        }else if (productData.getIsPremium().equals("0")){
            ivReview.setImageDrawable(ContextCompat.getDrawable(ivProductImage.getContext(), R.drawable.ic_premium_selected_colored));

        }
    }

    private void setTextualData(TextView view, String text) {
        view.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    private void setupSwipeLayout(final ProductData productData) {

        swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        // The left edge reveals bottom_wraper_left and the right edge reveals
        // bottom_wrapper_right; both drags are re-added on every bind.
        swipeLayout.addDrag(SwipeLayout.DragEdge.Left, swipeLayout.findViewById(R.id.bottom_wraper_left));

        // Only left swiping follows the item's isSwipeEnable flag; right swiping is not switched
        // here.
        if (productData.isSwipeEnable == false) {
            swipeLayout.setLeftSwipeEnabled(false);
        } else {
            swipeLayout.setLeftSwipeEnabled(true);
        }
        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewById(R.id.bottom_wrapper_right));
        // Tapping an open row closes it.
        swipeLayout.setClickToClose(true);

        if (swipeListenerAdded) return;
        swipeListenerAdded = true;

        swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
                // Closes every other row as soon as this one starts opening, which keeps at most
                // one row open.
                mItemManger.closeAllExcept(layout);
            }

            @Override
            public void onOpen(SwipeLayout layout) {

            }

            @Override
            public void onStartClose(SwipeLayout layout) {

            }

            @Override
            public void onClose(SwipeLayout layout) {
            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (recycleViewSwipeListener != null) {
            // Each click first closes all rows; when no listener was given, the click does nothing
            // at all.
            mItemManger.closeAllItems();
            switch (v.getId()) {
                case R.id.ivDelete:
                    recycleViewSwipeListener.onDeleteClickListener(v, getAdapterPosition());
                    break;
                case R.id.ivEdit:
                    recycleViewSwipeListener.onEditClickListener(v, getAdapterPosition());
                    break;
                case R.id.ivReview:
                    recycleViewSwipeListener.onReviewClickListener(v, getAdapterPosition());
                    //No break here so it can also go below and fire the "fullRow"
                default:
                    // Reached by row clicks and, through the fall-through, by review clicks.
                    // getAdapterPosition gives the current position, not the one passed to
                    // bindView.
                    recycleViewSwipeListener.onFullRowClickListener(v, getAdapterPosition());
                    break;
            }
        }
    }


}
