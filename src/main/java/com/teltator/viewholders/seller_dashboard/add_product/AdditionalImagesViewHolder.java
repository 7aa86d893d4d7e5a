/*
 * Shows one extra product image in a circular view with a remove icon. Both the row and the remove
 * icon route clicks to onClick, which passes the tapped view and the bound position to the
 * listener, so the listener can tell a removal from a row tap by the view.
 */
package com.teltator.viewholders.seller_dashboard.add_product;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltator.R;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.ui.imageloader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class AdditionalImagesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private int position;
    private RecycleViewListener recycleViewListener;


    @BindView(R.id.ivProduct)
    CircleImageView ivProduct;
    @BindView(R.id.ivRemoveImage)
    ImageView ivRemoveImage;

    public AdditionalImagesViewHolder(View itemView, RecycleViewListener recycleViewListeners) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        recycleViewListener = recycleViewListeners;
        itemView.setOnClickListener(this);
        // The remove icon gets its own click wiring, so a tap on it reports the icon view and not
        // the row.
        ivRemoveImage.setOnClickListener(this);

    }

    public void bindView(String extraProductImageUrl, int position) {
        this.position = position;
        // The position is also stored as the icon's tag, so code that holds only the view can
        // still read which image it belongs to.
        ivRemoveImage.setTag(position);
        ImageLoader.loadImage(ivProduct.getContext(), ivProduct, extraProductImageUrl, 0);
    }


    @Override
    public void onClick(View v) {
        if (recycleViewListener != null) {
            recycleViewListener.onRecycleViewItemClickListener(v, position);
        }
    }
}
