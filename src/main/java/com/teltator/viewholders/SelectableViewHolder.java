/*
 * Holds a row whose only bound view is a RadioButton; the adapter sets its label through bindView
 * and its checked state through setCheckedStatus, as separate calls.
 */
package com.teltator.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltator.R;

public class SelectableViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.rb_filterDialog_radioButton)
    public RadioButton rb_filterDialog_radioButton;

    public SelectableViewHolder(View itemView) {
        super(itemView);
        // Fills the RadioButton field from itemView.
        ButterKnife.bind(this, itemView);
    }

    public void bindView(String name) {
        rb_filterDialog_radioButton.setText(name);
    }

    public void setCheckedStatus(boolean isChecked){
        rb_filterDialog_radioButton.setChecked(isChecked);
    }
}
