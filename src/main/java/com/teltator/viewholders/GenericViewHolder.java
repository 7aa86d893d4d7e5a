/*
 * Plain RecyclerView holder that only keeps its row view.
 */
package com.teltator.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GenericViewHolder extends RecyclerView.ViewHolder {
    public GenericViewHolder(View itemView) {
        super(itemView);
    }
}
