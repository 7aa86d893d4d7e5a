/*
 * Shows SelectableItems as radio-button rows with at most the matching id checked. The selection
 * starts as an id passed to the constructor. A tap stores the tapped item in selectedItem and
 * rebinds every row, after which getSelectedID reads the id from that item. Each row is checked
 * only when its id equals getSelectedID().
 */
package com.teltator.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltator.R;
import com.teltator.interfaces.SelectableItem;
import com.teltator.viewholders.SelectableViewHolder;

import java.util.ArrayList;

public class SelectableItemAdapter extends RecyclerView.Adapter {
    private ArrayList<? extends SelectableItem> selectableItems;
    private SelectableItem selectedItem;
    /**
     * Initial id, used only until a tap sets selectedItem; it may match no item.
     */
    private String selectedID;

    public SelectableItemAdapter(ArrayList<? extends SelectableItem> selectableItems, String selectedID) {
        this.selectableItems = selectableItems;
        this.selectedID = selectedID;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SelectableViewHolder selectableViewHolder = new SelectableViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_filter_dialog_radio_button, parent, false));
        return selectableViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SelectableItem selectableItem = selectableItems.get(position);
        final SelectableViewHolder selectableViewHolder = (SelectableViewHolder) holder;
        selectableViewHolder.bindView(selectableItem.getItemTitle());
        selectableViewHolder.rb_filterDialog_radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, since the holder may have been rebound to
                // another row since binding. The full refresh rebinds every row, so the previously
                // checked button clears.
                selectedItem = selectableItems.get(selectableViewHolder.getAdapterPosition());
                notifyDataSetChanged();
            }
        });
        // A null selected id, or one that matches no item, leaves every row unchecked.
        if (selectableItem.getItemId().equals(getSelectedID()))
            selectableViewHolder.setCheckedStatus(true);
        else
            selectableViewHolder.setCheckedStatus(false);
    }

    @Override
    public int getItemCount() {
        return selectableItems.size();
    }

    public String getSelectedID() {
        if (selectedItem == null)
            return selectedID;
        else
            return getSelectedItem().getItemId();
    }

    /**
     * Before any tap, this scans for the item whose id equals the initial id and returns it
     * without storing it, so each call repeats the scan. It returns null when the list is empty or
     * no id matches.
     */
    public SelectableItem getSelectedItem() {
        if (selectedItem == null && selectableItems.size() > 0) {
            for (SelectableItem selectableItem : selectableItems) {
                if (selectableItem.getItemId().equals(selectedID)) {
                    return selectableItem;
                }
            }
            return selectedItem;
        } else
            return selectedItem;
    }
}
