/*
 * Wraps one currency title as a SelectableItem; the title is both the display text and the value
 * setTitle replaces, while getItemId always returns null.
 */
package com.teltator.models;

import com.teltator.interfaces.SelectableItem;

public class Currency implements SelectableItem{
    private String Currency;
    public Currency(String title) {
         this.Currency = title;
    }
    public String getTitle() {
        return Currency;
    }
    public void setTitle(String title) {
        this.Currency = title;
    }

    @Override
    public String getItemTitle() {
        return Currency;
    }

    @Override
    public String getItemId() {
        return null;
    }
}
