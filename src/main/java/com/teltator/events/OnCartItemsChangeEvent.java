/*
 * A BaseEvent carrying one count, set by the constructor and only read afterwards.
 */
package com.teltator.events;

public class OnCartItemsChangeEvent extends BaseEvent {
    private int itemsCount;

    public OnCartItemsChangeEvent(int itemsCount) {
        this.itemsCount = itemsCount;
    }

    public int getItemsCount() {
        return itemsCount;
    }
}
