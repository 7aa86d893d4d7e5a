/*
 * Fills one product card with its thumbnail, name, price block, rating count, stars and store
 * name, and opens the product screen when the card is tapped. bindView chooses a discounted or a
 * plain price layout from the discount price string, then writes the other fields in either case.
 */
package com.teltator.viewholders.seller.home;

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

import com.teltator.R;
import com.teltator.network.models.response.home.Product;
import com.teltator.ui.activities.product.ProductViewActivity;
import com.teltator.ui.custom.CustomRatingBar;
import com.teltator.ui.imageloader.ImageLoader;

public class PopularNowViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ivProductImage)
    ImageView ivProductImage;
    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.tvDiscountPrice)
    TextView tvDiscountPrice;
    @BindView(R.id.tvProductPrice)
    TextView tvProductPrice;
    @BindView(R.id.tvPercentOff)
    TextView tvPercentOff;
    @BindView(R.id.tvRatingCount)
    TextView tvRatingCount;
    @BindView(R.id.ratingBarProduct)
    CustomRatingBar customRatingBar;
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R.id.llDiscount)
    LinearLayout llDiscount;
    @BindView(R.id.llProductMain)
    LinearLayout llProductMain;

    public PopularNowViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

    }

    public void bindView(final Product products, int position) {
        if (products == null) { return; }

        Context context = ivProductImage.getContext();

        ImageLoader.loadImage(context, ivProductImage, products.getThumbnail(), 0);
        tvProductName.setText(products.getName());

        String currency = context.getString(R.string.aed);

        // A discount counts only when the string is non-empty and not exactly "0.00". So "12.50"
        // shows the discount block, while null, "" or "0.00" take the else branch; "0" or "0.0"
        // still count as a discount because the test compares text.
        if (!TextUtils.isEmpty(products.getDiscount_price()) && !products.getDiscount_price().equals("0.00")) {
            llDiscount.setVisibility(View.VISIBLE);

            tvDiscountPrice.setText(context.getString(R.string.formatted_item_price, currency, products.getDiscount_price()));
            tvProductPrice.setText(context.getString(R.string.formatted_item_price, currency, products.getPrice()));
            // ORing keeps the view's existing paint flags and adds strikethrough, so the original
            // price shows crossed out beside the discounted one.
            tvProductPrice.setPaintFlags(tvProductPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvPercentOff.setText(context.getString(R.string.percent_off, products.getDiscount_pct()));
        } else {
            llDiscount.setVisibility(View.GONE);
            // Without a discount, the regular price goes into the discount-price view, so that
            // view shows the price to pay in both branches.
            tvDiscountPrice.setText(tvDiscountPrice.getContext().getString(R.string.formatted_item_price, currency, products.getPrice()));
        }
        tvRatingCount.setText(context.getString(R.string.formatted_rating_count, products.getRatingCount()));
        customRatingBar.setRating(products.getRating());
        // The product must carry a shop, since its name is read without a null check.
        tvStoreName.setText(products.getShop().getShopName());

        // A new listener is set on each bind and captures this product, so a tap opens the product
        // screen for the item last bound to the holder.
        llProductMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProductViewActivity.start(llProductMain.getContext(), products.getId());
            }
        });

    }



}
