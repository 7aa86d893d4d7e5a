/*
 * Shows a single-choice sort list of SelectableItem entries with radio buttons. The checked row is
 * tracked by position, and the chosen item's id is stored separately when a row is clicked.
 */
package com.teltator.adapters.seller;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltator.R;
import com.teltator.interfaces.SelectableItem;
import com.teltator.viewholders.seller.filter.SortByViewHolder;

import java.util.ArrayList;

public class SortByAdapter extends RecyclerView.Adapter {

    /**
     * -1 means no row is checked; any other value checks the row at that position.
     */
    private int lastSelectedPosition = -1;
    private ArrayList<? extends SelectableItem> selectableItems;

    private String selectedItem;


    public SortByAdapter(ArrayList<? extends SelectableItem> selectableItems, int selectedItemPosition) {
        this.selectableItems = selectableItems;
        this.lastSelectedPosition = selectedItemPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sort_by, parent, false);
        return new SortByViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SelectableItem selectableItem = selectableItems.get(position);
        SortByViewHolder sortByViewHolder = (SortByViewHolder) holder;
        sortByViewHolder.bindView(selectableItem.getItemTitle());
        sortByViewHolder.setChecked(lastSelectedPosition == position);

        sortByViewHolder.rbSortBy.setOnClickListener(view -> {
            // The position is read at click time rather than taken from the bind call, and the
            // full refresh unchecks the row picked before.
            lastSelectedPosition = sortByViewHolder.getAdapterPosition();
            notifyDataSetChanged();
            addSelectedItem(selectableItem);
        });

    }

    @Override
    public int getItemCount() {
        return selectableItems.size();
    }

    private void addSelectedItem(SelectableItem selectableItem) {
        selectedItem = selectableItem.getItemId();
    }

    /**
     * Stays null until a row is clicked; neither the constructor position nor
     * setLastSelectedPosition sets it.
     */
    public String getSelectedItem() {
        return selectedItem;
    }

    public int getLastSelectedPosition() {
        return lastSelectedPosition;
    }

    public void setLastSelectedPosition(int lastSelectedPosition) {
        this.lastSelectedPosition = lastSelectedPosition;
        notifyDataSetChanged();
    }
}
