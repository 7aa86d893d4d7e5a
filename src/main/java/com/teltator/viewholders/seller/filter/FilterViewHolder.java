/*
 * Shows one filter option as a checkbox: bindView sets its label and setStatus sets its checked
 * state, so the adapter controls selection apart from text.
 */
package com.teltator.viewholders.seller.filter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltator.R;

public class FilterViewHolder extends RecyclerView.ViewHolder {

    /**
     * Public, so code outside the holder can reach the checkbox directly.
     */
    @BindView(R.id.cbFilter)
    public CheckBox cbFilter;

    public FilterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

    }

    public void bindView(String model) {

        cbFilter.setText(model);

    }

    public void setStatus(boolean status) {
        cbFilter.setChecked(status);
    }
}
