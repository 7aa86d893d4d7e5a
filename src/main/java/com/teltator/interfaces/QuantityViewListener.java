package com.teltator.interfaces;

/**
 * The quantity arrives as a String, so receivers must parse it themselves.
 */
public interface QuantityViewListener {
    /**
     * This function is called when quantity value changes
     *
     * @param value    quantity value
     * @param position which position select quantity from
     */
    void quantityValueChanges(String value, int position, int type);

}
