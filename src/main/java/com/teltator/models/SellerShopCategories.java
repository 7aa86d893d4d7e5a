/*
 * Holds a seller shop category's id, parent id and title, and exposes the id and title through
 * SelectableItem for selection lists.
 */
package com.teltator.models;

import com.teltator.interfaces.SelectableItem;

public class SellerShopCategories implements SelectableItem {
    private String id;
    private String parentID;
    private String title;

    public SellerShopCategories(String id, String parentID, String title) {
        this.id = id;
        this.parentID = parentID;
        this.title = title;
    }

    @Override
    public String getItemTitle() {
        return title;
    }

    @Override
    public String getItemId() {
        return id;
    }
}
