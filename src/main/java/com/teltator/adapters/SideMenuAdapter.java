/*
 * Lists side menu items. Each row holder is built with the shared RecycleViewListener and bound
 * with its item, its position, and two flags: whether the user is a seller and whether the menu is
 * expanded. A null list shows no rows.
 */
package com.teltator.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.teltator.R;
import com.teltator.interfaces.RecycleViewListener;
import com.teltator.models.SideMenuItem;
import com.teltator.viewholders.SideMenuViewHolder;

import java.util.List;

public class SideMenuAdapter extends RecyclerView.Adapter<SideMenuViewHolder> {
    private List<SideMenuItem> sideMenuItems;
    private RecycleViewListener recycleViewListener;
    private boolean isUserSeller;
    private boolean isExpanded;

    public SideMenuAdapter(List<SideMenuItem> sideMenuItems, RecycleViewListener recycleViewListener, boolean isUserSeller, boolean isExpanded) {
        this.sideMenuItems = sideMenuItems;
        this.recycleViewListener = recycleViewListener;
        this.isUserSeller = isUserSeller;
        this.isExpanded = isExpanded;
    }

    @NonNull
    @Override
    public SideMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SideMenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.side_menu_item, parent, false), recycleViewListener);
    }

    @Override
    public void onBindViewHolder(@NonNull SideMenuViewHolder holder, int position) {
        holder.bind(sideMenuItems.get(position), position, isUserSeller, isExpanded);
    }

    @Override
    public int getItemCount() {
        return sideMenuItems != null ? sideMenuItems.size() : 0;
    }

    /**
     * Only the field changes. Rows already on screen keep the old value until they are bound
     * again, so a caller must request a refresh, such as notifyDataSetChanged, for the change to
     * show.
     */
    public void setIsExpanded(boolean isExpanded){
        this.isExpanded = isExpanded;
    }
}
