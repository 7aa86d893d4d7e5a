/*
 * Shows one sort choice as a radio button: bindView sets its label and setChecked sets its
 * selected state.
 */
package com.teltator.viewholders.seller.filter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltator.R;

public class SortByViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.rbSortBy)
    public RadioButton rbSortBy;

    public SortByViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindView(String s) {

        rbSortBy.setText(s);

    }

    /**
     * Sets the state outright, because a reused holder otherwise keeps the checked state from its
     * previous position.
     */
    public void setChecked(boolean status) {
        rbSortBy.setChecked(status);
    }
}
