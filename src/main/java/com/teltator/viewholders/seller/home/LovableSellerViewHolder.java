/*
 * Shows one seller in a list: name, rating-count text, round logo and star rating, with taps on
 * the whole row passed to a RecycleViewListener. The constructor binds the views and registers the
 * holder as the item view's click listener. bindView stores the position that onClick later
 * forwards along with the tapped view.
 */
package com.teltator.viewholders.seller.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltator.R;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.network.models.response.home.Shop;
import com.teltator.ui.custom.CustomRatingBar;
import com.teltator.ui.imageloader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class LovableSellerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.ivSellerLogo)
    CircleImageView ivSellerLogo;
    @BindView(R.id.tvSellerName)
    TextView tvSellerName;
    @BindView(R.id.llParentSellerContainer)
    LinearLayout llParentSellerContainer;
    @BindView(R.id.tvRatingCount)
    TextView tvRatingCount;
    @BindView(R.id.ratingBarSeller)
    CustomRatingBar ratingBarSeller;

    private RecycleViewListener recycleViewListener;
    private int position;

    public LovableSellerViewHolder(View itemView, RecycleViewListener recycleViewListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.recycleViewListener = recycleViewListener;
        itemView.setOnClickListener(this);

    }

    /**
     * There is no null check here, so the caller must pass a non-null Shop.
     */
    public void bindView(Shop sellerModel, int position) {

        this.position = position;
        Context context = itemView.getContext();

        tvSellerName.setText(sellerModel.getShopName());
        // The count is placed into the formatted_rating_count string resource, so its wording
        // comes from the resources for the current locale.
        tvRatingCount.setText(context.getString(R.string.formatted_rating_count, sellerModel.getRatingCount()));

        // Unlike the banner holders, this passes a seller placeholder drawable instead of 0.
        ImageLoader.loadCenterImage(context, ivSellerLogo, sellerModel.getShopLogo(), R.drawable.ic_seller_placeholder);
        ratingBarSeller.setRating(sellerModel.getRating());
    }

    @Override
    public void onClick(View view) {
        // Forwards the position saved by the latest bindView call.
        if (recycleViewListener != null)
            recycleViewListener.onRecycleViewItemClickListener(view, position);

    }
}
