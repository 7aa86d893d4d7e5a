/*
 * Shows one product card in a list: image, name, rating, price with optional discount, store name
 * and wish-list state. bindView stores the product, its position and the from byte in fields.
 * onClick later reads them to route taps on the card or on its four action icons to the matching
 * ProductItemClickListener method. bindView must therefore run before any click is handled.
 */
package com.teltator.viewholders.category;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltator.R;
import com.teltator.interfaces.ProductItemClickListener;
import com.teltator.network.models.response.home.Product;
import com.teltator.ui.custom.CustomRatingBar;
import com.teltator.ui.imageloader.ImageLoader;

public class CategoryProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ProductItemClickListener productItemClickListener;
    /**
     * Set by bindView and passed back with every listener call from onClick.
     */
    Product product;
    int position;

    /**
     * Origin code given by the caller; only the wish-list callback receives it.
     */
    private byte from;
    @BindView(R.id.ivProductImage)
    ImageView ivProductImage;

    @BindView(R.id.tvProductName)
    TextView tvProductName;

    @BindView(R.id.rbProductRating)
    CustomRatingBar rbProductRating;

    @BindView(R.id.tvRatingCount)
    TextView tvRatingCount;

    @BindView(R.id.tvProductPrice)
    TextView tvProductPrice;

    @BindView(R.id.tvDiscountPrice)
    TextView tvDiscountPrice;

    @BindView(R.id.tvPercentOff)
    TextView tvPercentOff;

    @BindView(R.id.ivViewSeller)
    ImageView ivViewSeller;

    @BindView(R.id.ivAddToWishList)
    ImageView ivAddToWishList;

    @BindView(R.id.ivReview)
    ImageView ivReview;

    @BindView(R.id.ivAddToCart)
    ImageView ivAddToCart;


    @BindView(R.id.tvStoreName)
    TextView tvStoreName;

    @BindView(R.id.llDiscount)
    LinearLayout llDiscount;

    public CategoryProductViewHolder(View itemView, ProductItemClickListener productItemClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.productItemClickListener = productItemClickListener;
        itemView.setOnClickListener(this);
        // The row and these four icons share one handler that dispatches on view id.
        ivAddToCart.setOnClickListener(this);
        ivAddToWishList.setOnClickListener(this);
        ivReview.setOnClickListener(this);
        ivViewSeller.setOnClickListener(this);
    }

    public void bindView(Product _product, int position, String shopName,byte from) {
        this.product = _product;
        this.from=from;
        this.position = position;
        Context context = ivProductImage.getContext();

        ImageLoader.loadImage(context, ivProductImage, product.getThumbnail(), 0);
        rbProductRating.setRating(product.getRating());
        tvRatingCount.setText(context.getString(R.string.formatted_reviews_count, product.getRatingCount()));
        tvProductName.setText(product.getName());
        String currency = context.getString(R.string.aed);
        // A discount counts only when the text is non-empty and not exactly "0.00". Example:
        // discount "80.00" and price "100.00" show 80.00 as the main price, 100.00 struck through
        // in tvProductPrice, and the percentage text.
        if (!TextUtils.isEmpty(product.getDiscount_price()) && !product.getDiscount_price().equals("0.00")) {
            llDiscount.setVisibility(View.VISIBLE);
            tvDiscountPrice.setText(context.getString(R.string.formatted_item_price, currency, (product.getDiscount_price())));
            tvProductPrice.setText(context.getString(R.string.formatted_item_price, currency, (product.getPrice())));
            // ORs in the strike-through flag so the other paint flags are kept.
            tvProductPrice.setPaintFlags(tvProductPrice.getPaintFlags() | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
            tvPercentOff.setText((context.getString(R.string.percent_off, product.getDiscount_pct())));
        } else {
            llDiscount.setVisibility(View.GONE);
            // Without a discount the regular price goes into tvDiscountPrice, the field that
            // carries the main price in both branches.
            tvDiscountPrice.setText(tvDiscountPrice.getContext().getString(R.string.formatted_item_price, currency, (product.getPrice())));
        }

        // An explicit shopName wins; the product's own shop name is used only when shopName is
        // null and the product has a shop.
        if (shopName == null && product.getShop() != null) {
            tvStoreName.setText(product.getShop().getShopName());
        } else {
            tvStoreName.setText(shopName);
        }
        // Selected state mirrors wish-list membership and is set both ways, so a reused view does
        // not keep the last product's state.
        if (product.isInWishList()) {
            ivAddToWishList.setSelected(true);
        } else {
            ivAddToWishList.setSelected(false);
        }

    }

    @Override
    public void onClick(View v) {
        // With no listener, taps do nothing.
        if (productItemClickListener != null)
            switch (v.getId()) {
                case R.id.ivAddToCart:
                    productItemClickListener.onAddToCartClickListener(v, product, position);
                    break;
                case R.id.ivAddToWishList:
                    productItemClickListener.onAddToWishListClickListener(v, product, position,from);
                    break;
                case R.id.ivReview:
                    productItemClickListener.onRateClickListener(v, product, position);
                    break;
                case R.id.ivViewSeller:
                    productItemClickListener.onSeeSellerClickListener(v, product, position);
                    break;
                // Taps on the row itself, or on any other view using this handler, open the
                // product through onItemClickListener.
                default:
                    productItemClickListener.onItemClickListener(v, product);
                    break;
            }
    }
}
