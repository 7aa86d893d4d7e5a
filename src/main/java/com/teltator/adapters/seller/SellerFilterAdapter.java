/*
 * Backs a checkbox filter list over SelectableItem entries and tracks the checked ones by item id
 * in a string list. Binding reads that list to set each checkbox, and checkbox changes write back
 * to it, so the list holds all checked state. The list starts collapsed, and showAllItems expands
 * or collapses it and rebinds. Callers read, replace or clear the id list to carry selections in
 * and out.
 */
package com.teltator.adapters.seller;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltator.R;
import com.teltator.interfaces.SelectableItem;
import com.teltator.viewholders.seller.filter.FilterViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SellerFilterAdapter extends RecyclerView.Adapter {

    private boolean showAllItems;
    /**
     * Ids of checked items; contains and remove compare entries by the string returned from
     * getItemId.
     */
    private List<String> selectedItem = new ArrayList<>();
    private ArrayList<? extends SelectableItem> selectableItems;

    public SellerFilterAdapter(ArrayList<? extends SelectableItem> selectableItems) {
        this.selectableItems = selectableItems;
        this.showAllItems = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false);
        return new FilterViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SelectableItem selectableItem = selectableItems.get(position);
        FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
        filterViewHolder.bindView(selectableItem.getItemTitle());
        // The old listener is detached first, so setting the status of a recycled holder does not
        // add or remove the id of the item it showed before.
        filterViewHolder.cbFilter.setOnCheckedChangeListener(null);
        if (selectedItem.contains(selectableItem.getItemId())) {
            filterViewHolder.setStatus(true);
        } else {
            filterViewHolder.setStatus(false);
        }

        filterViewHolder.cbFilter.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                addSelectedItem(selectableItem);
            } else {
                removeSelectedItem(selectableItem);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Collapsed list shows at most three items
        if (!showAllItems && selectableItems.size() >= 3) {
            // For example, 5 items collapsed give 3 rows and 2 items give 2, while with
            // showAllItems true 5 items give 5.
            return 3;
        } else {
            return selectableItems.size();
        }

    }

    private void addSelectedItem(SelectableItem selectableItem) {
        selectedItem.add(selectableItem.getItemId());
    }

    private void removeSelectedItem(SelectableItem selectableItem) {
        selectedItem.remove(selectableItem.getItemId());
    }

    public List<String> getSelectedItems() {
        return selectedItem;

    }

    public void clearSelectedItems() {
        // Clears in place without a refresh, so checkboxes already on screen keep their state
        // until they are bound again.
        if (selectedItem != null)
            selectedItem.clear();
    }

    public void setSelectedItems(List<String> selectedItems) {
        // Keeps the caller's list itself, so later checks and unchecks change that same list.
        this.selectedItem = selectedItems;
        notifyDataSetChanged();
    }

    public boolean getItemStatus() {
        return showAllItems;
    }

    public void showAllItems(boolean showAllItems) {
        this.showAllItems = showAllItems;
        notifyDataSetChanged();
    }

    public void setSelectableItems(ArrayList<? extends SelectableItem> selectableItems) {
        this.selectableItems = selectableItems;
    }
}
