/*
 * Holds a seller card row and binds its image container by id in the constructor; bindView makes
 * no changes to any view.
 */
package com.teltator.viewholders.seller;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltator.R;

public class SellersViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.cvImageContainer)
    CardView cvImageContainer;
    public SellersViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindView() {

    }

}
